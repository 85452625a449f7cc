package com.lanravik.core.app.icon.shape.details.impl;

import com.lanravik.core.app.icon.shape.details.impl.common.ShapeFromSquireToCircle;

import icontype.IconType;

/**
 * Circle comes from ShapeFromSquireToCircle built with argument 1.
 */
@IconType(setIconType = "circle")
public class ShapeCircle extends ShapeFromSquireToCircle {
    public ShapeCircle() {
        super(1);
    }
}
