/*
 * Registers "hexagon_sharp" as the pointy-top hexagon: starting at 30 degrees puts a vertex at 90
 * degrees, at top centre.
 */
package com.lanravik.core.app.icon.shape.details.impl;

import android.graphics.Path;

import com.lanravik.core.app.icon.shape.details.IconType;

import shapeparams.ThemeColors;

@IconType(setIconType = "hexagon_sharp")
public class ShapeHexagonSharp extends ShapeHexagon {
    @Override
    public Path buildPath(ThemeColors themeColors) {
        return hexagonPath(themeColors.width, themeColors.height, true);
    }
}
