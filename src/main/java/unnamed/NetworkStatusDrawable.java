/*
 * Draws a network status glyph picked by state, on a 24 by 24 unit grid scaled to the bounds and
 * stroked in color. level sets how many wifi arcs or cellular bars are lit, and a negative level
 * adds a question mark. showBadge adds a badge in the lower-right corner. All state lives in
 * public fields that are read at draw time, so a change shows at the next draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

public final class NetworkStatusDrawable extends Drawable {
    
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    
    public final Path path = new Path();
    
    /**
     * Erases the pixels under the badge outline, leaving a gap between the badge and the glyph.
     */
    public static final PorterDuffXfermode CLEAR_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(getBounds().left, getBounds().top);
        // From here on every coordinate is in the 24-unit grid; the outer restore undoes this
        // transform.
        canvas.scale(getBounds().width() / 24.0F, getBounds().height() / 24.0F);
        paint.setColor(color);
        paint.setStrokeWidth(1.8F);
        paint.setStyle(Paint.Style.STROKE);

        if (showBadge) {
            // An offscreen layer keeps the CLEAR erase to this drawable's pixels, not the canvas
            // beneath.
            canvas.saveLayer(0.0F, 0.0F, 24.0F, 24.0F, null);
        }

        if ("wifi".equals(state)) {
            if (level < 0) {
                canvas.drawArc(3.0F, 6.0F, 21.0F, 24.0F, 220.0F, 100.0F, false, paint);
                drawQuestionMark(canvas, 20.0F);
            } else {
                // Arc 0 is the outermost. Level 2 dims arc 0 to alpha 55 and lights arcs 1 and 2;
                // level 3 lights all three.
                for (int index = 0; index < 3; index++) {
                    paint.setAlpha(level >= 3 - index ? 255 : 55);
                    canvas.drawArc(2 + index * 3, 3 + index * 4, 22 - index * 3, 25 - index * 2, 220.0F, 100.0F, false, paint);
                }
                paint.setAlpha(255);
                canvas.drawPoint(12.0F, 20.0F, paint);
            }
        } else if ("cellular".equals(state)) {
            // Bar i is lit when level is at least i + 1, so level 2 lights the two left bars; the
            // bars grow taller to the right.
            for (int index = 0; index < 4; index++) {
                paint.setAlpha(level >= index + 1 ? 255 : 55);
                canvas.drawRect(2 + index * 5, 17 - index * 4, 5 + index * 5, 22.0F, paint);
            }
            if (level < 0) {
                paint.setAlpha(255);
                drawQuestionMark(canvas, 14.0F);
            }
        } else if ("offline".equals(state)) {
            canvas.drawLine(5.0F, 5.0F, 19.0F, 19.0F, paint);
            canvas.drawLine(5.0F, 19.0F, 19.0F, 5.0F, paint);
        } else if ("airplane".equals(state)) {
            canvas.drawLine(12.0F, 2.0F, 12.0F, 22.0F, paint);
            canvas.drawLine(3.0F, 15.0F, 12.0F, 9.0F, paint);
            canvas.drawLine(21.0F, 15.0F, 12.0F, 9.0F, paint);
            canvas.drawLine(8.0F, 21.0F, 12.0F, 18.0F, paint);
            canvas.drawLine(16.0F, 21.0F, 12.0F, 18.0F, paint);
        } else if ("ethernet".equals(state) || "connected".equals(state)) {
            canvas.drawRoundRect(3.0F, 3.5F, 21.0F, 15.0F, 1.5F, 1.5F, paint);
            canvas.drawLine(12.0F, 15.0F, 12.0F, 18.0F, paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(9.5F, 18.0F, 14.5F, 21.5F, paint);
            paint.setStyle(Paint.Style.STROKE);
        } else {
            drawQuestionMark(canvas, 18.0F);
        }

        // The badge path is first stroked with CLEAR to cut a ring around it, then filled; the
        // inner restore composites the layer.
        if (showBadge) {
            paint.setAlpha(255);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2.4F);
            paint.setXfermode(CLEAR_XFERMODE);
            canvas.drawPath(path, paint);
            paint.setXfermode(null);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1.8F);
            canvas.restore();
        }
        // Alpha returns to full, so the loops' dimmed alpha does not carry into the next draw.
        paint.setAlpha(255);
        canvas.restore();
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }
    
    /**
     * Switches to fill for the text and then back to stroke, the style the glyph code expects.
     */
    public final void drawQuestionMark(Canvas canvas, float y) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(16.0F);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("?", 12.0F, y, paint);
        paint.setStyle(Paint.Style.STROKE);
    }
    
    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
    
    @Override
    public final int getOpacity() {
        return -3; //PixelFormat.TRANSLUCENT;
    }
    
    public boolean showBadge;
    
    public String state = "unknown";
    
    public int level = -1;
    
    public int color;
    
    public NetworkStatusDrawable() {
        // Badge outline in the lower-right corner: a flat top at y 15 and straight sides down to
        // 18.6, curving to a point at (18.5, 23.5).
        this.path.moveTo(14.5F, 15.0F);
        this.path.lineTo(22.5F, 15.0F);
        this.path.lineTo(22.5F, 18.6F);
        this.path.quadTo(22.5F, 21.8F, 18.5F, 23.5F);
        this.path.quadTo(14.5F, 21.8F, 14.5F, 18.6F);
        this.path.close();
    }
}
