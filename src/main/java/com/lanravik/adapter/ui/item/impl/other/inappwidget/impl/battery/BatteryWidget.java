/*
 * Battery in-app widget: after the base frame creates the binding, it fills the battery view with
 * a single BatteryItem built from the phone icon and the value 50. On every size change the
 * battery view is forced square at the frame's shorter side and then passed to
 * BundleUtils.applyRatio with 0.15.
 */
package com.lanravik.adapter.ui.item.impl.other.inappwidget.impl.battery;

import unnamed.BatteryItem;
import databinding.BatteryBinding;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lanravik.adapter.ui.item.impl.other.inappwidget.CustomInAppWidget;
import unnamed.BundleUtils;

import java.util.ArrayList;
import java.util.List;

import res.R;

public class BatteryWidget extends CustomInAppWidget<BatteryBinding> {
    public BatteryWidget(Context context) {
        super(context);
    }

    @Override
    public void onFrameCreated() {
        // super must run first because it creates binding, which the following lines use.
        super.onFrameCreated();
        Drawable phoneIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_phone);
        List<BatteryItem> items = new ArrayList<>();
        items.add(new BatteryItem(phoneIcon, 50));
        binding.batteryView.setBatteryItems(items);
    }

    @Override
    public BatteryBinding createBinding() {
        return BatteryBinding.inflate(LayoutInflater.from(getContext()));
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        View rootView = binding.batteryView;
        // The cast requires batteryView's parent to be a FrameLayout; for example a 300 by 180
        // frame makes the view 180 by 180.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        int size = Math.min(width, height);
        layoutParams.width = layoutParams.height = size;
        rootView.setLayoutParams(layoutParams);
        BundleUtils.applyRatio(rootView, 0.15f);
    }
}
