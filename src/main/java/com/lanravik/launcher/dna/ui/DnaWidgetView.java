/*
 * Hosts an app widget with focus kept away from its children, and on each size change reports the
 * new size to the widget in dp as both its minimum and maximum.
 */
package com.lanravik.launcher.dna.ui;

import android.appwidget.AppWidgetHostView;
import android.content.res.Resources;

public class DnaWidgetView extends AppWidgetHostView {
    protected DnaWidgetView() {
        super(null);
    }

    @Override
    public int getDescendantFocusability() {
        return FOCUS_BLOCK_DESCENDANTS;
    }

    @Override
    public void onSizeChanged(int newWidth, int newHeight,
            int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);

        Resources r = getResources() != null ? getResources() : Resources.getSystem();
        float density = r.getDisplayMetrics().density;
        // Pixels over density, truncated: 1080 px at density 2.75 gives 392 dp.
        int cellWidth = (int) (newWidth / density);
        int cellHeight = (int) (newHeight / density);

        updateAppWidgetSize(null, cellWidth, cellHeight, cellWidth,
                cellHeight);
    }
}
