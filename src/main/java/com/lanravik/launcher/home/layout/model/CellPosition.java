package com.lanravik.launcher.home.layout.model;

/** A cell of the home grid and the centre point of its icon (index -1: just a point). */
public class CellPosition {
    public final int index;
    public final float centerX;
    public final float centerY;

    public CellPosition(int index, float centerX, float centerY) {
        this.index = index;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public String toString() {
        return "CellPosition{" + index + " (" + centerX + ", " + centerY + ")}";
    }
}
