/*
 * Draws the "star" icon shape as a fixed five-pointed star with rounded tips, using absolute
 * coordinates between about 0 and 96. buildPath ignores both the theme and the requested size.
 */
package com.lanravik.core.app.icon.shape.details.impl;

import android.graphics.Path;

import com.lanravik.core.app.icon.shape.details.ShapePath;

import com.lanravik.core.app.icon.shape.details.IconType;

import shapeparams.ThemeColors;

@IconType(setIconType = "star")
public class ShapeStar extends ShapePath {
    @Override
    public Path buildPath(ThemeColors themeColors) {
        return starPath();
    }

    /**
     * Builds and returns a fresh Path on every call.
     */
    public static Path starPath() {
        Path path = new Path();
        // No scaling is applied, so the star keeps the same size in any box. Its axis is x 48.219,
        // not 50, so it sits slightly left of centre in a 100 unit box.
        path.moveTo(95.292f, 36.49f);
        path.cubicTo(94.471f, 34.062f, 92.363f, 32.284f, 89.826f, 31.898f);
        path.lineTo(65.147f, 28.135f);
        path.lineTo(54.42f, 5.298f);
        path.cubicTo(53.291f, 2.9f, 50.875f, 1.365f, 48.219f, 1.365f);
        path.cubicTo(45.563f, 1.365f, 43.147f, 2.9f, 42.018f, 5.298f);
        path.lineTo(31.291f, 28.135f);
        path.lineTo(6.609f, 31.898f);
        path.cubicTo(4.075f, 32.284f, 1.967f, 34.062f, 1.152f, 36.49f);
        path.cubicTo(0.337f, 38.924f, 0.953f, 41.605f, 2.744f, 43.435f);
        path.lineTo(20.827f, 61.95f);
        path.lineTo(16.633f, 87.635f);
        path.cubicTo(16.206f, 90.221f, 17.300f, 92.817f, 19.443f, 94.331f);
        path.cubicTo(20.620f, 95.161f, 22.004f, 95.583f, 23.388f, 95.583f);
        path.cubicTo(24.526f, 95.583f, 25.667f, 95.297f, 26.702f, 94.729f);
        // Straight lines join the inner notches, such as (48.219, 82.851) and (65.147, 28.135);
        // cubic curves round only the five tips.
        path.lineTo(48.219f, 82.851f);
        path.lineTo(69.738f, 94.729f);
        path.cubicTo(70.772f, 95.297f, 71.915f, 95.583f, 73.049f, 95.583f);
        path.cubicTo(74.433f, 95.583f, 75.817f, 95.161f, 76.994f, 94.331f);
        path.cubicTo(79.137f, 92.817f, 80.224f, 90.221f, 79.801f, 87.635f);
        path.lineTo(75.607f, 61.95f);
        path.lineTo(93.700f, 43.435f);
        path.cubicTo(95.487f, 41.605f, 96.102f, 38.924f, 95.292f, 36.49f);
        path.close();
        return path;
    }
}
