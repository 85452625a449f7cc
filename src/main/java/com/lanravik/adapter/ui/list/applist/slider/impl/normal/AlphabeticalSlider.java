/*
 * Letter slider tied to a RecyclerView held through a ContainerCache. Setting an item source
 * builds the handler, which then draws the slider and supplies the current index; size changes
 * turn the height into a scroll ratio, and touches go to a dispatcher built from the chosen
 * listener. setItemSource and setAlphabetChosenListener must run before the slider is shown and
 * touched, because getSelectedIndex and onTouchEvent use the handler and dispatcher without null
 * checks.
 */
package com.lanravik.adapter.ui.list.applist.slider.impl.normal;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.adapter.ui.list.applist.slider.BaseSlider;

import defaulthandler.DefaultSliderHandler;

import dimens.SliderDimens;

import itemsource.ItemSource;

import sliderbase.SliderHandler;

import event.ContainerCache;

import sliderconfig.SliderConfig;

public class AlphabeticalSlider extends BaseSlider {

    public ContainerCache recyclerRef;

    public AlphabetChosenDispatcher listenerDispatcher;

    public ItemSource itemSource;

    public SliderHandler handler;

    public AlphabeticalSlider(RecyclerView view) {
        super(view.getContext());
        recyclerRef = new ContainerCache(view);
    }

    /** The slider draws its entries itself (through its handler); it has no child views to set up. */
    @Override
    public void initView() {
    }

    @Override
    public boolean isInTouchZone(float x, float y) {
        return x < getWidth() - SliderDimens.edgeWidth;
    }

    @Override
    public float getRatio() {
        return 0.25F;
    }

    @Override
    public SliderConfig getConfig() {
        if (sliderConfig == null) {
            sliderConfig = new SliderConfig(0.05F, 0.5F, 0.005F);
        }

        return sliderConfig;
    }

    @Override
    public void setItemSource(ItemSource source) {
        this.itemSource = source;
        this.handler = createHandler();
    }

    @Override
    public int getSelectedIndex() {
        // Before any explicit selection the handler's current index is used, so the handler must
        // already exist.
        if (selectedIndex == -1) {
            return handler.getCurrentIndex();
        }

        return selectedIndex;
    }

    @Override
    public void updateOffset() {

    }

    @Override
    public int getTouchWidth() {
        return 0;
    }

    @Override
    public View getSliderView() {
        return this;
    }

    @Override
    public void reset() {

    }

    /**
     * Subclasses override this to supply their own handler; it runs on every setItemSource call
     * and replaces the previous handler.
     */
    public SliderHandler createHandler() {
        return new DefaultSliderHandler(this, itemSource);
    }

    public boolean acceptsTouch(MotionEvent event) {
        return true;
    }

    public float toOffset(int i) {
        return i;
    }

    public void updateScroll(int height) {
        if (itemSource == null || handler == null) {
            return;
        }

        final int fullHeight = itemSource.getItems().size();
        // An empty list returns here, before the division below.
        if (fullHeight == 0) {
            return;
        }

        // Divides by the item count widened by twice getRatio(); for example, height 1000 with 40
        // items and ratio 0.25 gives 1000 / 60 ≈ 16.67. An unchanged ratio skips setRatio.
        float ratio = toOffset(height) / (fullHeight * (this.getRatio() * 2 + 1));
        if (ratio == handler.getCurrentRatio()) {
            return;
        }

        handler.setRatio(ratio);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (handler != null) {
            handler.draw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateScroll(h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                RecyclerView recyclerView = (RecyclerView) recyclerRef.get();
                if (recyclerView != null) {
                    // Halts any running fling so the list stays put while a letter is picked.
                    recyclerView.stopScroll();
                }
                // 确保按下在指定区域内
                if (!acceptsTouch(event)) {
                    // Returning false on the down event means the rest of this gesture is not
                    // delivered to this view.
                    return false;
                }
            }

            listenerDispatcher.handleTouch(event, this, handler, itemSource);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setAlphabetChosenListener(AlphabetChosenListener listener) {
        this.listenerDispatcher = new AlphabetChosenDispatcher(listener);
    }

    public interface AlphabetChosenListener {
        void onLetterChosen(String letter);

        void onSelectionCleared();
    }
}
