package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * Cuts icon bitmaps to a named mask shape: circle, square, rounded square, squircle or teardrop.
 * An unknown or empty name leaves the bitmap's shape as it is.
 */
public final class MaskProvider {
    public static final MaskProvider instance = new MaskProvider();

    public Path maskPath(String name, float w, float h) {
        Path path = new Path();
        if (name == null) {
            return null;
        }
        switch (name) {
            case "circle":
                path.addOval(new RectF(0, 0, w, h), Path.Direction.CW);
                return path;
            case "square":
                path.addRect(0, 0, w, h, Path.Direction.CW);
                return path;
            case "rounded":
            case "rounded_square":
                path.addRoundRect(new RectF(0, 0, w, h), w * 0.2f, h * 0.2f, Path.Direction.CW);
                return path;
            case "squircle": {
                // Superellipse |x|^4 + |y|^4 = 1, sampled around the centre.
                float cx = w / 2f;
                float cy = h / 2f;
                for (int i = 0; i <= 72; i++) {
                    double t = Math.PI * 2 * i / 72;
                    double c = Math.cos(t);
                    double s = Math.sin(t);
                    float x = (float) (cx + cx * Math.signum(c) * Math.sqrt(Math.abs(c)));
                    float y = (float) (cy + cy * Math.signum(s) * Math.sqrt(Math.abs(s)));
                    if (i == 0) {
                        path.moveTo(x, y);
                    } else {
                        path.lineTo(x, y);
                    }
                }
                path.close();
                return path;
            }
            case "teardrop": {
                float[] radii = {w / 2, h / 2, w / 2, h / 2, w * 0.1f, h * 0.1f, w / 2, h / 2};
                path.addRoundRect(new RectF(0, 0, w, h), radii, Path.Direction.CW);
                return path;
            }
            default:
                return null;
        }
    }

    /** A new bitmap of source cut to the mask; source itself is left as it is. */
    public Bitmap applyMask(Bitmap source, String name) {
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Path path = maskPath(name, w, h);
        if (path == null) {
            canvas.drawBitmap(source, 0, 0, null);
            return out;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawPath(path, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return out;
    }
}
