package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

/**
 * A badge drawable that draws the inherited shape and then its text, centred. It is scaled about a
 * pivot and shifted sideways to stay within anchorRect. When shouldAdjust is set, a bounds change
 * rebuilds the corner treatment, because the corner clamp depends on the width.
 */
public final class TextBadgeDrawable extends ShapeAppearanceDrawable implements DrawableStateful {

    public final Context context;
    public final Paint.FontMetrics fontMetrics;
    public final TextDrawableHelper textHelper;
    public final ChangeListener onChangeListener;
    public final Rect anchorRect;
    public float scaleXFraction;
    public float scaleYFraction;
    public float pivotXFraction;
    public float pivotYFraction;
    /**
     * The scale values of 1 and pivots of 0.5 mean no scaling, centred by default; fraction sets
     * the text alpha when a text appearance is present.
     */
    public float fraction;
    public CharSequence text;
    public int horizontalPadding;
    public int minWidth;
    public int minHeight;
    public int endOffset;
    public boolean shouldAdjust;
    public int cornerSize;
    public int startOffset;

    public TextBadgeDrawable(Context context, int i) {
        super(context, null, 0, i);

        this.context = context;
        this.fontMetrics = new Paint.FontMetrics();
        TextDrawableHelper helper = new TextDrawableHelper(this);
        this.textHelper = helper;
        this.onChangeListener = force -> invalidateSelf();
        this.anchorRect = new Rect();
        this.scaleXFraction = 1.0F;
        this.scaleYFraction = 1.0F;
        this.pivotXFraction = 0.5F;
        this.pivotYFraction = 0.5F;
        this.fraction = 1.0F;

        float density = context.getResources().getDisplayMetrics().density;
        TextPaint textPaint = helper.textPaint;
        textPaint.density = density;
        // Centre alignment makes the x given to drawText the middle of the text.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    // Corner whose offset is clamped so it stays within the drawable's width.
    public final CornerInfo createCornerInfo() {
        // For example, with width 100 and cornerSize 20 the limit is (100 − 28.28) / 2 = 35.86, so
        // an offset of −50 is clamped to −35.86.
        float offset = -computeHorizontalOffset();
        double width = getBounds().width();
        double size = cornerSize;
        float limit = (float) ((width - Math.sqrt(2.0) * size) / 2.0);
        float clamped = Math.min(Math.max(offset, -limit), limit);
        return new CornerInfo(new AbsoluteCornerSize(cornerSize), clamped);
    }

    @Override
    public final void draw(Canvas canvas) {

        canvas.save();

        float left = computeHorizontalOffset();
        double cut = cornerSize;
        // The shape is moved up by (√2 − 1) × cornerSize; for example, a cornerSize of 20 gives
        // −8.28.
        float top = (float) -(Math.sqrt(2.0) * cut - cornerSize);
        float scaleX = scaleXFraction;
        float scaleY = scaleYFraction;
        float boundsLeft = getBounds().left;
        float pivotX = getBounds().width() * pivotXFraction + boundsLeft;
        float boundsTop = getBounds().top;
        // Scaling is applied before the translation, so the shift is measured in scaled units.
        canvas.scale(scaleX, scaleY, pivotX, getBounds().height() * pivotYFraction + boundsTop);
        canvas.translate(left, top);
        super.draw(canvas);

        if (text != null) {
            Rect bounds = getBounds();
            float centerY = bounds.centerY();
            TextDrawableHelper helper = textHelper;
            TextPaint paint = helper.textPaint;
            Paint.FontMetrics metrics = fontMetrics;
            paint.getFontMetrics(metrics);
            // The baseline centres the text vertically. For example, with centerY 50, ascent −30
            // and descent 8, the baseline is 50 − (−22 / 2) = 61.
            int baseline = (int) (centerY - (metrics.descent + metrics.ascent) / 2.0F);

            if (helper.textAppearance != null) {
                paint.drawableState = getState();
                TextAppearance appearance = helper.textAppearance;
                TextPaint textPaint = helper.textPaint;
                TextAppearanceCallback callback = helper.callback;
                appearance.updateDrawState(context, textPaint, callback);
                // For example, a fraction of 0.5 gives alpha 127.
                paint.setAlpha((int) (fraction * 255.0F));
            }

            CharSequence label = text;
            canvas.drawText(label, 0, label.length(), bounds.centerX(), baseline, paint);
        }
        // Restoring the canvas undoes the scale and translation for later drawing.
        canvas.restore();
    }

    @Override
    public final int getIntrinsicHeight() {
        TextDrawableHelper textHost = this.textHelper;
        TextPaint textPaint = textHost.textPaint;
        float height = textPaint.getTextSize();
        return (int) Math.max(height, this.minHeight);
    }

    @Override
    public final int getIntrinsicWidth() {
        float width = this.horizontalPadding * 2;
        CharSequence label = this.text;
        // For example, padding 8 and a text width of 20 give 36, which a minWidth of 40 raises to
        // 40.
        return (int) Math.max(width + (label == null ? 0.0F : textHelper.measureText(label.toString())), this.minWidth);
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        if (this.shouldAdjust) {
            ShapeAppearanceBuilder builder = drawableState.shapeAppearanceModel.toBuilder();
            builder.cornerTreatment = createCornerInfo();
            setShapeAppearanceModel(builder.build());
        }
    }

    // Horizontal shift that keeps the drawable inside the anchor rectangle.
    public final float computeHorizontalOffset() {
        Rect rect = this.anchorRect;
        int offset;
        // A negative amount means the right edge passes the anchor, so the badge shifts left by
        // that much. The left side is checked only when the right fits; for example, an anchor
        // right of 100 with a bounds right of 110 and zero offsets gives −10.
        if (rect.right - getBounds().right - startOffset - endOffset < 0) {
            offset = rect.right - getBounds().right - startOffset - endOffset;
        } else {
            if (rect.left - getBounds().left - startOffset + endOffset <= 0) {
                return 0.0F;
            }
            offset = rect.left - getBounds().left - startOffset + endOffset;
        }
        return offset;
    }


}
