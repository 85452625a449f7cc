package unnamed;

/**
 * One frame of a tile settling after a drag: the scale goes from the drag scale back to the
 * resting one, and after a drop while part-faded the drag fade runs back to 0 alongside it.
 */
public final class DragScaleUpdate implements AnimationListener {
    public final TileView view;
    public final float startScale;
    public final float endScale;
    public final boolean fadeBack;
    public final float startProgress;

    public DragScaleUpdate(TileView view, float startScale, float endScale, boolean fadeBack, float startProgress) {
        this.view = view;
        this.startScale = startScale;
        this.endScale = endScale;
        this.fadeBack = fadeBack;
        this.startProgress = startProgress;
    }

    @Override
    public final void onProgress(float progress) {
        float scale = startScale + (endScale - startScale) * progress;
        view.setScaleX(scale);
        view.setScaleY(scale);
        if (fadeBack) {
            view.dragProgress = startProgress * (1f - progress);
            view.invalidate();
        }
    }
}
