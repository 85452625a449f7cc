package com.lanravik.core.app.icon.shape.details;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the icon shape that a ShapePath class draws ("circle", "squircle", "star", ...). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IconType {
    String setIconType();
}
