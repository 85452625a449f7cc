/*
 * Runnable that carries one deferred action, chosen by type. Types 100 and 101 return before the
 * switch. Type 100 stores a gesture's action on a settings page, and type 101 sets a theme
 * wallpaper only if no later apply has begun. Every other type acts on a
 * CloudCategoryEntryManager: loading from cache, laying out the sort hint, reacting to window
 * readiness, queuing that layout step, or scheduling a reload tagged with the kind of category
 * change. Each constructor fills only the fields its type reads; the rest stay null or zero.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;

public final class DeferredTask2 implements Runnable {
    public final int type;
    public final CloudCategoryEntryManager data;

    public DeferredTask2(CloudCategoryEntryManager manager, int type) {
        this.type = type;
        this.data = manager;
    }

    /** Type 100: the gesture page's choice of action for one gesture. */
    public MultiPageSettingFragment gesturePage;
    public CachedResourceValue gestureSetting;
    public int gesture;
    public int action;
    public ActionRunnable2 afterApply;

    /**
     * Builds a type 100 task that stores action for gesture, relabels its row, reports the key
     * and then runs afterApply (when given).
     */
    public DeferredTask2(MultiPageSettingFragment page, CachedResourceValue setting, int gesture, int action, ActionRunnable2 afterApply) {
        this.type = 100;
        this.data = null;
        this.gesturePage = page;
        this.gestureSetting = setting;
        this.gesture = gesture;
        this.action = action;
        this.afterApply = afterApply;
    }

    /** Type 101: ThemeManager2.applyTheme's wallpaper, set after its delay unless a newer apply started. */
    public int requestId;
    public Context appContext;
    public SettingsData theme;
    public Rect crop;
    public int blurLevel;

    public DeferredTask2(int requestId, Context appContext, SettingsData theme, Rect crop, int blurLevel) {
        this.type = 101;
        this.data = null;
        this.requestId = requestId;
        this.appContext = appContext;
        this.theme = theme;
        this.crop = crop;
        this.blurLevel = blurLevel;
    }

    @Override
    public final void run() {
        if (type == 101) {
            // Only the latest apply sets its wallpaper (applySequence numbers every apply).
            if (requestId == ThemeManager2.applySequence.get()) {
                ThemeManager2.setWallpaperFile(appContext, ThemeManager2.resolveThemeFile(appContext, theme.wallpaperPath), crop, blurLevel);
            }
            return;
        }
        if (type == 100) {
            // The value is stored before the row is relabelled and the key is reported; afterApply
            // runs last, and only when one was given.
            gestureSetting.setValue(action);
            gesturePage.updateLabel(gesture, gestureSetting, action);
            gesturePage.reportKeyChange(gestureSetting.key);
            if (afterApply != null) {
                afterApply.run();
            }
            return;
        }
        // The types below all need the manager, which is null only for types 100 and 101, and
        // those have already returned.
        CloudCategoryEntryManager categoryEntryManager = data;
        switch (type) {
            case 0:
                categoryEntryManager.loadFromCache();
                return;
            case 1:
                CategoryGridView sortHint = categoryEntryManager.gridView;
                if (!categoryEntryManager.canShowEntry()) return;
                categoryEntryManager.showSortHint(sortHint);
                // Width is clamped to at least 1 so that a view that has not been laid out still
                // gives a positive width.
                int width = Math.max(1, categoryEntryManager.launcherHost.getWidth());
                int searchPaddingPx = ((BaseActivity) ((ComponentContext) categoryEntryManager.context)).pageMetrics.getHorizontalInset() / 2;
                int columns = categoryEntryManager.gridView.getGridCol();
                int availableWidth = width - 2 * searchPaddingPx;
                // Example: width 1080, inset 80 gives padding 40 and available width 1000. With 4
                // columns the integer division gives a column width of 250, so scale = 1 - 80/250
                // = 0.68.
                float scale = 1.0f - ((searchPaddingPx * 2) * 1.0f / (availableWidth / columns));
                // Visits the visible children of the grid in sorted order, using a FastScrollThumb
                // built with this scale.
                ContentUtils.forEachVisibleChildSorted(sortHint, new FastScrollThumb(sortHint, scale));
                sortHint.refresh();
                categoryEntryManager.updateScrollOffset();
                return;
            case 2:
                categoryEntryManager.onWindowReady();
                return;
            case 3:
                if (!categoryEntryManager.canShowEntry()) return;
                Context context = (Context) categoryEntryManager.context;
                // Type 3 does no layout itself. It queues a type 1 task with a delay from
                // DelayPolicy, and that task checks canShowEntry again when it runs.
                DeferredTask2 task = new DeferredTask2(categoryEntryManager, 1);
                TaskScheduler queue = TaskScheduler.INSTANCE;
                TaskScheduler.schedule(task, DelayPolicy.forContext(context));
                return;
            case 4:
                // Types 4 and 5 and any other type all reload, differing only in the reason tag:
                // updated, deleted or inserted.
                categoryEntryManager.scheduleReload("categoryUpdated");
                return;
            case 5:
                categoryEntryManager.scheduleReload("categoryDeleted");
                return;
            default:
                categoryEntryManager.scheduleReload("categoryInserted");
                return;
        }
    }
}
