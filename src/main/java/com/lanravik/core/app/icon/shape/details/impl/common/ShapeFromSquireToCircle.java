/*
 * Draws a rounded rectangle whose corner radius comes from a single theme value, ranging from a
 * plain square to fully rounded ends.
 */
package com.lanravik.core.app.icon.shape.details.impl.common;

import android.graphics.Path;
import android.graphics.RectF;

import com.lanravik.core.app.icon.shape.details.ShapePath;

import h4.ThemeColors;

public class ShapeFromSquireToCircle extends ShapePath
{
    public ShapeFromSquireToCircle(float cornerRadius)
    {
        super(cornerRadius);
    }

    @Override
    public Path buildPath(ThemeColors themeColors)
    {
        return createRoundRect(themeColors.width, themeColors.height, themeColors.corners.getAll().value);
    }


    public Path createRoundRect(float width, float height, float allCorner)
    {
        Path path = new Path();
        RectF rect = new RectF(0, 0, width, height);

        // The value is clamped to 0..1 and scales half the shorter side: on 100 by 80, 0.5 gives
        // radius 20 and 1 gives 40, making the short sides full semicircles.
        allCorner = Math.max(0, Math.min(allCorner, 1.0f));
        float _radius = Math.min(width, height) / 2;
        float _corner = _radius * allCorner;
        path.addRoundRect(rect, _corner, _corner, Path.Direction.CW);

        return path;
    }
}
