package com.lanravik.launcher.home;

/**
 * A part of a home page (a page fragment, a cell) that follows a dragged item over the home: the
 * item's slot and where the finger is.
 */
public interface HomeFragmentListener {
    void onItemMoving(int position, float x, float y);
}
