package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A font request callback, and static helpers that its callers share: collection and cursor
 * checks, sRGB/XYZ colour constants, desk item and app widget removal, and rounded outlines.
 *
 * Success arrives through onFontLoaded and failure through onFontFailed; each hands on to the
 * other names (onFontRetrieved, onFontRetrievalFailed, onFontLoadFailed) so that a subclass may
 * override whichever name it uses.
 */
public abstract class FutureUtil {

    /**
     * Pinyin readings by the index the hanzi tables store (index 0: none). FirstHanziTable fills
     * it when it is built, which IconEditHelper.isChineseChar and getCharIndexInTable bring about.
     */
    public static final String[] readings = new String[512];

    /** D65 white point in XYZ, Y scaled to 100. */
    public static final double[] whitePoint = {95.047, 100.0, 108.883};

    /** Linear sRGB (0..100) to XYZ. */
    public static final double[][] rgbToXyz = {
            {0.41233895, 0.35762064, 0.18051042},
            {0.2126, 0.7152, 0.0722},
            {0.01932141, 0.11916382, 0.95034478},
    };

    public void onFontLoaded(Typeface typeface) {
        onFontRetrieved(typeface);
    }

    public void onFontRetrieved(Typeface typeface) {
    }

    public void onFontFailed(int reason) {
        onFontRetrievalFailed(reason);
    }

    public void onFontRetrievalFailed(int reason) {
        onFontLoadFailed(reason);
    }

    public void onFontLoadFailed(int reason) {
    }

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNullOrEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * The index of the named column, also matched when the statement names it in backticks;
     * -1 when there is none.
     */
    public static int columnIndex(SqliteStatement3 statement, String name) {
        return columnIndex(statement.getColumnCount(), statement::getColumnName, name);
    }

    /** The same lookup on a connection statement (PRAGMA reads of the schema check). */
    public static int columnIndex(DbStatement statement, String name) {
        return columnIndex(statement.getColumnCount(), statement::getColumnName, name);
    }

    private static int columnIndex(int count, java.util.function.IntFunction<String> columnName, String name) {
        for (int i = 0; i < count; i++) {
            if (name.equals(columnName.apply(i))) {
                return i;
            }
        }
        String quoted = "`" + name + "`";
        for (int i = 0; i < count; i++) {
            if (quoted.equals(columnName.apply(i))) {
                return i;
            }
        }
        return -1;
    }

    /** An 8-bit sRGB channel as linear light from 0 to 100. */
    public static double linearized(int component) {
        double normalized = component / 255.0;
        double linear = normalized <= 0.040449936
                ? normalized / 12.92
                : Math.pow((normalized + 0.055) / 1.055, 2.4);
        return linear * 100.0;
    }

    /** Relative luminance Y (0..100) of a CIE L* value. */
    public static double yFromLstar(double lstar) {
        double ft = (lstar + 16.0) / 116.0;
        double cubed = ft * ft * ft;
        double y = cubed > 216.0 / 24389.0 ? cubed : (116.0 * ft - 16.0) / (24389.0 / 27.0);
        return y * 100.0;
    }

    /**
     * The app widget id of a widget item (type 20000): the one in its widget data, else the
     * "widget_id" in its core, else 0.
     */
    public static int getWidgetId(LauncherItemEntity item) {
        if (item == null) {
            return 0;
        }
        int id = readWidgetId(item.core);
        if (id <= 0) {
            id = AssetUtils.parseWidgetId(item.core);
        }
        if (id <= 0 && item.widgetId > 0) {
            id = item.widgetId;
        }
        return Math.max(0, id);
    }

    private static int readWidgetId(String json) {
        if (TextUtils.isEmpty(json)) {
            return 0;
        }
        try {
            return new JSONObject(json).optInt("appWidgetId", 0);
        } catch (JSONException e) {
            return 0;
        }
    }

    /** The launcher's widget manager, which owns the app widget host; null before it is set up. */
    public static LauncherWidgetManager getDeleteQueue(ComponentContext host) {
        if (host == null) {
            return null;
        }
        BaseLauncherActivity activity = (BaseLauncherActivity) host;
        if (activity.getLauncherModel() == null) {
            return null;
        }
        return (LauncherWidgetManager) activity.getLauncherModel().widgetManager;
    }

