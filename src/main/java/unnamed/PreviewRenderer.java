package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * Draws the action center preview from its state: the quick tiles in a grid (three columns,
 * each tile spans its columns), the brightness and volume sliders when on, and the sample
 * notification (with its text lines) and media cards. The animator walks the tiles (items of type
 * 0): from startIndex, one tile after another is highlighted, STEP_MS each.
 */
public final class PreviewRenderer {
    public static final long STEP_MS = 800L;

    public final PreviewAnimator animator = new PreviewAnimator();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public final float density;
    public PreviewState state;

    public PreviewRenderer(float density) {
        this.density = density;
    }

    public final void setState(PreviewState state) {
        this.state = state;
        ArrayList items = animator.items;
        items.clear();
        for (int i = 0; i < state.tiles.size(); i++) {
            PreviewItem item = new PreviewItem();
            item.key = state.tiles.get(i).name;
            item.type = 0;
            items.add(item);
        }
    }

    /** The highlighted tile at time now, or -1 while no run was started. */
    public final int highlightedIndex(long now) {
        int count = animator.items.size();
        if (animator.startIndex < 0 || count == 0) {
            return -1;
        }
        long steps = Math.max(0L, now - animator.startTime) / STEP_MS;
        return (int) ((animator.startIndex + steps) % count);
    }

    public final void draw(Canvas canvas, int width, int height, long now) {
        PreviewState state = this.state;
        if (state == null) {
            return;
        }
        PreviewStyle style = state.style;
        float pad = style.paddingDp * density;
        float gap = style.gapDp * density;
        float corner = style.cornerDp * density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xF0202020);
        canvas.drawRect(0, 0, width, height, paint);

        float columnWidth = (width - 2 * pad - 2 * gap) / 3f;
        float tileHeight = columnWidth * 0.6f;
        float x = pad;
        float y = pad;
        int column = 0;
        int highlighted = highlightedIndex(now);
        for (int i = 0; i < state.tiles.size(); i++) {
            int span = Math.max(1, Math.min(3, state.tiles.get(i).span));
            if (column + span > 3) {
                column = 0;
                x = pad;
                y += tileHeight + gap;
            }
            float tileWidth = columnWidth * span + gap * (span - 1);
            rect.set(x, y, x + tileWidth, y + tileHeight);
            ((PreviewItem) animator.items.get(i)).bounds.set(rect);
            paint.setColor(i == highlighted ? state.accent : 0xFF3A3A3A);
            canvas.drawRoundRect(rect, corner, corner, paint);
            column += span;
            x += tileWidth + gap;
            if (column >= 3) {
                column = 0;
                x = pad;
                y += tileHeight + gap;
            }
        }
        if (column != 0) {
            y += tileHeight + gap;
        }

        float sliderHeight = 6f * density;
        if (state.brightness) {
            y = drawSlider(canvas, pad, y, width - pad, sliderHeight, Math.max(0, Math.min(255, state.brightnessLevel)) / 255f, state.accent) + gap * 2;
        }
        if (state.volume) {
            y = drawSlider(canvas, pad, y, width - pad, sliderHeight, 0.5f, state.accent) + gap * 2;
        }
        if (state.notification != null) {
            y = drawCard(canvas, pad, y, width - pad, Math.max(1, Math.min(3, state.textLines)), corner, state.accent) + gap;
        }
        if (state.media != null) {
            drawCard(canvas, pad, y, width - pad, 1, corner, state.accent);
        }
    }

    private float drawSlider(Canvas canvas, float left, float top, float right, float height, float level, int accent) {
        paint.setColor(0xFF555555);
        rect.set(left, top, right, top + height);
        canvas.drawRoundRect(rect, height / 2, height / 2, paint);
        paint.setColor(accent);
        rect.set(left, top, left + (right - left) * level, top + height);
        canvas.drawRoundRect(rect, height / 2, height / 2, paint);
        return top + height;
    }

    /** A card: a title bar in the accent color and one gray bar per text line. */
    private float drawCard(Canvas canvas, float left, float top, float right, int lines, float corner, int accent) {
        float line = 6f * density;
        float pad = 6f * density;
        float bottom = top + pad + line + lines * (line + pad) + pad;
        paint.setColor(0xFF2E2E2E);
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, corner, corner, paint);
        float y = top + pad;
        paint.setColor(accent);
        rect.set(left + pad, y, left + (right - left) * 0.5f, y + line);
        canvas.drawRect(rect, paint);
        paint.setColor(Color.GRAY);
        for (int i = 0; i < lines; i++) {
            y += line + pad;
            rect.set(left + pad, y, right - pad - (i == lines - 1 ? (right - left) * 0.3f : 0f), y + line);
            canvas.drawRect(rect, paint);
        }
        return bottom;
    }
}
