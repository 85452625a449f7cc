/*
 * An AppCompat edit text that can be inflated from layout XML and adds no behaviour of its own.
 */
package com.lanravik.adapter.ui.window.impl.applib.bar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class SearchBox extends AppCompatEditText {

    public SearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
