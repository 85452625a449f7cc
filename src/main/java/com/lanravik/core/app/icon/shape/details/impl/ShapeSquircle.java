/*
 * Draws the "squircle" icon shape from four cubic curves that meet at the midpoints of the edges,
 * with corner roundness taken from the theme's smoothing value. The constructor radius only
 * reaches the shared parameters, and ShapeDiamond subclasses this with a radius of 1.
 */
package com.lanravik.core.app.icon.shape.details.impl;

import android.graphics.Path;

import com.lanravik.core.app.icon.shape.details.ShapePath;
import com.lanravik.core.utils.MathUtils;

import com.lanravik.core.app.icon.shape.details.IconType;

import shapeparams.ThemeColors;

@IconType(setIconType = "squircle")
public class ShapeSquircle extends ShapePath {
    public ShapeSquircle() {
        super(0.38200003f);
    }

    public ShapeSquircle(float radius) {
        super(radius);
    }

    @Override
    public Path buildPath(ThemeColors themeColors) {
        return squirclePath(themeColors.width, themeColors.height, themeColors.theme.getSmoothing().value);
    }

    public final Path squirclePath(float width, float height, float smoothed) {
        // smoothed is clamped to 0.0..1.0; higher values give rounder corners
        float cornerSmoothing = MathUtils.clamp(smoothed, 0, 1);
        // Calculate radius based on smoothed; higher smoothed makes more circular
        float baseRadius = Math.min(width, height) * (0.1f + 0.6f * cornerSmoothing);
        // For 100 by 100, smoothing 0.5 gives a base of 100 times 0.4, which is 40, and a radius
        // of 20; smoothing 0 gives a radius of 5, and smoothing 1 gives 35.
        float radius = baseRadius / 2f;
        Path path = new Path();

        // Start middle at left
        path.moveTo(0, height / 2f);

        // Left, top
        path.cubicTo(
                0, radius,
                radius, 0,
                width / 2f, 0
        );

        // Top right
        path.cubicTo(
                width - radius, 0,
                width, radius,
                width, height / 2f
        );

        // Right, bottom
        path.cubicTo(
                width, height - radius,
                width - radius, height,
                width / 2f, height
        );

        // Bottom left
        path.cubicTo(
                radius, height,
                0, height - radius,
                0, height / 2f
        );
        // Control points sit a radius away from each corner along both edges, so a small radius
        // pulls the curve tightly into the corner. The fourth curve ends at the start point, so
        // close adds nothing visible.
        path.close();
        return path;
    }

}
