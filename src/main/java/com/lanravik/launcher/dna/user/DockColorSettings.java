package com.lanravik.launcher.dna.user;

/**
 * The tint of the blurred dock: an alpha (0..255) and an RGB colour each for light and dark mode.
 * The values are read once and again on reload().
 */
public class DockColorSettings extends UserConfigBase {
    private static final DockColorSettings INSTANCE = new DockColorSettings();

    private float alpha;
    private int lightColor;
    private int darkColor;
    private boolean loaded;

    public static DockColorSettings instance() {
        return INSTANCE;
    }

    public void reload() {
        alpha = KeyValueStore.decodeFloat("dock_color_alpha", 0x66);
        lightColor = KeyValueStore.decodeInt("dock_color_light", 0xFFFFFF) & 0xFFFFFF;
        darkColor = KeyValueStore.decodeInt("dock_color_dark", 0x000000) & 0xFFFFFF;
        loaded = true;
    }

    private void ensureLoaded() {
        if (!loaded) {
            reload();
        }
    }

    public float getAlpha() {
        ensureLoaded();
        return alpha;
    }

    public int getLightColor() {
        ensureLoaded();
        return lightColor;
    }

    public int getDarkColor() {
        ensureLoaded();
        return darkColor;
    }
}
