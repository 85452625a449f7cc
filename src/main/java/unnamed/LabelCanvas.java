package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Painter of the retro LCD. canvas is the off-screen grid canvas, one unit per LCD cell; shapes
 * are whole cells in one colour. A text line is 7 units high from its top row y (centred on
 * y + 3.5 * scale, as RetroView draws the search field by hand); text that GlyphMetrics can hold
 * takes one 6-unit cell per glyph, so widths agree with RetroView's layout.
 */
public final class LabelCanvas {
    public Canvas canvas;
    public final Paint fillPaint = new Paint();
    public final Paint textPaint = new Paint();
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    /** The text size fontMetrics were read at; metrics are read again when the size changes. */
    public float cachedTextSize = -1.0F;

    public LabelCanvas() {
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public final void fillRect(int x, int y, int width, int height, int color) {
        if (canvas == null || width <= 0 || height <= 0) {
            return;
        }
        fillPaint.setColor(color);
        canvas.drawRect(x, y, x + width, y + height, fillPaint);
    }

    /** A one-cell outline just inside the rectangle. */
    public final void strokeRect(int x, int y, int width, int height, int color) {
        if (width <= 0 || height <= 0) {
            return;
        }
        fillRect(x, y, width, 1, color);
        fillRect(x, y + height - 1, width, 1, color);
        fillRect(x, y + 1, 1, height - 2, color);
        fillRect(x + width - 1, y + 1, 1, height - 2, color);
    }

    /** Every other cell of the rectangle, in a checkerboard. */
    public final void fillPattern(int x, int y, int width, int height, int color) {
        for (int row = 0; row < height; row++) {
            for (int col = (x + y + row) & 1; col < width; col += 2) {
                fillRect(x + col, y + row, 1, 1, color);
            }
        }
    }

    /** Draws a size x size mask (row by row) at x, y: set cells in color, the rest untouched. */
    public final void drawMask(boolean[] mask, int size, int x, int y, int color) {
        for (int row = 0; row < size; row++) {
            int col = 0;
            while (col < size) {
                int index = row * size + col;
                if (index >= mask.length) {
                    return;
                }
                if (!mask[index]) {
                    col++;
                    continue;
                }
                // One rectangle per run of set cells.
                int start = col;
                while (col < size && row * size + col < mask.length && mask[row * size + col]) {
                    col++;
                }
                fillRect(x + start, y + row, col - start, 1, color);
            }
        }
    }

    public final int textWidth(int scale, String text) {
        if (text == null || text.isEmpty()) {
            return 0;
        }
        if (GlyphMetrics.isPixelRenderable(text)) {
            return (int) GlyphMetrics.measureSpacing(text.length(), Math.max(1, scale));
        }
        applyText(scale, false);
        return (int) Math.ceil(textPaint.measureText(text));
    }

    /**
     * Draws text with its top row at y, cut to maxWidth with an ellipsis when it is wider, and
     * returns the width drawn.
     */
    public final int drawText(String text, int x, int y, int maxWidth, int scale, int color) {
        if (text == null || text.isEmpty() || maxWidth <= 0) {
            return 0;
        }
        if (textWidth(scale, text) <= maxWidth) {
            return drawTextRange(text, 0, text.length(), x, y, scale, color);
        }
        int head;
        if (GlyphMetrics.isPixelRenderable(text)) {
            // One cell is kept for the ellipsis.
            head = 0;
            while (head < text.length() && GlyphMetrics.measureSpacing(head + 2, Math.max(1, scale)) <= maxWidth) {
                head++;
            }
        } else {
            applyText(scale, false);
            float ellipsisWidth = textPaint.measureText("\u2026");
            head = textPaint.breakText(text, true, Math.max(0.0F, maxWidth - ellipsisWidth), null);
        }
        int width = drawTextRange(text, 0, head, x, y, scale, color);
        return width + drawTextRange("\u2026", 0, 1, x + width, y, scale, color);
    }

    /**
     * Draws text[start, end) with its top row at y and returns its width. Text the fixed-width
     * cells can hold (GlyphMetrics) is drawn one glyph per cell; other text is drawn proportionally.
     */
    public final int drawTextRange(CharSequence text, int start, int end, int x, int y, int scale, int color) {
        if (canvas == null || text == null || end <= start) {
            return 0;
        }
        int step = Math.max(1, scale);
        boolean cells = GlyphMetrics.isPixelRenderable(text.subSequence(start, end).toString());
        applyText(step, cells);
        textPaint.setColor(color);
        float baseline = NumberUtils.centerBaseline(fontMetrics.ascent, fontMetrics.descent, 2.0F,
                y + 3.5F * step);
        if (!cells) {
            canvas.drawText(text, start, end, x, baseline, textPaint);
            return (int) Math.ceil(textPaint.measureText(text, start, end));
        }
        float cell = GlyphMetrics.ADVANCE * step;
        for (int i = start; i < end; i++) {
            float glyphWidth = textPaint.measureText(text, i, i + 1);
            canvas.drawText(text, i, i + 1, x + (i - start) * cell + (cell - glyphWidth) / 2.0F, baseline, textPaint);
        }
        // The proportional paint is left as the hand-drawn search line expects it.
        textPaint.setTypeface(Typeface.DEFAULT);
        return (int) GlyphMetrics.measureSpacing(end - start, step);
    }

    /** Cell glyphs are a 10-unit monospace face per scale step, proportional text 11 units. */
    private void applyText(int scale, boolean cells) {
        int step = Math.max(1, scale);
        textPaint.setTypeface(cells ? Typeface.MONOSPACE : Typeface.DEFAULT);
        float size = (cells ? 10.0F : 11.0F) * step;
        textPaint.setTextSize(size);
        textPaint.getFontMetrics(fontMetrics);
        cachedTextSize = size;
    }
}
