/*
 * Home screen container that adds nothing beyond a Context constructor to the fading-edge
 * FrameLayout it extends.
 */
package com.module.minimalism.adapter.home.ui;

import android.content.Context;

import com.lanravik.ui.container.sys.base.frame.fading.FrameLayoutFadingEdge;

public class MinimalHomeContainer extends FrameLayoutFadingEdge {

    public MinimalHomeContainer(Context context) {
        super(context);
    }
}
