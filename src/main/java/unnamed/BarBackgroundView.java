package unnamed;

import android.content.Context;

/**
 * The card behind the app library's search bar; its height follows the bar.
 */
public final class BarBackgroundView extends BaseCardView {
    public int barBackgroundHeightPx;

    public BarBackgroundView(Context context) {
        super(context);
    }

    public void setBarBackgroundHeightPx(int height) {
        if (barBackgroundHeightPx == height) {
            return;
        }
        barBackgroundHeightPx = height;
        setMinimumHeight(height);
        requestLayout();
    }
}
