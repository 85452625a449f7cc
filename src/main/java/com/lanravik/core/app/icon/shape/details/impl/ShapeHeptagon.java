/*
 * Draws a regular seven-sided polygon centred in the shape bounds for the "heptagon" type.
 * buildPath always passes a corner value of 1, which makes pushOut zero, so the vertices lie on a
 * circle whose radius is half the shorter side.
 */
package com.lanravik.core.app.icon.shape.details.impl;

import android.graphics.Path;

import com.lanravik.core.app.icon.shape.details.ShapePath;

import com.lanravik.core.app.icon.shape.details.IconType;

import shapeparams.ThemeColors;

@IconType(setIconType = "heptagon")
public class ShapeHeptagon extends ShapePath {
    @Override
    public Path buildPath(ThemeColors themeColors) {
        return heptagonPath(themeColors.width, themeColors.height, 1);
    }

    public static Path heptagonPath(float width, float height, float cornerRadius) {
        // The corner value is clamped to 0..1. The vertex radius, halfSide minus pushOut, equals
        // halfSide times that value: 0 collapses every vertex onto the centre, and 100 by 100 with
        // 0.5 gives 50 minus 25, so 25.
        float pumpAmount = Math.max(0f, Math.min(cornerRadius, 1f));
        float halfSide = Math.min(width, height) / 2f;
        float centerX = width / 2f;
        float centerY = height / 2f;
        float pushOut = halfSide * (1f - pumpAmount);
        Path path = new Path();

        // 7 sides; step = 360/7 ~ 51.4286 degrees
        for (int i = 0; i < 7; i++) {
            double angleDeg = -90 + i * (360.0 / 7.0); // -90 puts a vertex at the top
            double angleRad = Math.toRadians(angleDeg);

            float x = (float) (centerX + (halfSide - pushOut) * Math.cos(angleRad));
            float y = (float) (centerY + (halfSide - pushOut) * Math.sin(angleRad));

            // In a 100 by 100 box with full radius, the first vertex is (50, 0).
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        path.close();
        return path;
    }
}
