/*
 * Snapshot, taken at construction, of a view's visibility and of its layout params' start and end
 * anchor values and pending flag. Widths come from each anchor's rows, heights from its columns
 * and scales from its spacing.
 */
package unnamed;

import android.view.View;

public final class ViewTransitionState {
    public final int endHeight;
    public final float endScale;
    public final int endWidth;
    public final boolean enabled;
    public final int startHeight;
    public final float startScale;
    public final int startWidth;
    public final int visibility;

    public ViewTransitionState(View view, DualAnchorLayoutParams params) {
        this.startWidth = params.startAnchor.rows;
        this.endWidth = params.endAnchor.rows;
        this.startHeight = params.startAnchor.columns;
        this.endHeight = params.endAnchor.columns;
        this.startScale = params.startAnchor.spacing;
        this.endScale = params.endAnchor.spacing;
        this.enabled = params.pending;
        this.visibility = view.getVisibility();
    }
}
