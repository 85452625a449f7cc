/*
 * Produces the "flower4" icon shape from fixed SVG path data in a 100 by 100 box. Four broad lobes
 * are centred on the sides, and theme and size are ignored.
 */
package com.lanravik.core.app.icon.shape.details.impl;

import pathdata.PathParser;

import android.graphics.Path;

import com.lanravik.core.app.icon.shape.details.ShapePath;

import com.lanravik.core.app.icon.shape.details.IconType;

import shapeparams.ThemeColors;

@IconType(setIconType = "flower4")
public class ShapeFlowerFour extends ShapePath {
    @Override
    public Path buildPath(ThemeColors themeColors) {
        // Unlike ShapeFlower, the notches sit on the diagonals, near (22, 22) and (78, 78), rather
        // than at the side midpoints.
        return PathParser.createFromPathData("M91.58,29.68C87.81,25.91 83.11,23.27 77.97,22.04C76.74,16.9 74.1,12.2 70.33,8.43C64.9,3 57.68,0 50,0C42.31,0.01 35.09,3 29.67,8.43C25.9,12.19 23.27,16.89 22.04,22.04C16.89,23.27 12.19,25.91 8.43,29.67C3,35.09 0,42.32 0,50.01C0,57.69 2.98,64.9 8.39,70.3C12.17,74.08 16.88,76.73 22.04,77.97C23.27,83.11 25.9,87.82 29.68,91.59C35.1,97.02 42.32,100.01 50,100C57.68,100 64.92,96.99 70.4,91.5C74.13,87.78 76.74,83.1 77.96,77.96C83.11,76.73 87.81,74.1 91.57,70.34C97,64.91 100,57.69 100,50C99.99,42.32 97.01,35.1 91.58,29.68Z");
    }
}
