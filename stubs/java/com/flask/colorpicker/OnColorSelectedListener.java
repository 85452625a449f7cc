package com.flask.colorpicker;

// Stand-in for QuadFlask's OnColorSelectedListener.
public interface OnColorSelectedListener {
    /** A colour was picked. */
    void onColorSelected(int selectedColor);
}
