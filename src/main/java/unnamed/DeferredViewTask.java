/*
 * Runs one of three deferred actions on a WidgetSourcePanel, chosen by the mode fixed at
 * construction. Mode 0 re-runs the search filter when needed. Mode 1 loads launcher items and
 * animates the attached pager's progress from 0 to 1. Any other mode moves the pager to page 1 and
 * slides the widget list up from the sheet height.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class DeferredViewTask implements Runnable {
    public DeferredViewTask(WidgetSourcePanel owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public final int mode;
    public final WidgetSourcePanel owner;

    @Override
    public final void run() {
        int i = mode;
        WidgetSourcePanel widgetSourcePanel = owner;
        switch (i) {
            case 0:
                SearchResultCollector searchResultCollector = widgetSourcePanel.searchState;
                List list = (List) searchResultCollector.groups;
                // The filter runs only when groups exist. It is skipped when best-match mode is
                // on, the best list is the current groups and the query equals the one already
                // seen, so an unchanged query over the same list is not filtered again.
                if (list != null && (!searchResultCollector.preferBest || (List) searchResultCollector.best != list || !((String) searchResultCollector.query).equals((String) searchResultCollector.seen))) {
                    searchResultCollector.applyFilter();
                }
                return;
            case 1:
                widgetSourcePanel.loadLauncherItems();
                widgetSourcePanel.attachedView.animateProgress(0.0f, 1.0f, null);
                return;
            default:
                DockPager dockPager = widgetSourcePanel.attachedView;
                dockPager.getClass();
                MatchCountUtil pageState = dockPager.pageTracker;
                // The snap below reads currentIndex after update() rather than the literal 1,
                // since update() may adjust it.
                pageState.currentIndex = 1;
                pageState.update();
                dockPager.snapToPage(pageState.currentIndex, 320);
                ProgressListener listener = (ProgressListener) pageState.listener;
                if (listener != null) {
                    // The listener is told after the animation starts, and it receives index 1
                    // (less only when there are fewer pages).
                    listener.onIndexChanged(pageState.currentIndex);
                }
                ThemeInstaller themeInstaller = widgetSourcePanel.animationHelper;
                View view = widgetSourcePanel.binding.widgetListContainer;
                int i2 = widgetSourcePanel.sheetHeight;
                themeInstaller.getClass();
                // The list starts shifted down by the sheet height and animates back to 0, so it
                // slides into place.
                view.setTranslationY(i2);
                ThemeInstaller.animateTranslationY(view, 0, null);
                return;
        }
    }
}
