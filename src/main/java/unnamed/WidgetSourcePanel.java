/*
 * Drives a launcher sheet for browsing widget and shortcut sources. It shows a grid of source
 * groups, and a details sheet that opens over the grid with a horizontal preview list and tabs for
 * two kinds of entries. bindSlot must run first, because it inflates the layout and builds the
 * binding that nearly every other method reads. onResume then sizes the sheets, builds the grid
 * adapter and starts the load, and onPause clears the search and launcher-item state again. Layout
 * values are recomputed by updateLayoutMetrics and pushed to views by updateTabLayout,
 * updateAdapter and updateGridColumns whenever size or selection changes. addSelectedItem turns a
 * chosen entry into a pin request or, for a shortcut activity, a persisted pending operation
 * followed by a create-shortcut launch.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import androidx.viewbinding.ViewBindings;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.adapter.ui.window.details.impl.widget.PreviewWidgetView;
import com.lanravik.adapter.view.FontAwareEditText;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * Panel state lives in plain fields shared by the view callbacks. state is 0 while the source grid
 * is shown and 1 while the details sheet is open, and most methods branch on it. Views are touched
 * throughout, which Android allows only on the main thread.
 */
public final class WidgetSourcePanel extends AnimatedComponent implements TouchInterceptor, View.OnClickListener, PanelCallbacks {
    /**
     * Item width handed to a compact preview adapter as itemWidth. It is 0 outside compact mode
     * and is computed in updateLayoutMetrics.
     */
    public int horizontalPadding;
    /**
     * Caption height handed to a compact preview adapter. It is 0 when compact mode leaves no room
     * for a caption.
     */
    public int horizontalPaddingEnd;
    /**
     * Last known width and height of the attached window view, set in onResume and onSize.
     * viewWidth feeds computeColumnCount, and updateLayoutMetrics compares the two to pick mode 2.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Side paddings subtracted from viewWidth in computeColumnCount and applied to the details and
     * list containers in updateTabLayout.
     */
    public int paddingStart;
    public int paddingEnd;
    public WidgetPickerAdapter widgetAdapter;
    /**
     * Bottom padding of the list container as inflated, captured in bindSlot.
     */
    public int bottomPadding;
    public int edgeGap;
    /**
     * One-shot restore request stored by onItem. applyPendingRestore clears it before acting on
     * it, and onPause drops it.
     */
    public StringQuad pendingRestoreState;
    /**
     * True only when the last restore scrolled the preview list to the requested item. It is reset
     * whenever details are hidden or the panel pauses.
     */
    public boolean scrollPending;
    /**
     * Whether the current gesture began on the search row. Such gestures are never taken as a
     * sheet drag.
     */
    public boolean searchRowTouched;
    /**
     * Whether the current details-state gesture began on one of the sheet's controls. Such
     * gestures are not intercepted.
     */
    public boolean detailTouchStarted;
    /**
     * Set while launcherItems holds items taken from the workspace. It keeps loadLauncherItems
     * from running twice and tells onPause to hand the items back.
     */
    public boolean sourcesLoaded;
    /**
     * Y position at the gesture start, used to turn a drag on the details sheet into a 0..1
     * fraction of sheetHeight.
     */
    public float touchStartY;
    public GridTracker velocityHelper;
    public WidgetSourceBinding binding;
    public TabController tabController;
    public FrameLayout loadingOverlay;
    public ScrollSnapHelper snapHelper;
    public SearchDotsIndicator indicator;
    public float downY;
    public GridLayoutManager gridLayoutManager;
    public WidgetCatalog contextHelper;
    public ThemeInstaller animationHelper;
    /**
     * 0 while the source grid is shown, 1 while the details sheet is open.
     */
    public int state;
    public volatile PanelState stateHolder;
    /**
     * 85% of the window height, set in onResume and onSize. Both sheets get this height, and it is
     * the distance the details sheet starts below its resting place when opened.
     */
    public int sheetHeight;
    /**
     * While false, a downward drag from the top of the grid is intercepted. bindSlot and onPause
     * set it to true.
     */
    public boolean initialized;
    /**
     * When true, neither onInterceptTouch nor consumesTouch takes gestures in the details state.
     */
    public boolean locked;
    /**
     * Incremented on every showDetails call for a group with content. Its new value is handed to
     * the icon load callback.
     */
    public int extraWidgetCount;
    /**
     * Id of the group shown in details. It is "extra-" plus the sort label for groups without an
     * activity, otherwise "widgetDetail-" plus the activity key.
     */
    public String currentWidgetId;
    /**
     * Group shown in the details sheet, null while the grid is shown.
     */
    public WidgetAppEntry selectedGroup;
    /**
     * Tab choice for the details sheet. memoryClass 1 or 2 picks the widget or shortcut tab;
     * hasLowRamFeature gates tab 1 and isLowRamDevice gates tab 2, as selectSourceTab checks.
     */
    public DeviceMemoryInfo selection;
    /**
     * True when the sheet is too short for the full details layout. The preview then uses a pill
     * button, a one-line title and per-item selection instead of snap scrolling.
     */
    public boolean compact;
    /**
     * Layout mode from updateLayoutMetrics. 2 puts the tabs in a vertical rail beside the preview
     * row, 3 is used when the tabs are hidden, and 1 otherwise.
     */
    public int columnCount = 1;
    /**
     * Search query and filtered results. onPause resets every field of it.
     */
    public final SearchResultCollector searchState;
    /**
     * Search task. It is cancelled before a restored query is applied and when the panel pauses.
     */
    public final DeferredViewTask searchRunnable;
    /**
     * Scratch rectangle shared by every isTouchInside call.
     */
    public final Rect tempRect = new Rect();
    /**
     * Deletable workspace items held while the panel is open. loadLauncherItems fills it and
     * onPause hands the items back.
     */
    public final ArrayList launcherItems = new ArrayList<>();
    /**
     * Click listener for the compact pill button, attached in updateTabLayout.
     */
    public final SearchBarClickListener clickListener;
    /**
     * Down time of the gesture tracked by consumesTouch. It starts at Long.MIN_VALUE, so the first
     * event that is not ACTION_DOWN always starts a fresh track.
     */
    public long lastTouchDownTime = Long.MIN_VALUE;

    /**
     * Starts the search collector with an empty query and an empty combined list, so search state
     * holds values before any query is typed.
     */
    public WidgetSourcePanel(int i, ComponentContext componentContext) {
        super(i, componentContext);
        SearchResultCollector searchResultCollector = new SearchResultCollector();
        searchResultCollector.query = "";
        searchResultCollector.combined = Collections.EMPTY_LIST;
        this.searchState = searchResultCollector;
        this.searchRunnable = new DeferredViewTask(this, 0);
        this.clickListener = new SearchBarClickListener(this, 1);
    }

