package unnamed;

/**
 * End of a tile's selection fade: clears the state animator and, when the tile was deselected,
 * takes the faded-to alpha as its resting alpha (selecting already set it up front).
 */
public final class SelectAnimationEnd implements Runnable {
    public final TileView view;
    public final boolean selected;
    public final float targetAlpha;

    public SelectAnimationEnd(TileView view, boolean selected, float targetAlpha) {
        this.view = view;
        this.selected = selected;
        this.targetAlpha = targetAlpha;
    }

    @Override
    public void run() {
        view.stateAnimator = null;
        if (!selected) {
            view.baseAlpha = targetAlpha;
        }
        view.invalidate();
    }
}
