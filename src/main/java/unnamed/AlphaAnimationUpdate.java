package unnamed;

import android.view.View;

/**
 * Applies one animation frame: the value goes from start to end with the progress. Kind 0 moves
 * a view vertically (translation Y), 1 plays a folder's flight from start time over the given
 * duration, 2 scales a tile layout for edit mode, and 3 fades a tile (alpha).
 */
public final class AlphaAnimationUpdate implements AnimationListener {
    public final float start;
    public final float end;
    public final int kind;
    public final Object target;

    public AlphaAnimationUpdate(float start, float end, int kind, Object target) {
        this.start = start;
        this.end = end;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onProgress(float progress) {
        switch (kind) {
            case 0:
                ((View) target).setTranslationY(start + (end - start) * progress);
                return;
            case 1:
                // end is the duration here: the flight time runs from start to start + end.
                ((MetroFolderView) target).animateFlight(start + end * progress);
                return;
            case 2:
                ((MetroTileLayout) target).setEditScale(start + (end - start) * progress);
                return;
            default:
                ((View) target).setAlpha(start + (end - start) * progress);
        }
    }
}
