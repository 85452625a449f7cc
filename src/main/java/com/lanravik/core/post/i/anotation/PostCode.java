/*
 * Integer codes naming post message kinds, 0 to 6. With SOURCE retention the annotation is dropped
 * at compile time; only the constant values remain in use.
 */
package com.lanravik.core.post.i.anotation;

import androidx.annotation.Keep;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Keep
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface PostCode
{
    int WALL_PAPER_CHANGED = 0;
    int THEME_CHANGED = 1;
    int APPLY_THEME = 2;
    int WINDOW_INSET = 3;
    int WINDOW_EVENT = 4;
    int AUTH_REQUEST = 5;
    int APPLY_SETTINGS = 6;
}
