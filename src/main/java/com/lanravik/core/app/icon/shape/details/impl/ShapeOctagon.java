package com.lanravik.core.app.icon.shape.details.impl;

import android.graphics.Path;

import com.lanravik.core.app.icon.shape.details.ShapePath;

import com.lanravik.core.app.icon.shape.details.IconType;

import shapeparams.ThemeColors;

@IconType(setIconType = "octagon")
public class ShapeOctagon extends ShapePath {
    @Override
    public Path buildPath(ThemeColors themeColors) {
        // 0.5 cuts each corner by a quarter of the smaller side.
        return octagonPath(themeColors.width, themeColors.height, 0.5f);
    }

    public static Path octagonPath(float width, float height, float cornerRadius) {
        float pumpAmount = Math.max(0f, Math.min(cornerRadius, 1f));
        float side = Math.min(width, height) / 2f;
        // Example for 100 by 100: side 50, pushOut 25, giving vertices (25, 0), (75, 0), (100, 25)
        // and so on. cornerRadius 1 gives a plain rectangle.
        float pushOut = side * (1f - pumpAmount);
        Path path = new Path();

        // Start at first (top left) corner offset [pushOut]
        path.moveTo(pushOut, 0);

        // Top edge
        path.lineTo(width - pushOut, 0);
        // Top right corner
        path.lineTo(width, pushOut);

        // Right edge
        path.lineTo(width, height - pushOut);
        // Bottom right corner
        path.lineTo(width - pushOut, height);

        // Bottom edge
        path.lineTo(pushOut, height);
        // Bottom left corner
        path.lineTo(0, height - pushOut);

        // Left edge
        path.lineTo(0, pushOut);
        // Close to top left corner
        path.close();

        return path;
    }
}
