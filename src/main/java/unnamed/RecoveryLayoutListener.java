package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Lays out the recovery page's continue and choose rows side by side while each gets at least
 * 150 dp, and stacks them when the page is narrower.
 */
public final class RecoveryLayoutListener implements View.OnLayoutChangeListener {
    public final WallpaperRecoveryPage page;
    public final Context context;

    public RecoveryLayoutListener(WallpaperRecoveryPage page, Context context) {
        this.page = page;
        this.context = context;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        LinearLayout row = page.buttonRow;
        if (row == null || row.getChildCount() < 2 || right - left == oldRight - oldLeft) {
            return;
        }
        boolean stacked = right - left < WallpaperRecoveryPage.dpToPx(context, 2 * 150 + 8);
        int orientation = stacked ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL;
        if (row.getOrientation() == orientation) {
            return;
        }
        row.setOrientation(orientation);
        int gap = WallpaperRecoveryPage.dpToPx(context, 8);
        for (int i = 0; i < 2; i++) {
            LinearLayout.LayoutParams params = stacked
                    ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT) : new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
            if (i == 1) {
                if (stacked) {
                    params.topMargin = gap;
                } else {
                    params.leftMargin = gap;
                }
            }
            row.getChildAt(i).setLayoutParams(params);
        }
    }
}