    /**
     * Turns a payload chosen in the panel into an action. A built-in widget with metadata, or an
     * app widget provider, becomes a pin request for the first available spot, posted to the
     * workspace dock. A ResolveInfo starts the legacy create-shortcut flow. Any other payload
     * type, and built-in data without metadata, does nothing.
     */
    public static void addSelectedItem(WidgetSourcePanel panel, Object payload) {
        // storedGeneration stays -1 unless the read-back succeeds, and -1 is also the default for
        // generation reads, so a failed read never passes the generation check.
        long storedGeneration = -1L;
        Long fallbackGeneration = -1L;
        if (payload instanceof BuiltInWidgetData) {
            LauncherItemEntity metadata = ((BuiltInWidgetData) payload).getMetadata();
            if (metadata != null) {
                LauncherFragment workspace = ((BaseLauncherActivity) panel.componentContext).getWorkspace();
                int containerId = DockItemKind.PAYLOAD_UPDATED;
                PinItemBuilder builder = new PinItemBuilder();
                builder.shortcut = metadata;
                builder.source = "source_button";
                builder.locationMode = "first_available";
                PinItemRequest request = new PinItemRequest(builder);
                // The request reaches the workspace wrapped in a LoadResult tagged
                // PAYLOAD_UPDATED.
                workspace.addDockItem(new LoadResult(containerId, request));
                return;
            }
        } else {
            if (payload instanceof AppWidgetProviderInfo) {
                AppWidgetProviderInfo appWidgetProviderInfo = (AppWidgetProviderInfo) payload;
                LauncherFragment workspace = ((BaseLauncherActivity) panel.componentContext).getWorkspace();
                int containerId = DockItemKind.PAYLOAD_UPDATED;
                PinItemBuilder widgetRequest = PinItemRequest.fromProviderInfo(appWidgetProviderInfo);
                widgetRequest.source = "source_button";
                // Spans come from the provider's minimum size, converted with dpToPx and passed to
                // computeSpan, and are never less than 1. A provider declaring a zero size
                // therefore still gets one cell each way.
                int spanX = Math.max(1, WidgetUtils.computeSpan(AppUtils5.dpToPx(appWidgetProviderInfo.minWidth)));
                int spanY = Math.max(1, WidgetUtils.computeSpan(AppUtils5.dpToPx(appWidgetProviderInfo.minHeight)));
                widgetRequest.spanX = Math.max(0, spanX);
                widgetRequest.spanY = Math.max(0, spanY);
                widgetRequest.locationMode = "first_available";
                PinItemRequest request = new PinItemRequest(widgetRequest);
                workspace.addDockItem(new LoadResult(containerId, request));
                return;
            }
            if (payload instanceof ResolveInfo) {
                ResolveInfo resolveInfo = (ResolveInfo) payload;
                // The legacy shortcut flow starts only when no operation is pending, neither in
                // memory on the widget manager nor in the persisted store. The manager's monitor
                // is taken before the store LOCK.
                LauncherWidgetManager shortcutTracker =
                        (LauncherWidgetManager) ((BaseLauncherActivity) panel.componentContext).getLauncherModel().widgetManager;
                Object lock;
                synchronized (shortcutTracker) {
                    if (shortcutTracker.pendingOperation != null) {
                        return;
                    }
                    lock = LegacyShortcutOperationStore.LOCK;
                    boolean hasNoPending;
                    synchronized (lock) {
                        String pending = "";
                        // A failed read leaves pending empty, which counts as no pending
                        // operation.
                        try {
                            pending = (String) CacheStore.getInstance().peek("", "legacy_shortcut_pending_operation_v1");
                        } catch (RuntimeException ignored) {
                        }
                        hasNoPending = TextUtils.isEmpty(pending);
                    }
                    if (!hasNoPending) {
                        return;
                    }
                }
                // The activity needs both a package and a class name; otherwise nothing is
                // launched.
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                if (activityInfo != null && !TextUtils.isEmpty(activityInfo.packageName)
                        && !TextUtils.isEmpty(resolveInfo.activityInfo.name)) {
                    ComponentName componentName = new ComponentName(
                            resolveInfo.activityInfo.packageName,
                            resolveInfo.activityInfo.name);
                    // The component is parsed back from its flattened form and then resolved as a
                    // shortcut creator. If either step yields null, the flow stops without
                    // launching.
                    ComponentName target = AppUtils.parseComponent(
                            resolveInfo.activityInfo.packageName,
                            componentName.flattenToString());
                    if ((target == null ? null
                            : ShortcutUtils.resolveShortcut(shortcutTracker.context.getApplicationContext(),
                            target.flattenToString())) == null) {
                        synchronized (shortcutTracker) {
                            System.currentTimeMillis();
                        }
                    } else {
                        LegacyShortcutOperationStore legacyShortcutStore = shortcutTracker.operationStore;
                        String targetPackage = target.getPackageName();
                        String targetComponent = target.flattenToString();
                        PendingShortcutOperation pendingRecord = null;
                        // The pending re-check, the generation reservation and the save all run
                        // under the store LOCK, so two calls of this method can neither both pass
                        // the check nor reserve the same generation.
                        synchronized (lock) {
                            // Reserves the next operation generation and records the pending creator launch.
                            create:
                            {
                                // Pending is read again because another call may have stored an
                                // operation since the first check. Every failure below leaves the
                                // block with pendingRecord still null.
                                String pending;
                                try {
                                    pending = (String) CacheStore.getInstance().peek("", "legacy_shortcut_pending_operation_v1");
                                } catch (RuntimeException e) {
                                    break create;
                                }
                                if (!TextUtils.isEmpty(pending)) {
                                    break create;
                                }
                                ComponentName resolved = AppUtils.parseComponent(targetPackage, targetComponent);
                                if (resolved == null) {
                                    break create;
                                }
                                // A missing key counts as generation 0, so the first operation
                                // gets generation 1.
                                long lastGeneration;
                                try {
                                    if (CacheStore.getInstance()
                                            .contains(Long.class, "legacy_shortcut_last_operation_generation_v1")) {
                                        lastGeneration = (Long) CacheStore.getInstance()
                                                .peek(fallbackGeneration, "legacy_shortcut_last_operation_generation_v1");
                                    } else {
                                        lastGeneration = 0L;
                                    }
                                } catch (RuntimeException e) {
                                    break create;
                                }
                                // Negative or Long.MAX_VALUE stored values are refused, so the
                                // increment cannot overflow. For example, a stored 41 gives
                                // generation 42.
                                if (lastGeneration < 0L || lastGeneration == Long.MAX_VALUE) {
                                    break create;
                                }
                                long generation = lastGeneration + 1L;
                                if (generation <= 0L) {
                                    break create;
                                }
                                boolean stored;
                                try {
                                    stored = CacheStore.getInstance()
                                            .putNow(generation, "legacy_shortcut_last_operation_generation_v1");
                                } catch (RuntimeException e) {
                                    stored = false;
                                }
                                if (!stored) {
                                    break create;
                                }
                                // The new generation is read back and must equal what was written,
                                // for example 42. Any other value, or a failed read that leaves
                                // -1, abandons the operation.
                                try {
                                    storedGeneration = (Long) CacheStore.getInstance()
                                            .peek(fallbackGeneration, "legacy_shortcut_last_operation_generation_v1");
                                } catch (RuntimeException ignored) {
                                }
                                if (storedGeneration != generation) {
                                    break create;
                                }
                                // Both clocks must be non-negative. Their difference is the
                                // wall-clock time of boot, stored with the record along with the
                                // current time, which is given twice.
                                long currentTimeMillis = System.currentTimeMillis();
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                if (currentTimeMillis < 0L || elapsedRealtime < 0L) {
                                    break create;
                                }
                                // The operation id is a random UUID in lower case. Locale.ROOT
                                // keeps the casing independent of the device locale.
                                String operationId = UUID.randomUUID().toString().toLowerCase(Locale.ROOT);
                                String resolvedPackage = resolved.getPackageName();
                                String resolvedComponent = resolved.flattenToString();
                                PendingShortcutOperation candidate = new PendingShortcutOperation(operationId, generation, 1L,
                                        "CREATOR_LAUNCHED", currentTimeMillis - elapsedRealtime, currentTimeMillis,
                                        currentTimeMillis, resolvedPackage, resolvedComponent, 0L);
                                // The record counts as created only if savePendingOperation
                                // returns true.
                                pendingRecord = legacyShortcutStore.savePendingOperation(candidate) ? candidate : null;
                            }
                        }
                        if (pendingRecord == null) {
                            synchronized (shortcutTracker) {
                                System.currentTimeMillis();
                            }
                        } else {
                            // The new record becomes the manager's pending operation, and any
                            // earlier launcher item result is cleared before the creator is
                            // launched.
                            synchronized (shortcutTracker) {
                                shortcutTracker.pendingOperation = pendingRecord;
                                target.flattenToString();
                                shortcutTracker.launcherItem = null;
                                shortcutTracker.launcherItemReady = false;
                            }
                            // Targets the resolved creator with ACTION_CREATE_SHORTCUT and the
                            // default category. The result returns to the activity under request
                            // code 23089.
                            Intent createIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT)
                                    .addCategory(Intent.CATEGORY_DEFAULT)
                                    .setComponent(target);
                            // If the launch throws, the record is handed to clearPendingOperation.
                            // While a record stays pending in memory, later calls return at the
                            // first check.
                            try {
                                ((BaseLauncherActivity) shortcutTracker.context).startActivityForResult(createIntent, 23089);
                            } catch (RuntimeException launchException) {
                                shortcutTracker.clearPendingOperation(pendingRecord);
                            }
                        }
                    }
                } else {
                    synchronized (shortcutTracker) {
                        System.currentTimeMillis();
                    }
                }
            }
        }
    }

    /**
     * Fixed window type for this panel; getLayoutId returns the same value.
     */
    @Override
    public final int getWindowType() {
        return 6;
    }

    @Override
    public final int getLayoutId() {
        return getWindowType();
    }

    /** The window's touch interceptor asks the panel's own interception rule. */
    @Override
    public final Boolean intercept(MotionEvent event) {
        return onInterceptTouch(event);
    }

    /**
     * Pushes the current compact flag, columnCount and paddings onto the details views, and does
     * nothing before bindSlot has built the binding. Layout params and tab styles are rebuilt only
     * when orientation, density or rail width has changed since the last pass, as cached on the
     * TabController.
     */
    public final void updateTabLayout() {
        if (this.binding != null) {
            TabController tabState = getTabState();
            boolean compact = this.compact;
            int columnCount = this.columnCount;
            int sheetHeightDp = AppUtils5.dpToPx(this.sheetHeight);
            int startPadding = this.paddingStart;
            int endPadding = this.paddingEnd;
            WidgetSourceBinding tabBinding = (WidgetSourceBinding) tabState.binding;
            RecyclerView previewList = tabBinding.widgetPreviewList;
            LinearLayout detailsContainer = tabBinding.widgetDetailsContainer;
            View indicatorHost = tabBinding.indicatorHost;
            // In compact mode the dots and the full add button give way to a pill button. The pill
            // is inflated from its stub on first use and kept afterwards.
            indicatorHost.setVisibility(compact ? View.GONE : View.VISIBLE);
            tabBinding.addWidgetButton.setVisibility(compact ? View.GONE : View.VISIBLE);
            View pill = (MaterialButton) tabState.pillButton;
            if (compact) {
                if (pill == null) {
                    tabState.pillButton = (MaterialButton) tabBinding.addWidgetPillStub.inflate();
                }
                ((MaterialButton) tabState.pillButton).setVisibility(View.VISIBLE);
            } else if (pill != null) {
                pill.setVisibility(View.GONE);
            }
            // The details slider is hidden only in compact mode, and only when isNarrowLayout
            // reports the sheet too narrow for the font scale and mode.
            tabBinding.detailsSlider.setVisibility(!compact || !Logger5.isNarrowLayout(sheetHeightDp,
                    previewList.getResources().getConfiguration().fontScale, columnCount) ? 0 : 8);
            LinearLayout tabs = tabBinding.sourceTabs;
            // 1 (vertical rail) when the tabs sit beside the preview row.
            int orientation = columnCount == 2 ? 1 : 0;
            Resources resources = tabs.getResources();
            int tabHeight = resources.getDimensionPixelSize(com.lanravik.launcher.R.dimen.widget_source_tab_height);
            int topRadius = resources.getDimensionPixelSize(com.lanravik.launcher.R.dimen.lib_panel_top_radius);
            float railWidth = resources.getDimensionPixelSize(com.lanravik.launcher.R.dimen.widget_source_tab_rail_width);
            // Rail width grows with font scale but never shrinks below its base: a 200 px rail
            // becomes 260 px at scale 1.3 and stays 200 px at 0.85.
            int scaledRailWidth = Math.round(Math.max(1.0F, previewList.getResources().getConfiguration().fontScale) * railWidth);
            ViewGroup previewRow = tabBinding.widgetPreviewRow;
            // A vertical rail goes first in the preview row, beside the list. A horizontal strip
            // goes into the details container just above the preview row. The tabs move only when
            // their parent is wrong, and they leave the old parent first because a view can have
            // only one parent.
            ViewGroup host = orientation != 0 ? previewRow : detailsContainer;
            if (tabs.getParent() != host) {
                ViewParent viewParent = tabs.getParent();
                if (viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(tabs);
                }
                host.addView(tabs, orientation != 0 ? 0 : host.indexOfChild(previewRow));
            }
            int densityDpi = resources.getDisplayMetrics().densityDpi;
            // Rebuilds only when one of the four cached values differs, then records the new
            // values.
            if (!tabState.initialized || (tabState.vertical ? 1 : 0) != orientation
                    || tabState.densityDpi != densityDpi || tabState.railWidth != scaledRailWidth) {
                tabState.initialized = true;
                tabState.vertical = orientation != 0;
                tabState.densityDpi = densityDpi;
                tabState.railWidth = scaledRailWidth;
                tabs.setOrientation(orientation);
                // -1 is MATCH_PARENT. A horizontal strip spans the width at tabHeight; a vertical
                // rail is scaledRailWidth wide and fills the height.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        orientation == 0 ? -1 : scaledRailWidth, orientation == 0 ? tabHeight : -1);
                layoutParams.topMargin = orientation != 0 ? 0
                        : resources.getDimensionPixelSize(com.lanravik.launcher.R.dimen.widget_source_tabs_top_gap);
                tabs.setLayoutParams(layoutParams);
                tabs.setPaddingRelative(topRadius,
                        orientation != 0 && columnCount == 2
                                ? tabBinding.sourceTabs.getResources()
                                .getDimensionPixelSize(com.lanravik.launcher.R.dimen.widget_source_tabs_top_gap) : 0,
                        orientation != 0 ? 0 : topRadius, 0);
                TabController.applyTabStyle(tabBinding.widgetTab, tabBinding.widgetTabLabel, tabBinding.widgetTabIndicator,
                        orientation != 0, tabHeight);
                TabController.applyTabStyle(tabBinding.shortcutTab, tabBinding.shortcutTabLabel, tabBinding.shortcutTabIndicator,
                        orientation != 0, tabHeight);
            }
            detailsContainer.setPadding(startPadding, detailsContainer.getPaddingTop(), endPadding, detailsContainer.getPaddingBottom());
            View listContainer = tabBinding.widgetListContainer;
            listContainer.setPadding(startPadding, listContainer.getPaddingTop(), endPadding, listContainer.getPaddingBottom());
            TextView label = tabBinding.label;
            ViewGroup.MarginLayoutParams labelParams = (FrameLayout.LayoutParams) label.getLayoutParams();
            int outerMargin;
            // In compact mode the title's end margin reserves room equal to the pill's maximum
            // width, the close button and two gaps, so the one-line ellipsized title stops before
            // them.
            if (compact) {
                int[] dimens = {com.lanravik.launcher.R.dimen.widget_source_add_pill_max_width,
                        com.lanravik.launcher.R.dimen.widget_source_header_gap,
                        com.lanravik.launcher.R.dimen.widget_source_close_size,
                        com.lanravik.launcher.R.dimen.widget_source_header_gap};
                outerMargin = 0;
                for (int index = 0; index < 4; index++) {
                    outerMargin += CoreApplication.instance.getResources().getDimensionPixelOffset(dimens[index]);
                }
            } else {
                outerMargin = 0;
            }
            if (labelParams.getMarginEnd() != outerMargin) {
                labelParams.setMarginEnd(outerMargin);
                label.setLayoutParams(labelParams);
            }
            label.setMaxLines(compact ? 1 : Integer.MAX_VALUE);
            label.setEllipsize(compact ? TextUtils.TruncateAt.END : null);
            int centeredPadding;
            // Compact preview padding is the panel corner radius less the cell margin. With
            // clipToPadding off, items scroll through that padding instead of being cut at it.
            if (compact) {
                centeredPadding = AppUtils5.getDimenPixels(com.lanravik.launcher.R.dimen.lib_panel_top_radius)
                        - AppUtils5.getDimenPixels(com.lanravik.launcher.R.dimen.widget_source_gallery_cell_h_margin);
            } else {
                centeredPadding = 0;
            }
            previewList.setPadding(centeredPadding,
                    columnCount == 2
                            ? tabBinding.sourceTabs.getResources()
                            .getDimensionPixelSize(com.lanravik.launcher.R.dimen.widget_source_tabs_top_gap) : 0,
                    centeredPadding, 0);
            previewList.setClipToPadding(!compact);
            previewList.setHorizontalFadingEdgeEnabled(false);
            previewList.setFadingEdgeLength(0);
            View materialButton = (MaterialButton) getTabState().pillButton;
            if (materialButton != null) {
                materialButton.setOnClickListener(this.clickListener);
            }
            // The snap helper is attached only outside compact mode. Passing null detaches it, so
            // compact lists are not snapped.
            updateTabStates();
            ScrollSnapHelper snapHelper = this.snapHelper;
            if (snapHelper != null) {
                snapHelper.attachToRecyclerView(!this.compact ? this.binding.widgetPreviewList : null);
            }
        }
    }

    /**
     * Recomputes the grid column count. Only when the count differs does it update the layout
     * manager and the adapter's span count, reset the cached divider inset to -1 and rebind every
     * item.
     */
    public final void updateGridColumns() {
        if (this.gridLayoutManager != null) {
            int iComputeColumnCount = computeColumnCount();
            GridLayoutManager manager = this.gridLayoutManager;
            if (manager.getSpanCount() != iComputeColumnCount) {
                manager.setSpanCount(iComputeColumnCount);
                RecyclerView.Adapter adapter = this.binding.widgetAppList.getAdapter();
                if (adapter instanceof WidgetPickerAdapter) {
                    WidgetPickerAdapter widgetPickerAdapter = (WidgetPickerAdapter) adapter;
                    widgetPickerAdapter.spanCount = Math.max(1, iComputeColumnCount);
                    widgetPickerAdapter.cachedDividerInset = -1;
                    widgetPickerAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Refills the preview adapter from the selected group according to the chosen tab, and needs a
     * selected group, a selection and an adapter, or nothing changes. Tab 2 lists appEntries as
     * code 2 items under the add-shortcut label. Otherwise shortcutEntries are listed as code 4
     * when present, else widgetEntries as code 3, under the add-widget label.
     */
    public final void refreshAdapterItems() {
        if (this.selectedGroup != null && this.selection != null && this.binding.widgetPreviewList.getAdapter() != null) {
            WidgetPickerAdapter adapter = (WidgetPickerAdapter) this.binding.widgetPreviewList.getAdapter();
            int currentTab = this.selection.memoryClass;
            WidgetAppEntry group = this.selectedGroup;
            int label;
            if (currentTab == 2) {
                ArrayList entries = group.appEntries;
                ArrayList items = adapter.items;
                items.clear();
                adapter.selectedPosition = 0;
                for (int index = 0; index < entries.size(); index++) {
                    ResultHolder4 item = new ResultHolder4();
                    item.code = 2;
                    item.data = entries.get(index);
                    items.add(item);
                }
                label = com.lanravik.launcher.R.string.add_shortcut;
            } else {
                boolean empty = group.shortcutEntries.isEmpty();
                WidgetAppEntry entry = this.selectedGroup;
                if (!empty) {
                    ArrayList entries = entry.shortcutEntries;
                    ArrayList items = adapter.items;
                    items.clear();
                    adapter.selectedPosition = 0;
                    for (int index = 0; index < entries.size(); index++) {
                        ResultHolder4 item = new ResultHolder4();
                        item.code = 4;
                        item.data = entries.get(index);
                        items.add(item);
                    }
                } else {
                    ArrayList entries = entry.widgetEntries;
                    ArrayList items = adapter.items;
                    items.clear();
                    adapter.selectedPosition = 0;
                    for (int index = 0; index < entries.size(); index++) {
                        ResultHolder4 item = new ResultHolder4();
                        item.code = 3;
                        item.data = entries.get(index);
                        items.add(item);
                    }
                }
                label = com.lanravik.launcher.R.string.add_widget;
            }
            this.binding.addWidgetButton.setText(label);
            TextView button = (MaterialButton) getTabState().pillButton;
            if (button != null) {
                button.setText(label);
            }
            // After every refill the list and dots restart at index 0, and the dot count follows
            // the new item count.
            adapter.notifyDataSetChanged();
            this.binding.widgetPreviewList.scrollToPosition(0);
            this.indicator.onIndexChanged(0);
            this.indicator.onStateChanged(adapter.items.size());
            updateTabStates();
        }
    }

    /**
     * Sets one tab's selected state on its container and label, and picks the label color. The
     * underline becomes INVISIBLE rather than GONE, so the tab keeps its size.
     */
    public final void setTabSelected(View view, TextView textView, View view2, boolean selected) {
        view.setSelected(selected);
        textView.setSelected(selected);
        textView.setTextColor(ColorUtils3.getColorRes(
                (Context) this.context,
                selected ? com.lanravik.launcher.R.color.panel_title_color : com.lanravik.launcher.R.color.panel_subtitle_color));
        view2.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows the tab row only when both flags allow their tab, then highlights the tab matching
     * memoryClass. Without a selection it changes nothing.
     */
    public final void updateTabStates() {
        DeviceMemoryInfo deviceInfo = this.selection;
        if (deviceInfo == null) {
            return;
        }
        boolean bothAvailable;
        if (deviceInfo.hasLowRamFeature && deviceInfo.isLowRamDevice) {
            bothAvailable = true;
        } else {
            bothAvailable = false;
        }
        this.binding.sourceTabs.setVisibility(bothAvailable ? View.VISIBLE : View.GONE);

        WidgetSourceBinding binding = this.binding;
        setTabSelected(binding.widgetTab, binding.widgetTabLabel, binding.widgetTabIndicator, this.selection.memoryClass == 1);
        WidgetSourceBinding binding2 = this.binding;
        setTabSelected(binding2.shortcutTab, binding2.shortcutTabLabel, binding2.shortcutTabIndicator, this.selection.memoryClass == 2);
    }

    /**
     * Acts once on the pending restore request. It matches a group by filterText against groupKey
     * and an item by WidgetKeys.keyOf against itemKey. Kind "shortcut" searches appEntries; any
     * other kind searches shortcutEntries if present, else widgetEntries. On a full match the
     * group's details open, the tab for the kind is chosen and the preview scrolls to the item.
     */
    public final void applyPendingRestore() {
        StringQuad request = this.pendingRestoreState;
        this.pendingRestoreState = null;
        boolean scrolled = false;
        this.scrollPending = false;
        if (request != null) {
            String itemKey = request.itemKey;
            String groupKey = request.groupKey;
            String itemKind = request.itemKind;
            if (!groupKey.isEmpty() && this.widgetAdapter != null) {
                // groups holds only adapter items whose data is a WidgetAppEntry, and the matched
                // group index refers to this list.
                ArrayList groups = new ArrayList<>();
                for (int index = 0; index < this.widgetAdapter.items.size(); index++) {
                    Object data = this.widgetAdapter.getItem(index).data;
                    if (data instanceof WidgetAppEntry) {
                        groups.add((WidgetAppEntry) data);
                    }
                }
                IndexPair match = WidgetKeys.NOT_FOUND;
                if (!groupKey.isEmpty() && !itemKey.isEmpty()) {
                    int groupIndex = -1;
                    if (!groupKey.isEmpty()) {
                        for (int index = 0; index < groups.size(); index++) {
                            WidgetAppEntry entry = (WidgetAppEntry) groups.get(index);
                            if (entry != null && groupKey.equals(entry.filterText)) {
                                groupIndex = index;
                                break;
                            }
                        }
                    }
                    if (groupIndex != -1) {
                        WidgetAppEntry entry = (WidgetAppEntry) groups.get(groupIndex);
                        int itemIndex = -1;
                        if (!itemKey.isEmpty()) {
                            ArrayList widgets = entry.widgetEntries;
                            ArrayList candidates = entry.appEntries;
                            ArrayList preferred = entry.shortcutEntries;
                            // A group with no entries of any kind yields no item match.
                            boolean hasWidgets = !(widgets.isEmpty() && preferred.isEmpty());
                            boolean noShortcuts = candidates.isEmpty();
                            if (hasWidgets || !noShortcuts) {
                                if (!"shortcut".equals(itemKind)) {
                                    if (!preferred.isEmpty()) {
                                        candidates = preferred;
                                    } else {
                                        candidates = entry.widgetEntries;
                                    }
                                }
                                for (int index = 0; index < candidates.size(); index++) {
                                    if (itemKey.equals(WidgetKeys.keyOf(candidates.get(index)))) {
                                        itemIndex = index;
                                        break;
                                    }
                                }
                            }
                        }
                        if (itemIndex != -1) {
                            match = new IndexPair(groupIndex, itemIndex, 17);
                        }
                    }
                }
                int matchedGroup = match.first;
                if (matchedGroup != -1 && match.second != -1) {
                    showDetails(this.widgetAdapter, matchedGroup);
                    // Scrolling continues only if details actually opened and, for a named kind,
                    // its tab could be selected. An empty kind keeps the default tab.
                    if (this.state == 1 && (itemKind.isEmpty() || selectSourceTab("shortcut".equals(itemKind) ? 2 : 1))) {
                        if (!itemKey.isEmpty()) {
                            WidgetSourceBinding binding = this.binding;
                            if (binding != null) {
                                RecyclerView previewList = binding.widgetPreviewList;
                                RecyclerView.Adapter adapter = previewList.getAdapter();
                                if (adapter instanceof WidgetPickerAdapter) {
                                    WidgetPickerAdapter pickerAdapter = (WidgetPickerAdapter) adapter;
                                    for (int index = 0; index < pickerAdapter.items.size(); index++) {
                                        if (!itemKey.equals(WidgetKeys.keyOf(pickerAdapter.getItem(index).data))) {
                                            continue;
                                        }
                                        // Compact mode marks the item as selected. Non-compact
                                        // mode only scrolls and moves the dots.
                                        if (this.compact) {
                                            pickerAdapter.setSelectedPosition(index);
                                        }
                                        previewList.scrollToPosition(index);
                                        if (!this.compact) {
                                            SearchDotsIndicator dotsIndicator = this.indicator;
                                            if (dotsIndicator != null) {
                                                dotsIndicator.onIndexChanged(index);
                                            }
                                        }
                                        scrolled = true;
                                        break;
                                    }
                                }
                            }
                        }
                        this.scrollPending = scrolled;
                    }
                }
            }
        }
    }

    /**
     * Creates the TabController lazily and binds it to the binding as it is at that moment. Later
     * calls return the same controller.
     */
    public final TabController getTabState() {
        if (this.tabController == null) {
            WidgetSourceBinding binding = this.binding;
            TabController controller = new TabController();
            controller.binding = binding;
            this.tabController = controller;
        }
        return this.tabController;
    }

    /**
     * Hit test in screen coordinates: the view's global visible rectangle against the event's raw
     * position. A view that is null, not visible, not shown or fully clipped is never hit.
     */
    public final boolean isTouchInside(View view, MotionEvent event) {
        if (view != null && view.getVisibility() == View.VISIBLE && view.isShown()) {
            Rect rect = this.tempRect;
            if (!view.getGlobalVisibleRect(rect)) {
                return false;
            }
            return rect.contains((int) event.getRawX(), (int) event.getRawY());
        }
        return false;
    }

    /**
     * Closes the details sheet. The cover fades from the cover color to transparent in 300 ms, the
     * grid scales back to full size, and the details slide down by their own height over 500 ms.
     * Selection fields are cleared at once, before the animations end.
     */
    public final void hideDetails() {
        AnimationHelper.animateColor(this.binding.detailCover,
                ((Context) this.context).getColor(com.lanravik.launcher.R.color.common_cover), 0, 300,
                new CoverHideListener(this)).start();
        WidgetSourceBinding binding = this.binding;
        View listContainer = binding.widgetListContainer;
        View detailsContainer = binding.widgetDetailsContainer;
        listContainer.animate().scaleX(1.0F).scaleY(1.0F).translationY(0.0F).setDuration(300L).start();
        detailsContainer.animate().translationY(detailsContainer.getHeight()).setDuration(500L)
                .setListener(new ViewHideListener(detailsContainer, 2))
                .setInterpolator(new DecelerateInterpolator(2.0F)).start();
        this.state = 0;
        this.selectedGroup = null;
        this.selection = null;
        this.scrollPending = false;
    }

    /**
     * Closes the whole panel. Details are hidden first if open, then the list container slides
     * down by sheetHeight and the attached view's progress animates from 1 to 0. The runnable
     * travels inside the callback given to the slide.
     */
    public final void collapse(Runnable runnable) {
        if (this.state == 1) {
            hideDetails();
        }
        LinearLayout sheetLayout = this.binding.widgetListContainer;
        int sheetHeight = this.sheetHeight;
        AnimationCallback listener = new AnimationCallback(this, runnable, false, 3);
        ThemeInstaller.animateTranslationY(sheetLayout, sheetHeight, listener);
        WindowContainerView targetView = this.attachedView;
        if (targetView != null) {
            targetView.animateProgress(1.0F, 0.0F, null);
        }
    }

    /**
     * Opens the details sheet for the group at adapter position i, and ignores groups with no
     * entries of any kind. The widget tab is chosen first when the group has widget or shortcut
     * entries, else the shortcut tab. Icon and title come from the entry directly, or the icon
     * loads in the background for entries with an activity.
     */
    public final void showDetails(WidgetPickerAdapter widgetPickerAdapter, int i) {
        Context context = (Context) this.context;
        WidgetAppEntry entry = (WidgetAppEntry) widgetPickerAdapter.getItem(i).data;
        boolean hasWidgets;
        if (entry.widgetEntries.isEmpty() && entry.shortcutEntries.isEmpty()) {
            hasWidgets = false;
        } else {
            hasWidgets = true;
        }
        boolean noShortcuts = entry.appEntries.isEmpty();
        boolean hasShortcuts = !noShortcuts;
        if (!hasWidgets && noShortcuts) {
            return;
        }
        this.selectedGroup = entry;
        if (!hasWidgets && noShortcuts) {
            Logger.warn("Widget Source group has no content");
            return;
        }
        this.selection = new DeviceMemoryInfo(hasWidgets ? 1 : 2, hasWidgets, hasShortcuts);
        LauncherActivityInfo launcherActivityInfo = entry.activityInfo;
        // Entries without an activity show their own icon and sort label right away.
        if (launcherActivityInfo == null) {
            this.currentWidgetId = "extra-" + entry.sortLabel;
            this.extraWidgetCount++;
            this.binding.icon.setImageDrawable(entry.icon);
            this.binding.label.setText(entry.sortLabel);
        } else {
            ActivityInfoWrapper launcherInfoWrapper = new ActivityInfoWrapper(launcherActivityInfo);
            String strConcat = "widgetDetail-".concat(launcherInfoWrapper.getKey());
            this.currentWidgetId = strConcat;
            // Each icon load receives the counter value after incrementing, so loads started by
            // different calls carry different numbers alongside the detail id.
            int generation = ++this.extraWidgetCount;
            this.binding.icon.setImageDrawable(null);
            ExecutorHolder mainHandler = ThreadUtils.mainHandler;
            TaskDispatcher2 loadTask = new TaskDispatcher2(2);
            loadTask.secondary = new ThemedSessionTask(this, launcherInfoWrapper, strConcat, 3);
            loadTask.primary = new ImageDoneCallback(generation, 6, this, strConcat);
            loadTask.start();
            this.binding.label.setText(entry.activityInfo.getLabel());
        }
        this.state = 1;
        View listContainer = this.binding.widgetListContainer;
        // The grid shrinks to 95% and rises by 5% of its height, for example 50 px for a 1000 px
        // container. Meanwhile the cover fades in over 250 ms and the details slide up from
        // sheetHeight to 0.
        listContainer.animate().scaleX(0.95F).scaleY(0.95F).translationY(-listContainer.getHeight() * 0.05F)
                .setDuration(300L).start();
        this.binding.detailCover.setVisibility(View.VISIBLE);
        AnimationHelper.animateColor(this.binding.detailCover, 0,
                context.getColor(com.lanravik.launcher.R.color.common_cover), 250, null).start();
        View detailsContainer = this.binding.widgetDetailsContainer;
        detailsContainer.setVisibility(View.VISIBLE);
        detailsContainer.setTranslationY(this.sheetHeight);
        ThemeInstaller.animateTranslationY(detailsContainer, 0, null);
        // compact is saved before updateLayoutMetrics so updateAdapter can tell whether the mode
        // flipped and the preview adapter must be rebuilt.
        boolean wasCompact = this.compact;
        updateLayoutMetrics();
        // The preview list's horizontal layout, snap helper, dots indicator and scroll listener
        // are set up once, on the first opening.
        if (this.indicator == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.binding.widgetPreviewList.getContext(), LinearLayoutManager.HORIZONTAL, false);
            this.binding.widgetPreviewList.setLayoutManager(linearLayoutManager);
            ScrollSnapHelper scrollSnapHelper = new ScrollSnapHelper(1);
            this.snapHelper = scrollSnapHelper;
            scrollSnapHelper.attachToRecyclerView(this.binding.widgetPreviewList);
            SearchDotsIndicator dotsIndicator = new SearchDotsIndicator(context);
            this.indicator = dotsIndicator;
            dotsIndicator.setMaxVisibleMarkers(Integer.MAX_VALUE);
            SearchDotsIndicator dotsIndicator2 = this.indicator;
            int black50 = resolveResources().getColor(com.lanravik.launcher.R.color.black_50);
            int black80 = resolveResources().getColor(com.lanravik.launcher.R.color.black_80);
            dotsIndicator2.inactiveColor = black50;
            dotsIndicator2.activeColor = black80;
            dotsIndicator2.invalidate();
            this.binding.indicatorHost.addView(this.indicator);
            this.binding.widgetPreviewList.addOnScrollListener(new RecyclerListener(12, this));
        }
        // The adapter is replaced first, if needed, so refreshAdapterItems fills the adapter now
        // attached to the list.
        updateAdapter(wasCompact);
        updateTabLayout();
        refreshAdapterItems();
        this.binding.addWidgetButton.setOnClickListener(new SearchBarClickListener(this, 0));
    }

    /**
     * In the grid state only a downward drag is taken: initialized must be false, the touch must
     * not start on the search row, the grid must be at its top, and the finger must move past the
     * touch slop, for example 30 px down against a 24 px slop. In the details state a gesture is
     * taken unless it started on the close button, a tab, the add button or the preview list, or
     * the panel is locked.
     */
    @Override
    public final Boolean onInterceptTouch(MotionEvent event) {
        int state = this.state;
        boolean intercept = false;
        if (state == 0) {
            int actionMasked = event.getActionMasked();
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                this.downY = event.getY();
                this.searchRowTouched = isTouchInside(this.binding.searchRow, event);
            } else if (actionMasked == MotionEvent.ACTION_UP) {
                this.searchRowTouched = false;
            } else if (actionMasked == MotionEvent.ACTION_MOVE) {
                boolean initialized = this.initialized;
                boolean rowTouched = this.searchRowTouched;
                boolean atTop = isScrolledToTop();
                float deltaY = event.getY() - this.downY;
                int scaledTouchSlop = ViewConfiguration.get((Context) this.context).getScaledTouchSlop();
                if (!initialized && !rowTouched && atTop && deltaY > scaledTouchSlop) {
                    intercept = true;
                }
            } else if (actionMasked == MotionEvent.ACTION_CANCEL) {
                this.searchRowTouched = false;
            }
            return intercept;
        }
        int actionMasked = event.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            boolean hit;
            if (!isTouchInside(this.binding.close, event) && !isTouchInside(this.binding.widgetTab, event)
                    && !isTouchInside(this.binding.shortcutTab, event)) {
                // In compact mode the pill stands in for the add button as the hit target, once it
                // has been inflated.
                MaterialButton pill = (MaterialButton) getTabState().pillButton;
                boolean usePill = this.compact && pill != null;
                MaterialButton addButton = this.binding.addWidgetButton;
                if (!isTouchInside(!usePill ? addButton : pill, event) && !isTouchInside(this.binding.widgetPreviewList, event)) {
                    hit = false;
                } else {
                    hit = true;
                }
            } else {
                hit = true;
            }
            this.detailTouchStarted = hit;
        } else if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
            boolean started = this.detailTouchStarted;
            this.detailTouchStarted = false;
            if (!started && !this.locked) {
                intercept = true;
            }
            return intercept;
        }
        // Moves and other events are taken unless the gesture began on a control or the panel is
        // locked.
        if (!this.detailTouchStarted) {
            intercept = !this.locked;
        }
        return intercept;
    }

    /**
     * Returns the preview position being viewed. In compact mode this is the adapter's selected
     * position; otherwise it is the adapter position of the view the snap helper would settle on.
     * Returns -1 without an adapter, without a snap view, or when the position lies outside the
     * item list.
     */
    public final int getCurrentPosition() {
        RecyclerView recyclerView = this.binding.widgetPreviewList;
        WidgetPickerAdapter adapter = (WidgetPickerAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            ArrayList arrayList = adapter.items;
            int position;
            View snapView;
            if (this.compact) {
                position = adapter.selectedPosition;
                if (position >= 0 && position < arrayList.size()) {
                    return position;
                }
                return -1;
            }
            ScrollSnapHelper scrollSnapHelper = this.snapHelper;
            if (scrollSnapHelper == null) {
                snapView = null;
            } else {
                snapView = scrollSnapHelper.findSnapView(recyclerView.getLayoutManager());
            }
            if (snapView != null) {
                position = recyclerView.getChildAdapterPosition(snapView);
                if (position < 0 || position >= arrayList.size()) {
                    return -1;
                }
                return position;
            }
        }
        return -1;
    }

    /**
     * Derives compact, columnCount, and the compact item width and caption height from the sheet
     * height, the window shape, the font scale and whether tabs are shown.
     */
    public final void updateLayoutMetrics() {
        int dipToPx = AppUtils5.dpToPx(this.sheetHeight);
        float f = ((WidgetSourceBinding) getTabState().binding).widgetPreviewList.getResources().getConfiguration().fontScale;
        DeviceMemoryInfo deviceInfo = this.selection;
        int mode = 1;
        int captionHeight = 0;
        // Tabs take extra height unless only one source kind is available.
        boolean showTabs = deviceInfo == null || (deviceInfo.hasLowRamFeature && deviceInfo.isLowRamDevice);

        // Compact when what remains after the header allowance (238 with tabs, 182 without) falls
        // below 220. A value of 420 is compact with tabs (182) but not without them (238).
        this.compact = (dipToPx - (showTabs ? 238 : 182)) < 220;

        int i = this.viewWidth;
        int i2 = this.viewHeight;
        // Mode 2 needs compact and a window at least as wide as it is tall. Otherwise mode 3 is
        // used when tabs are hidden, else mode 1.
        if (dipToPx - (showTabs ? 238 : 182) < 220 && i >= i2) {
            mode = 2;
        } else if (!showTabs) {
            mode = 3;
        }
        this.columnCount = mode;

        // In compact mode the item width is calcMaxWidth less a caption of percentToPx(fontScale),
        // but only when the width is at least the caption plus 24. For example, 150 with a 40
        // caption gives width 110 and caption 40, while 50 keeps width 50 and no caption.
        this.horizontalPadding = this.compact ? AppUtils5.dipToPx(Math.max(0,
                Logger5.calcMaxWidth(dipToPx, mode, Logger5.isNarrowLayout(dipToPx, f, mode))
                        - (Logger5.calcMaxWidth(dipToPx, mode, Logger5.isNarrowLayout(dipToPx, f, mode))
                        >= Logger5.percentToPx(f) + 24 ? Logger5.percentToPx(f) : 0))) : 0;

        if (this.compact) {
            int currentMode = this.columnCount;
            if (Logger5.calcMaxWidth(dipToPx, currentMode, Logger5.isNarrowLayout(dipToPx, f, currentMode))
                    >= Logger5.percentToPx(f) + 24) {
                captionHeight = AppUtils5.dipToPx(Logger5.percentToPx(f));
            }
        }
        this.horizontalPaddingEnd = captionHeight;
    }

    @Override
    public final boolean allowsSwipe() {
        return false;
    }

    /**
     * Switches the details to tab i when that tab's flag allows it, then refills the preview.
     * Returns true when the tab is now selected, whether it switched or was already current.
     * Returns false without a selection or when the flag forbids it: asking for tab 2 from tab 1
     * with isLowRamDevice false returns false and changes nothing.
     */
    public final boolean selectSourceTab(int i) {
        DeviceMemoryInfo devicememoryinfo = this.selection;
        if (devicememoryinfo != null) {
            int memoryClass = devicememoryinfo.memoryClass;
            boolean isLowRamDeviceVar = devicememoryinfo.isLowRamDevice;
            boolean hasLowRamFeatureVar = devicememoryinfo.hasLowRamFeature;
            DeviceMemoryInfo devicememoryinfovar;
            if ((i == 1 ? hasLowRamFeatureVar : isLowRamDeviceVar) && i != memoryClass) {
                devicememoryinfovar = new DeviceMemoryInfo(i, hasLowRamFeatureVar, isLowRamDeviceVar);
            } else {
                devicememoryinfovar = devicememoryinfo;
            }
            if (devicememoryinfovar != devicememoryinfo) {
                this.selection = devicememoryinfovar;
                refreshAdapterItems();
                return true;
            }
            if (i == memoryClass) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the workspace's deletable items into launcherItems once per open, and only while the
     * module state is active. The module is paused and its pending list cleared first. onPause
     * hands the items back.
     */
    public final void loadLauncherItems() {
        BaseLauncherActivity baseActivity = (BaseLauncherActivity) this.componentContext;
        ModuleState launcherItemRegistry = baseActivity.launcherHost.touchController.touchState.moduleState;
        if (!this.sourcesLoaded && launcherItemRegistry.active) {
            launcherItemRegistry.paused = true;
            ((ArrayList) launcherItemRegistry.pendingItems).clear();
            ArrayList items = this.launcherItems;
            items.clear();
            for (Deletable item : baseActivity.getWorkspace().getLauncherItemFactory().getAllItems()) {
                if (item != null && item.isDeletable()) {
                    items.add(item);
                }
            }
            this.sourcesLoaded = true;
        }
    }

    /**
     * Keeps or replaces the preview adapter; z is the compact value before the latest metrics
     * update. With an adapter present and the mode unchanged, a compact adapter only gets a new
     * item width and caption height, rebinding only when they differ, and false is returned.
     * Otherwise a new adapter set up for the current mode is attached, and true tells callers it
     * must be filled.
     */
    public final boolean updateAdapter(boolean z) {
        RecyclerView recyclerView = this.binding.widgetPreviewList;
        if (recyclerView.getAdapter() != null && this.compact == z) {
            RecyclerView.Adapter adapter = this.binding.widgetPreviewList.getAdapter();
            if (adapter instanceof WidgetPickerAdapter) {
                WidgetPickerAdapter widgetPickerAdapter2 = (WidgetPickerAdapter) adapter;
                int i = this.horizontalPadding;
                int i2 = this.horizontalPaddingEnd;
                if (widgetPickerAdapter2.compact && (i != widgetPickerAdapter2.itemWidth || i2 != widgetPickerAdapter2.captionHeight)) {
                    widgetPickerAdapter2.itemWidth = i;
                    widgetPickerAdapter2.captionHeight = i2;
                    widgetPickerAdapter2.notifyDataSetChanged();
                }
            }
            return false;
        }
        WidgetPickerAdapter widgetPickerAdapter = new WidgetPickerAdapter(this.componentContext);
        if (this.compact) {
            int i = this.horizontalPadding;
            int i2 = this.horizontalPaddingEnd;
            widgetPickerAdapter.compact = true;
            widgetPickerAdapter.itemWidth = i;
            widgetPickerAdapter.captionHeight = i2;
        }
        recyclerView.setAdapter(widgetPickerAdapter);
        return true;
    }

    /**
     * Swaps the grid for the empty-state text or back. "no_match" includes the current query, the
     * known types map to their own strings, and any other type falls back to the load-error text.
     * errorType must not be null when show is true, since a switch on a null String throws
     * NullPointerException.
     */
    public final void showEmptyState(String errorType, boolean show) {
        WidgetSourceBinding binding = this.binding;
        if (binding != null) {
            View emptyText = binding.emptyState;
            emptyText.setVisibility(show ? View.VISIBLE : View.GONE);
            this.binding.widgetAppList.setVisibility(!show ? View.VISIBLE : View.GONE);
            if (show) {
                TextView detailText = this.binding.emptyState;
                Context context = (Context) this.context;
                String msg;
                if ("no_match".equals(errorType)) {
                    msg = context.getString(com.lanravik.launcher.R.string.widget_source_empty_no_match, (String) this.searchState.query);
                } else {
                    switch (errorType) {
                        case "profile_blocked":
                            msg = context.getString(com.lanravik.launcher.R.string.widget_source_empty_profile_blocked);
                            break;
                        case "no_provider":
                        case "not_loaded":
                        case "none":
                            msg = context.getString(com.lanravik.launcher.R.string.widget_source_empty_no_provider);
                            break;
                        case "load_error":
                            msg = context.getString(com.lanravik.launcher.R.string.widget_source_empty_load_error);
                            break;
                        case "filtered_by_label":
                            msg = context.getString(com.lanravik.launcher.R.string.widget_source_empty_filtered);
                            break;
                        default:
                            msg = context.getString(com.lanravik.launcher.R.string.widget_source_empty_load_error);
                            break;
                    }
                }
                detailText.setText(msg);
            }
        }
    }

    /**
     * Gives a sheet the height sheetHeight and a top margin that puts its bottom at the bottom of
     * a parent of height i. For example, i of 2000 with a 1700 sheet gives a margin of 300.
     */
    public final void setHeight(ViewGroup view, int i) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.height = this.sheetHeight;
        params.topMargin = i - params.height;
        view.setLayoutParams(params);
    }

    /**
     * Shows the clear icon only while the search field has text.
     */
    public final void updateSearchClear() {
        WidgetSourceBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        boolean isEmpty = TextUtils.isEmpty(binding.searchInput.getText());
        this.binding.searchClear.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * Usable width in pixels times 160 over the density is the width in dp, which is divided by
     * 280 dp per column and rounded down, never below 1. For example, 1080 px at 420 dpi gives
     * 172800 / 117600, so 1 column; 2560 px at 320 dpi gives 4. Long arithmetic keeps the product
     * from overflowing, and a non-positive density gives 1.
     */
    public final int computeColumnCount() {
        long iMax = Math.max(0, this.viewWidth - this.paddingStart - this.paddingEnd);
        int i = AppUtils5.getDensityDpi();
        if (i <= 0) {
            return 1;
        }
        return (int) Math.max(1L, iMax * 160L / (i * 280L));
    }

    /**
     * Stores the window container view that later methods rely on and sets its scroll orientation
     * to 1.
     */
    @Override
    public final void attachView(WindowContainerView view) {
        this.attachedView = view;
        view.setScrollOrientation(1);
    }

    @Override
    public final boolean isDragEnabled() {
        return false;
    }

    /**
     * The grid counts as at its top only when its vertical scroll offset is exactly 0.
     */
    @Override
    public final boolean isScrolledToTop() {
        return this.binding.widgetAppList.computeVerticalScrollOffset() == 0;
    }

    /**
     * Applies i as the attached view's background color; it is ignored before a view is attached.
     */
    @Override
    public final void onState(int i) {
        View view = this.attachedView;
        if (view == null) {
            return;
        }
        view.setBackgroundColor(i);
    }

    /**
     * Posts a DeferredViewTask built with 1 to the main thread.
     */
    @Override
    public final void onAttachedToWindow() {
        ThreadUtils.runOnMain(new DeferredViewTask(this, 1));
    }

    /**
     * Tabs switch the details tab, and clicks on the details container are swallowed. Any other
     * view using this listener closes one level: the whole panel from the grid state, or the
     * details sheet from the details state.
     */
    @Override
    public final void onClick(View view) {
        WidgetSourceBinding binding = this.binding;
        if (view == binding.widgetTab) {
            selectSourceTab(1);
            return;
        }
        if (view == binding.shortcutTab) {
            selectSourceTab(2);
            return;
        }
        if (view == binding.widgetDetailsContainer) {
            return;
        }
        if (this.state == 0) {
            collapse(null);
            return;
        }
        hideDetails();
    }

    /**
     * A type 100 event carrying a StringQuad is stored as the pending restore. When it has a
     * query, the query goes into the search field and is applied now instead of waiting for the
     * search task. Then workspace items are taken, and a DeferredViewTask built with 2 runs now,
     * or after the next layout if the window has no height yet.
     */
    @Override
    public final void onItem(OverlayEvent event) {
        if (event != null && event.type == 100) {
            Parcelable obj = event.payload;
            if (obj instanceof StringQuad) {
                StringQuad request = (StringQuad) obj;
                String query = request.query;
                this.pendingRestoreState = request;
                if (this.binding != null && !query.isEmpty()) {
                    this.binding.searchInput.setText(query);
                    ThreadUtils.cancelRunnable(this.searchRunnable);
                    String normalizedQuery = SearchQueries.normalize(query);
                    SearchResultCollector collector = this.searchState;
                    if (normalizedQuery == null) {
                        normalizedQuery = "";
                    }
                    collector.query = normalizedQuery;
                    // Filtering is skipped only when best-result mode is on and already holds
                    // these groups for this query. A null groups list means there is nothing
                    // loaded to filter yet.
                    List sourceList = (List) collector.groups;
                    if (sourceList != null && (!collector.preferBest || (List) collector.best != sourceList
                            || !normalizedQuery.equals((String) collector.seen))) {
                        collector.applyFilter();
                    }
                }
            }
        }
        loadLauncherItems();
        DeferredViewTask deferredViewTask = new DeferredViewTask(this, 2);
        if (this.attachedView.getHeight() == 0) {
            WindowContainerView cView = this.attachedView;
            AnimUtils.runOnLayout(cView, false, deferredViewTask);
            return;
        }
        deferredViewTask.run();
    }

    /**
     * Sizes both sheets to 85% of the window height (1700 px in a 2000 px window), recomputes the
     * layout and listens for window insets. A new grid manager and adapter are made each time, and
     * a spinner overlay covers the list while the AnimationCallback loads data on the cached
     * executor. The list then slides into place.
     */
    @Override
    public final void onResume() {
        this.sheetHeight = (int) (this.attachedView.getHeight() * 0.85F);
        this.viewWidth = this.attachedView.getWidth();
        this.viewHeight = this.attachedView.getHeight();
        this.attachedView.setBoundEdge(3, this.attachedView.getHeight());
        setHeight(this.binding.widgetListContainer, this.attachedView.getHeight());
        setHeight(this.binding.widgetDetailsContainer, this.attachedView.getHeight());
        updateLayoutMetrics();
        updateTabLayout();

        WindowContainerView detailsPanel = this.attachedView;
        InsetsListener insetsHandler = new InsetsListener(2, this);
        // The insets listener is installed before insets are requested, so the request reaches it.
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(detailsPanel, insetsHandler);
        WindowContainerView detailsPanel2 = this.attachedView;
        androidx.core.view.ViewCompat.requestApplyInsets(detailsPanel2);

        Context context = (Context) this.context;
        int gridColumnCount = computeColumnCount();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, gridColumnCount);
        this.gridLayoutManager = gridLayoutManager;
        gridLayoutManager.setSpanSizeLookup(new SpanLookup(1));
        this.binding.widgetAppList.setLayoutManager(this.gridLayoutManager);

        WidgetPickerAdapter adapter = new WidgetPickerAdapter(this.componentContext);
        this.widgetAdapter = adapter;
        adapter.spanCount = Math.max(1, this.gridLayoutManager.getSpanCount());
        adapter.cachedDividerInset = -1;

        WidgetSourceBinding myBinding = this.binding;
        ViewGroup overlayView;
        ViewParent viewParent;
        if (myBinding != null && (viewParent = myBinding.widgetAppList.getParent()) instanceof ViewGroup) {
            overlayView = (ViewGroup) viewParent;
        } else {
            overlayView = null;
        }

        if (overlayView != null) {
            // The overlay is built once, re-added whenever it has been detached, then shown above
            // the list.
            if (this.loadingOverlay == null) {
                FrameLayout frameLayout = new FrameLayout(context);
                frameLayout.setClickable(false);
                ProgressBar widgetSpinner = new ProgressBar(context);
                widgetSpinner.setIndeterminate(true);
                int sizePx = AppUtils5.dipToPx(30.0F);
                frameLayout.addView(widgetSpinner, new FrameLayout.LayoutParams(sizePx, sizePx, Gravity.CENTER));
                this.loadingOverlay = frameLayout;
            }
            if (this.loadingOverlay.getParent() == null) {
                overlayView.addView(this.loadingOverlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
            this.loadingOverlay.setVisibility(View.VISIBLE);
            this.loadingOverlay.bringToFront();
        }

        // The background load receives the adapter directly; the adapter is attached to the list
        // right after the load is scheduled.
        ThreadUtils.executeCached(new AnimationCallback(this, adapter, false, 4));
        this.binding.widgetAppList.setAdapter(adapter);
        adapter.itemListener = new ClickCallback(16, this);

        LinearLayout listContainer = this.binding.widgetListContainer;
        ThemeInstaller.animateTranslationY(listContainer, 0, null);
    }

    /**
     * Clears per-open state: search text, keyboard focus and results are reset, workspace items
     * taken by loadLauncherItems are handed back, and the touch state's mode is restored.
     */
    @Override
    public final void onPause() {
        BaseLauncherActivity baseActivity = (BaseLauncherActivity) this.componentContext;
        // Whether a drag in state 9 with dragged views is under way is read before anything is
        // reset, and it decides the mode set at the end.
        int restoreDrawer = baseActivity.launcherHost.touchController.touchState.isState(9)
                && ((DragController2) baseActivity.launcherHost.touchController.touchState.dragController).hasDraggedViews() ? 1 : 0;
        this.pendingRestoreState = null;
        this.scrollPending = false;
        WidgetSourceBinding widgetSourceBinding = this.binding;
        if (widgetSourceBinding != null) {
            if (widgetSourceBinding != null) {
                UiUtils.hideKeyboard(widgetSourceBinding.searchInput);
                this.binding.searchInput.clearFocus();
            }
            this.binding.searchInput.setText("");
            updateSearchClear();
        }
        ThreadUtils.cancelRunnable(this.searchRunnable);
        SearchResultCollector searchResultCollector = this.searchState;
        searchResultCollector.query = "";
        searchResultCollector.groups = null;
        searchResultCollector.seen = null;
        searchResultCollector.best = null;
        searchResultCollector.combined = Collections.EMPTY_LIST;
        searchResultCollector.preferBest = false;
        // Items held by the panel and items queued while paused are merged without duplicates.
        // When the module is active, each merged item whose view still has a parent is detached.
        if (this.sourcesLoaded) {
            this.sourcesLoaded = false;
            ModuleState moduleState = baseActivity.launcherHost.touchController.touchState.moduleState;
            ArrayList items = this.launcherItems;
            ArrayList restored = new ArrayList<>(items);
            ArrayList pending = (ArrayList) moduleState.pendingItems;
            ArrayList pendingCopy = new ArrayList<>(pending);
            pending.clear();
            for (Deletable deletable : (ArrayList<Deletable>) pendingCopy) {
                if (deletable != null && !restored.contains(deletable)) {
                    restored.add(deletable);
                }
            }
            moduleState.paused = false;
            if (moduleState.active) {
                for (Deletable deletable2 : (ArrayList<Deletable>) restored) {
                    if (deletable2 != null && deletable2.getView().getParent() != null) {
                        deletable2.detachView();
                    }
                }
            }
            items.clear();
        }
        baseActivity.launcherHost.touchController.touchState.moduleState.flush();
        // Mode 9 is restored for an ongoing drag; otherwise mode 10 is set, but only if the module
        // is active.
        if (restoreDrawer != 0) {
            baseActivity.launcherHost.touchController.touchState.mode = 9;
        } else {
            PlayerScope dragState = baseActivity.launcherHost.touchController.touchState;
            if (dragState.moduleState.active) {
                dragState.mode = 10;
            }
        }
        this.initialized = true;
    }

    /**
     * Drags the details sheet with the finger and decides on release whether to close it. It acts
     * only in the details state and while not locked, and every event it handles is consumed.
     */
    @Override
    public final boolean consumesTouch(MotionEvent motionEvent) {
        if (this.state != 1 || this.locked) {
            return false;
        }
        int action = motionEvent.getAction() & 0xff;
        if (this.velocityHelper == null) {
            this.velocityHelper = new GridTracker((Context) this.context, 7);
        }
        // A non-down event from a gesture whose down was not seen here resets tracking and becomes
        // the new start.
        if (action != 0 && motionEvent.getDownTime() != this.lastTouchDownTime) {
            this.velocityHelper.clearTracking();
            this.touchStartY = motionEvent.getY();
            this.lastTouchDownTime = motionEvent.getDownTime();
        }
        if (action != 0) {
            GridTracker tracker = this.velocityHelper;
            if ((VelocityTracker) tracker.store == null) {
                tracker.store = VelocityTracker.obtain();
            }
            ((VelocityTracker) tracker.store).addMovement(motionEvent);
        }
        if (action == 0) {
            this.velocityHelper.clearTracking();
            GridTracker tracker = this.velocityHelper;
            if ((VelocityTracker) tracker.store == null) {
                tracker.store = VelocityTracker.obtain();
            }
            ((VelocityTracker) tracker.store).addMovement(motionEvent);
            this.touchStartY = motionEvent.getY();
            this.lastTouchDownTime = motionEvent.getDownTime();
            return true;
        }
        if (action != 1) {
            if (action != 2) {
                if (action == 3) {
                    ThemeInstaller.animateTranslationY(this.binding.widgetDetailsContainer, 0, null);
                    this.velocityHelper.releaseTracker();
                }
                return true;
            }
            // The sheet follows the drag as a fraction of sheetHeight clamped to 0..1, so an
            // upward drag leaves it at 0. For example, 425 px down on a 1700 px sheet gives 0.25,
            // or 425 px.
            float fraction = ClampUtils.clamp((motionEvent.getY() - this.touchStartY) / this.sheetHeight, 0.0F, 1.0F);
            this.binding.widgetDetailsContainer.setTranslationY(this.sheetHeight * fraction);
            return true;
        }
        GridTracker tracker = this.velocityHelper;
        VelocityTracker velocityTracker = (VelocityTracker) tracker.store;
        if (velocityTracker != null) {
            // Velocity is computed in pixels per second (units of 1000 ms) and capped at the
            // tracker's maximum fling velocity (height).
            velocityTracker.computeCurrentVelocity(1000, tracker.height);
        }
        float filteredYVelocity = this.velocityHelper.getFilteredYVelocity(-1);
        float fClamp = ClampUtils.clamp((motionEvent.getY() - this.touchStartY) / this.sheetHeight, 0.0F, 1.0F);
        // A downward fling closes the sheet and an upward one springs it back. With zero velocity
        // the sheet closes past 61.8% of its height: 1100 of 1700 px gives 0.647 and closes.
        if (filteredYVelocity == 0.0F ? fClamp > 0.618F : filteredYVelocity > 0.0F) {
            hideDetails();
        } else {
            ThemeInstaller.animateTranslationY(this.binding.widgetDetailsContainer, 0, null);
        }
        this.velocityHelper.releaseTracker();
        return true;
    }

    /**
     * Type 0 closes the panel. Type 1 fades the dragged item to the payload's alpha over 400 ms
     * when that item is a preview widget view. Other types are ignored.
     */
    @Override
    public final void onSelect(OverlayEvent event) {
        int type = event.type;
        PreviewWidgetView previewWidgetView = null;
        if (type != 0) {
            if (type == 1) {
                DrawerItem item = ((DragController2) ((BaseLauncherActivity) this.componentContext)
                        .launcherHost.touchController.touchState.dragController).getCurrentView();
                if (item instanceof PreviewWidgetView) {
                    previewWidgetView = (PreviewWidgetView) item;
                }
                if (previewWidgetView != null) {
                    AnimationHelper.setAlphaLater(previewWidgetView, ((FloatHolder) event.payload).value, 400);
                }
            }
            return;
        }
        collapse(null);
    }

    /**
     * Reacts to a new window size of i by i2 and ignores zero height or a missing binding. It
     * resizes both sheets and recomputes metrics. Only when compact, item width, caption height or
     * mode changed does it redo the tab layout and possibly rebuild the preview adapter.
     */
    @Override
    public final void onSize(int i, int i2) {
        WidgetSourceBinding binding = this.binding;
        if (binding == null || i2 <= 0) {
            return;
        }
        this.viewWidth = i;
        this.viewHeight = i2;
        this.sheetHeight = (int) (i2 * 0.85F);
        setHeight(binding.widgetListContainer, i2);
        setHeight(this.binding.widgetDetailsContainer, i2);
        boolean z = this.compact;
        int iComputeMaxWidth = this.horizontalPadding;
        int iMin = this.horizontalPaddingEnd;
        int i3 = this.columnCount;
        // The preview position is captured before anything changes. It is 0 outside the details
        // state, and unknown positions become 0.
        int currentPosition = this.state == 1 ? Math.max(0, getCurrentPosition()) : 0;
        updateLayoutMetrics();
        if (this.compact != z || this.horizontalPadding != iComputeMaxWidth || this.horizontalPaddingEnd != iMin || this.columnCount != i3) {
            updateTabLayout();
            // A rebuilt adapter in the details state is refilled and the old position restored,
            // clamped to the new last index: position 7 with 5 items becomes 4.
            if (updateAdapter(z) && this.state == 1) {
                refreshAdapterItems();
                if (currentPosition > 0) {
                    RecyclerView recyclerView = this.binding.widgetPreviewList;
                    WidgetPickerAdapter widgetPickerAdapter = (WidgetPickerAdapter) recyclerView.getAdapter();
                    if (widgetPickerAdapter != null) {
                        ArrayList arrayList = widgetPickerAdapter.items;
                        if (arrayList.size() != 0) {
                            int iMin2 = Math.min(currentPosition, arrayList.size() - 1);
                            recyclerView.scrollToPosition(iMin2);
                            if (this.compact) {
                                widgetPickerAdapter.setSelectedPosition(iMin2);
                            } else {
                                SearchDotsIndicator searchDotsIndicator = this.indicator;
                                if (searchDotsIndicator != null) {
                                    searchDotsIndicator.onIndexChanged(iMin2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Grid columns follow the new width on every size change.
        updateGridColumns();
    }

    /**
     * Inflates the panel layout into contextWrapperView, builds the binding, then wires listeners
     * for tabs, search and clear. Each required view is looked up in turn, and missingId names the
     * one being looked up. If any is absent, the resource name of the first missing view is
     * reported and no binding is made. A null container is reported as "parent".
     */
    @Override
    public final void bindSlot(int i, ContextWrapperView contextWrapperView) {
        this.initialized = true;
        this.attachedView.setScrollOrientation(1);
        this.state = 0;
        Context context = (Context) this.context;
        this.contextHelper = new WidgetCatalog(context);
        this.animationHelper = new ThemeInstaller(25);
        new PlaceholderFrameLayout(context);
        LayoutInflater from = LayoutInflater.from(context);
        if (contextWrapperView != null) {
            from.inflate(com.lanravik.launcher.R.layout.library_srouce_window_layout, contextWrapperView);
            int missingId = com.lanravik.launcher.R.id.add_widget_button;
            MaterialButton addWidgetButton = (MaterialButton) ViewBindings.findChildViewById(contextWrapperView, com.lanravik.launcher.R.id.add_widget_button);
            if (addWidgetButton != null) {
                missingId = com.lanravik.launcher.R.id.add_widget_pill_stub;
                ViewStub pillStub = (ViewStub) ViewBindings.findChildViewById(contextWrapperView, com.lanravik.launcher.R.id.add_widget_pill_stub);
                if (pillStub != null) {
                    missingId = com.lanravik.launcher.R.id.close;
                    ImageView close = (ImageView) ViewBindings.findChildViewById(contextWrapperView, com.lanravik.launcher.R.id.close);
                    if (close != null) {
                        missingId = com.lanravik.launcher.R.id.detail_cover;
                        View detailCover = ViewBindings.findChildViewById(contextWrapperView, com.lanravik.launcher.R.id.detail_cover);
                        if (detailCover != null) {
                            missingId = com.lanravik.launcher.R.id.details_slider;
                            View detailsSlider = ViewBindings.findChildViewById(contextWrapperView, com.lanravik.launcher.R.id.details_slider);
                            if (detailsSlider != null) {
                                missingId = com.lanravik.launcher.R.id.icon;
                                ImageView icon = (ImageView) ViewBindings.findChildViewById(contextWrapperView, com.lanravik.launcher.R.id.icon);
                                if (icon != null) {
                                    missingId = com.lanravik.launcher.R.id.indicator_host;
                                    FrameLayout indicatorHost = (FrameLayout) ViewBindings.findChildViewById(contextWrapperView, com.lanravik.launcher.R.id.indicator_host);
                                    if (indicatorHost != null) {
                                        missingId = com.lanravik.launcher.R.id.label;
                                        TextView label = (TextView) ViewBindings.findChildViewById(contextWrapperView, com.lanravik.launcher.R.id.label);
                                        if (label != null) {
                                            missingId = com.lanravik.launcher.R.id.shortcut_tab;
                                            FrameLayout shortcutTab = (FrameLayout) ViewBindings.findChildViewById(contextWrapperView, com.lanravik.launcher.R.id.shortcut_tab);
                                            if (shortcutTab != null) {
                                                missingId = com.lanravik.launcher.R.id.shortcut_tab_indicator;
                                                View shortcutTabIndicator = ViewBindings.findChildViewById(contextWrapperView, com.lanravik.launcher.R.id.shortcut_tab_indicator);
                                                if (shortcutTabIndicator != null) {
                                                    missingId = com.lanravik.launcher.R.id.shortcut_tab_label;
                                                    TextView shortcutTabLabel = (TextView) ViewBindings.findChildViewById(contextWrapperView, com.lanravik.launcher.R.id.shortcut_tab_label);
                                                    if (shortcutTabLabel != null) {
                                                        missingId = com.lanravik.launcher.R.id.widget_app_list;
                                                        RecyclerView widgetAppList = (RecyclerView) ViewBindings.findChildViewById(contextWrapperView, com.lanravik.launcher.R.id.widget_app_list);
                                                        if (widgetAppList != null) {
                                                            missingId = com.lanravik.launcher.R.id.widget_details_container;
                                                            LinearLayout widgetDetailsContainer = (LinearLayout) ViewBindings.findChildViewById(contextWrapperView, com.lanravik.launcher.R.id.widget_details_container);
                                                            if (widgetDetailsContainer != null) {
                                                                missingId = com.lanravik.launcher.R.id.widget_list_container;
                                                                LinearLayout widgetListContainer = (LinearLayout) ViewBindings.findChildViewById(contextWrapperView, com.lanravik.launcher.R.id.widget_list_container);
                                                                if (widgetListContainer != null) {
                                                                    missingId = com.lanravik.launcher.R.id.widget_preview_list;
                                                                    RecyclerView widgetPreviewList = (RecyclerView) ViewBindings.findChildViewById(contextWrapperView, com.lanravik.launcher.R.id.widget_preview_list);
                                                                    if (widgetPreviewList != null) {
                                                                        missingId = com.lanravik.launcher.R.id.widget_preview_row;
                                                                        LinearLayout widgetPreviewRow = (LinearLayout) ViewBindings.findChildViewById(contextWrapperView, com.lanravik.launcher.R.id.widget_preview_row);
                                                                        if (widgetPreviewRow != null) {
                                                                            missingId = com.lanravik.launcher.R.id.widget_source_empty_state;
                                                                            TextView emptyState = (TextView) ViewBindings.findChildViewById(contextWrapperView, com.lanravik.launcher.R.id.widget_source_empty_state);
                                                                            if (emptyState != null) {
                                                                                missingId = com.lanravik.launcher.R.id.widget_source_search_clear;
                                                                                ImageView searchClear = (ImageView) ViewBindings.findChildViewById(contextWrapperView, com.lanravik.launcher.R.id.widget_source_search_clear);
                                                                                if (searchClear != null) {
                                                                                    missingId = com.lanravik.launcher.R.id.widget_source_search_input;
                                                                                    FontAwareEditText searchInput = (FontAwareEditText) ViewBindings.findChildViewById(contextWrapperView, com.lanravik.launcher.R.id.widget_source_search_input);
                                                                                    if (searchInput != null) {
                                                                                        missingId = com.lanravik.launcher.R.id.widget_source_search_row;
                                                                                        LinearLayout searchRow = (LinearLayout) ViewBindings.findChildViewById(contextWrapperView, com.lanravik.launcher.R.id.widget_source_search_row);
                                                                                        if (searchRow != null) {
                                                                                            missingId = com.lanravik.launcher.R.id.widget_source_tabs;
                                                                                            LinearLayout sourceTabs = (LinearLayout) ViewBindings.findChildViewById(contextWrapperView, com.lanravik.launcher.R.id.widget_source_tabs);
                                                                                            if (sourceTabs != null) {
                                                                                                missingId = com.lanravik.launcher.R.id.widget_tab;
                                                                                                FrameLayout widgetTab = (FrameLayout) ViewBindings.findChildViewById(contextWrapperView, com.lanravik.launcher.R.id.widget_tab);
                                                                                                if (widgetTab != null) {
                                                                                                missingId = com.lanravik.launcher.R.id.widget_tab_indicator;
                                                                                                View widgetTabIndicator = ViewBindings.findChildViewById(contextWrapperView, com.lanravik.launcher.R.id.widget_tab_indicator);
                                                                                                if (widgetTabIndicator != null) {
                                                                                                missingId = com.lanravik.launcher.R.id.widget_tab_label;
                                                                                                TextView widgetTabLabel = (TextView) ViewBindings.findChildViewById(contextWrapperView, com.lanravik.launcher.R.id.widget_tab_label);
                                                                                                if (widgetTabLabel != null) {
                                                                                                this.binding = new WidgetSourceBinding(contextWrapperView, addWidgetButton, pillStub, close, detailCover,
                                                                                                        detailsSlider, icon, indicatorHost, label, shortcutTab,
                                                                                                        shortcutTabIndicator, shortcutTabLabel, widgetAppList, widgetDetailsContainer, widgetListContainer,
                                                                                                        widgetPreviewList, widgetPreviewRow, emptyState, searchClear, searchInput,
                                                                                                        searchRow, sourceTabs, widgetTab, widgetTabIndicator,
                                                                                                        widgetTabLabel);
                                                                                                WidgetSourcePanelHelper.bindViews(this, contextWrapperView, detailCover, widgetDetailsContainer, close);
                                                                                                this.binding.widgetTab.setOnClickListener(this);
                                                                                                this.binding.shortcutTab.setOnClickListener(this);
                                                                                                this.bottomPadding = this.binding.widgetListContainer.getPaddingBottom();
                                                                                                this.binding.searchRow.setOnClickListener(new SearchBarClickListener(this, 2));
                                                                                                this.binding.searchInput.setOnFocusChangeListener(new FocusListener(3, this));
                                                                                                this.binding.searchInput.setOnEditorActionListener(new ImeDoneListener(1));
                                                                                                this.binding.searchInput.addTextChangedListener(new SwitchTextWatcher(19, this));
                                                                                                this.binding.searchClear.setOnClickListener(new SearchBarClickListener(this, 3));
                                                                                                // The clear icon starts in the state that matches
                                                                                                // the current search text, and search results go to
                                                                                                // a SearchResultCallback from here on.
                                                                                                updateSearchClear();
                                                                                                SearchResultCallback searchResultCallback = new SearchResultCallback(26, this);
                                                                                                this.searchState.host = searchResultCallback;
                                                                                                return;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            ErrorReporter.report("Missing required view with ID: ".concat(contextWrapperView.getResources().getResourceName(missingId)));
            return;
        }
        ErrorReporter.report("parent");
    }
}
