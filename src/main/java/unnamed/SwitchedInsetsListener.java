package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window insets listeners picked by kind; the insets are passed on unchanged. Kind 5: the search
 * bar's overlay moves with the keyboard and navigation bar insets.
 */
public final class SwitchedInsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;
    public final Object target;

    public SwitchedInsetsListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (kind) {
            case 5:
                ((SearchBarWidget) target).updateTranslationFromInsets();
                break;
            default:
                break;
        }
        return insets;
    }
}
