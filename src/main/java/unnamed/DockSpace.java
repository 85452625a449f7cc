/*
 * Reads the dock grid settings fresh on each call through getDockConfig and uses them to size and
 * lay out each DockGridLayout child, differently when the dock sits at the bottom. Changing
 * atBottom or flipped re-runs the layout on the visible children. scheduleUpdate then batches one
 * page refresh onto the main thread, merging dirty requests while a refresh is pending. A pageType
 * other than -1 ties the space to one mode, and updates are ignored while the configured mode
 * differs.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;

/**
 * Space that holds the dock pages and switches their layout between the
 * bottom dock and the page modes.
 */
public final class DockSpace extends BaseSpace {

    /**
     * -1 means no fixed mode. Any other value is compared with the configured mode after
     * GridUtils.clampMode.
     */
    public int pageType = -1;

    public boolean atBottom; // 是触底

    public boolean flipped = true;

    public final Rect contentInsets = new Rect();

    public float translationX;

    public float translationY;

    public int partialRowAlign = 0;

    public AnimationConfig dockItemSpec;

    /**
     * True from the moment an update is posted; while it is set, scheduleUpdate only merges the
     * dirty flag.
     */
    public boolean updateScheduled;

    /**
     * Accumulates dirty requests with OR, so one true survives later calls that pass false.
     */
    public boolean pendingUpdate;

    public DockSpace(ComponentContext container) {
        super(container);
    }

    public static GridSpec2 getDockConfig() {
        ClassicSettings clockSettings = AppContainer.instance.get(ClassicSettings.class);
        return GridUtils.normalizeConfig(clockSettings.toDockSettings());
    }

    public final boolean canAddPages(int count, boolean dockByDontCong) {
        boolean maxPageExceed = false;
        GridSpec2 config = getDockConfig();
        final int validPageCount = getValidPageCount();
        final int maxPages = config.maxPages;
        final int itemCount = countPages();
        // Example: maxItems 5, countPages 4 and count 2 give 6 > 5, so the result is false
        // whatever the other argument. With count 1 the result is true if dockByDontCong is set or
        // there are fewer valid pages than maxPages.
        if (itemCount + count > config.maxItems) {
            // 大于最大item个数
            maxPageExceed = false;
        } else {
            maxPageExceed = dockByDontCong || validPageCount < maxPages;
        }
        return maxPageExceed;
    }

    public final void applyDockLayout(DockGridLayout page, boolean dockAtBottom) {
        page.setDockAtBottom(dockAtBottom);
        GridSpec2 config = getDockConfig();
        ColorPalette oldSpec = page.pageSpec;
        int itemCount = config.itemCount;
        boolean flipped = this.flipped;
        ColorPalette newSpec;
        // Only modes 2 and 3 away from the bottom get a page spec; a bottom dock or any other mode
        // gets none.
        if (!dockAtBottom) {
            int mode = GridUtils.clampMode(config.mode);
            if (mode == 2 || mode == 3) {
                newSpec = new ColorPalette(config.rows, config.pageCapacity, itemCount, flipped);
            } else {
                newSpec = null;
            }
        } else {
            newSpec = null;
        }

        // Swap the page spec and re-apply it to the existing children.
        ColorPalette currentSpec = page.pageSpec;
        // When the old and new specs are both null nothing is reapplied. Otherwise each child gets
        // the new spec, with the old spec's pageCount as the column count when the new spec is
        // null.
        if (newSpec != null || currentSpec != null) {
            page.pageSpec = newSpec;
            int columns = newSpec != null ? newSpec.pageCount : currentSpec.pageCount;
            for (int i = 0; i < page.getChildCount(); i++) {
                page.applyPageLayout(page.getChildAt(i), newSpec, columns);
            }
        }

        int gridRow;
        // Example at the bottom: no old spec and a 3 by 4 grid give gridRow 4, and gridCol then
        // becomes config.rows, so setGridSize gets (rows, 4). Away from the bottom with no spec,
        // gridRow drops to 1 and gridCol keeps the 4.
        if (oldSpec != null) {
            gridRow = oldSpec.pageCount;
        } else {
            gridRow = Math.max(page.getGridCol(), page.getGridRow());
        }
        int gridCol;
        if (newSpec == null) {
            gridCol = gridRow;
        } else {
            gridCol = newSpec.pageCount;
        }
        if (!dockAtBottom) {
            if (newSpec == null) {
                gridRow = 1;
            } else {
                gridRow = newSpec.columnsPerPage;
            }
        }
        if (dockAtBottom) {
            // gridCol goes to setGridSize as the row count: a bottom dock has the dock's rows.
            gridCol = config.rows;
        }

        // Child spans are set only when the page has dockEnabled; the grid size below is set
        // either way.
        if (page.dockEnabled) {
            for (int i = 0; i < page.getChildCount(); i++) {
                DockGridLayout.applyGridSpan(gridRow, gridCol, page.getChildAt(i), dockAtBottom);
            }
        }
        page.setGridSize(gridCol, gridRow);
    }

