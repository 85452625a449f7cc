/*
 * FrameLayout that holds the images of a drag; createLayoutParams centers each child at the given
 * size. It refuses to build params while the grid icon size is 0, whatever width and height are
 * passed.
 */
package com.lanravik.launcher.dna.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import grid.GridConfigProvider;

public class DraggingItemContainer extends FrameLayout {
    public DraggingItemContainer(Context context) {
        super(context);
    }

    public FrameLayout.LayoutParams createLayoutParams(int width, int height) {
        if (GridConfigProvider.getInstance().getIconSize() == 0) {
            throw new RuntimeException("draggingContainerLayoutParam appItemIconSize is 0.");
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER;
        return params;
    }
}
