package unnamed;

/**
 * The end actions of TileView's animators, and its wobble frame. kind 1 edit buttons shown, 2 one
 * wobble frame, 3 press tilt, 4 state (alpha, elevation, scale), 5 selection morph, 7 folder
 * label fade, 9 layout move. Each end forgets its finished animator; the selection end also ends a
 * folder morph: the old app snapshot is dropped, the wobble is reset for the folder tile and the
 * folder label fades in.
 */
public final class TileViewAction implements Runnable {
    public final TileView view;
    public final int kind;

    public TileViewAction(TileView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TileView view = this.view;
        switch (kind) {
            case 1:
                view.buttonAnimator = null;
                return;
            case 2:
                TileView.stepOrbit(view);
                return;
            case 3:
                view.pressAnimator = null;
                return;
            case 4:
                view.stateAnimator = null;
                return;
            case 5:
                view.selectAnimator = null;
                if (view.movingTile != null) {
                    view.movingTile = null;
                    if (view.tile != null) {
                        view.orbit = new CellPosition(view.tile.id);
                    }
                    boolean reduced = AnimatorUtils.isAnimationDisabled(view.getContext());
                    view.labelFadeAnimator = AnimatorUtils.animate(reduced, 160L, TileView.STANDARD_INTERPOLATOR,
                            new AnimatedValueUpdater(view, 0), new TileViewAction(view, 7));
                    view.invalidate();
                }
                return;
            case 7:
                view.labelFadeAnimator = null;
                return;
            default:
                view.translateAnimator = null;
                return;
        }
    }
}
