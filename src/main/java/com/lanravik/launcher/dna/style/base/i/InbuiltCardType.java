/*
 * Describes each built-in card by a code, a string resource for its description and a drawable.
 * The single constant has code 1000, and the three accessors only return the stored values.
 */
package com.lanravik.launcher.dna.style.base.i;

import androidx.annotation.Keep;

import com.lanravik.launcher.R;

@Keep
public enum InbuiltCardType {
    INBUILT_TYPE_SETTING(1000, 2131951873, R.drawable.widget_setting);

    private int type;
    private int desc;
    private int drawable;


    InbuiltCardType(int type, int desc, int drawable) {
        this.type = type;
        this.desc = desc;
        this.drawable = drawable;
    }


    public int type() {
        return type;
    }


    public int desc() {
        return desc;
    }


    public int drawable() {
        return drawable;
    }
}
