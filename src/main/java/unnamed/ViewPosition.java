package unnamed;

import android.view.View;

/** Holds a view together with a position and a rank. */
public final class ViewPosition {
    public final View view;
    public final int rank;
    public final float x;
    public final float y;

    /** A view ranked by its cell index alone; x and y read 0. */
    public ViewPosition(View view, int rank) {
        this(0f, 0f, rank, view);
    }

    public ViewPosition(float x, float y, int rank, View view) {
        this.view = view;
        this.rank = rank;
        this.x = x;
        this.y = y;
    }
}
