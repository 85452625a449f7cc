package unnamed;

import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Supplies an {@link EdgeEffect} for a {@link RecyclerView}.
 */
public abstract class fr4 {

    public abstract EdgeEffect a(RecyclerView view, int direction);
}
