/*
 * Animation listener that scales a TileView linearly from startScale to endScale. When shouldFade
 * is set, it also lowers the view's dragProgress from startAlpha to zero.
 */
package unnamed;

public final class ScaleAnimationUpdater implements AnimationListener {
    public final float endScale;
    public final boolean shouldFade;
    public final float startAlpha;
    public final TileView view;
    public final float startScale;

    public ScaleAnimationUpdater(TileView tileView, float startScale, float endScale, boolean shouldFade, float startAlpha) {
        this.view = tileView;
        this.startScale = startScale;
        this.endScale = endScale;
        this.shouldFade = shouldFade;
        this.startAlpha = startAlpha;
    }

    @Override
    public final void onProgress(float progress) {
        // Linear interpolation: for example, start 1.0, end 1.2 and progress 0.5 give 1.1.
        float scale = (this.endScale - this.startScale) * progress + this.startScale;
        TileView tileView = this.view;
        tileView.setScaleX(scale);
        // Y copies X so that both axes always stay equal.
        tileView.setScaleY(tileView.getScaleX());
        if (this.shouldFade) {
            // At progress 0 this is startAlpha and at progress 1 it is 0, and invalidate redraws
            // the view with the new value.
            tileView.dragProgress = (1.0f - progress) * this.startAlpha;
            tileView.invalidate();
        }
    }
}
