/*
 * A linear scroll view marked as a PanelView, so the layoutPanel methods here position it by its
 * panel side.
 */
package com.lanravik.ui.container.side;

import android.content.Context;

import com.lanravik.ui.container.scroll.container.LinearScrollView;

import j7.PanelView;

public class SidePanel extends LinearScrollView implements PanelView {
    public SidePanel(Context context) {
        super(context);
    }
}
