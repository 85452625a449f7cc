/*
 * Registers "diamond" as a squircle whose constructor radius is 1 instead of the squircle default.
 */
package com.lanravik.core.app.icon.shape.details.impl;

import com.lanravik.core.app.icon.shape.details.IconType;

@IconType(setIconType = "diamond")
public class ShapeDiamond extends ShapeSquircle {
    public ShapeDiamond() {
        super(1f);
    }
}
