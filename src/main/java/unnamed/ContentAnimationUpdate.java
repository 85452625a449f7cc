package unnamed;

/**
 * One frame of a tile's content transition. Each carries the generation (flips and spotlights,
 * TileView.flipGeneration) or version (content swaps, TileView.contentVersion) it was started
 * with, and a frame of a cancelled or replaced run does nothing. Kind 0 turns the changed people
 * cell, 1 fades the spotlight in or out, 2 is a swap whose new content is already shown: the
 * frame only redraws and tells the tile's frame observer.
 */
public final class ContentAnimationUpdate implements AnimationListener {
    public final TileView view;
    public final int generation;
    public final int kind;
    /** The flipped cell running alongside a spotlight change, or a negative value for none. */
    public final int changedCell;

    public ContentAnimationUpdate(TileView view, int generation, int kind, byte unused) {
        this.view = view;
        this.generation = generation;
        this.kind = kind;
        this.changedCell = -1;
    }

    /** A spotlight change (kind 1). */
    public ContentAnimationUpdate(TileView view, int generation, int changedCell) {
        this.view = view;
        this.generation = generation;
        this.kind = 1;
        this.changedCell = changedCell;
    }

    @Override
    public final void onProgress(float progress) {
        switch (kind) {
            case 0:
                if (view.flipGeneration == generation) {
                    view.flipProgress = progress;
                    view.invalidate();
                }
                return;
            case 1:
                if (view.flipGeneration == generation) {
                    view.spotlightProgress = progress;
                    view.invalidate();
                }
                return;
            default:
                if (view.contentVersion == generation) {
                    view.invalidate();
                    view.runContentObserver();
                }
        }
    }
}
