/*
 * Registers the "circle" icon type as ShapeFromSquireToCircle with 1 passed to its constructor,
 * where ShapeSquare passes 0.12.
 */
package com.lanravik.core.app.icon.shape.details.impl;

import com.lanravik.core.app.icon.shape.details.impl.common.ShapeFromSquireToCircle;

import com.lanravik.core.app.icon.shape.details.IconType;

@IconType(setIconType = "circle")
public class ShapeCircle extends ShapeFromSquireToCircle {
    public ShapeCircle() {
        super(1);
    }
}
