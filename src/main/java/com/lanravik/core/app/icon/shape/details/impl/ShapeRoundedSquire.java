/*
 * Draws the "rounded_square" icon shape as a rectangle with a separately sized quadratic curve at
 * each corner. The corner factors come from the theme that getPath stored. The constructor passes
 * 0.618 as the radius parameter, but buildPath takes its corners only from the theme.
 */
package com.lanravik.core.app.icon.shape.details.impl;

import android.graphics.Path;

import com.lanravik.core.app.icon.shape.details.ShapePath;

import com.lanravik.core.app.icon.shape.details.IconType;

import shapeparams.PageTouchHelper;
import shapeparams.ThemeColors;

@IconType(setIconType = "rounded_square")
public class ShapeRoundedSquire extends ShapePath {
    public ShapeRoundedSquire() {
        super(0.618f);
    }

    @Override
    public Path buildPath(ThemeColors themeColors) {
        PageTouchHelper theme = themeColors.theme;
        // The theme's left corner value is passed as both the top-left and the bottom-left
        // argument.
        return roundedSquarePath(themeColors.width, themeColors.height,
                theme.getLeftCorner().value, theme.getTopRightCorner().value, theme.getBottomRightCorner().value, theme.getLeftCorner().value);
    }

    public final Path roundedSquarePath(float width, float height, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float halfSize = width / 2f;
        float halfSize2 = height / 2f;

        // Each factor is scaled by half the width and capped at half the height. For 100 by 100, a
        // factor of 0.5 gives 25, and any factor of 1 or more caps at 50.
        float tl = Math.min(topLeft * halfSize, halfSize2);
        float tr = Math.min(topRight * halfSize, halfSize2);
        float br = Math.min(bottomRight * halfSize, halfSize2);
        float bl = Math.min(bottomLeft * halfSize, halfSize2);

        Path path = new Path();

        path.moveTo(tl, 0);

        // Top edge
        path.lineTo(width - tr, 0);
        // quadTo uses the true corner as its control point, so each curve bends toward the
        // rectangle's corner; a factor of 0 leaves that corner sharp.
        path.quadTo(width, 0, width, tr);

        // Right edge
        path.lineTo(width, height - br);
        path.quadTo(width, height, width - br, height);

        // Bottom edge
        path.lineTo(bl, height);
        path.quadTo(0, height, 0, height - bl);

        // Left edge
        path.lineTo(0, tl);
        path.quadTo(0, 0, tl, 0);

        path.close();
        return path;
    }
}
