/*
 * An abstract factory that subclasses implement to supply the EdgeEffect for a RecyclerView and a
 * direction.
 */
package unnamed;

import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

public abstract class EdgeEffectFactory {
    public abstract EdgeEffect createEdgeEffect(RecyclerView view, int direction);
}
