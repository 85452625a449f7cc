package com.module.lib;

import android.content.Context;
import android.util.AttributeSet;

import com.magicgoop.tagsphere.TagSphereView;

/** The holo style's app sphere (launcher_holo_layout's holoView): the tag sphere view. */
public class HoloView extends TagSphereView {

    public HoloView(Context context) {
        super(context);
    }

    public HoloView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
