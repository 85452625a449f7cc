package unnamed;

import android.view.View;

/**
 * Binds a child view laid out at a position; returns whether it handled the binding.
 */
public interface ItemLayoutCallback {
    boolean onBindChild(View root, int position, int force);
}
