/*
 * Base for the list's letter sliders: a view that also serves as the slider contract and index
 * listener, and holds the config and selection that subclasses share.
 */
package com.lanravik.adapter.ui.list.applist.slider;

import android.content.Context;
import android.view.View;

import com.lanravik.adapter.ui.list.applist.slider.impl.normal.AlphabeticalSlider;
import com.lanravik.ui.container.sys.base.BaseView;

import sliderindex.SliderIndexListener;

import sliderbase.SliderContract;

import sliderconfig.SliderConfig;

public abstract class BaseSlider extends BaseView implements SliderContract, SliderIndexListener {

    public SliderConfig sliderConfig;

    /**
     * -1 means no index was set explicitly, so AlphabeticalSlider asks its handler for the current
     * index instead.
     */
    public int selectedIndex = -1;

    public BaseSlider(Context context) {
        super(context);
    }

    @Override
    public abstract View getSliderView();

    @Override
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public abstract void setAlphabetChosenListener(AlphabeticalSlider.AlphabetChosenListener listener);
}
