/*
 * Base for icon shapes: subclasses supply buildPath, and getPath stores the given theme in the
 * shared ThemeColors before building, so subclasses can read it. The parameters start at 100 by
 * 100 with the constructor's radius.
 */
package com.lanravik.core.app.icon.shape.details;

import android.graphics.Path;

import shape.IconShape;

import shapeparams.PageTouchHelper;
import shapeparams.ThemeColors;

import com.lanravik.core.utils.Logger;

public abstract class ShapePath implements IconShape {
    public ThemeColors shapeParams;

    public ShapePath() {
        shapeParams = new ThemeColors(100, 100, 0);
    }

    public ShapePath(float radius) {
        shapeParams = new ThemeColors(100, 100, radius);
    }

    @Override
    public Path getPath(PageTouchHelper theme) {
        shapeParams.theme = theme;
        Path gen = this.buildPath(shapeParams);
        // A null path is only logged and is still returned to the caller.
        if (gen == null) Logger.log("ShapePath generated is null.");
        return gen;
    }

    @Override
    public Path getDefaultPath() {
        // Builds with whatever theme a previous getPath call stored in shapeParams.
        return buildPath(shapeParams);
    }

    abstract public Path buildPath(ThemeColors themeColors);
}
