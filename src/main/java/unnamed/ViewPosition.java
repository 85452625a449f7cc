package unnamed;

import android.view.View;

/** Holds a view together with a position and a rank. */
public final class ViewPosition {
    public final View view;
    public final int rank;
    public final float x;
    public final float y;

    public ViewPosition(float x, float y, int rank, View view) {
        this.view = view;
        this.rank = rank;
        this.x = x;
        this.y = y;
    }
}
