package unnamed;

/**
 * End of a tile's content transition, for the run with the given generation or version only (a
 * later run or a reset has already moved the tile on). Kind 0 ends a people-cell flip, 1 a
 * spotlight fade, 2 a swap whose content was shown at once, 3 a flip, slide or fade swap, which
 * lands on the pending content and puts the tile's transform back.
 */
public final class ContentAnimationEnd implements Runnable {
    public final TileView view;
    public final int generation;
    public final int kind;

    public ContentAnimationEnd(TileView view, int generation, int kind) {
        this.view = view;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public void run() {
        TileView view = this.view;
        switch (kind) {
            case 0:
                if (view.flipGeneration == generation) {
                    view.flipAnimator = null;
                    view.flipIndex = -1;
                    view.flipOldPerson = -1;
                    view.flipPeople = null;
                    view.flipProgress = 0f;
                    view.invalidate();
                    view.runContentObserver();
                }
                return;
            case 1:
                if (view.flipGeneration == generation) {
                    view.spotlightAnimator = null;
                    view.spotlightIn = false;
                    view.spotlightOut = null;
                    view.spotlightProgress = 0f;
                    view.invalidate();
                    view.runContentObserver();
                }
                return;
            case 2:
                if (view.contentVersion == generation) {
                    view.contentAnimator = null;
                    view.pendingContent = null;
                    view.invalidate();
                    view.runContentObserver();
                }
                return;
            default:
                if (view.contentVersion == generation) {
                    // Cleared first, so setContent does not keep the content as pending again.
                    view.contentAnimator = null;
                    if (view.pendingContent != null && view.pendingContent != view.content) {
                        view.setContent(view.pendingContent);
                    }
                    view.pendingContent = null;
                    view.mirrored = false;
                    view.setRotationX(0f);
                    if (view.slideContent) {
                        view.setTranslationY(view.slideStartY);
                        view.slideContent = false;
                    }
                    if (!view.contentFrozen) {
                        view.setAlpha(view.baseAlpha);
                    }
                    view.invalidate();
                    view.runContentObserver();
                }
        }
    }
}
