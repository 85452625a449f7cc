package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Parcelable;
import android.view.View;

import java.util.Set;

/**
 * Static helpers the theme screens, the grids, the drag sources and the receivers' owners share:
 * the theme parameters of the theme analytics events (ViewHelper.logThemeEvent), a grid child's
 * layout params from its item, a drag info's start position, and unregistering a receiver that
 * util.LayoutUtils.registerReceiver registered.
 */
public class AnalyticsLogger {

    protected AnalyticsLogger() {
    }

    /**
     * Stand-in for the action center's touch-session analytics (TaskRunnable18 0 hands a dirty
     * session here when the panel closes): analytics upload nothing in this build, so nothing is
     * sent or kept.
     */
    public static void saveState(Context context, TouchState state) {
    }

    /**
     * The theme_style parameter of a saved theme (a SettingsData row or a ThemeEntry): the name of
     * the launcher style it was made for, "unknown" when there is no theme or no style.
     */
    public static AnalyticsParam themeParam(Object theme) {
        Integer style = null;
        if (theme instanceof SettingsData) {
            style = ((SettingsData) theme).launcherStyle;
        } else if (theme instanceof ThemeEntry) {
            ThemeEntry entry = (ThemeEntry) theme;
            if (entry.styleId != null) {
                style = entry.styleId;
            }
        }
        return style == null ? LauncherUtils5.param("unknown", "theme_style") : ViewHelper.themeStyleParam(style);
    }

    /** The preview's seed colour (its index in the seed palette) as a parameter. */
    public static AnalyticsParam seedParam(int seedIndex) {
        return LauncherUtils5.param(seedIndex, "seed_index");
    }

    /**
     * Logs a theme apply's outcome, as ViewHelper.logThemeApply does for a theme config: action
     * apply_success or apply_failed, the result, the reason (null logs as ""), the theme's style
     * and how many settings changed (null counts as 0).
     */
    public static void logApplyResult(String source, Object theme, boolean success, String reason, Set changed) {
        ViewHelper.logThemeEvent("apply_".concat(success ? "success" : "failed"), source,
                LauncherUtils5.param(success ? "success" : "failure", "result"),
                LauncherUtils5.param(reason == null ? "" : reason, "reason"),
                themeParam(theme),
                LauncherUtils5.param(changed == null ? 0 : changed.size(), "changed_count"));
    }

    /**
     * Unregisters the receiver from the context; a null receiver or one that is not registered
     * (already unregistered, or never registered) is ignored.
     */
    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        if (context == null || receiver == null) {
            return;
        }
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
            // Not registered.
        }
    }

    /**
     * Stores where the dragged view's content starts on screen (its location past the padding)
     * in the drag info's extras, the point the edit overlay animates a cancelled drop back to.
     */
    public static void attachDragInfo(View view, Parcelable info) {
        if (!(info instanceof ParcelableInfo)) {
            return;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = location[0] + view.getPaddingLeft();
        float y = location[1] + view.getPaddingTop();
        ParcelSerializable extras = ((ParcelableInfo) info).extras;
        if (extras instanceof BitmapItem) {
            ((BitmapItem) extras).positionX = x;
            ((BitmapItem) extras).positionY = y;
        } else if (extras instanceof AppWidgetInfoParcelable) {
            ((AppWidgetInfoParcelable) extras).positionX = x;
            ((AppWidgetInfoParcelable) extras).positionY = y;
        }
    }

    /** A drag source's saved state: its drag info, with where its content starts on screen. */
    public static Parcelable captureState(DrawerItem item) {
        Parcelable info = item.createDragInfo();
        attachDragInfo((View) item, info);
        return info;
    }

    /**
     * The layout params that place the item's view in a grid: column cellX over spanX columns
     * and row cellY over spanY rows (a span is at least 1), filling its cells. When params are
     * given they are updated in place (and marked unresolved if the cell or span changed) and
     * returned, so the view keeps its params object.
     */
    public static GridLayoutParams createLayoutParams(LauncherItemEntity item, Object grid, GridLayoutParams params) {
        int column = Math.max(0, ((int) item.cellH));
        int row = Math.max(0, ((int) item.cellV));
        int spanX = Math.max(1, ((int) item.spanH));
        int spanY = Math.max(1, ((int) item.spanV));
        if (params == null) {
            return new GridLayoutParams(GridLayoutParams.WRAP_CONTENT, GridLayoutParams.WRAP_CONTENT, MetricsValues.create(column, 1.0f, spanX), MetricsValues.create(row, 1.0f, spanY));
        }
        if (params.columnSpec == null || params.rowSpec == null) {
            params.columnSpec = MetricsValues.create(column, 1.0f, spanX);
            params.rowSpec = MetricsValues.create(row, 1.0f, spanY);
            params.resolved = false;
        } else if (params.columnSpec.width != column || params.columnSpec.height != spanX
                || params.rowSpec.width != row || params.rowSpec.height != spanY) {
            params.columnSpec.width = column;
            params.columnSpec.height = spanX;
            params.rowSpec.width = row;
            params.rowSpec.height = spanY;
            params.resolved = false;
        }
        return params;
    }
}
