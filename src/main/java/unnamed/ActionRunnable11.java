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
        switch (i) {
            case 0:
                tileView.locked = false;
                tileView.invalidate();
                return;
            case 1:
                tileView.widgetFadeAnimator = null;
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
                if (tileView.folderPreview != null) {
                    tileView.folderPreview = null;
                    tileView.orbit = new CellPosition(tileView.config.orbitSpec);
                    tileView.dragScaleAnimator = AnimatorUtils.animate(AnimatorUtils.isAnimationDisabled(tileView.getContext()), 160L, TileView.STANDARD_INTERPOLATOR, new AnimatedValueUpdater(tileView, 0), new ActionRunnable11(tileView, 7));
                    tileView.invalidate();
                    return;
                }
                return;
            case 6:
                tileView.stateAnimator = null;
                return;
            case 7:
                tileView.dragScaleAnimator = null;
                return;
            case 8:
                tileView.removalAnimator = null;
                Runnable runnable = tileView.removalEnd;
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
