/*
 * A FreeScrollView subclass whose protected constructor passes null upward.
 */
package com.lanravik.frame.ui;

import com.lanravik.ui.container.scroll.container.base.FreeScrollView;

public class FreeContainer extends FreeScrollView {
    protected FreeContainer() {
        super(null);
    }
}
