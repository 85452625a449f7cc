package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Paints the layers of one raised key of the keypad. The body gradients run from 0 to 1 down the
 * y axis; the caller scales them to the body with shaderMatrix. The bounds arrays hold left, top,
 * right, bottom of each layer and are reused from key to key.
 */
public final class KeyPainter {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Matrix shaderMatrix = new Matrix();
    public final float[] bodyBounds = new float[4];
    public final float[] baseBounds = new float[4];
    public final float[] shadowBounds = new float[4];
    public final float[] topBounds = new float[4];
    public final RectF rect = new RectF();
    public ColorScheme2 scheme;
    public Shader normalShader;
    public Shader callShader;
    public Shader endShader;

    public KeyPainter() {
        paint.setStyle(Paint.Style.FILL);
        setScheme(DefaultThemes.defaultTheme.scheme);
    }

    /** Takes the colours of a scheme; the shaders are built again only for a new scheme. */
    public void setScheme(ColorScheme2 scheme) {
        if (scheme == this.scheme) {
            return;
        }
        this.scheme = scheme;
        normalShader = gradient(scheme.keyFill);
        callShader = gradient(scheme.callColor);
        endShader = gradient(scheme.endColor);
    }

    private static Shader gradient(int color) {
        return new LinearGradient(0f, 0f, 0f, 1f, ColorScheme2.blend(color, 0xFFFFFFFF, 0.18f), color, Shader.TileMode.CLAMP);
    }

    /** One layer: a rounded rectangle of the bounds in the colour (only its alpha counts while a shader is set). */
    public void drawLayer(Canvas canvas, float[] bounds, float radius, int color) {
        paint.setColor(color);
        rect.set(bounds[0], bounds[1], bounds[2], bounds[3]);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
