package com.lanravik.core.utils;

/** Keeps values within bounds. */
public final class MathUtils {
    private MathUtils() {
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * How many square cells as tall as height fit across width (a one-row strip such as the
     * dock); 0 when height is not positive.
     */
    public static int computeCount(int width, int height) {
        return height > 0 ? width / height : 0;
    }
}
