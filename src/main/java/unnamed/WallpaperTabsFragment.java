package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The wallpaper picker's tabs over a pager of wallpaper pages. The tab of the current page is
 * marked, and the indicator sits under it.
 */
public final class WallpaperTabsFragment {
    public final Pager pager;
    public final LinearLayout tabs;
    public final View indicator;
    public PageAdapter adapter;
    public int currentPage;
    public ValueHolder selection;

    public WallpaperTabsFragment(Context context, LinearLayout tabs, View indicator) {
        this.pager = new Pager(context);
        this.tabs = tabs;
        this.indicator = indicator;
    }

    /**
     * Marks the tab of the current page as selected and every other tab as not.
     */
    public static void updateTabs(WallpaperTabsFragment host) {
        for (int i = 0; i < host.tabs.getChildCount(); i++) {
            View tab = host.tabs.getChildAt(i);
            tab.setSelected(i == host.currentPage);
            if (tab instanceof TextView) {
                ((TextView) tab).setAlpha(i == host.currentPage ? 1f : 0.6f);
            }
        }
    }

    /**
     * Moves the indicator under the tab of the current page.
     */
    public static void updateIndicator(WallpaperTabsFragment host) {
        if (host.indicator == null || host.currentPage < 0 || host.currentPage >= host.tabs.getChildCount()) {
            return;
        }
        View tab = host.tabs.getChildAt(host.currentPage);
        host.indicator.setTranslationX(tab.getLeft());
        if (host.indicator.getLayoutParams() != null && host.indicator.getLayoutParams().width != tab.getWidth()) {
            host.indicator.getLayoutParams().width = tab.getWidth();
            host.indicator.requestLayout();
        }
    }

    /**
     * The frame that shows the page of the current tab.
     */
    public static final class Pager extends FrameLayout {
        public PageAdapter adapter;

        public Pager(Context context) {
            super(context);
        }

        public PageAdapter getAdapter() {
            return adapter;
        }

        public void setAdapter(PageAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
