/*
 * Sets a view's bottom padding to the fixed bottomInset plus the bottom of the window insets for
 * mask 7, keeping the other padding and returning the insets unchanged; for example, a base of 16
 * and an inset of 48 give 64, and repeated calls do not add up.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;

import android.view.View;

public final class BottomInsetPaddingListener implements InsetsHandler {

    public final int bottomInset;

    public BottomInsetPaddingListener(int bottomInset) {
        this.bottomInset = bottomInset;
    }

    @Override
    public final WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat windowInsets) {
        androidx.core.graphics.Insets insets = windowInsets.getInsets(7);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), this.bottomInset + insets.bottom);
        return windowInsets;
    }
}
