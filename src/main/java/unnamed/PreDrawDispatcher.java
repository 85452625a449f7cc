/*
 * One pre-draw listener serves three targets, chosen by kind: 0 a bottom sheet, 1 a
 * CoordinatorLayout, any other value a RevenueActivity. Cases 0 and default unregister themselves,
 * so they run on only one frame. Case 1 stays registered and runs before every draw.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lanravik.revenue.page.RevenueActivity;

public final class PreDrawDispatcher implements ViewTreeObserver.OnPreDrawListener {
    public final KeyEvent.Callback target;
    public final int kind;

    public PreDrawDispatcher(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onPreDraw() {

        switch (kind) {

        case 0:
            BaseBottomSheet baseBottomSheet = (BaseBottomSheet) target;
            // The listener is removed first, so the layout below runs on the first pre-draw only.
            baseBottomSheet.scrollView.getViewTreeObserver().removeOnPreDrawListener(this);
            if (!baseBottomSheet.dismissed) {
                baseBottomSheet.scrollView.setY((float) baseBottomSheet.panelConfig.top);
                baseBottomSheet.show();
                // Example: with a sheet height of 1000, a scroll view of 300 (below 382) gives
                // handleHeight 700; a scroll view of 500 gives handleHeight 618.
                if (baseBottomSheet.scrollView.getHeight()
                        < (float) baseBottomSheet.getHeight() * 0.38200003F) {
                    baseBottomSheet.handleHeight = baseBottomSheet.getHeight()
                            - baseBottomSheet.scrollView.getHeight();
                } else {
                    baseBottomSheet.handleHeight =
                            (int) ((float) baseBottomSheet.getHeight() * 0.618F);
                }
                ViewUtils.setUniformScale(baseBottomSheet.scrollView, baseBottomSheet.minAlpha);
            }
            // Returning false cancels drawing this frame, so the sheet is next drawn with its new
            // Y position and scale.
            return false;

        case 1:
            // The served CoordinatorLayout keeps its pre-draw step (onChildViewsChanged)
            // package-private; its public dispatchDependentViewsChanged tells each child's
            // dependents the same way.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;
            for (int i = 0; i < coordinatorLayout.getChildCount(); i++) {
                coordinatorLayout.dispatchDependentViewsChanged(coordinatorLayout.getChildAt(i));
            }
            return true;

        default:
            // Any kind other than 0 or 1 lands here, and the target must then be a
            // RevenueActivity.
            RevenueActivity revenueActivity = (RevenueActivity) target;
            ViewTreeObserver viewTreeObserver =
                    revenueActivity.binding.container.getViewTreeObserver();
            viewTreeObserver.removeOnPreDrawListener(this);
            RevenueActivity.adjustScrollPadding(revenueActivity);
            return true;
        }
    }
}
