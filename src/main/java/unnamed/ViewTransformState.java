/*
 * Captures a view's pivot, camera distance and alpha when built, and restore puts them back after
 * clearing the Y rotation. A TileView gets a further reset: its exit flag is cleared, both
 * rotations are zeroed, its alpha is set to its base alpha instead of the captured one, and its
 * orbit is recomputed.
 */
package unnamed;

import android.view.View;

public final class ViewTransformState {
    public final float alpha;
    public final float cameraDistance;
    public final long duration;
    public final boolean enabled;
    public final float pivotX;
    public final float pivotY;
    public final View view;

    public ViewTransformState(View view, long j, boolean z) {
        this.view = view;
        this.duration = j;
        this.enabled = z;
        // The values are taken at construction, so build this before the view is transformed.
        this.pivotX = view.getPivotX();
        this.pivotY = this.view.getPivotY();
        this.cameraDistance = this.view.getCameraDistance();
        this.alpha = this.view.getAlpha();
    }

    public static void restore(ViewTransformState state) {
        View view = state.view;
        view.setRotationY(0.0f);
        view.setPivotX(state.pivotX);
        view.setPivotY(state.pivotY);
        view.setCameraDistance(state.cameraDistance);
        view.setAlpha(state.alpha);
        if (view instanceof TileView) {
            TileView tileView = (TileView) view;
            tileView.exiting = false;
            tileView.setRotationX(0.0f);
            tileView.setRotationY(0.0f);
            tileView.setAlpha(tileView.baseAlpha);
            tileView.updateOrbit();
        }
    }

}
