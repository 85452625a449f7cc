/*
 * Draws a passive overlay of rounded rectangles: a dashed outline for each rectangle in maskRects,
 * a tinted fill plus outline for innerRect, and an outline for hostRect. When focused is set, the
 * hostRect outline switches to a highlight stroke over a translucent fill. Every paint is built
 * once in the constructor, with widths and radii given in dp and converted through UiUtils.dpToPx,
 * so onDraw only reads state. reset and clearResize clear shapes and then invalidate to get a
 * redraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public final class CarouselMaskView extends View {

    public final Paint defaultStrokePaint;
    public final Paint dashedPaint;
    public final Paint fillPaint;
    public final Paint highlightPaint;
    public final Paint innerFillPaint;
    public final Paint innerStrokePaint;
    /**
     * Radius for the dashed mask and host rectangles; innerRect uses innerCornerRadius instead.
     * Both hold pixels, converted from 12dp and 5dp.
     */
    public final float cornerRadius;
    public final float innerCornerRadius;
    public RectF hostRect;
    public RectF innerRect;
    /**
     * When true, hostRect gets fillPaint plus highlightPaint; when false, defaultStrokePaint
     * alone. Has no effect while hostRect is null.
     */
    public boolean focused;
    /**
     * Raw list; onDraw casts every element to RectF, so anything else added here fails with
     * ClassCastException on the next draw.
     */
    public final ArrayList maskRects;

    public CarouselMaskView(Context context) {
        super(context);
        this.defaultStrokePaint = createStrokePaint(-419430401, 2.0f);
        this.highlightPaint = createStrokePaint(-1754827, 2.0f);
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.innerFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Created with color 0; its real color is set below once the theme color is known.
        this.innerStrokePaint = createStrokePaint(0, 1.0f);
        this.dashedPaint = createStrokePaint(-1711276033, 1.5f);
        this.maskRects = new ArrayList();
        this.cornerRadius = UiUtils.dpToPx(context, 12.0f);
        this.innerCornerRadius = UiUtils.dpToPx(context, 5.0f);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(0x33e53935);
        this.innerFillPaint.setStyle(Paint.Style.FILL);
        // Masking with 16777215 (0xFFFFFF) drops the alpha byte and keeps only RGB, so the two ORs
        // below each add their own alpha to the same hue.
        int themeColor = ColorScheme.of(-16221044, "light", false).highlightColor & 16777215;
        this.innerFillPaint.setColor(0x38000000 | themeColor);
        this.innerStrokePaint.setColor(-1207959552 | themeColor);
        invalidate();
        // Dashes 6dp long with 4dp gaps and phase 0, converted to pixels so the pattern follows
        // the same density as the stroke widths.
        this.dashedPaint.setPathEffect(new DashPathEffect(new float[]{UiUtils.dpToPx(context, 6.0f), UiUtils.dpToPx(context, 4.0f)}, 0.0f));
        setWillNotDraw(false);
        setClickable(false);
        setFocusable(false);
        // With clicks and focus off, the overlay stays out of
        // input and accessibility.
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Clears all three shapes but leaves focused as it was, unlike clearResize.
     */
    public final void reset() {
        this.hostRect = null;
        this.innerRect = null;
        this.maskRects.clear();
        invalidate();
    }

    /**
     * Drops the resize outline (hostRect and its blocked state), keeping the other shapes.
     */
    public final void clearResize() {
        this.hostRect = null;
        this.focused = false;
        invalidate();
    }

    /**
     * Can run from the constructor because getContext() already returns the context passed to
     * super.
     */
    public final Paint createStrokePaint(int color, float strokeWidthDp) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(UiUtils.dpToPx(getContext(), strokeWidthDp));
        return paint;
    }

    /**
     * Draw order sets stacking: dashed masks at the bottom, then innerRect, then hostRect on top.
     * Within each shape the fill is drawn first so the outline stays visible over it.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        Iterator it = this.maskRects.iterator();
        while (it.hasNext()) {
            RectF rectF = (RectF) it.next();
            float f = this.cornerRadius;
            canvas.drawRoundRect(rectF, f, f, this.dashedPaint);
        }
        RectF rectF2 = this.innerRect;
        if (rectF2 != null) {
            float f2 = this.innerCornerRadius;
            canvas.drawRoundRect(rectF2, f2, f2, this.innerFillPaint);
            float f3 = this.innerCornerRadius;
            canvas.drawRoundRect(this.innerRect, f3, f3, this.innerStrokePaint);
        }
        if (this.hostRect != null) {
            if (this.focused) {
                float f4 = this.cornerRadius;
                canvas.drawRoundRect(this.hostRect, f4, f4, this.fillPaint);
            }
            RectF hostRect = this.hostRect;
            float f5 = this.cornerRadius;
            canvas.drawRoundRect(hostRect, f5, f5, this.focused ? this.highlightPaint : this.defaultStrokePaint);
        }
    }
}
