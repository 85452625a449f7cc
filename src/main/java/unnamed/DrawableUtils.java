package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;

/** Drawable loading and drawing helpers. */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    /** Loads a drawable with the context's theme, vector drawables included. Null if not found. */
    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    /** Loads a drawable for the given theme, which may be null. Null if not found. */
    public static Drawable getDrawable(Resources resources, int resId, Resources.Theme theme) {
        try {
            return ResourcesCompat.getDrawable(resources, resId, theme);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * A GradientDrawable of the given shape (GradientDrawable.RECTANGLE, OVAL, LINE or RING)
     * filled with the color.
     */
    public static GradientDrawable createGradientDrawable(int shape, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * Draws the drawable into a new bitmap of the given size. A width or height of 0 or less takes
     * the drawable's intrinsic size, and 1 px when it has none. A null drawable gives null. The
     * drawable's bounds are restored afterwards.
     */
    public static Bitmap toBitmap(Drawable drawable, int width, int height) {
        if (drawable == null) return null;
        int w = width > 0 ? width : drawable.getIntrinsicWidth();
        int h = height > 0 ? height : drawable.getIntrinsicHeight();
        if (w <= 0) w = 1;
        if (h <= 0) h = 1;
        if (drawable instanceof BitmapDrawable) {
            Bitmap source = ((BitmapDrawable) drawable).getBitmap();
            if (source != null && source.getWidth() == w && source.getHeight() == h) {
                return source.copy(Bitmap.Config.ARGB_8888, false);
            }
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Rect old = new Rect(drawable.getBounds());
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
            drawable.setBounds(old);
            return bitmap;
        } catch (OutOfMemoryError | IllegalArgumentException e) {
            return null;
        }
    }
}
