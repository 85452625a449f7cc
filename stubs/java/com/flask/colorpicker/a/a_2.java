package com.flask.colorpicker.a;

import android.content.DialogInterface;

// Stand-in for QuadFlask's ColorPickerClickListener, under the names its callers use.
public interface a_2 {
    /** The dialog's button was pressed with this colour picked. */
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
