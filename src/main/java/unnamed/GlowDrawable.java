/*
 * Paints a solid background over the whole canvas, then a radial glow over the bounds that fades
 * from the glow colour to transparent. The shader is rebuilt in onBoundsChange, so draw shows only
 * the background until bounds are set.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.lanravik.launcher.R;

public final class GlowDrawable extends Drawable {
    public final int backgroundColor;
    public final int glowColor;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float density;

    public GlowDrawable(ThemeContext ctx) {
        backgroundColor = ctx.getColor(R.color.first_run_bg);
        glowColor = ctx.getColor(R.color.first_run_glow);
        density = ctx.getResources().getDisplayMetrics().density;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        float cx = bounds.exactCenterX();
        // The centre sits 60 dp below the top edge and the radius is 280 dp; at density 2 that is
        // 120 px down with a 560 px radius.
        float cy = bounds.top + 60f * density;
        float radius = density * 280f;
        int colorOpaque = glowColor;
        // Clearing the alpha byte keeps the hue, e.g. 0xFF3366CC becomes 0x003366CC, so the glow
        // fades out in its own colour.
        int colorTransparent = glowColor & 0x00FFFFFF;
        var shader = new RadialGradient(
            cx,
            cy,
            radius,
            colorOpaque,
            colorTransparent,
            Shader.TileMode.CLAMP
        );
        paint.setShader(shader);
    }

    @Override
    public void setAlpha(int alpha) {
        // Affects only the glow paint; the background from drawColor stays fully opaque.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    @SuppressWarnings("deprecation")
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
