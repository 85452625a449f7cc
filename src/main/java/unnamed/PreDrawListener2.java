/*
 * Runs a one-off or repeating action just before a view tree draws, chosen by the type given at
 * construction. Type 0 positions a bottom sheet and picks its peek height, type 1 calls p(0) on a
 * CoordinatorLayout before each draw, and any other type adjusts a revenue screen's scroll
 * padding.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lanravik.revenue.page.RevenueActivity;

public final class PreDrawListener2 implements ViewTreeObserver.OnPreDrawListener {

    public final int type;
    public final KeyEvent.Callback view;

    public PreDrawListener2(KeyEvent.Callback callback, int arg) {
        this.type = arg;
        this.view = callback;
    }

    @Override
    public final boolean onPreDraw() {
        switch (this.type) {
            case 0: {
                BottomSheet sheet = (BottomSheet) this.view;
                // Unregisters before doing anything, so the sizing runs only for the first draw.
                sheet.sheetView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (!sheet.positioned) {
                    sheet.sheetView.setY(sheet.layout.offset);
                    sheet.refreshLayout();
                    // The ratios follow the golden section. For a container 1000 px tall, a 300 px
                    // sheet is under 382, so peekHeight = 700; a 500 px sheet gives (int) 618.
                    if (sheet.sheetView.getHeight() < sheet.getHeight() * 0.38200003f) {
                        sheet.peekHeight = sheet.getHeight() - sheet.sheetView.getHeight();
                    } else {
                        sheet.peekHeight = (int) (sheet.getHeight() * 0.618f);
                    }
                    AnimUtils.applyBounds(sheet.sheetView, sheet.padding);
                }
                // Returning false cancels this frame, so the first frame drawn shows the sheet in
                // its new place.
                return false;
            }
            case 1: {
                ((CoordinatorLayout) this.view).p(0);
                return true;
            }
            default: {
                RevenueActivity activity = (RevenueActivity) this.view;
                activity.binding.content.getViewTreeObserver().removeOnPreDrawListener(this);
                RevenueActivity.adjustScrollPadding(activity);
                return true;
            }
        }
    }
}
