package com.flask.colorpicker.builder;

import android.content.DialogInterface;

// Stand-in for QuadFlask's ColorPickerClickListener.
public interface ColorPickerClickListener {
    /** The dialog's button was pressed with this colour picked. */
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
