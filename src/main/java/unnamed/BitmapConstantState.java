package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * The shareable state of a ShapedIconDrawable: its layer bitmaps, its layer mode (width), icon
 * mode (height), shape name and whether the shape is kept. Each new drawable rebuilds its own
 * layers from these bitmaps.
 */
public final class BitmapConstantState extends Drawable.ConstantState {
    public final ShapedIconDrawable drawable;
    public final Bitmap backgroundBitmap;
    public final Bitmap foregroundBitmap;
    public final Bitmap monochromeBitmap;
    public final int width;
    public final int height;
    public final String name;
    public final boolean mutable;

    public BitmapConstantState(ShapedIconDrawable drawable, Bitmap backgroundBitmap, Bitmap foregroundBitmap,
            Bitmap monochromeBitmap, int width, int height, String name, boolean mutable) {
        this.drawable = drawable;
        this.backgroundBitmap = backgroundBitmap;
        this.foregroundBitmap = foregroundBitmap;
        this.monochromeBitmap = monochromeBitmap;
        this.width = width;
        this.height = height;
        this.name = name;
        this.mutable = mutable;
    }

    @Override
    public int getChangingConfigurations() {
        return 0;
    }

    @Override
    public Drawable newDrawable() {
        return new ShapedIconDrawable(this);
    }
}
