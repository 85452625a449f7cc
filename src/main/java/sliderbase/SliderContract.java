package sliderbase;

import android.view.View;

import com.lanravik.adapter.ui.list.applist.slider.impl.normal.AlphabeticalSlider;

import itemsource.ItemSource;

import sliderconfig.SliderConfig;

/** What a list's index slider offers its host: its view, touch zone, tuning and item source. */
public interface SliderContract {
    View getSliderView();

    boolean isInTouchZone(float x, float y);

    float getRatio();

    SliderConfig getConfig();

    void setItemSource(ItemSource source);

    void updateOffset();

    int getTouchWidth();

    void reset();

    void setAlphabetChosenListener(AlphabeticalSlider.AlphabetChosenListener listener);
}
