/*
 * Agenda in-app widget: inflates AgendaBinding and rescales its two text views whenever the frame
 * size changes.
 */
package com.lanravik.adapter.ui.item.impl.other.inappwidget.impl;

import databinding.AgendaBinding;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;

import com.lanravik.adapter.ui.item.impl.other.inappwidget.CustomInAppWidget;

public class AgendaWidget extends CustomInAppWidget<AgendaBinding> {
    public AgendaWidget(Context context) {
        super(context);
    }

    @Override
    public AgendaBinding createBinding() {
        return AgendaBinding.inflate(LayoutInflater.from(getContext()));
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // For a 200 by 120 frame, size is 120, giving 54 px primary text and 16.8 px secondary
        // text; sizes are raw pixels, not scaled units.
        int size = Math.min(width, height);
        // Text sizes scale with the smaller side of the widget.
        binding.primaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * 0.45f);
        binding.secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * 0.14f);
    }
}
