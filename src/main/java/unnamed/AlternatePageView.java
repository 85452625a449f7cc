package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Looping preview of the minimal home page: the clock and date at the top and a plain list of app
 * names, which fade in one after another while a highlight walks down the list.
 */
public final class AlternatePageView implements PageView {
    // One loop of the animation.
    public static final long DURATION = 8000L;
    // Delay between two list rows appearing, and how long one row takes to fade in.
    public static final long ROW_DELAY = 120L;
    public static final long ROW_FADE = 400L;
    public static final int MAX_ROWS = 9;

    public final ArrayList<String> labels = new ArrayList<>();
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public final void setItems(TileLayout tileLayout) {
        this.labels.clear();
        if (tileLayout == null) {
            return;
        }
        for (Object item : tileLayout.pending) {
            String title = ((AgendaItem) item).title;
            if (!TextUtils.isEmpty(title)) {
                this.labels.add(title);
            }
            if (this.labels.size() == MAX_ROWS) {
                break;
            }
        }
    }

    @Override
    public final long getFrameDuration() {
        return DURATION;
    }

    @Override
    public final void draw(Canvas canvas, float width, float height, long elapsed, CalendarWidget widget) {
        long time = ((elapsed % DURATION) + DURATION) % DURATION;
        canvas.drawColor(Color.BLACK);

        Typeface typeface = widget.getTypefaceFor(0);
        TextPaint tp = this.textPaint;
        tp.setTypeface(typeface);
        tp.setTextAlign(Paint.Align.LEFT);
        float left = width * 0.1f;
        float maxTextWidth = width * 0.8f;

        // Clock and date.
        tp.setColor(Color.WHITE);
        tp.setTextSize(height * 0.075f);
        float clockY = height * 0.16f;
        canvas.drawText(widget.timeText, left, clockY, tp);
        tp.setColor(0xB3FFFFFF);
        tp.setTextSize(height * 0.026f);
        canvas.drawText(widget.dateText, left, clockY + height * 0.045f, tp);

        // App list.
        int rows = this.labels.size();
        if (rows == 0) {
            return;
        }
        float rowHeight = height * 0.062f;
        float top = height * 0.3f;
        tp.setTextSize(rowHeight * 0.5f);
        Paint.FontMetrics metrics = tp.getFontMetrics();
        float baselineOffset = (rowHeight - (metrics.descent - metrics.ascent)) / 2f - metrics.ascent;

        // The highlight visits each row in turn during the second half of the loop.
        long walkStart = DURATION / 2;
        int highlighted = time < walkStart ? -1
                : (int) Math.min(rows - 1, (time - walkStart) * rows / (DURATION - walkStart));
        if (highlighted >= 0) {
            this.fillPaint.setColor(0x26FFFFFF);
            float y = top + highlighted * rowHeight;
            float radius = rowHeight * 0.2f;
            canvas.drawRoundRect(left - width * 0.03f, y, left + maxTextWidth, y + rowHeight, radius, radius, this.fillPaint);
        }

        for (int i = 0; i < rows; i++) {
            float alpha = Math.max(0f, Math.min(1f, (time - i * ROW_DELAY) / (float) ROW_FADE));
            if (alpha <= 0f) {
                continue;
            }
            tp.setColor(Color.WHITE);
            tp.setAlpha((int) (alpha * (i == highlighted ? 255 : 210)));
            CharSequence text = TextUtils.ellipsize(this.labels.get(i), tp, maxTextWidth, TextUtils.TruncateAt.END);
            float y = top + i * rowHeight + (1f - alpha) * rowHeight * 0.3f;
            canvas.drawText(text, 0, text.length(), left, y + baselineOffset, tp);
        }
    }
}
