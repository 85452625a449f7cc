package com.lanravik.launcher.home.layout.model;

/**
 * Where a dragged item is over: the slot index it was picked from, its position in its parent and
 * the item's name.
 */
public class DragTarget {
    public final int index;
    public final int x;
    public final int y;
    public final String name;

    public DragTarget(int index, int x, int y, String name) {
        this.index = index;
        this.x = x;
        this.y = y;
        this.name = name;
    }

    @Override
    public String toString() {
        return "DragTarget{" + index + " (" + x + ", " + y + ") " + name + "}";
    }
}
