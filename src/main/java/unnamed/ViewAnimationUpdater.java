/*
 * Moves a TileView between start and end values as progress changes, computing each value as start
 * + (end - start) * progress. Mode 0 maps the X pair to rotationX, the Y pair to rotationY and the
 * scale pair to both scales. Other modes map X to alpha, Y to translationZ and scale to scaleX,
 * with scaleY copying scaleX.
 */
package unnamed;

import android.view.View;

public final class ViewAnimationUpdater implements AnimationListener {
    public final int mode;
    public final TileView view;
    public final float startX;
    public final float endX;
    public final float startY;
    public final float endY;
    public final float startScale;
    public final float endScale;

    public ViewAnimationUpdater(TileView tileView, float startX, float endX, float startY, float endY, float startScale, float endScale, int i) {
        this.mode = i;
        this.view = tileView;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
        this.startScale = startScale;
        this.endScale = endScale;
    }

    @Override
    public final void onProgress(float progress) {
        int i = this.mode;
        float f = this.endScale;
        float f2 = this.startScale;
        float f3 = this.startY;
        float f4 = this.endY;
        float f5 = this.endX;
        float f6 = this.startX;
        TileView view = this.view;
        switch (i) {
            case 0:
                // Example: startX 0, endX 90, progress 0.5 gives 45, which the local
                // durationMillis holds and which becomes rotationX.
                float durationMillis = (f5 - f6) * progress + f6;
                float f10 = (f - f2) * progress + f2;
                float y2 = ((f4 - f3) * progress) + f3;
                view.setRotationX(durationMillis);
                view.setRotationY(y2);
                view.setScaleX(f10);
                view.setScaleY(f10);
                return;
            default:
                float f11 = ((f5 - f6) * progress) + f6;
                view.setAlpha(f11);
                view.setTranslationZ(((f4 - f3) * progress) + f3);
                float f12 = ((f - f2) * progress) + f2;
                view.setScaleX(f12);
                // scaleY reads back the scaleX just set, so both scales stay equal.
                view.setScaleY(view.getScaleX());
                return;
        }
    }
}
