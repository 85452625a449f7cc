package com.lanravik.core.utils;

import util.DensityUtils;

/**
 * dp/px conversion and dimension lookups in whole pixels. Unlike DensityUtils.getDimension, whose
 * result is a float, every dimension here is read as an int pixel size; the conversions are
 * DensityUtils'.
 */
public final class DimenUtils {
    private DimenUtils() {
    }

    public static int dpToPx(float dp) {
        return DensityUtils.dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return DensityUtils.dpToPx(dp);
    }

    public static int dp(float dp) {
        return DensityUtils.dpToPx(dp);
    }

    public static int toPx(float dp) {
        return DensityUtils.dpToPx(dp);
    }

    public static float dpToPxF(float dp) {
        return dp * DensityUtils.metrics().density;
    }

    public static int pxToDp(float px) {
        return DensityUtils.pxToDp(px);
    }

    public static int getDimen(int resId) {
        return DensityUtils.getDimen(resId);
    }

    public static int getDimenPx(int resId) {
        return DensityUtils.getDimen(resId);
    }

    public static int getPixelSize(int resId) {
        return DensityUtils.getDimen(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return DensityUtils.getDimen(resId);
    }

    public static int getDimension(int resId) {
        return DensityUtils.getDimen(resId);
    }
}
