/*
 * Lists the kinds of launcher items, pairing each constant with the integer code, zero to five,
 * that type() returns.
 */
package com.lanravik.launcher.dna.model.state;

import androidx.annotation.Keep;

@Keep
public enum ItemType {
    TYPE_NULL(0),
    TYPE_APP(1),
    TYPE_FOLDER(2),
    TYPE_WIDGET(3),
    TYPE_WIDGET_STACK(4),
    TYPE_CUSTOM(5);

    private int type;

    ItemType(int type) {
        this.type = type;
    }

    public int type() {
        return this.type;
    }
}
