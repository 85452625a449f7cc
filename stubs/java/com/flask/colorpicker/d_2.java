package com.flask.colorpicker;

// Stand-in for QuadFlask's OnColorSelectedListener, under the names its callers use.
public interface d_2 {
    /** A colour was picked. */
    void iB(int selectedColor);
}
