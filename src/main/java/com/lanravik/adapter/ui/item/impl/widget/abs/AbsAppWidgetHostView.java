/*
 * Hosts an app widget whose children never take focus. On each size change it reports the new size
 * to the widget in density-independent units, through the size-list call on Android 12 and later
 * and through the min/max call before that.
 */
package com.lanravik.adapter.ui.item.impl.widget.abs;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.SizeF;

import java.util.ArrayList;

public abstract class AbsAppWidgetHostView extends AppWidgetHostView {
    public AbsAppWidgetHostView(Context context) {
        super(context);
    }

    @Override
    public int getDescendantFocusability() {
        return FOCUS_BLOCK_DESCENDANTS;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Dividing pixels by density gives dp; for example, w=420 at density 2.625 gives 160,
        // which is sent as both the minimum and the maximum width.
        final float appWidgetDivider = getResources().getDisplayMetrics().density;
        int cellSpanX = (int) (w / appWidgetDivider);
        int cellSpanY = (int) (h / appWidgetDivider);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            SizeF paddedSize = new SizeF(cellSpanX, cellSpanY);
            Bundle bundle = new Bundle();
            updateAppWidgetSize(bundle, new ArrayList<SizeF>() {{
                add(paddedSize);
            }});
        } else {
            updateAppWidgetSize(null, cellSpanX, cellSpanY, cellSpanX, cellSpanY);
        }

    }
}
