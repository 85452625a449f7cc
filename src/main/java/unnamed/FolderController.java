package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.List;

/**
 * Draws the letters of an alphabet slider in a column and tracks which one the finger is on.
 * Its expandable part is the bubble that shows the touched letter. Its paint is the one a page
 * tints (AppDrawerFragment colours an AnimatedProgress renderer's paint).
 */
public class FolderController extends AnimatedProgress {
    public final AlphabetSlider slider;
    public final TickSource source;
    public final ExpandableDialogController expandable;
    public int sizePx;
    public float scale;
    public float progress;
    public float offset;
    public boolean interactive = true;
    public int pageIndex = -1;

    public FolderController(AlphabetSlider slider, TickSource source) {
        super(slider);
        this.slider = slider;
        this.source = source;
        this.expandable = new ExpandableDialogController(this);
        setup();
    }

    public void setup() {
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void applySize(int sizePx) {
        this.sizePx = sizePx;
        paint.setTextSize(sizePx);
        refresh();
    }

    public void refresh() {
        slider.invalidate();
    }

    /**
     * The height of one letter slot.
     */
    public float slotHeight() {
        return (1f + 2f * slider.getSpacingFactor()) * scale;
    }

    @Override
    public void draw(Canvas canvas) {
        List<String> letters = source.getItems();
        // The letters may come after the slider was laid out: the slots follow their count.
        slider.updateOffset(slider.getHeight());
        float slot = slotHeight();
        // The column stands in the slider's touch strip at its end (a slider wider than the strip
        // passes touches elsewhere on to the list, AlphabetSlider.isInSliderArea).
        float x = slider.getWidth() - Math.min(slider.getWidth(), SwipeTouchHandler.MIN_TOUCH_SIZE) / 2f;
        for (int i = 0; i < letters.size(); i++) {
            paint.setAlpha(i == pageIndex ? 255 : 160);
            canvas.drawText(letters.get(i), x, offset + slot * i + slot / 2f + paint.getTextSize() / 3f, paint);
        }
    }

    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public float getProgress() {
        return progress;
    }

    @Override
    public float getScale() {
        return scale;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (!interactive) {
            return;
        }
        List<String> letters = source.getItems();
        float slot = slotHeight();
        if (letters.isEmpty() || slot <= 0f) {
            return;
        }
        int index = (int) ((event.getY() - offset) / slot);
        pageIndex = Math.max(0, Math.min(letters.size() - 1, index));
        progress = letters.size() > 1 ? pageIndex / (float) (letters.size() - 1) : 0f;
        refresh();
    }

    @Override
    public void onAttachedToWindow() {
        refresh();
    }

    @Override
    public void onDetachedFromWindow() {
        pageIndex = -1;
    }

    @Override
    public void reset() {
        pageIndex = -1;
        progress = 0f;
        refresh();
    }

    @Override
    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    @Override
    public void setOffset(float offset) {
        this.offset = offset;
        refresh();
    }

    @Override
    public void setScale(float scale) {
        this.scale = scale;
        refresh();
    }

    @Override
    public void onSizeChanged(float oldWidth, float oldHeight) {
        refresh();
    }
}
