package unnamed;

/**
 * Applies one animation frame of a tile, moving two values from their start to their end with the
 * progress. Kind 0 is the selection morph (selectionProgress and the wobble's scaleBase), 1 the
 * drag lift (scale and dragProgress), 2 the move to a new cell (base translation X and Y, through
 * the tile's own setters so the orbit offset stays on top).
 */
public final class FloatAnimationUpdate implements AnimationListener {
    public final TileView view;
    public final float startA;
    public final float endA;
    public final float startB;
    public final float endB;
    public final int kind;

    public FloatAnimationUpdate(TileView view, float startA, float endA, float startB, float endB, int kind) {
        this.view = view;
        this.startA = startA;
        this.endA = endA;
        this.startB = startB;
        this.endB = endB;
        this.kind = kind;
    }

    @Override
    public final void onProgress(float progress) {
        float a = startA + (endA - startA) * progress;
        float b = startB + (endB - startB) * progress;
        switch (kind) {
            case 0:
                view.selectionProgress = a;
                view.scaleBase = b;
                view.invalidate();
                return;
            case 1:
                view.setScaleX(a);
                view.setScaleY(a);
                view.dragProgress = b;
                view.invalidate();
                return;
            default:
                view.setTranslationX(a);
                view.setTranslationY(b);
        }
    }
}
