package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import androidx.palette.graphics.Palette;

import com.lanravik.core.utils.ColorUtil;
import com.lanravik.core.utils.ViewUtils;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.base.util.BitmapUtils2;
import com.lanravik.launcher.base.view.BaseActivity;

import iconshape.IconShape;
import unnamed.ContextChecks;
import unnamed.IconShapeRegistry;

/** Bitmaps of drawables and views, and the sizes the launcher derives from widgets. */
public final class BitmapUtils {
    /** The icon shape paths (100 x 100) the shape previews are cut with. */
    private static final IconShapeRegistry shapes = new IconShapeRegistry();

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

    public static Bitmap captureView(View view) {
        return ViewUtils.captureBitmap(view);
    }

    public static Bitmap fromView(View view) {
        return ViewUtils.captureBitmap(view);
    }

    public static Bitmap capture(View view) {
        return ViewUtils.captureBitmap(view);
    }

    /**
     * A width x height backdrop: the wallpaper, the captured screen over it and the mask colour
     * over both, each stretched to fill; null for an empty size.
     */
    public static Bitmap compose(Bitmap wallpaper, Bitmap screen, int width, int height, int maskColor) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Rect bounds = new Rect(0, 0, width, height);
        if (wallpaper != null) {
            canvas.drawBitmap(wallpaper, null, bounds, null);
        }
        if (screen != null) {
            canvas.drawBitmap(screen, null, bounds, null);
        }
        canvas.drawColor(maskColor);
        return result;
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

    /**
     * A blurred copy of the bitmap: radius in pixels (callers keep it at 25 or below), passes
     * rounds of box blur. The source is left as it is; null when it is null or the copy fails.
     */
    public static Bitmap blur(Context context, Bitmap bitmap, float radius, int passes) {
        return blur(context, bitmap, radius, passes, 1f);
    }

    public static Bitmap blur(Context context, Bitmap bitmap, int radius, int passes) {
        return blur(context, bitmap, (float) radius, passes, 1f);
    }

