package unnamed;

import android.view.View;

/**
 * A grid child with its row-major position score (column + columns * row).
 */
public final class ChildPosition {
    public final View view;
    public final int score;

    public ChildPosition(View view, int score) {
        this.view = view;
        this.score = score;
    }
}
