package unnamed;

import androidx.core.view.OnApplyWindowInsetsListener;

/**
 * Takes a view's window insets (set with ViewCompat.setOnApplyWindowInsetsListener).
 */
public interface WindowInsetsListener extends OnApplyWindowInsetsListener {
}
