/*
 * Completion callback for TileView animations: each instance holds a TileView and an action code,
 * and run() does the cleanup for that code. Most codes only clear an animator field, so later code
 * sees that animation as finished. Code 5 can also chain a 160 ms label fade whose own end runs
 * code 7, and code 8 runs and clears the stored removal callback.
 */
package unnamed;

public final class ActionRunnable11 implements Runnable {
    public final int action;
    public final TileView target;

    public ActionRunnable11(TileView tileView, int i) {
        action = i;
        target = tileView;
    }

    @Override
    public final void run() {
        int i = action;
        TileView tileView = target;
        // Codes 4 and 6 both clear stateAnimator, and any code outside 0 to 8 clears
        // translateAnimator.
        switch (i) {
            case 0:
                tileView.contentFrozen = false;
                tileView.invalidate();
                return;
            case 1:
                tileView.buttonAnimator = null;
                return;
            case 2:
                TileView.stepOrbit(tileView);
                return;
            case 3:
                tileView.pressAnimator = null;
                return;
            case 4:
                tileView.stateAnimator = null;
                return;
            case 5:
                tileView.selectAnimator = null;
                // The label fade starts only when a tile was moving; orbit is rebuilt from the
                // tile id before the redraw.
                if (tileView.movingTile != null) {
                    tileView.movingTile = null;
                    tileView.orbit = new CellPosition(tileView.tile.id);
                    tileView.labelFadeAnimator = AnimatorUtils.animate(AnimatorUtils.isAnimationDisabled(tileView.getContext()), 160L, TileView.STANDARD_INTERPOLATOR, new AnimatedValueUpdater(tileView, 0), new ActionRunnable11(tileView, 7));
                    tileView.invalidate();
                    return;
                }
                return;
            case 6:
                tileView.stateAnimator = null;
                return;
            case 7:
                tileView.labelFadeAnimator = null;
                return;
            case 8:
                tileView.removalAnimator = null;
                Runnable runnable = tileView.removalEnd;
                // The field is cleared before the call, so a callback that stores a new removalEnd
                // keeps it.
                tileView.removalEnd = null;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            default:
                tileView.translateAnimator = null;
                return;
        }
    }
}
