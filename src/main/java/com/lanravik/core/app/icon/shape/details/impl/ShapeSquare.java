/*
 * Registers "square" as ShapeFromSquireToCircle with 0.12 passed to its constructor, where
 * ShapeCircle passes 1.
 */
package com.lanravik.core.app.icon.shape.details.impl;

import com.lanravik.core.app.icon.shape.details.impl.common.ShapeFromSquireToCircle;

import com.lanravik.core.app.icon.shape.details.IconType;

@IconType(setIconType = "square")
public class ShapeSquare extends ShapeFromSquireToCircle {
    public ShapeSquare() {
        super(0.12f);
    }

}
