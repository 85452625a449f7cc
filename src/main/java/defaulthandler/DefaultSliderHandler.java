package defaulthandler;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lanravik.adapter.ui.list.applist.slider.impl.normal.AlphabeticalSlider;

import java.util.List;

import itemsource.ItemSource;
import sliderbase.SliderHandler;

/**
 * Draws the source's entries down an alphabetical slider, one slot each: the slot is the ratio the
 * slider sets plus its edge share above and below (getRatio), shifted up by the offset. The
 * current entry is the one at the offset, and the selected one is drawn in full.
 */
public class DefaultSliderHandler implements SliderHandler {
    public final AlphabeticalSlider slider;
    public final ItemSource source;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float ratio;
    public float offset;

    public DefaultSliderHandler(AlphabeticalSlider slider, ItemSource source) {
        this.slider = slider;
        this.source = source;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xFFFFFFFF);
    }

    public final float slotSize() {
        return ratio * (slider.getRatio() * 2 + 1);
    }

    @Override
    public int getCurrentIndex() {
        List items = source == null ? null : source.getItems();
        float slot = slotSize();
        if (items == null || items.isEmpty() || slot <= 0) {
            return -1;
        }
        return Math.max(0, Math.min(items.size() - 1, (int) (offset / slot)));
    }

    @Override
    public float getCurrentRatio() {
        return ratio;
    }

    @Override
    public void setRatio(float ratio) {
        this.ratio = ratio;
        paint.setTextSize(ratio);
        slider.invalidate();
    }

    @Override
    public void setOffset(float offset) {
        this.offset = offset;
        slider.invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        List items = source == null ? null : source.getItems();
        float slot = slotSize();
        if (items == null || slot <= 0) {
            return;
        }
        int selected = slider.getSelectedIndex();
        float x = slider.getWidth() / 2f;
        // The text baseline sits so that the letter is centred in its slot.
        float baseline = slot / 2f - (paint.descent() + paint.ascent()) / 2f - offset;
        for (int i = 0; i < items.size(); i++) {
            paint.setAlpha(i == selected ? 255 : 153);
            canvas.drawText(String.valueOf(items.get(i)), x, baseline + i * slot, paint);
        }
    }
}
