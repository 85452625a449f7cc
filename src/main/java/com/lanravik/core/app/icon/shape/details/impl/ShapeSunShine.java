/*
 * Builds a fixed star-shaped outline of forty vertices that alternate between an outer radius of
 * about 48 and an inner one of about 39 around a centre near (48, 48), giving twenty points.
 * buildPath ignores the theme and returns the static builder's path, so the coordinates, which run
 * from about -0.6 to 95.8, do not follow themeColors width or height.
 */
package com.lanravik.core.app.icon.shape.details.impl;

import android.graphics.Path;

import com.lanravik.core.app.icon.shape.details.ShapePath;

import f4.IconShape;

import h4.ThemeColors;

@IconShape(setIconType = "sunshine")
public class ShapeSunShine extends ShapePath
{

    @Override
    public Path buildPath(ThemeColors themeColors)
    {
        // A new Path is built on every call, so changes a caller makes to the result do not carry
        // over to later shapes.
        return createSunShinePath();
    }


    public static Path createSunShinePath() {
        Path path = new Path();

        path.moveTo(85.121f, 77.772f);
        path.lineTo(73.868f, 76.361f);
        path.lineTo(73.964f, 87.763f);
        path.lineTo(63.696f, 82.924f);
        path.lineTo(60.283f, 93.798f);
        path.lineTo(52.004f, 86.006f);
        path.lineTo(45.416f, 95.287f);
        path.lineTo(39.937f, 85.303f);
        path.lineTo(30.820f, 92.083f);
        path.lineTo(28.677f, 80.886f);
        path.lineTo(17.922f, 84.501f);
        path.lineTo(19.325f, 73.186f);
        path.lineTo(7.986f, 73.282f);
        path.lineTo(12.798f, 62.957f);
        path.lineTo(1.984f, 59.525f);
        path.lineTo(9.733f, 51.200f);
        path.lineTo(0.503f, 44.576f);
        path.lineTo(10.431f, 39.067f);
        path.lineTo(3.688f, 29.899f);
        path.lineTo(14.824f, 27.744f);
        path.lineTo(11.229f, 16.929f);
        path.lineTo(22.482f, 18.340f);
        path.lineTo(22.386f, 6.938f);
        path.lineTo(32.654f, 11.777f);
        path.lineTo(36.067f, 0.903f);
        path.lineTo(44.346f, 8.695f);
        path.lineTo(50.934f, -0.586f);
        path.lineTo(56.413f, 9.398f);
        path.lineTo(65.530f, 2.618f);
        path.lineTo(67.673f, 13.815f);
        path.lineTo(78.428f, 10.200f);
        path.lineTo(77.025f, 21.515f);
        path.lineTo(88.364f, 21.419f);
        path.lineTo(83.552f, 31.744f);
        path.lineTo(94.366f, 35.176f);
        path.lineTo(86.617f, 43.501f);
        path.lineTo(95.847f, 50.125f);
        path.lineTo(85.919f, 55.634f);
        path.lineTo(92.662f, 64.802f);
        path.lineTo(81.526f, 66.957f);

        // Returns explicitly to the first vertex before close, so the closing segment has zero
        // length.
        path.lineTo(85.121f, 77.772f);

        path.close();

        return path;
    }
}
