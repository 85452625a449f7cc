package com.lanravik.adapter.ui.list.applist.slider.impl.normal;

import android.view.MotionEvent;

import java.util.List;

import itemsource.ItemSource;
import sliderbase.SliderHandler;

/**
 * Turns touches on an alphabetical slider into letter choices: while the finger is down the entry
 * under it is selected and told to the listener (once per change); lifting or cancelling clears
 * the selection.
 */
public class AlphabetChosenDispatcher {
    public final AlphabeticalSlider.AlphabetChosenListener listener;
    public int lastIndex = -1;

    public AlphabetChosenDispatcher(AlphabeticalSlider.AlphabetChosenListener listener) {
        this.listener = listener;
    }

    public void handleTouch(MotionEvent event, AlphabeticalSlider slider, SliderHandler handler, ItemSource source) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            lastIndex = -1;
            slider.setSelectedIndex(-1);
            listener.onSelectionCleared();
            return;
        }
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return;
        }
        List items = source == null ? null : source.getItems();
        int height = slider.getHeight();
        if (items == null || items.isEmpty() || height <= 0) {
            return;
        }
        int index = (int) (event.getY() / height * items.size());
        index = Math.max(0, Math.min(items.size() - 1, index));
        if (index != lastIndex) {
            lastIndex = index;
            slider.setSelectedIndex(index);
            listener.onLetterChosen(String.valueOf(items.get(index)));
            slider.invalidate();
        }
    }
}
