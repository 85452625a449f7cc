/*
 * Draws a regular octagon for "octagon_sharp", with eight vertices every 45 degrees on a circle of
 * radius half the shorter side, centred in the bounds.
 */
package com.lanravik.core.app.icon.shape.details.impl;

import android.graphics.Path;

import com.lanravik.core.app.icon.shape.details.ShapePath;

import com.lanravik.core.app.icon.shape.details.IconType;

import shapeparams.ThemeColors;

@IconType(setIconType = "octagon_sharp")
public class ShapeOctagonSharp extends ShapePath {
    @Override
    public Path buildPath(ThemeColors themeColors) {
        return octagonPolygonPath(themeColors.width, themeColors.height);
    }

    public static Path octagonPolygonPath(float width, float height) {
        Path path = new Path();

        // Radius to the vertices
        float radius = Math.min(width, height) / 2f;

        for (int i = 0; i < 8; i++) {
            // Angle in radians (360 degrees / 8 steps)
            float angle = (float) (i * Math.PI / 4);

            // Polar coordinates to cartesian
            float x = (float) (width / 2 + radius * Math.cos(angle));
            // Angle 0 puts a vertex at the right middle, (100, 50) in a 100 by 100 box, so the
            // octagon has points, not flat edges, at its sides. Y is added here, so the vertices
            // run clockwise on screen.
            float y = (float) (height / 2 + radius * Math.sin(angle));

            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        path.close();
        return path;
    }
}
