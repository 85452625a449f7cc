/*
 * Gives RecyclerView a plain platform EdgeEffect built from its context, whatever the edge
 * direction.
 */
package unnamed;

import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

public final class DefaultEdgeEffectFactory extends EdgeEffectFactory {
    @Override
    public final EdgeEffect createEdgeEffect(RecyclerView recyclerView, int i) {
        return new EdgeEffect(recyclerView.getContext());
    }
}
