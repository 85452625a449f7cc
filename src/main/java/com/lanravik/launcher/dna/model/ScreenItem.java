/*
 * Abstract base for an item placed on the grid: it holds its span in cells, its on-screen bounds
 * as a RectF, the ItemType given by the subclass's type(), and its visibility state.
 */
package com.lanravik.launcher.dna.model;

import android.graphics.RectF;

import androidx.annotation.Keep;

import com.lanravik.launcher.dna.model.state.ItemType;
import com.lanravik.launcher.dna.model.state.ItemVisibleState;

@Keep
public abstract class ScreenItem {
    public static final int NO_DISPLAY = -1;

    /**
     * Not final, so changing it affects items created afterwards.
     */
    public static int DEFAULT_SPAN = 1;
    private transient RectF locationInfo;
    protected ItemType type;
    protected ItemVisibleState visionOption;
    protected int spanH = DEFAULT_SPAN;
    /**
     * Field initialisers run in order, so this copies spanH and gives 1 by default.
     */
    protected int spanV = spanH;

    {
        locationInfo = new RectF();
    }

    public ScreenItem() {
        // init() calls the abstract type() before subclass field initialisers have run, so type()
        // must not rely on them.
        init();
    }

    public void init() {
        type = type();
        visionOption = ItemVisibleState.VISION_VISIBLE;
    }

    public RectF locationInfo() {
        return locationInfo;
    }

    public void setLocationHorizontal(float left, float width) {
        locationInfo.left = left;
        locationInfo.right = left + width;
    }

    public void setLocationVertical(float top, float height) {
        locationInfo.top = top;
        locationInfo.bottom = top + height;
    }

    public void setSpanH(int spanH) {
        this.spanH = spanH;
    }

    public void setSpanV(int spanV) {
        this.spanV = spanV;
    }

    public void setVisionHide() {
        visionOption = ItemVisibleState.VISION_HIDE;
    }

    public int spanH() {
        return spanH;
    }

    public int spanV() {
        return spanV;
    }

    public abstract ItemType type();
}
