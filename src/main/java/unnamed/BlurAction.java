package unnamed;

import android.graphics.Bitmap;

/**
 * The blurred wallpaper overlay that the start gate shows: the picture, its blur radius and the
 * gate that owns it.
 */
public final class BlurAction {
    public final Bitmap bitmap;
    public final float blurRadius;
    public final GateController gate;

    public BlurAction(Bitmap bitmap, float blurRadius, GateController gate) {
        this.bitmap = bitmap;
        this.blurRadius = blurRadius;
        this.gate = gate;
    }
}
