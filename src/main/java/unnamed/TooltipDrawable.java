/*
 * Material tooltip background that draws a single line of centred text over a rounded shape whose
 * bottom edge can carry an offset arrow. The TextMeasurer's paint supplies text size and width,
 * which set the intrinsic size. computeHorizontalShift moves the bubble so it stays within
 * textBounds, allowing for margin and arrow padding. draw translates the canvas by that shift, and
 * createEdgeTreatment offsets the arrow by the opposite amount, clamped to the edge. Scaling
 * happens around a pivot given as fractions of the bounds.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

public final class TooltipDrawable extends MaterialShapeDrawable implements TextStateListener {
    public final Context context;
    public int horizontalPadding;
    public int minHeight;
    public int minWidth;
    public int margin;
    public int arrowPadding;
    public boolean useArrowShape;
    public int cornerRadius;
    public CharSequence text;
    public float alpha = 1.0f;
    public final TextMeasurer textHelper = new TextMeasurer(this);
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    public final Rect textBounds = new Rect();
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float pivotXFraction = 0.5f;
    public float pivotYFraction = 0.5f;
    public final LayoutChangeListener textHelperCallback = new LayoutChangeListener(8, this);

    public TooltipDrawable(Context context, int i) {
        super(context, null, 0, i);
        this.context = context;
        float f = context.getResources().getDisplayMetrics().density;
        TextPaint textPaint = this.textHelper.textPaint;
        textPaint.density = f;
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public final float computeHorizontalShift() {
        Rect rect = this.textBounds;
        int shift;
        // A right overflow gives a negative shift. Example: rect.right 100, bounds.right 95,
        // margin 8, arrowPadding 0 gives -3. Otherwise a positive left gap gives a positive shift:
        // rect.left 10, bounds.left 0, margin 8 gives 2. Anything else gives 0.
        if (rect.right - getBounds().right - this.margin - this.arrowPadding < 0) {
            shift = rect.right - getBounds().right - this.margin - this.arrowPadding;
        } else {
            if (rect.left - getBounds().left - this.margin + this.arrowPadding <= 0) {
                return 0.0f;
            }
            shift = rect.left - getBounds().left - this.margin + this.arrowPadding;
        }
        return shift;
    }

    public final OffsetEdgeTreatment createEdgeTreatment() {
        float fComputeHorizontalShift = -computeHorizontalShift();
        // Half the width minus √2 × cornerRadius bounds the offset on each side. Example: width
        // 100 and radius 10 give (100 − 14.14)/2 ≈ 42.9, so the offset stays within ±42.9.
        float fWidth = (float) ((getBounds().width() - (Math.sqrt(2.0d) * this.cornerRadius)) / 2.0d);
        return new OffsetEdgeTreatment(new RoundedCornerTreatment(this.cornerRadius), Math.min(Math.max(fComputeHorizontalShift, -fWidth), fWidth));
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        canvas.save();
        float fComputeHorizontalShift = computeHorizontalShift();
        // Moves the drawing up by (√2 − 1) × cornerRadius, about 4.1 px for a radius of 10.
        float width = (float) (-((Math.sqrt(2.0d) * this.cornerRadius) - this.cornerRadius));
        // Scale is applied before the translate, around the pivot point, which is the bounds'
        // centre by default.
        canvas.scale(this.scaleX, this.scaleY, getBounds().left + (getBounds().width() * this.pivotXFraction), (getBounds().height() * this.pivotYFraction) + getBounds().top);
        canvas.translate(fComputeHorizontalShift, width);
        super.draw(canvas);
        if (this.text != null) {
            Rect bounds = getBounds();
            float fCenterY = bounds.centerY();
            TextMeasurer textMeasurer = this.textHelper;
            TextPaint textPaint = textMeasurer.textPaint;
            Paint.FontMetrics fontMetrics = this.fontMetrics;
            textPaint.getFontMetrics(fontMetrics);
            int i = (int) MathUtils.centered(fontMetrics.descent, fontMetrics.ascent, 2.0f, fCenterY);
            // State colours, and the alpha, are refreshed only when a state drawable is set;
            // without one the paint keeps its current alpha.
            if (textMeasurer.stateDrawable != null) {
                textPaint.drawableState = getState();
                textMeasurer.stateDrawable.updateDrawState(this.context, textMeasurer.textPaint, textMeasurer.callback);
                textPaint.setAlpha((int) (this.alpha * 255.0f));
            }
            CharSequence charSequence = this.text;
            canvas.drawText(charSequence, 0, charSequence.length(), bounds.centerX(), i, textPaint);
        }
        canvas.restore();
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicHeight() {
        // Height is the text size, with minHeight as the floor.
        return (int) Math.max(this.textHelper.textPaint.getTextSize(), this.minHeight);
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicWidth() {
        float padding = this.horizontalPadding * 2;
        CharSequence charSequence = this.text;
        // Width is the text width plus padding on both sides, with minWidth as the floor; null
        // text counts as width 0.
        return (int) Math.max(padding + (charSequence == null ? 0.0f : this.textHelper.measureWidth(charSequence.toString())), this.minWidth);
    }

    @Override // android.graphics.drawable.Drawable
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // The arrow's offset depends on the new bounds, so with useArrowShape set the bottom edge
        // is rebuilt on every bounds change.
        if (this.useArrowShape) {
            ShapeAppearanceBuilder builder = this.drawableState.shapeAppearanceModel.toBuilder();
            builder.bottomEdge = createEdgeTreatment();
            setShapeAppearanceModel(builder.build());
        }
    }
}
