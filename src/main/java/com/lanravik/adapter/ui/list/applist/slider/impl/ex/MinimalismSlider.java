/*
 * Narrows the alphabetical slider to a thin strip at one screen edge: the right edge when the
 * selected index is 2, the left edge otherwise. It uses a smaller ratio, its own lazily built
 * config and a MinimalismSliderHandler, and scales offsets by the config's offsetScale.
 */
package com.lanravik.adapter.ui.list.applist.slider.impl.ex;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.adapter.ui.list.applist.slider.impl.normal.AlphabeticalSlider;

import minimalismhandler.MinimalismSliderHandler;

import sliderbase.SliderHandler;

import sliderconfig.SliderConfig;

import dimens.SliderDimens;

public class MinimalismSlider extends AlphabeticalSlider {

    public MinimalismSlider(RecyclerView view) {
        super(view);
    }

    @Override
    public boolean isInTouchZone(float x, float y) {
        final int touchWidth = SliderDimens.edgeWidth;
        // True only strictly between the two edge strips, so an x equal to either bound is outside
        // the zone.
        return touchWidth < x && x < getWidth() - touchWidth;
    }

    @Override
    public float getRatio() {
        return 0.1F;
    }

    @Override
    public SliderConfig getConfig() {
        if (sliderConfig == null) {
            sliderConfig = new SliderConfig(0.1F, 0.55f, 0.005f);
        }

        return sliderConfig;
    }

    @Override
    public void updateOffset() {
        super.updateOffset();
        // The handler exists only after setItemSource, so earlier calls do nothing; the offset is
        // the height left after toOffset, scaled by 0.718.
        if (handler != null) {
            final int height = getHeight();
            this.handler.setOffset((height - toOffset(height)) * 0.718f);
        }
    }

    @Override
    public int getTouchWidth() {
        return SliderDimens.edgeWidth;
    }

    @Override
    public SliderHandler createHandler() {
        return new MinimalismSliderHandler(this, itemSource);
    }

    @Override
    public boolean acceptsTouch(MotionEvent event) {
        float touchX = event.getX();
        // 确保按下点在指定区域内
        if (getSelectedIndex() == 2) {
            // 右边
            if (touchX < getWidth() - SliderDimens.edgeWidth) {
                return false;
            }
        } else {
            // 左边
            if (touchX > SliderDimens.edgeWidth) {
                return false;
            }
        }

        // Reached only when the down point lies inside the chosen edge strip.
        return super.acceptsTouch(event);
    }

    @Override
    public float toOffset(int i) {
        return i * getConfig().offsetScale;
    }
}
