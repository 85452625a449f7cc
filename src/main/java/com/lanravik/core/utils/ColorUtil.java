package com.lanravik.core.utils;

import android.graphics.Color;

import java.util.Random;

/**
 * Colour helpers: a colour with another opacity, and the see-through colours the debug switches
 * paint view backgrounds with (so each view's bounds show).
 */
public final class ColorUtil {
    private static final Random RANDOM = new Random();
    /** Opacity of the debug colours: see-through, so what lies under a view still shows. */
    private static final int DEBUG_ALPHA = 0x55;

    private ColorUtil() {
    }

    /** The colour with its opacity set to alpha (0 clear, 1 opaque). */
    public static int withAlpha(int color, float alpha) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        return (color & 0x00ffffff) | (a << 24);
    }

    public static int withAlpha(float alpha, int color) {
        return withAlpha(color, alpha);
    }

    /** Black at the given opacity, the dimming behind a dialog or window. */
    public static int dimmingColor(float alpha) {
        return withAlpha(Color.BLACK, alpha);
    }

    /** The colour's relative luminance, 0 (black) to 1 (white). */
    public static double calculateLuminance(int color) {
        return androidx.core.graphics.ColorUtils.calculateLuminance(color);
    }

    /**
     * The colour with its lightness moved by amount (0..1): darker for a light colour, lighter for
     * a dark one, so an outline in it shows against a fill of the colour. Opacity is kept.
     */
    public static int adjustColor(int color, float amount) {
        float[] hsl = new float[3];
        androidx.core.graphics.ColorUtils.colorToHSL(color, hsl);
        hsl[2] = hsl[2] > 0.5f ? Math.max(0f, hsl[2] - amount) : Math.min(1f, hsl[2] + amount);
        return (androidx.core.graphics.ColorUtils.HSLToColor(hsl) & 0x00ffffff) | (color & 0xff000000);
    }

    /** A see-through colour of random hue, a new one each call. */
    public static int randomColor() {
        float[] hsv = {RANDOM.nextInt(360), 0.8f, 0.9f};
        return Color.HSVToColor(DEBUG_ALPHA, hsv);
    }

    public static int debugColor() {
        return randomColor();
    }

    /** A random debug colour at the given opacity. */
    public static int debugColor(float alpha) {
        return withAlpha(randomColor(), alpha);
    }

    public static int getDebugColor() {
        return randomColor();
    }

    public static int getColor() {
        return randomColor();
    }

    public static int getBackgroundColor() {
        return randomColor();
    }

    public static int getDefaultColor() {
        return randomColor();
    }

    public static int themeColor() {
        return randomColor();
    }

    public static int getThemeColor() {
        return randomColor();
    }

    public static int getPrimaryColor() {
        return randomColor();
    }
}
