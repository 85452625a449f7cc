/*
 * A LinearLayoutCompat subclass whose protected constructor hands a null context to its parent.
 */
package com.lanravik.launcher.dna.ui;

import androidx.appcompat.widget.LinearLayoutCompat;

public class AppDrawerStyleSelector extends LinearLayoutCompat {
    protected AppDrawerStyleSelector() {
        super(null);
    }
}