    public final boolean isDockPageActive() {
        return atBottom && getDockConfig().mode == 4;
    }

    public final int countPages() {
        ValueHolder4 count = new ValueHolder4(Integer.valueOf(0));
        // Starts the holder at 0 and returns whatever the visitor leaves in it.
        ContentUtils.forEachVisibleChildSorted(this, new MultiHolder2(29, count));
        return (Integer) count.value;
    }

    /**
     * Posts a single batched page update; {@code IsUpdateDirty} marks that a
     * full refresh is pending.
     */
    public final void scheduleUpdate(boolean IsUpdateDirty) {
        pendingUpdate = IsUpdateDirty | pendingUpdate;
        if (updateScheduled) {
            return;
        }
        // The flag is set before posting, so calls made before the task runs do not post again.
        updateScheduled = true;
        ThreadUtils.postToMain(new ActionTask3(25, this));
    }

    public final void updateDockMode(boolean atBottom, boolean flipped) {
        int pageType = this.pageType;
        // Same mode guard as updatePages. Changes are dropped, not queued, so they must be
        // repeated once the mode matches.
        if (pageType != -1 && GridUtils.clampMode(pageType) != getDockConfig().mode) {
            // Ignore changes while the configured mode differs from this space's page type.
            return;
        }
        if (this.atBottom == atBottom && this.flipped == flipped) {
            return;
        }
        this.atBottom = atBottom;
        this.flipped = flipped;
        ContentUtils.forEachVisibleChildSorted(this, new LayoutCallback(3, this));
        scheduleUpdate(false);
    }

    public final void scrollToPage(int pageIndex, boolean animate) {
        // Account for the dock pages in the item count.
        int positionPages = countPages() + pageIndex;
        GridSpec2 settings = AppContainer.instance.get(ClassicSettings.class).toDockSettings();
        settings.itemCount = positionPages;
        GridSpec2 points = GridUtils.normalizeConfig(settings);
        if (points.mode == 4 && this.atBottom) {
            Boolean hasOpenSpot;
            ValueHolder4 modeHolder = new ValueHolder4(hasOpenSpot = Boolean.TRUE);
            ContentUtils.forEachVisibleChildSorted(this, new PageModeVisitor(points, modeHolder, false, 14));
            // The visitor starts from TRUE. Anything else left in the holder means the page mode
            // changed, which triggers an update with the normalized columns and rows.
            boolean modeUnchanged = hasOpenSpot.equals(modeHolder.value);
            if (!modeUnchanged) {
                updatePages(new GuidePosition(points.columns, points.rows, 10), null);
            }
            int itemCount = settings.itemCount;
            int pageCapacity = settings.pageCapacity;
            int maxItems = points.maxItems;
            int divisor = Math.max(1, pageCapacity);
            // Example: if the clamp yields 6 and pageCapacity is 4, progress is min(1, 6 / 4.0) =
            // 1.0. A pageCapacity of 0 or less divides by 1 instead.
            float progress = Math.min(1.0F, (float) GridUtils.clamp(itemCount, 1, Math.max(1, maxItems)) / divisor);
            ValueHolder4 filledHolder = new ValueHolder4(Boolean.FALSE);
            ContentUtils.forEachVisibleChildSorted(this, new PageProgressVisitor(progress, filledHolder, 2));
            boolean atFull = hasOpenSpot.equals(filledHolder.value);
            // Pages are animated only when asked, and only if the mode changed or the progress
            // visitor left TRUE.
            if (animate && (!modeUnchanged || atFull)) {
                ContentUtils.forEachVisibleChildSorted(this, new BillingNavigator(17));
            }
            return;
        }
        // Outside the mode-4 bottom dock, every page gets a progress of 1.0.
        ValueHolder4 filledHolder = new ValueHolder4(Boolean.FALSE);
        ContentUtils.forEachVisibleChildSorted(this, new PageProgressVisitor(1.0F, filledHolder, 2));
        Boolean.TRUE.equals(filledHolder.value);
    }

