/*
 * Draws a fixed badge icon in code. First comes a slightly rotated rounded card with a gradient
 * fill, an outline, inner rounded shapes and two dots; then an unrotated circle with a
 * five-pointed star outline near the lower right. All geometry is a fraction of the view size, so
 * it scales with any layout. Colors come from the two constructor colors plus fixed constants. One
 * Paint, RectF and Path are reused across all shapes, so each step sets the paint state it depends
 * on.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

public final class StarIconView extends View {
    /**
     * Shared by every shape, so its shader, style, stroke and color carry over between calls;
     * drawDot resets shader and style for this reason.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final Path starPath = new Path();
    private final int primaryColor;
    private final int secondaryColor;

    public StarIconView(Context context, int primaryColor, int secondaryColor) {
        super(context);
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        // Decorative only, so it is hidden from accessibility services.
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float width = getWidth();
        float height = getHeight();
        // Skips drawing until layout has given the view a size.
        if (width <= 0f || height <= 0f) {
            return;
        }

        canvas.save();
        // Rotates 7 degrees around a point near the center; only the shapes drawn before restore
        // are rotated.
        canvas.rotate(7f, width * 0.52f, height * 0.48f);

        bounds.set(width * 0.20f, height * 0.06f, width * 0.83f, height * 0.84f);
        // Vertical gradient from the primary color blended with black by 0.40 at the top to 0.70
        // at the bottom. It is rebuilt each draw because bounds follow the view size.
        paint.setShader(new LinearGradient(
            0f,
            bounds.top,
            0f,
            bounds.bottom,
            ColorMath.blend(primaryColor, 0.40f, Color.BLACK),
            ColorMath.blend(primaryColor, 0.70f, Color.BLACK),
            Shader.TileMode.CLAMP
        ));
        canvas.drawRoundRect(bounds, width * 0.13f, width * 0.13f, paint);
        // The shader must be cleared so the outline uses the solid secondary color at alpha 130.
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke is at least 2 px; for example, a 200 px wide view gives 3.6 px.
        paint.setStrokeWidth(Math.max(2f, width * 0.018f));
        paint.setColor(ColorMath.withAlpha(secondaryColor, 130));
        canvas.drawRoundRect(bounds, width * 0.13f, width * 0.13f, paint);
        // Back to fill for the inner shapes.
        paint.setStyle(Paint.Style.FILL);

        paint.setColor(0xFFE8EDB1);
        bounds.set(width * 0.35f, height * 0.28f, width * 0.72f, height * 0.58f);
        canvas.drawRoundRect(bounds, width * 0.06f, width * 0.06f, paint);

        paint.setColor(ColorMath.withAlpha(Color.WHITE, 170));
        bounds.set(width * 0.30f, height * 0.18f, width * 0.68f, height * 0.34f);
        canvas.drawRoundRect(bounds, width * 0.05f, width * 0.05f, paint);

        paint.setColor(0xFFB9B5EF);
        // Covers the left part (0.30 to 0.47 of the width) of the strip just drawn, in a second
        // color.
        bounds.set(width * 0.30f, height * 0.18f, width * 0.47f, height * 0.34f);
        canvas.drawRoundRect(bounds, width * 0.05f, width * 0.05f, paint);

        drawDot(canvas, width * 0.38f, height * 0.70f, width * 0.075f, 0xFFE8EDB1);
        drawDot(canvas, width * 0.58f, height * 0.70f, width * 0.075f, 0xFFD7DDA4);
        // Restores before the circle and star so they are not rotated.
        canvas.restore();

        float starCenterX = width * 0.73f;
        float starCenterY = height * 0.74f;
        // For example, a 200 by 200 view puts this circle at (146, 148) with radius 44.
        drawDot(canvas, starCenterX, starCenterY, width * 0.22f, 0xFFD5D8C9);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(2f, width * 0.022f));
        paint.setColor(ColorMath.blend(primaryColor, 0.32f, Color.BLACK));
        // Drawn after the circle so the star outline sits on top of it, stroked in the primary
        // color blended with black by 0.32.
        drawStar(canvas, starCenterX, starCenterY, width * 0.085f, width * 0.04f);
        paint.setStyle(Paint.Style.FILL);
    }

    public final void drawDot(
        Canvas canvas,
        float centerX,
        float centerY,
        float radius,
        int color
    ) {
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    private void drawStar(
        Canvas canvas,
        float centerX,
        float centerY,
        float outerRadius,
        float innerRadius
    ) {
        starPath.reset();
        // Ten vertices alternate between the outer and inner radius, 36 degrees apart, starting
        // straight up at -90 degrees, which gives five points. Index 0 is the top tip at (cx, cy -
        // outer); index 1, at -54 degrees, is the first inner corner.
        for (int index = 0; index < 10; index++) {
            float radius = index % 2 == 0 ? outerRadius : innerRadius;
            double angle = -Math.PI / 2.0 + index * Math.PI / 5.0;
            float x = centerX + (float) Math.cos(angle) * radius;
            float y = centerY + (float) Math.sin(angle) * radius;
            if (index == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        // close joins the last inner vertex back to the top tip.
        starPath.close();
        canvas.drawPath(starPath, paint);
    }
}
