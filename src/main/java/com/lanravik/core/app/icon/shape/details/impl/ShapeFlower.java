/*
 * Produces the "flower4_r" icon shape from fixed SVG path data in a 100 by 100 box. It has four
 * rounded lobes with notches at the midpoints of the sides. Theme parameters and the requested
 * size are not applied.
 */
package com.lanravik.core.app.icon.shape.details.impl;

import pathdata.PathParser;

import android.graphics.Path;

import com.lanravik.core.app.icon.shape.details.ShapePath;

import com.lanravik.core.app.icon.shape.details.IconType;

import shapeparams.ThemeColors;

@IconType(setIconType = "flower4_r")
public class ShapeFlower extends ShapePath {
    @Override
    public Path buildPath(ThemeColors themeColors) {
        // The string is parsed again on every call, so each caller gets its own Path.
        return PathParser.createFromPathData("M90.15,50C96.14,44.76 100,37.15 100,28.57C100,20.99 96.99,13.73 91.63,8.37C86.27,3.01 79.01,0 71.43,0C62.85,0 55.24,3.86 50,9.85C44.76,3.86 37.15,0 28.57,0C20.99,0 13.73,3.01 8.37,8.37C3.01,13.73 0,20.99 0,28.57C0,37.15 3.86,44.76 9.85,50C3.86,55.24 0,62.85 0,71.43C0,87.21 12.79,100 28.57,100C37.15,100 44.76,96.14 50,90.15C55.24,96.14 62.85,100 71.43,100C87.21,100 100,87.21 100,71.43C100,62.85 96.14,55.24 90.15,50Z");
    }
}
