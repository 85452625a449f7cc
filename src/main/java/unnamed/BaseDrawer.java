package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;

/**
 * Draws the letters of an alphabet bar, one slot per letter, and follows the finger over them.
 * Subclasses add the effect shown around the touched letter.
 */
public class BaseDrawer {
    public final AlphabetScrollBar view;
    public final DrawerConfig config;
    public final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Palette palette = new Palette();
    /**
     * Hides the touch effect a moment after the finger lifts.
     */
    public final Runnable delayedTask = this::hide;
    public Boolean active;
    public float itemSize;
    public float paddingTop;
    public float topPadding;
    public float offsetY;
    public int selectedIndex = -1;

    public BaseDrawer(AlphabetScrollBar view, DrawerConfig config) {
        this.view = view;
        this.config = config;
        init();
    }

    public void init() {
        letterPaint.setTextAlign(Paint.Align.LEFT);
        paddingTop = view.getPaddingTop();
        topPadding = paddingTop;
        updateTextSize();
    }

    public void setItemSize(float itemSize) {
        this.itemSize = itemSize;
        updateTextSize();
        redraw();
    }

    public void updateTextSize() {
        letterPaint.setTextSize(Math.max(1f, itemSize * 0.8f));
    }

    /**
     * The top of slot index, from the first slot.
     */
    public float getItemY(int index) {
        return index * (1f + 2f * view.getItemHeightFactor()) * itemSize;
    }

    /**
     * The text baseline of slot index, from the first slot.
     */
    public float offsetOf(int index) {
        return getItemY(index) + view.getItemHeightFactor() * itemSize + itemSize * 0.8f;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void onTouchDown(MotionEvent event) {
        active = Boolean.TRUE;
        onTouchEvent(event);
    }

    public void onTouchEvent(MotionEvent event) {
        setTouchPoint(event.getX(), event.getY());
    }

    public void setTouchPoint(float x, float y) {
        redraw();
    }

    public void show(String letter) {
        active = Boolean.TRUE;
        redraw();
    }

    public void hide() {
        active = Boolean.FALSE;
        redraw();
    }

    public void applyTypeface(Typeface typeface) {
        letterPaint.setTypeface(typeface);
        redraw();
    }

    public void updateTypeface(Typeface typeface) {
        applyTypeface(typeface);
    }

    /**
     * 0 for letters on the start edge, 1 centred, 2 on the end edge.
     */
    public int getTextAlign() {
        return 1;
    }

    /**
     * Draws letter index in its slot: the selected letter in the accent color, the others in a
     * color readable on the wallpaper.
     */
    public void drawItem(Canvas canvas, int selected, int index, String letter, int width, int anchor, int accent, float baseOffset, boolean useWhite) {
        letterPaint.setColor(index == selected ? accent : (useWhite ? Color.WHITE : 0xFF5F6368));
        boolean rtl = view.getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL;
        drawText(canvas, getTextAlign(), index, letter, width, anchor, 0, baseOffset, rtl);
    }

    public void drawText(Canvas canvas, int align, int index, String letter, int width, int anchor, int padding, float baseOffset, boolean rtl) {
        float textWidth = letterPaint.measureText(letter);
        float x;
        switch (align) {
            case 0:
                x = padding;
                break;
            case 2:
                x = width - textWidth - padding;
                break;
            default:
                x = (width - textWidth) / 2f;
                break;
        }
        canvas.drawText(letter, x, offsetOf(index) + topPadding + baseOffset, letterPaint);
    }

    /**
     * How far a letter is pushed aside: fraction of the full distance.
     */
    public float computeScale(float fraction, float distance) {
        return fraction * distance;
    }

    public void redraw() {
        view.invalidate();
    }

    public static final class Palette {
        public int primary = 0xFF1A73E8;
    }
}
