package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Handles a view's window insets. Implementers override one of the three names; the others
 * hand on to it.
 */
public interface InsetsHandler extends OnApplyWindowInsetsListener {
    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return onApplyInsets(view, insets);
    }

    default WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets) {
        return onApplyWindowInsets(view, insets);
    }

    default WindowInsetsCompat applyInsets(View view, WindowInsetsCompat insets) {
        return onApplyWindowInsets(view, insets);
    }
}
