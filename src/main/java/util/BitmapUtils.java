package util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lanravik.core.utils.ColorUtil;
import com.lanravik.core.utils.ViewUtils;
import com.lanravik.launcher.base.App;

import unnamed.ContextChecks;

/** Bitmaps of drawables and views, and the sizes the launcher derives from widgets. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static boolean isRtl() {
        return App.getInstance().isRtl();
    }

    /** The drawable drawn at its own size (1 x 1 when it has none). */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap toBitmap(Drawable drawable) {
        return drawableToBitmap(drawable);
    }

    public static Bitmap captureView(View view) {
        return ViewUtils.captureBitmap(view);
    }

    public static Bitmap fromView(View view) {
        return ViewUtils.captureBitmap(view);
    }

    public static Bitmap capture(View view) {
        return ViewUtils.captureBitmap(view);
    }

    /** The bitmap scaled by the factor (at least 1 x 1). */
    public static Bitmap scale(Bitmap bitmap, float factor) {
        int width = Math.max(1, Math.round(bitmap.getWidth() * factor));
        int height = Math.max(1, Math.round(bitmap.getHeight() * factor));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Rect getViewRect(View view) {
        return LayoutUtils.getViewRect(view);
    }

    /** The bitmap as PNG bytes, as icons are stored. */
    public static byte[] toBytes(Bitmap bitmap) {
        return ContextChecks.toPngBytes(bitmap);
    }

    public static void setScale(View view, float scale) {
        ViewUtils.setScale(view, scale);
    }

    /** The colour with its opacity set to alpha (0 clear, 1 opaque). */
    public static int applyAlpha(float alpha, int color) {
        return ColorUtil.withAlpha(color, alpha);
    }

    // The see-through margins of an icon: how many whole columns or rows from each edge hold no
    // visible pixel (an empty bitmap counts as all margin).

    public static int getLeftBorder(Bitmap icon) {
        for (int x = 0; x < icon.getWidth(); x++) {
            if (!isClearColumn(icon, x)) {
                return x;
            }
        }
        return icon.getWidth();
    }

    public static int getRightBorder(Bitmap icon) {
        for (int x = icon.getWidth() - 1; x >= 0; x--) {
            if (!isClearColumn(icon, x)) {
                return icon.getWidth() - 1 - x;
            }
        }
        return icon.getWidth();
    }

    public static int getTopBorder(Bitmap icon) {
        for (int y = 0; y < icon.getHeight(); y++) {
            if (!isClearRow(icon, y)) {
                return y;
            }
        }
        return icon.getHeight();
    }

    public static int getBottomBorder(Bitmap icon) {
        for (int y = icon.getHeight() - 1; y >= 0; y--) {
            if (!isClearRow(icon, y)) {
                return icon.getHeight() - 1 - y;
            }
        }
        return icon.getHeight();
    }

    private static boolean isClearColumn(Bitmap bitmap, int x) {
        for (int y = 0; y < bitmap.getHeight(); y++) {
            if ((bitmap.getPixel(x, y) >>> 24) != 0) {
                return false;
            }
        }
        return true;
    }

    private static boolean isClearRow(Bitmap bitmap, int y) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            if ((bitmap.getPixel(x, y) >>> 24) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * The cells a widget of the given size in dp takes: a widget spanning n cells is at least
     * 70 n - 30 dp, so n is (dp + 30) / 70 rounded up, and never below 1.
     */
    public static int toCellCount(int dp) {
        return Math.max(1, (dp + 30 + 69) / 70);
    }

    public static int dpToSpan(int dp) {
        return toCellCount(dp);
    }
}