    @Override
    public final int getColumnCount() {
        return 1;
    }

    @Override
    public final boolean isScrollEnabled() {
        return getDockConfig().scrollEnabled;
    }

    @Override
    public final boolean canInflatePages() {
        return atBottom;
    }

    @Override
    public final void updatePages(GuidePosition positions, Runnable callback) {
        int pageType = this.pageType;
        // Unlike updateDockMode, this path still runs the callback, so callers waiting on it are
        // not left hanging.
        if (pageType != -1 && GridUtils.clampMode(pageType) != getDockConfig().mode) {
            // Not in this space's mode: skip the update but still notify the caller.
            if (callback != null) {
                callback.run();
            }
            return;
        }
        super.updatePages(positions, callback);
    }

    @Override
    public final int getPageType() {
        return 1001;
    }

    @Override
    public final long getDummyPageId() {
        final WorkspaceManager model = LauncherUtils2
                .getWorkspaceModel(host, "DockSpace.dummyContainerId", true);
        if (model == null) {
            return 0L;
        }
        // The dock's container item (type 201, its page group), as LauncherView finds type 200.
        for (Object container : model.getItemsOfType(201)) {
            // Returns the first matching entity's id and skips other objects of that type; 0
            // stands for no model or no match.
            if (container instanceof LauncherItemEntity) {
                return ((LauncherItemEntity) container).id;
            }
        }
        return 0L;
    }

    @Override
    public final int getTemplateId() {
        return 5000004;
    }

    @Override
    public final boolean isPageEnabled() {
        final GridSpec2 config = getDockConfig();
        return atBottom && config.bubbleEnabled && getValidPageCount() < config.maxPages;
    }

    @Override
    public final void runAfterInflate(ArrayList items, DispatchTask task) {
        BaseActivity host = this.host;
        // Items reach the workspace only when there are some and the host has a workspace, and the
        // host must then be a BaseLauncherActivity. The task runs in every case.
        if (!items.isEmpty()) {
            final BaseLauncherActivity activity = (BaseLauncherActivity) host;
            if (activity.getWorkspace() != null) {
                activity.getWorkspace().applyItems(items);
            }
        }
        task.run();
    }

    @Override
    public final void onBeforeLayout() {
        if (isDockPageActive()) {
            scheduleUpdate(true);
        }
    }

    @Override
    public final void onViewAdded(View view) {
        super.onViewAdded(view);
        if (view instanceof DockGridLayout) {
            DockGridLayout page = (DockGridLayout) view;
            // Uses the current atBottom, so a page added after a mode change is laid out for the
            // new mode.
            applyDockLayout(page, atBottom);
            page.setPartialRowAlign(partialRowAlign);
            // Apply the space's current translation to the new page.
            page.setTranslationX(translationX);
            page.setTranslationY(translationY);
            if (dockItemSpec != null) {
                page.setDockItemSpec(dockItemSpec);
            }
        }
    }

    @Override
    public final void onAfterLayout() {
        scheduleUpdate(false);
    }

    @Override
    public final Rect getPagePadding() {
        BaseActivity launcher = host;
        int leftInset = 0;
        // Example: insets of left 40 and right 10 add 30 to both the left and right padding. When
        // right is the larger inset, nothing is added.
        if (atBottom) {
            // Shift by the difference between the search bar's insets.
            leftInset = Math.max(0, launcher.insets.left - launcher.insets.right);
        }
        return new Rect(
            contentInsets.left + leftInset,
            contentInsets.top, contentInsets.right + leftInset,
            contentInsets.bottom
        );
    }

    public void setAtBtm(boolean atBottom) {
        // Goes through updateDockMode, so the mode guard and the unchanged check apply; flipped
        // stays as it is.
        updateDockMode(atBottom, flipped);
    }

    public void setContentInsets(Rect contentInsets) {
        // Copies the values into the existing Rect rather than keeping the caller's object; equal
        // insets leave it untouched.
        if (this.contentInsets.equals(contentInsets)) {
            return;
        }
        this.contentInsets.set(contentInsets);
    }

    @Override
    public final boolean isBubbleEnabled() {
        return getDockConfig().bubbleEnabled;
    }

    @Override
    public final int getDummyPageType() {
        return 1;
    }

    @Override
    public final int getPageGroupId() {
        return 201;
    }
}
