/*
 * Draws a regular hexagon centred in the bounds for the "hexagon" type, with vertices on a circle
 * of radius half the shorter side. buildPath uses the flat-top layout, and ShapeHexagonSharp calls
 * hexagonPath with pointyTop set.
 */
package com.lanravik.core.app.icon.shape.details.impl;

import android.graphics.Path;

import com.lanravik.core.app.icon.shape.details.ShapePath;

import com.lanravik.core.app.icon.shape.details.IconType;

import shapeparams.ThemeColors;

@IconType(setIconType = "hexagon")
public class ShapeHexagon extends ShapePath {
    @Override
    public Path buildPath(ThemeColors themeColors) {
        return hexagonPath(themeColors.width, themeColors.height, false);
    }

    public static Path hexagonPath(float width, float height, boolean pointyTop) {
        Path path = new Path();

        float cx = width / 2f;
        float cy = height / 2f;
        float size = Math.min(width, height) / 2f;

        double startAngle = pointyTop ? Math.toRadians(30) : 0;
        double polar = Math.toRadians(60);

        float startX = (float) (cx + size * Math.cos(startAngle));
        // Y is subtracted because screen y grows downward, so rising angles move up on screen;
        // with start angle 0 in a 100 by 100 box the first vertex is (100, 50).
        float startY = (float) (cy - size * Math.sin(startAngle));

        path.moveTo(startX, startY);

        // Remaining vertices in 60 degree increments
        for (int i = 1; i < 6; i++) {
            // Five more vertices follow at 60 degree steps, and close joins the last one back to
            // the start.
            double angle = startAngle + i * polar;
            float x = (float) (cx + size * Math.cos(angle));
            float y = (float) (cy - size * Math.sin(angle));
            path.lineTo(x, y);
        }

        path.close();
        return path;
    }
}
