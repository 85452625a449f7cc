package unnamed;

import android.view.View;

/**
 * Binds a child view laid out at a position; returns whether it handled the binding.
 */
public interface ItemLayoutCallback extends OnDragListener {
    boolean onBindChild(View root, int position, int force);

    /** CompatUtils.forEachVisibleChild offers each visible child (sorted rank, child index) here. */
    @Override
    default boolean onDragAccepted(View view, int row, int col) {
        return onBindChild(view, row, col);
    }
}
