package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Mode 0 collects the items and animates the pager's progress from 0 to 1. Any other mode scrolls
 * to position 1 and slides the panel in.
 */
public final class AnimationRunnable implements Runnable {
    public final int mode;
    public final WidgetSourceSheet owner;

    public AnimationRunnable(WidgetSourceSheet widgetSourceSheet, int i) {
        this.mode = i;
        this.owner = widgetSourceSheet;
    }

    @Override
    public final void run() {
        View linearLayout;
        WidgetSourceSheet widgetSourceSheet = this.owner;
        switch (this.mode) {
            case 0:
                widgetSourceSheet.collectItems();
                widgetSourceSheet.pager.animateProgress(0.0f, 1.0f, null);
                return;
            default:
                PagedScrollView2 pagedScrollView2 = widgetSourceSheet.pager;
                pagedScrollView2.getClass();
                GridPagerState gridPagerState = pagedScrollView2.pageState;
                gridPagerState.position = 1;
                // The position is clamped before the scroll, so both the scroll and the listener
                // get a valid position, which may differ from 1.
                gridPagerState.clampPosition();
                gridPagerState.smoothScrollToPosition(pagedScrollView2, 320);
                AnimationListener animationListener = (AnimationListener) gridPagerState.gridLayoutDesc;
                if (animationListener != null) {
                    animationListener.onPositionChanged(gridPagerState.position);
                }
                LauncherThemeFactory launcherThemeFactory = widgetSourceSheet.animationHelper;
                linearLayout = (LinearLayout) widgetSourceSheet.binding.panel;
                int i = widgetSourceSheet.sheetHeight;
                launcherThemeFactory.getClass();
                // The panel is first pushed down by the sheet height, so the slide-in starts from
                // that offset.
                linearLayout.setTranslationY(i);
                LauncherThemeFactory.slideInView(linearLayout, 0, null);
                return;
        }
    }
}
