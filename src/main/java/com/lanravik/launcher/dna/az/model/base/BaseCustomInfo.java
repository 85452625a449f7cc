/*
 * A common base for custom layout entries, holding an integer type, a free-form data string and
 * horizontal and vertical span sizes. @Keep stops code shrinking from removing or renaming the
 * class, so its field names stay stable. Because these field initialisers run before any subclass
 * constructor, a subclass can override the spans there.
 */
package com.lanravik.launcher.dna.az.model.base;

import android.appwidget.AppWidgetProviderInfo;

import androidx.annotation.Keep;

@Keep
public abstract class BaseCustomInfo {
    //---------------------------------------------------------------------------------------------
    protected int type;
    protected String data;

    //---------------------------------------------------------------------------------------------
    protected int spanSizeH = SPAN_SIZE_DEFAULT;

    /**
     * Both spans start at SPAN_SIZE_DEFAULT, which is 0, unless a subclass constructor changes
     * them afterwards.
     */
    protected int spanSizeV = SPAN_SIZE_DEFAULT;
    //---------------------------------------------------------------------------------------------
    public final static int SPAN_SIZE_DEFAULT = 0;


    //---------------------------------------------------------------------------------------------

    private void resizeCheck(AppWidgetProviderInfo pInfo) {
    }


    //---------------------------------------------------------------------------------------------

    public int getType() {
        return type;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Sets the horizontal and vertical span size.
     */
    public void setSpanSize(AppWidgetProviderInfo pInfo, int h, int v) {
        // The spans are stored exactly as given, with no range check, and replace any values set
        // by a subclass constructor.
        spanSizeH = h;
        spanSizeV = v;
    }

    public void setType(int type) {
        this.type = type;
    }

    //---------------------------------------------------------------------------------------------

    public int spanSizeH() {
        // These accessors have no get prefix and return whatever setSpanSize or the subclass last
        // stored.
        return spanSizeH;
    }

    public int spanSizeV() {
        return spanSizeV;
    }

    //---------------------------------------------------------------------------------------------


}
