/*
 * Draws the "pebble" icon shape as a closed loop of eight cubic curves. Their points are laid out
 * on a 100 unit design grid and scaled separately on each axis to the requested width and height.
 */
package com.lanravik.core.app.icon.shape.details.impl;

import android.graphics.Path;

import com.lanravik.core.app.icon.shape.details.ShapePath;

import com.lanravik.core.app.icon.shape.details.IconType;

import shapeparams.ThemeColors;

@IconType(setIconType = "pebble")
public class ShapePebble extends ShapePath {
    @Override
    public Path buildPath(ThemeColors themeColors) {
        return pebblePath(themeColors.width, themeColors.height);
    }

    public final Path pebblePath(float width, float height) {
        Path path = new Path();
        // Separate scales let a non-square box stretch the shape; for 200 by 100 the start point
        // becomes (71.94, 0.57).
        float scaleX = width / 100f;
        float scaleY = height / 100f;

        path.moveTo(35.97f * scaleX, 0.57f * scaleY);
        path.cubicTo(23.63f * scaleX, 0.57f * scaleY, 15.07f * scaleX, 4.82f * scaleY, 9.52f * scaleX, 12.62f * scaleY);
        path.cubicTo(3.42f * scaleX, 21.18f * scaleY, 0.93f * scaleX, 33.97f * scaleY, 0.93f * scaleX, 49.97f * scaleY);
        path.cubicTo(0.93f * scaleX, 65.68f * scaleY, 4.93f * scaleX, 78.94f * scaleY, 12.36f * scaleX, 87.8f * scaleY);
        // The control point at y 100.6 lies just outside the grid; the curve's end points all stay
        // between 0.57 and 99.93 on both axes.
        path.cubicTo(19.4f * scaleX, 96.19f * scaleY, 29.53f * scaleX, 100.6f * scaleY, 42.25f * scaleX, 99.37f * scaleY);
        path.cubicTo(56.25f * scaleX, 98.01f * scaleY, 71.75f * scaleX, 91.4f * scaleY, 83.17f * scaleX, 81.48f * scaleY);
        path.cubicTo(93.09f * scaleX, 72.85f * scaleY, 99.93f * scaleX, 61.71f * scaleY, 99.93f * scaleX, 49.33f * scaleY);
        path.cubicTo(99.93f * scaleX, 37.01f * scaleY, 91.75f * scaleX, 25.65f * scaleY, 80.44f * scaleX, 17.0f * scaleY);
        // The last curve ends exactly on the start point, so close adds no visible segment.
        path.cubicTo(67.31f * scaleX, 6.97f * scaleY, 49.93f * scaleX, 0.57f * scaleY, 35.97f * scaleX, 0.57f * scaleY);
        path.close();
        return path;
    }
}
