/*
 * View subclass that implements PanelView; its protected constructor hands View a null context.
 */
package com.lanravik.ui.container.side.test;

import android.view.View;

import panel.PanelView;

public class PanelTest extends View implements PanelView {

    protected PanelTest() {
        super(null);
    }
}
