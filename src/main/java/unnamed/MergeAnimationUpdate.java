package unnamed;

/**
 * One frame of a dropped tile shrinking into its slot of a folder preview (DragController's
 * merge): translation and scale go from their start to the slot's, and the drag lift settles.
 */
public final class MergeAnimationUpdate implements AnimationListener {
    public final TileView view;
    public final float startX;
    public final float endX;
    public final float startY;
    public final float endY;
    public final float startScaleX;
    public final float endScaleX;
    public final float startScaleY;
    public final float endScaleY;
    public final float startProgress;

    public MergeAnimationUpdate(TileView view, float startX, float endX, float startY, float endY,
            float startScaleX, float endScaleX, float startScaleY, float endScaleY, float startProgress) {
        this.view = view;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
        this.startScaleX = startScaleX;
        this.endScaleX = endScaleX;
        this.startScaleY = startScaleY;
        this.endScaleY = endScaleY;
        this.startProgress = startProgress;
    }

    @Override
    public final void onProgress(float progress) {
        view.setTranslationX(startX + (endX - startX) * progress);
        view.setTranslationY(startY + (endY - startY) * progress);
        view.setScaleX(startScaleX + (endScaleX - startScaleX) * progress);
        view.setScaleY(startScaleY + (endScaleY - startScaleY) * progress);
        view.dragProgress = startProgress * (1f - progress);
        view.invalidate();
    }
}
