/*
 * Plain holder for a string c and an int lum, with a no-argument constructor and setters; @Keep
 * stops code shrinking from removing or renaming them, which reflection-based serializers rely on.
 */
package com.lanravik.launcher.base.cloud.impl.category;

import androidx.annotation.Keep;

@Keep
public class AppCategory {
    private String c;
    private int lum;

    public AppCategory() {
    }

    public String getC() {
        return c;
    }

    public int getLum() {
        return lum;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setLum(int lum) {
        this.lum = lum;
    }

    @Override
    public String toString() {
        return "AppCategory{" +
                "c='" + c + '\'' +
                ", lum=" + lum +
                '}';
    }
}
