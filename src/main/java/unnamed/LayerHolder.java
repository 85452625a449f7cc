package unnamed;

import android.view.View;

/** The view whose layer TaggedAnimatorListener kind 21 raises to hardware while it animates. */
public final class LayerHolder {
    public final View view;

    public LayerHolder(View view) {
        this.view = view;
    }
}
