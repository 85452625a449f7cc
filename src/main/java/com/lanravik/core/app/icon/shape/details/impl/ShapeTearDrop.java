/*
 * Tear-drop outline: every corner is round, three at full radius (half the shorter side) and
 * bottom-right at 0.35, e.g. 50 and 17.5 on a 100-unit square.
 */
package com.lanravik.core.app.icon.shape.details.impl;

import android.graphics.Path;

import com.lanravik.core.app.icon.shape.details.impl.custom.CustomShapePath;

import f4.IconShape;

import h4.ThemeColors;

@IconShape(setIconType = "tear_drop")
public class ShapeTearDrop extends CustomShapePath
{

    @Override
    public Path buildPath(ThemeColors themeColors)
    {
        return createCornerPath(themeColors.width, themeColors.height, 1.0f, 1.0f, 0.35f, 1.0f, "round", "round", "round", "round");

    }
}