    /**
     * Gives an app widget id that no desk item holds any more back to the host, logging the
     * reason.
     */
    public static void scheduleWidgetDelete(LauncherWidgetManager manager, int widgetId, String reason) {
        if (manager == null || manager.appWidgetHost == null || widgetId <= 0) {
            return;
        }
        Logger5.logMessage("widgetDelete", reason + " appWidgetId=" + widgetId, false);
        try {
            manager.appWidgetHost.deleteAppWidgetId(widgetId);
        } catch (RuntimeException e) {
            Logger5.logMessage("widgetDelete", reason + " failed: " + e, false);
        }
    }

    /**
     * Removes a desk item from the workspace model and its store. A widget item also gives its
     * app widget id back to the host.
     */
    public static void removeItem(ComponentContext host, LauncherItemEntity item, String reason) {
        if (host == null || item == null) {
            return;
        }
        if (item.itemType == 20000) {
            scheduleWidgetDelete(getDeleteQueue(host), getWidgetId(item), reason);
        }
        WorkspaceManager model = LauncherUtils2.getWorkspaceModel(host, reason, true);
        if (model == null) {
            return;
        }
        model.deleteItemAsync(item, new EvalValueResolver(model, null, false, 1));
    }

    /**
     * Clips the view to a rounded rectangle whose corner radius is the given share of its
     * shorter side (0.5 gives a circle or a pill).
     */
    public static void setCornerRatio(View view, float ratio) {
        view.setOutlineProvider(new RoundRectOutlineProvider(view, ratio));
        view.setClipToOutline(true);
    }

    /** Clips the view to a rectangle inset left and right by inset, with the given corner radius. */
    public static void applyInset(View view, int inset, int radius) {
        if (view == null) {
            return;
        }
        view.setOutlineProvider(new RoundedOutlineProvider(view, inset, radius));
        view.setClipToOutline(true);
    }

    /**
     * A rounded fill in color that turns pressedColor while pressed, edged with a stroke of
     * strokeWidth pixels in pressedColor. The corners follow the view's shorter side at 0.15.
     */
    public static GradientDrawable createPressableBackground(View view, int color, int pressedColor, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        ColorStateList fill = new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{pressedColor, color});
        drawable.setColor(fill);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, pressedColor);
        }
        drawable.setCornerRadius(Math.min(view.getWidth(), view.getHeight()) * 0.15f);
        return drawable;
    }
    /**
     * Ranks the apps used between from and to (inclusive) by how often they were used, the most
     * recently used first among equals, leaving out the packages in excluded. Entries are usage
     * rows (AppUsageEntity: appKey, timestamp); anything else is skipped. At most limit results
     * when limit is positive.
     */
    public static List rankRecent(List entries, long from, long to, Set excluded, int limit) {
        if (entries == null || entries.isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        Map<String, long[]> stats = new HashMap<>();
        for (Object entry : entries) {
            if (!(entry instanceof AppUsageEntity)) {
                continue;
            }
            AppUsageEntity usage = (AppUsageEntity) entry;
            String key = usage.appKey;
            if (TextUtils.isEmpty(key) || usage.timestamp < from || usage.timestamp > to
                    || (excluded != null && excluded.contains(key))) {
                continue;
            }
            long[] stat = stats.get(key);
            if (stat == null) {
                stat = new long[2];
                stats.put(key, stat);
            }
            // stat[0] counts the uses, stat[1] keeps the latest one.
            stat[0]++;
            stat[1] = Math.max(stat[1], usage.timestamp);
        }
        ArrayList<Map.Entry<String, long[]>> ranked = new ArrayList<>(stats.entrySet());
        ranked.sort((a, b) -> {
            int byCount = Long.compare(b.getValue()[0], a.getValue()[0]);
            return byCount != 0 ? byCount : Long.compare(b.getValue()[1], a.getValue()[1]);
        });
        int count = limit > 0 ? Math.min(limit, ranked.size()) : ranked.size();
        ArrayList result = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            result.add(new UsageResult(ranked.get(i).getKey()));
        }
        return result;
    }

}
