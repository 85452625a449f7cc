/*
 * Builds the "default" icon shape from the platform's own icon mask. It looks up the system string
 * config_icon_mask and parses it as SVG path data, ignoring the theme parameters.
 */
package com.lanravik.core.app.icon.shape.details.impl;

import pathdata.PathParser;

import android.content.res.Resources;
import android.graphics.Path;

import com.lanravik.core.app.icon.shape.details.ShapePath;

import com.lanravik.core.app.icon.shape.details.IconType;

import shapeparams.ThemeColors;

@IconType(setIconType = "default")
public class ShapeDefault extends ShapePath {
    public ShapeDefault() {
        super(0);
    }

    @Override
    public Path buildPath(ThemeColors themeColors) {
        Resources res = Resources.getSystem();
        // getIdentifier returns 0 when no such resource exists, and getString then throws
        // Resources.NotFoundException.
        int resId = res.getIdentifier("config_icon_mask", "string", "android");
        return PathParser.createFromPathData(res.getString(resId));
    }
}
