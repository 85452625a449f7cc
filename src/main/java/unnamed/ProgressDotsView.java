/*
 * Draws a placeholder preview of a list row as plain shapes with no text: a square badge, rounded
 * pills standing in for header text and, in the full form, one pill row per dotCount. Compact mode
 * draws a single 48 dp row. The full form draws a 1 px top line, an optional badge, a header row
 * and dotCount content rows. onMeasure computes the height from the same dp and sp values, so any
 * spacing change in onDraw has to be matched there.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

public final class ProgressDotsView extends View {
    private static final int PILL_FILL = 704643071;
    private static final float TEXT_SP = 19f;
    /**
     * Fixed at construction; selects the layout in both onDraw and onMeasure.
     */
    public final boolean compact;
    /**
     * Number of content rows in the full form; 0 draws none. The height depends on it through
     * onMeasure.
     */
    public int dotCount = 1;
    public int badgeColor;
    /**
     * Ignored in compact mode, which always draws the badge.
     */
    public boolean showBadge;
    public final Paint paint;
    public final RectF rect;

    public ProgressDotsView(Context context, boolean compact) {
        super(context);
        this.compact = compact;

        final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint = p;
        this.rect = new RectF();
        this.setBackgroundColor(-14803426);
        this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Converts dp to whole pixels; unit 1 is TypedValue.COMPLEX_UNIT_DIP.
     */
    public final int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(1, dp,
                this.getResources().getDisplayMetrics()));
    }

    /**
     * Draws a horizontal pill centred on centerY, with a corner radius of half its height; a width
     * of zero or less draws nothing.
     */
    public final void drawPill(Canvas canvas, float startX, float centerY, float width, float height) {
        if (width <= 0.0f) return;

        this.paint.setColor(PILL_FILL);
        float half = height / 2.0f;
        this.rect.set(startX, centerY - half, startX + width, centerY + half);
        canvas.drawRoundRect(this.rect, half, half, this.paint);
    }

    /**
     * Size in pixels of 19 sp (unit 2 is COMPLEX_UNIT_SP), used as the row height and in the
     * header offset.
     */
    public final int textSizePx() {
        return Math.round(TypedValue.applyDimension(2, TEXT_SP,
                this.getResources().getDisplayMetrics()));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float W, startX, startX2;

        W = this.getWidth();

        if (this.compact) {
            float barTop;
            barTop = (this.getHeight() - dpToPx(26.0f)) / 2.0f;
            startX = dpToPx(12.0f);
            this.paint.setColor(this.badgeColor);
            canvas.drawRect(startX, barTop, startX + dpToPx(26.0f), barTop + dpToPx(26.0f), this.paint);
            startX2 = dpToPx(48.0f);
            float half;
            half = this.getHeight() / 2.0f;
            // The header pill takes 40% of the width between the 48 dp start and the 12 dp right
            // margin.
            drawPill(canvas, startX2, half, (W - startX2 - dpToPx(12.0f)) * 0.4f, dpToPx(10.0f));
            float rightEdge = W - dpToPx(12.0f) - dpToPx(18.0f);
            half = this.getHeight() / 2.0f;
            drawPill(canvas, rightEdge, half, dpToPx(18.0f), dpToPx(10.0f));
            return;
        }

        this.paint.setColor(352321535);
        canvas.drawRect(0.0f, 0.0f, W, 1.0f, this.paint);
        if (this.showBadge) {
            float barTop2;
            barTop2 = dpToPx(12.0f);
            startX = dpToPx(12.0f);
            this.paint.setColor(this.badgeColor);
            canvas.drawRect(startX, barTop2, startX + dpToPx(26.0f), barTop2 + dpToPx(26.0f), this.paint);
        }
        startX2 = dpToPx(48.0f);
        float pillTop, innerW;
        innerW = Math.max(0.0f, W - startX2 - dpToPx(12.0f));
        float textH;
        textH = this.textSizePx();
        pillTop = dpToPx(10.0f) + textH / 2.0f;
        drawPill(canvas, startX2, pillTop, 0.45f * innerW, dpToPx(10.0f));
        float widePillRight;
        widePillRight = W - dpToPx(12.0f) - dpToPx(28.0f);
        pillTop = dpToPx(10.0f) + textH / 2.0f;
        drawPill(canvas, widePillRight, pillTop, dpToPx(28.0f), dpToPx(8.0f));
        float rowTop, cellH, gap;
        gap = dpToPx(10.0f);
        cellH = Math.round((float) this.textSizePx());
        rowTop = dpToPx(6.0f) + gap + cellH;

        float dotWidth;
        for (int i = 0; i < this.dotCount; i++) {
            float pillW;
            // Every row uses the full inner width except the last, which uses 70% of it.
            pillW = innerW * (i == this.dotCount - 1 ? 0.7f : 1.0f);
            dotWidth = this.textSizePx();
            float pillY;
            pillY = rowTop + dotWidth * i + this.textSizePx() / 2.0f;
            drawPill(canvas, startX2, pillY, pillW, dpToPx(8.0f));
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h;
        if (this.compact) {
            h = this.dpToPx(48.0f);
        } else {
            float textH;
            float rowTop, gap;
            gap = this.dpToPx(10.0f);
            textH = this.textSizePx();
            rowTop = gap + textH + this.dpToPx(6.0f);
            float cellH;
            cellH = this.dotCount * this.textSizePx() + rowTop;
            // For example, at density 2 with sp equal to dp, the text is 38 px and rows start at
            // 20 + 38 + 12 = 70 px; three rows add 114 px and the 24 px margin gives 208 px.
            h = (int) (cellH + this.dpToPx(12.0f));
        }
        // The width follows the parent's spec; only the height is computed here.
        this.setMeasuredDimension(View.getDefaultSize(this.getSuggestedMinimumWidth(), widthMeasureSpec), h);
    }
}
