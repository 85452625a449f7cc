/*
 * Paints a radial-gradient shadow around one arc of an oval described by ArcShape, drawing onto a
 * canvas under the given matrix. The paints and the scratch path come from the DrawPlan argument.
 * The colour and stop arrays are static DrawPlan fields, rewritten on every call. A non-negative
 * sweep pushes the shadow shadowSize outward past the oval and clips the oval's wedge out, while a
 * negative sweep draws inside the oval with the colours reversed.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class CornerShadowDrawer extends MatrixDrawable
{
    public final ArcShape shape;

    public CornerShadowDrawer(final ArcShape shape) {
        this.shape = shape;
    }

    @Override
    public final void draw(final Matrix matrix, final DrawPlan drawPlan, final int shadowSize, final Canvas canvas) {
        final ArcShape shape = this.shape;
        final float startAngle = shape.startAngle;
        final float sweepAngle = shape.sweepAngle;
        final RectF rectF = new RectF(shape.left, shape.top, shape.right, shape.bottom);
        final Paint paint = (Paint)drawPlan.shadowPaint;
        // A negative sweep keeps the rectangle un-inset and reverses the colour order, so the
        // gradient runs from the end colour inward.
        final int negativeSweep = (sweepAngle < 0.0f) ? 1 : 0;
        final Path path = (Path)drawPlan.scratchPath;
        final int[] colors = DrawPlan.cornerColors;
        if (negativeSweep != 0) {
            colors[0] = 0;
            colors[1] = drawPlan.endColor;
            colors[2] = drawPlan.middleColor;
            colors[3] = drawPlan.startColor;
        }
        else {
            // The wedge from the oval's centre along the arc is recorded before the inset, so it
            // traces the original oval and can be clipped out later.
            path.rewind();
            path.moveTo(rectF.centerX(), rectF.centerY());
            path.arcTo(rectF, startAngle, sweepAngle);
            path.close();
            rectF.inset((float)(-shadowSize), (float)(-shadowSize));
            colors[0] = 0;
            colors[1] = drawPlan.startColor;
            colors[2] = drawPlan.middleColor;
            colors[3] = drawPlan.endColor;
        }
        // The gradient radius is half the rectangle's width; a width of zero or less draws nothing
        // and also avoids dividing by zero on the next line.
        final float radius = rectF.width() / 2.0f;
        if (radius <= 0.0f) {
            return;
        }
        // The gradient stops sit in the outer shadowSize band; for example radius 20 and
        // shadowSize 4 give stops at 0.8 and 0.9. Stops 0 and 3 are not set here and keep their
        // DrawPlan values.
        final float gradientStart = 1.0f - shadowSize / radius;
        final float remaining = 1.0f - gradientStart;
        final float gradientMiddle = remaining / 2.0f + gradientStart;
        final float[] positions = DrawPlan.cornerPositions;
        positions[1] = gradientStart;
        positions[2] = gradientMiddle;
        paint.setShader(new RadialGradient(rectF.centerX(), rectF.centerY(), radius, colors, positions, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        // Scaling y by height over width turns the circular gradient into the oval's shape.
        canvas.scale(1.0f, rectF.height() / rectF.width());
        if (negativeSweep == 0) {
            // The DIFFERENCE clip removes the wedge, so the arc below paints only the ring outside
            // the oval.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, (Paint)drawPlan.pathPaint);
        }
        canvas.drawArc(rectF, startAngle, sweepAngle, true, paint);
        // Restore undoes the matrix, the scale and the clip together.
        canvas.restore();
    }
}
