/*
 * Builds an app-library window that scrolls horizontally between two pages: one holds a search bar
 * above a tinted filler view, and the other is an empty placeholder. The pages are built in
 * onLayoutReady2, after the base class has done its own handling, and are handed to the base class
 * through addPage followed by onPagesAdded. The content height and the search page's bar height
 * both come from the host's spacing, top inset and search-bar dimension. The fling, progress and
 * dismissal overrides make every release settle toward scroll position 0, which is the only
 * position where the window may be dismissed.
 */
package com.lanravik.adapter.ui.window.impl.applib.bar;

import com.lanravik.launcher.R;
import applib.AppLibraryWindow;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanravik.adapter.ui.window.impl.base.VerticalScrollWindow;
import com.lanravik.core.utils.ColorUtil;
import com.lanravik.core.utils.DimenUtil;
import com.lanravik.ui.container.scroll.container.PagedLinearScrollView;
import com.lanravik.ui.container.scroll.container.helper.EmptyPage;

import layout.PageTouchHelper;


public class AppLibraryBar extends VerticalScrollWindow implements AppLibraryWindow {
    protected AppLibraryBar() {
        super(null, false);
    }

    @Override
    public int getWindowType() {
        // Window type code, distinct from the 10001 that AppLibraryBarV2 reports and the 10002
        // that CategoryFolderListWindow reports.
        return 10000;
    }

    @Override
    public int getOrientation() {
        return 0;
    }

    @Override
    public PageTouchHelper getContentLayoutParams() {
        // Height is spacing + top inset + search-bar dimension + spacing + 300dp; e.g. 16 + 24 +
        // 132 + 16 px gives 188 px plus dp(300). The search page below reserves the same sum,
        // minus the 300dp, for its bar.
        int height = host.getMetrics().getSpacing() + host.getInsets().top
                + util.DensityUtils.getDimen(R.dimen.app_lib_search_bar_height)
                + host.getMetrics().getSpacing() + DimenUtil.dp(300);
        return new PageTouchHelper(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
    }

    @Override
    public void onLayoutReady2() {
        super.onLayoutReady2();
        addPages();
    }

    @Override
    public void startFling(int velocityX, int finalX) {
        // A release with zero velocity is replaced by the negative of the platform's maximum fling
        // velocity, so the scroller still moves.
        super.startFling(velocityX == 0 ?
                -ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity() : velocityX, finalX);
    }

    @Override
    public float computeProgress(int currentX, int finalX) {
        // Progress is the scroll offset as a fraction of the view width, e.g. 540 / 1080 = 0.5;
        // finalX is not used.
        return currentX * 1.0f / getWidth();
    }

    @Override
    public boolean onFlingRelease() {
        super.onFlingRelease();
        // After the base release handling, the window always flings toward x = 0 at three times
        // the minimum fling velocity.
        startFling(ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity() * 3, 0);
        return true;
    }

    @Override
    public boolean canDismiss() {
        // Dismissal is allowed only when the window is fully scrolled back to x = 0.
        return getScrollX() == 0;
    }


    public final void addSearchPage(PagedLinearScrollView.PagedLayoutParams lp) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        BarView searchBox = new BarView(host);
        searchBox.setBackground(createBackgroundDrawable());
        int height = host.getMetrics().getSpacing() + host.getInsets().top
                + util.DensityUtils.getDimen(R.dimen.app_lib_search_bar_height)
                + host.getMetrics().getSpacing();
        LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        page.addView(searchBox, plp);
        View fill = new View(getContext());
        fill.setBackgroundColor(ColorUtil.withAlpha(Color.GREEN, 0.37f));
        page.addView(fill);
        addPage(page, lp);
    }

    /**
     * Each call returns a new gradient that is black at the top and fades to transparent at the
     * bottom.
     */
    public final Drawable createBackgroundDrawable() {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.BLACK, Color.TRANSPARENT});
    }

    private void addPages() {
        View occupy = new EmptyPage(getContext());
        PagedLinearScrollView.PagedLayoutParams lp = new PagedLinearScrollView.PagedLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        PagedLinearScrollView.PagedLayoutParams ll1p = new PagedLinearScrollView.PagedLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        // The search page is added first with the last layout argument 1, and the empty page after
        // it with 0; onPagesAdded runs once both are in place.
        addSearchPage(lp);
        addPage(occupy, ll1p);
        onPagesAdded();
    }
}
