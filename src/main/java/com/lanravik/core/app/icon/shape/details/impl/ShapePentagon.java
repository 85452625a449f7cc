/*
 * Draws a regular pentagon for "pentagon", centred in the bounds, with vertices on a circle of
 * radius half the shorter side, starting from a vertex at the top.
 */
package com.lanravik.core.app.icon.shape.details.impl;

import android.graphics.Path;

import com.lanravik.core.app.icon.shape.details.ShapePath;

import com.lanravik.core.app.icon.shape.details.IconType;

import shapeparams.ThemeColors;

@IconType(setIconType = "pentagon")
public class ShapePentagon extends ShapePath {
    @Override
    public Path buildPath(ThemeColors themeColors) {
        return pentagonPath(themeColors.width, themeColors.height);
    }

    public static Path pentagonPath(float width, float height) {
        Path path = new Path();
        float cx = width / 2f;
        float cy = height / 2f;
        float size = Math.min(width, height) / 2f;

        // The top vertex for the pentagon (90 degrees)
        double startAngle = Math.toRadians(90);
        double polar = Math.toRadians(72);

        float startX = (float) (cx + size * Math.cos(startAngle));
        // Y is subtracted so that rising angles go up on screen; at 90 degrees in a 100 by 100 box
        // the first vertex is (50, 0).
        float startY = (float) (cy - size * Math.sin(startAngle));

        path.moveTo(startX, startY);

        // Remaining vertices in 72 degree steps
        for (int i = 1; i < 5; i++) {
            // Each later vertex adds 72 degrees, so the last is at 378, and close draws the fifth
            // edge back to the top.
            double angle = startAngle + i * polar;
            float x = (float) (cx + size * Math.cos(angle));
            float y = (float) (cy - size * Math.sin(angle));
            path.lineTo(x, y);
        }

        path.close();
        return path;
    }
}
