package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * The shareable state of an AnimatedIconDrawable: its rasterized background, foreground and
 * monochrome layers with the icon mode (0 incomplete, 1 both layers, 2 monochrome), shape type and
 * name, whether the shape mask applies, the layer mode and the JPEG quality its layers are stored
 * with. Each new drawable rebuilds its own layers from these bitmaps.
 */
public final class CachedResource extends Drawable.ConstantState {
    public final AnimatedIconDrawable drawable;
    public final Bitmap backgroundBitmap;
    public final Bitmap foregroundBitmap;
    public final Bitmap monochromeBitmap;
    public final int iconMode;
    public final int shapeType;
    public final String shapeName;
    public final boolean maskEnabled;
    public final int mode;
    public final int jpegQuality;
    /** The drawable shared by callers that pass no callback; rebuilt once cleared. */
    public final SoftValueHolder drawableRef = new SoftValueHolder();

    public CachedResource(AnimatedIconDrawable drawable, Bitmap backgroundBitmap, Bitmap foregroundBitmap,
            Bitmap monochromeBitmap, int iconMode, int shapeType, String shapeName, boolean maskEnabled, int mode,
            int jpegQuality) {
        this.drawable = drawable;
        this.backgroundBitmap = backgroundBitmap;
        this.foregroundBitmap = foregroundBitmap;
        this.monochromeBitmap = monochromeBitmap;
        this.iconMode = iconMode;
        this.shapeType = shapeType;
        this.shapeName = shapeName;
        this.maskEnabled = maskEnabled;
        this.mode = mode;
        this.jpegQuality = jpegQuality;
    }

    @Override
    public int getChangingConfigurations() {
        return 0;
    }

    @Override
    public Drawable newDrawable() {
        return new AnimatedIconDrawable(this);
    }
}
