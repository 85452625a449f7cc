/*
 * Places widget items on the home desk and answers questions about widgets already there, using
 * the launcher's app-widget binding from getWidgetHostBinding for provider lookups. pinItems
 * checks each item's type, the current desk result from store and the home grid, derives a cell
 * span, then hands placement to a task on store.host.writeExecutor, with results flowing through a
 * shared PlaceCallback. repairWidget rebuilds a widget item for a widget id and heals it on the
 * same executor, or deletes the id. getResizeBounds turns provider resize limits into cell ranges.
 */
package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public final class DeskWidgetPinner {

    public static final AtomicInteger idSource = new AtomicInteger();
    /** Pinners whose retryHandler is registered with the widget manager (LauncherLayout). */
    public static final AtomicInteger activeCount = new AtomicInteger();

    public final Context context;
    public final LaunchSettings settings;
    public final ComponentContext host;
    public final DeskActionHandler store;
    public final HashMap pendingRequests =
            new HashMap<>();
    public boolean repairPending;
    /**
     * While true, pinItems skips the desk lookup and so fails every item that reaches placement,
     * with the placeFailed removal and toast.
     */
    public boolean placing;
    public boolean registered;
    public boolean destroyed;
    public final ActionRunnable2 retryHandler = new ActionRunnable2(0, this);

    public DeskWidgetPinner(ComponentContext host,
            Context context,
            DeskActionHandler store,
            LaunchSettings settings) {
        this.host = host;
        this.context = context;
        this.store = store;
        this.settings = settings;
    }

    /**
     * Builds a widget item from the widget id in response; a null binding or a failed build ends
     * here, and otherwise a PlaceholderHealRunnable carrying item, the new entity and both inputs
     * runs on the write executor rather than the calling thread.
     */
    public void repairWidget(int response, long item, boolean requests) {
        LauncherWidgetManager widgetManager;
        widgetManager = getWidgetHostBinding();
        LauncherItemEntity created;
        if (widgetManager == null) {
            created = null;
        } else {
            created =
                    ItemFactory.createWidgetItem(widgetManager, response);
        }
        // On failure the widget id is queued for deletion only when requests is set, a host exists
        // and the id is positive, so ids of zero or less never reach the delete queue.
        if (created == null) {
            if (requests
                    && host != null
                    && response > 0)
            {
                FutureUtil.scheduleWidgetDelete(FutureUtil.getDeleteQueue(host), response, "DeskOS.repairFailed");
            }
            return;
        }
        store.host.writeExecutor.execute(new PlaceholderHealRunnable(
                DeskWidgetPinner.this, item, created, requests, response));
    }

    /**
     * True only when the item's source widget id is positive, the platform still reports provider
     * info for it, and that provider's package equals the item's package; a RuntimeException from
     * the lookup counts as unbound.
     */
    public boolean isWidgetBound(LauncherItemEntity item) {
        int provider = ProviderUtils.getSourceWidgetId(item);
        LauncherWidgetManager widgetManager;
        widgetManager = getWidgetHostBinding();
        AppWidgetProviderInfo info = null;
        if (provider > 0 && widgetManager != null && widgetManager.appWidgetManager != null) {
            try {
                info = widgetManager.appWidgetManager.getAppWidgetInfo(provider);
            } catch (RuntimeException ignored) {
            }
        }
        boolean providerMatches =
                info != null
                        && info.provider != null
                        && info.provider.getPackageName()
                                .equals(ProviderUtils.getPackageName(item));
        return Math.max(0, provider) > 0 && info != null && providerMatches;
    }

    /**
     * Every skip path below reports FALSE to oneDoneCallback once and continues; placeable items
     * instead pass the callback to DeskWidgetPlacementTask.
     */
    public void pinItems(ArrayList<Deletable> pinnedItems,
            Consumer5 onAllCallback) {
        // An empty list reports false straight away without creating a PlaceCallback; a null
        // onAllCallback is tolerated here.
        if (pinnedItems.isEmpty()) {
            if (onAllCallback != null) {
                onAllCallback.accept(false);
            }
            return;
        }
        // One-element arrays let PlaceCallback share and update the pending count, starting at the
        // list size, and the any-placed flag across all items.
        final int[] remaining = new int[] {pinnedItems.size()};
        final boolean[] anyPlaced = new boolean[] {false};
        PlaceCallback oneDoneCallback =
                new PlaceCallback(this, anyPlaced, remaining, onAllCallback, 0);
        // Iterates a snapshot, so pinnedItems can change while the loop runs without disturbing
        // iteration.
        for (Deletable pinnedItem : new ArrayList<>(pinnedItems)) {
            LauncherItemEntity metadata =
                    pinnedItem == null ? null : pinnedItem.getMetaData();
            // A null entry or one without metadata is reported as a failure and skipped.
            if (metadata == null) {
                oneDoneCallback.accept(Boolean.FALSE);
                continue;
            }
            int type = metadata.itemType;
            // The type is reduced to category 1 to 4 (20000, 50000-99999, 30000, other), which
            // MathUtils.ordinalOf maps to a case. Only case 0 goes on to placement; every other case
            // reports failure and skips the item.
            switch (MathUtils.ordinalOf(
                    type == 20000
                            ? 1
                            : type >= 50000 && type <= 99999 ? 2 : type == 30000 ? 3 : 4)) {
                case 0 -> {
                }
                case 1 -> {
                    showToast(R.string.desk_builtin_widget_unsupported);
                    oneDoneCallback.accept(Boolean.FALSE);
                    continue;
                }
                case 2 -> {
                    showToast(R.string.add_to_home_style_unsupported);
                    oneDoneCallback.accept(Boolean.FALSE);
                    continue;
                }
                default -> {
                    Logger5.logMessage(
                            "DeskWidgetHost",
                            "pin item type not placeable on the desktop: " + metadata.itemType,
                            true);
                    oneDoneCallback.accept(Boolean.FALSE);
                    continue;
                }
            }
            DeskSyncResult liveData = placing ? null : store.getCurrentItem();
            DeskView firstGrid = store.host.homeView;
            int rows = firstGrid == null ? 0 : firstGrid.pagesView.rowCount;
            // Placement needs a current desk result with status 1 and a nonzero deskId, plus a
            // grid with at least one row; otherwise the item is removed with reason
            // "DeskOS.placeFailed", a toast is shown and the failure reported.
            if (liveData == null || liveData.status != 1 || liveData.deskId == 0L || rows <= 0) {
                FutureUtil.removeItem(host, metadata, "DeskOS.placeFailed");
                showToast(R.string.widget_add_failed);
                oneDoneCallback.accept(Boolean.FALSE);
                continue;
            }
            // Cell width is in dp; it stays 0 when there is no home view or the grid reports a
            // zero cell width, which sends sizing to the stored-span fallback below.
            float cellWidth;
            if (firstGrid != null) {
                DeskWorkspace gridView = firstGrid.pagesView;
                int cellWidthPx = gridView.cellWidth(gridView.getWidth());
                cellWidth = cellWidthPx != 0
                        ? ContentUtils.pxToDp(gridView.getContext(), cellWidthPx)
                        : 0f;
            } else {
                cellWidth = 0f;
            }
            DeskView secondGrid = store.host.homeView;
            // rows use a fixed cell height in dp
            float cellHeight = secondGrid == null ? 0f : 92.0F;
            DeskView thirdGrid = store.host.homeView;
            // Without a home view the grid is assumed to be 4 columns wide.
            int columns = thirdGrid == null ? 4 : thirdGrid.pagesView.columns;


            int spanW = 0;
            int spanH = 0;
            int cappedW = 0;
            int cappedH = 0;
            int provider = FutureUtil.getWidgetId(metadata);
            LauncherWidgetManager widgetManager;
            AppWidgetProviderInfo placedInfo = null;
            widgetManager = getWidgetHostBinding();
            if (provider > 0 && widgetManager != null && widgetManager.appWidgetManager != null) {
                try {
                    placedInfo =
                            widgetManager.appWidgetManager.getAppWidgetInfo(provider);
                } catch (RuntimeException ignored) {
                }
            }
            // Provider-based sizing needs provider info and both cell sizes above zero.
            if (placedInfo != null && cellWidth > 0f && cellHeight > 0f) {
                float widthDp =
                        AppUtils5.dpToPx(
                                placedInfo.minWidth);
                float heightDp =
                        (float)
                                AppUtils5.dpToPx(
                                        placedInfo.minHeight);
                cappedW = Math.max(1, columns);
                spanW = GlanceUtils.computeSampleSize(widthDp, cellWidth);
                // A widget wider than the desk shows a long toast naming the column count, but
                // placement still continues with the width clamped.
                if (spanW > cappedW) {
                    Toast.makeText(
                                    context,
                                    context.getString(R.string.desk_widget_too_wide, columns),
                                    Toast.LENGTH_LONG)
                            .show();
                }
                // The span is recomputed and kept within 1..columns, so a computed 6 on a 4-column
                // desk becomes 4 and a computed 0 becomes 1.
                spanW = Math.max(1, Math.min(Math.max(1, cappedW),
                        GlanceUtils.computeSampleSize(widthDp, cellWidth)));
                cappedH = Math.max(1, rows);
                spanH = GlanceUtils.computeSampleSize(heightDp, cellHeight);
                // Height is kept within 1..rows the same way.
                spanH = Math.max(1, Math.min(Math.max(1, cappedH), spanH));
            } else {
                // no provider info: fall back to the item's stored span
                int w = Math.round(metadata.spanH);
                // Width comes from the stored spanH and height from spanV, each rounded first;
                // height is then kept within 1..rows.
                spanW = AppUtils2.clampInt(1, columns, w, 1);
                int h = Math.round(metadata.spanV);
                cappedH = Math.max(1, rows);
                spanH = Math.max(1, Math.min(Math.max(1, cappedH), h));
            }
            // The chosen span is written into the metadata before the task is created, so the
            // metadata handed over carries the final size.
            ItemFactory.applyWidgetSpan(metadata, spanW, spanH);

            long ownerId = liveData.deskId;
            DeskView placeGrid = store.host.homeView;
            // Columns are read again from the home view for the task, with the same 4-column
            // default.
            int placeColumns = placeGrid == null ? 4 : placeGrid.pagesView.columns;
            // The task gets the desk id, metadata, grid size and the shared callback, and runs on
            // the write executor.
            DeskWidgetPlacementTask singlePlacementCve =
                    new DeskWidgetPlacementTask(
                            DeskWidgetPinner.this,
                            ownerId,
                            metadata,
                            placeColumns,
                            rows,
                            oneDoneCallback);
            store.host.writeExecutor.execute(singlePlacementCve);
        }
    }

    /**
     * Returns null unless the id is in both the metadata map and the desk's placed items, the item
     * type is 20000, provider info is available and both cell sizes are positive.
     */
    public ResizeBounds getResizeBounds(long identifier) {
        LauncherItemEntity metadata = findItem(identifier);
        DeskSyncResult data = store.getCurrentItem();
        ItemInfo placed = null;
        if (data != null) {
            // Linear scan for the placed entry with the same id; the first match wins.
            Iterator iterator = data.items.iterator();
            while (iterator.hasNext()) {
                ItemInfo candidate = (ItemInfo) iterator.next();
                if (candidate.id == identifier) {
                    placed = candidate;
                    break;
                }
            }
        }
        if (metadata == null || placed == null || metadata.itemType != 20000) {
            return null;
        }
        int provider = FutureUtil.getWidgetId(metadata);
        LauncherWidgetManager widgetManager;
        AppWidgetProviderInfo resizeInfo = null;
        widgetManager = getWidgetHostBinding();
        if (provider > 0 && widgetManager != null && widgetManager.appWidgetManager != null) {
            try {
                resizeInfo = widgetManager.appWidgetManager.getAppWidgetInfo(provider);
            } catch (RuntimeException ignored) {
            }
        }
        DeskView firstGrid = store.host.homeView;
        float cellWidth;
        if (firstGrid != null) {
            DeskWorkspace gridView = firstGrid.pagesView;
            int cellWidthPx = gridView.cellWidth(gridView.getWidth());
            cellWidth = cellWidthPx != 0
                    ? ContentUtils.pxToDp(gridView.getContext(), cellWidthPx)
                    : 0f;
        } else {
            cellWidth = 0f;
        }
        DeskView secondGrid = store.host.homeView;
        // rows use a fixed cell height in dp
        float cellHeight = secondGrid == null ? 0f : 92.0F;
        if (resizeInfo == null || cellWidth <= 0f || cellHeight <= 0f) {
            return null;
        }
        // Max resize sizes are read only on Android 12 (API 31) and later; elsewhere they stay 0
        // and the maxima fall back to the desk size.
        boolean supportsMaxResize = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
        float minResizeWidth =
                (float)
                        AppUtils5.dpToPx(
                                resizeInfo.minResizeWidth);
        float minResizeHeight =
                AppUtils5.dpToPx(
                        resizeInfo.minResizeHeight);
        float maxResizeWidth =
                supportsMaxResize
                        ? (float)
                                AppUtils5.dpToPx(
                                        resizeInfo.maxResizeWidth)
                        : 0f;
        float maxResizeHeight =
                supportsMaxResize
                        ? (float)
                                AppUtils5.dpToPx(
                                        resizeInfo.maxResizeHeight)
                        : 0f;
        int resizeMode = resizeInfo.resizeMode;
        int minW =
                Math.max(1, placed.spanX);
        int minH =
                Math.max(1, placed.spanY);
        DeskView sizeGrid = store.host.homeView;
        int deskCols = sizeGrid == null ? 4 : sizeGrid.pagesView.columns;
        int deskRows = sizeGrid == null ? 0 : sizeGrid.pagesView.rowCount;
        // Bit 1 of resizeMode allows horizontal resizing and bit 2 vertical, matching
        // AppWidgetProviderInfo's resize flags.
        boolean horizontal = (resizeMode & 1) != 0;
        boolean vertical = (resizeMode & 2) != 0;
        // A zero or negative provider minimum means a minimum span of one cell.
        int providerMinW =
                minResizeWidth <= 0f
                        ? 1
                        : Math.max(
                                1,
                                GlanceUtils.computeSampleSize(minResizeWidth, cellWidth));
        int providerMinH =
                minResizeHeight <= 0f
                        ? 1
                        : Math.max(
                                1,
                                GlanceUtils.computeSampleSize(minResizeHeight, cellHeight));
        int providerMaxW =
                Math.max(
                        1,
                        deskCols);
        // A provider maximum becomes whole cells by truncation, e.g. 300 / 80 gives 3.75 and so 3,
        // then clamped against the desk column count.
        if (maxResizeWidth > 0f && cellWidth > 0f) {
            providerMaxW =
                    AppUtils2.clampInt(
                            1, providerMaxW, Math.max(1, (int) (maxResizeWidth / cellWidth)), 1);
        }
        int providerMaxH =
                Math.max(
                        1,
                        deskRows);
        if (maxResizeHeight > 0f && cellHeight > 0f) {
            providerMaxH =
                    AppUtils2.clampInt(
                            1, providerMaxH, Math.max(1, (int) (maxResizeHeight / cellHeight)), 1);
        }
        // An axis that cannot be resized is pinned to the item's current span, at least 1.
        if (!horizontal) {
            providerMinW = minW;
            providerMaxW = minW;
        }
        if (!vertical) {
            providerMinH = minH;
            providerMaxH = minH;
        }
        // Min and max are reordered rather than clamped, so a minimum of 5 with a maximum of 4
        // yields the range 4 to 5.
        return new ResizeBounds(
                Math.min(providerMinW, providerMaxW),
                Math.min(providerMinH, providerMaxH),
                Math.max(providerMinW, providerMaxW),
                Math.max(providerMinH, providerMaxH),
                horizontal,
                vertical);
    }

    /**
     * Looks the id up in the current desk result's metadata map; null when there is no current
     * result.
     */
    public LauncherItemEntity findItem(long identifier) {
        DeskSyncResult data = store.getCurrentItem();
        return data == null ? null : (LauncherItemEntity) data.metadataById.get(identifier);
    }

    public void showToast(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * host must be a BaseLauncherActivity or the cast throws; the result is null when the activity
     * has no launcher model.
     */
    public LauncherWidgetManager getWidgetHostBinding() {
        BaseLauncherActivity activity = (BaseLauncherActivity) host;
        if (activity.getLauncherModel() == null) {
            return null;
        }
        return (LauncherWidgetManager) activity.getLauncherModel().widgetHost;
    }
}
