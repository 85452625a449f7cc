package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * A window-insets listener by kind. Kind 0 keeps AppDrawerPanel's bottom padding clear of the
 * keyboard and navigation bar (applyBottomInset) and passes the insets on unchanged.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;
    public final Object target;

    public InsetsListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        if (kind == 0) {
            ((AppDrawerPanel) target).applyBottomInset(insets);
        }
        return insets;
    }
}
