package theme;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

/**
 * A theme color, and the edge fader that a fading container draws over its children: a paint
 * that keeps the middle of the area and fades its top and bottom edges (each a tenth of the
 * height) to transparent, sized to the container.
 */
public class ThemeColors {
    public static final float EDGE_FRACTION = 0.1f;

    public final int color;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int width;
    public int height;

    public ThemeColors() {
        this(Color.BLACK);
    }

    public ThemeColors(int color) {
        this.color = color;
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        if (height <= 0) {
            paint.setShader(null);
            return;
        }
        paint.setShader(new LinearGradient(0, 0, 0, height,
                new int[]{Color.TRANSPARENT, Color.BLACK, Color.BLACK, Color.TRANSPARENT},
                new float[]{0f, EDGE_FRACTION, 1f - EDGE_FRACTION, 1f},
                Shader.TileMode.CLAMP));
    }
}
