package unnamed;

/**
 * One frame of a tile's animated content swap (TileView.applyContent). The new content waits in
 * pendingContent and is put on at the half-way point: a flip turns the tile about its horizontal
 * axis (drawn mirrored past 90°, so it reads upright), a slide moves the old content up and the
 * new in from below, any other transition fades out and back in. A frame of a replaced run
 * (another contentVersion) does nothing.
 */
public final class ContentFlipUpdate implements AnimationListener {
    public final TileView view;
    public final int version;
    public final boolean flip;
    public boolean swapped;

    public ContentFlipUpdate(TileView view, int version, boolean flip) {
        this.view = view;
        this.version = version;
        this.flip = flip;
    }

    @Override
    public final void onProgress(float progress) {
        TileView view = this.view;
        if (view.contentVersion != version) {
            return;
        }
        boolean secondHalf = progress >= 0.5f;
        if (secondHalf && !swapped) {
            swapped = true;
            if (view.pendingContent != null) {
                view.setContent(view.pendingContent);
            }
        }
        if (flip) {
            view.mirrored = secondHalf;
            view.setRotationX(progress * 180f);
        } else {
            // 1 at the ends, 0 at the swap.
            float visible = Math.abs(1f - progress * 2f);
            if (view.slideContent) {
                float offset = view.getHeight() * 0.25f * (1f - visible);
                view.setTranslationY(view.slideStartY + (secondHalf ? offset : -offset));
            }
            if (!view.contentFrozen) {
                view.setAlpha(view.baseAlpha * visible);
            }
        }
        view.invalidate();
        view.runContentObserver();
    }
}
