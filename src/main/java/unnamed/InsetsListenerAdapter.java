package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Hands a view's window insets on to the handler the kind names. Kind 3: a notification group's
 * ImeInsetsAdjuster, which moves the group above the keyboard. Other kinds pass the insets on
 * unchanged.
 */
public final class InsetsListenerAdapter implements OnApplyWindowInsetsListener {
    public final int kind;
    public final Object target;

    public InsetsListenerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (kind) {
            case 3:
                return ((InsetsHandler) target).onApplyWindowInsets(view, insets);
            default:
                return insets;
        }
    }
}