    /**
     * As blur(context, bitmap, radius, passes), on the bitmap first scaled by scale (a small
     * scale gives a stronger, cheaper blur; the result keeps the scaled size).
     */
    public static Bitmap blur(Context context, Bitmap bitmap, float radius, int passes, float scale) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        try {
            int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
            Bitmap scaled = (width == bitmap.getWidth() && height == bitmap.getHeight())
                    ? bitmap : Bitmap.createScaledBitmap(bitmap, width, height, true);
            Bitmap out = scaled.copy(Bitmap.Config.ARGB_8888, true);
            if (scaled != bitmap && scaled != out) {
                scaled.recycle();
            }
            if (out == null) {
                return null;
            }
            int r = Math.max(1, Math.round(radius));
            int[] pixels = new int[width * height];
            out.getPixels(pixels, 0, width, 0, 0, width, height);
            int[] line = new int[Math.max(width, height)];
            for (int pass = 0; pass < Math.max(1, passes); pass++) {
                for (int y = 0; y < height; y++) {
                    boxBlurLine(pixels, y * width, 1, width, r, line);
                }
                for (int x = 0; x < width; x++) {
                    boxBlurLine(pixels, x, width, height, r, line);
                }
            }
            out.setPixels(pixels, 0, width, 0, 0, width, height);
            return out;
        } catch (RuntimeException | OutOfMemoryError e) {
            return null;
        }
    }

    /** One row or column (count pixels from start, step apart) averaged over 2 r + 1 pixels. */
    private static void boxBlurLine(int[] pixels, int start, int step, int count, int r, int[] line) {
        int size = 2 * r + 1;
        int a = 0, red = 0, green = 0, blue = 0;
        for (int i = -r; i <= r; i++) {
            int c = pixels[start + clamp(i, count) * step];
            a += c >>> 24;
            red += (c >> 16) & 0xFF;
            green += (c >> 8) & 0xFF;
            blue += c & 0xFF;
        }
        for (int i = 0; i < count; i++) {
            line[i] = (a / size) << 24 | (red / size) << 16 | (green / size) << 8 | (blue / size);
            int in = pixels[start + clamp(i + r + 1, count) * step];
            int outPixel = pixels[start + clamp(i - r, count) * step];
            a += (in >>> 24) - (outPixel >>> 24);
            red += ((in >> 16) & 0xFF) - ((outPixel >> 16) & 0xFF);
            green += ((in >> 8) & 0xFF) - ((outPixel >> 8) & 0xFF);
            blue += (in & 0xFF) - (outPixel & 0xFF);
        }
        for (int i = 0; i < count; i++) {
            pixels[start + i * step] = line[i];
        }
    }

    private static int clamp(int index, int count) {
        return index < 0 ? 0 : (index >= count ? count - 1 : index);
    }

    /**
     * The image at uri, decoded at the largest power-of-two reduction that keeps both sides at
     * least size pixels; null when it can't be read.
     */
    public static Bitmap decodeUri(Context context, Uri uri, int size) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            while (bounds.outWidth / (sample * 2) >= size && bounds.outHeight / (sample * 2) >= size) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The bitmap as Base64 PNG text, for keeping in a preference; null for no bitmap. */
    public static String bitmapToString(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /** The bitmap that bitmapToString wrote; null when the text is empty or not an image. */
    public static Bitmap stringToBitmap(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(text, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** What the image view shows: its drawable, or the view drawn when it has none. */
    public static Bitmap createBitmap(ImageView view) {
        Drawable drawable = view.getDrawable();
        return drawable != null ? drawableToBitmap(drawable) : capture(view);
    }

    public static void showViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hideViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    /** Shows or hides the system bars as the activity asks (isSystemUiHidden). */
    public static void updateSystemUi(BaseActivity activity) {
        if (activity.isSystemUiHidden()) {
            BitmapUtils2.enterFullscreen(activity);
        } else {
            BitmapUtils2.exitFullscreen(activity);
        }
    }

    public static void hideSystemBars(Activity activity) {
        BitmapUtils2.enterFullscreen(activity);
    }

    public static void enterImmersive(Activity activity) {
        BitmapUtils2.enterFullscreen(activity);
    }

    /** The colour most of the bitmap's pixels have (androidx Palette); clear when it has none. */
    public static int getDominantColor(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return 0;
        }
        return Palette.from(bitmap).generate().getDominantColor(0);
    }

    /**
     * An icon preview in the given shape (IconShape ordinal): the background, then the foreground,
     * drawn at the background's own size inside the shape's outline.
     */
    public static Bitmap createShapedIcon(Drawable background, Drawable foreground, int shape) {
        int width = Math.max(1, background.getIntrinsicWidth());
        int height = Math.max(1, background.getIntrinsicHeight());
        return drawShaped(background, foreground, shape, width, height);
    }

    /**
     * A custom icon as the icon settings show it: the icon over background, at the icon's size,
     * inside the shape (IconShape ordinal), tinted with color (0 keeps its own colours).
     */
    public static Bitmap composeIcon(Drawable background, Bitmap icon, int shape, int color) {
        if (icon == null) {
            return null;
        }
        BitmapDrawable foreground = new BitmapDrawable(App.getInstance().getResources(), icon);
        if (color != 0) {
            foreground.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        }
        return drawShaped(background, foreground, shape, Math.max(1, icon.getWidth()), Math.max(1, icon.getHeight()));
    }

    private static Bitmap drawShaped(Drawable background, Drawable foreground, int shape, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Path outline = shapes.getShapePath(IconShape.fromValue(shape).key, null);
        if (outline != null) {
            Matrix scale = new Matrix();
            scale.setScale(width / 100f, height / 100f);
            Path clip = new Path();
            outline.transform(scale, clip);
            canvas.clipPath(clip);
        }
        background.setBounds(0, 0, width, height);
        background.draw(canvas);
        if (foreground != null && foreground != background) {
            foreground.setBounds(0, 0, width, height);
            foreground.draw(canvas);
        }
        return bitmap;
    }

    /**
     * The cell of the item at this display order on a grid of columns x rows filled from the
     * gravity's corner (ScreenGravity: TOP_RIGHT fills rows from the right, BTM_LEFT from the
     * bottom, BTM_RIGHT both; other values fill from the top left).
     */
    public static int resolveGridIndex(int gravity, int order, int columns, int rows) {
        if (columns <= 0) {
            return order;
        }
        int row = order / columns;
        int col = order % columns;
        if (gravity == com.lanravik.launcher.dna.model.state.ScreenGravity.TOP_RIGHT.getValue()
                || gravity == com.lanravik.launcher.dna.model.state.ScreenGravity.BTM_RIGHT.getValue()) {
            col = columns - 1 - col;
        }
        if (rows > 0 && (gravity == com.lanravik.launcher.dna.model.state.ScreenGravity.BTM_LEFT.getValue()
                || gravity == com.lanravik.launcher.dna.model.state.ScreenGravity.BTM_RIGHT.getValue())) {
            row = rows - 1 - row;
        }
        return row * columns + col;
    }

    /**
     * The foreground drawn over the background (the wallpaper) on a canvas of the given width and
     * the foreground's height, filled with color first; the foreground at alpha (1 opaque).
     */
    public static Bitmap mix(Bitmap background, Bitmap foreground, float alpha, int width, int color) {
        if (foreground == null || width <= 0) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(width, foreground.getHeight(), Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(result);
        canvas.drawColor(color);
        if (background != null) {
            canvas.drawBitmap(background, 0, 0, null);
        }
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setAlpha((int) (255 * alpha));
        canvas.drawBitmap(foreground, 0, 0, paint);
        return result;
    }
}
