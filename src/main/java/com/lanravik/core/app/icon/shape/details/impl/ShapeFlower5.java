/*
 * Produces the "flower5" icon shape from fixed SVG path data with five rounded lobes. buildPath
 * ignores the theme and dimensions, so the shape always uses its own coordinates.
 */
package com.lanravik.core.app.icon.shape.details.impl;

import pathdata.PathParser;

import android.graphics.Path;

import com.lanravik.core.app.icon.shape.details.ShapePath;

import com.lanravik.core.app.icon.shape.details.IconType;

import shapeparams.ThemeColors;

@IconType(setIconType = "flower5")
public class ShapeFlower5 extends ShapePath {
    @Override
    public Path buildPath(ThemeColors themeColors) {
        // The lower lobes reach y 100.19, slightly past the 100 unit box that the other fixed path
        // shapes stay within.
        return PathParser.createFromPathData("M75.53,22.07C89.05,22.07 100,33.03 100,46.55C100,54.82 95.87,62.36 89.2,66.85C90.3,69.66 90.88,72.65 90.88,75.72C90.88,89.23 79.92,100.19 66.4,100.19C60.24,100.19 54.45,97.89 50,93.86C45.56,97.89 39.77,100.19 33.61,100.19C20.09,100.19 9.13,89.23 9.13,75.72C9.13,72.65 9.71,69.66 10.81,66.85C4.14,62.36 0,54.82 0,46.55C0,33.03 10.96,22.07 24.48,22.07C24.86,22.07 25.25,22.08 25.64,22.11C26.83,9.7 37.29,0 50,0C62.72,0 73.17,9.7 74.37,22.11C74.75,22.08 75.14,22.07 75.53,22.07L75.53,22.07Z");
    }
}
