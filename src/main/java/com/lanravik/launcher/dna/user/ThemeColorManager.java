package com.lanravik.launcher.dna.user;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The theme tint laid over blurred backgrounds (BlurX, the dock, the popup menu's mask, the
 * search scroll bar): an alpha (0..255) and an RGB colour for dark mode and one for light mode,
 * plus the automatic dark mode choice. The values are read once and again on refresh(); apply()
 * also redraws the views that follow the tint.
 */
public class ThemeColorManager extends UserConfigBase {
    private static final ThemeColorManager INSTANCE = new ThemeColorManager();

    private final List<View> listeners = new ArrayList<>();
    private int tintAlpha;
    private int lightTintColor;
    private int darkTintColor;
    private boolean loaded;

    public static ThemeColorManager getInstance() {
        return INSTANCE;
    }

    /** Reads the tint again. */
    public void refresh() {
        tintAlpha = (int) KeyValueStore.decodeFloat("dock_color_alpha", 0x66);
        lightTintColor = KeyValueStore.decodeInt("dock_color_light", 0xFFFFFF) & 0xFFFFFF;
        darkTintColor = KeyValueStore.decodeInt("dock_color_dark", 0x000000) & 0xFFFFFF;
        loaded = true;
    }

    /** Reads the tint again and redraws the views that follow it. */
    public void apply() {
        refresh();
        for (View view : new ArrayList<>(listeners)) {
            view.invalidate();
        }
    }

    private void ensureLoaded() {
        if (!loaded) {
            refresh();
        }
    }

    /** The tint's alpha, 0..255. */
    public int getTintAlpha() {
        ensureLoaded();
        return tintAlpha;
    }

    /** The tint's RGB colour in dark mode. */
    public int getTintColor() {
        ensureLoaded();
        return darkTintColor;
    }

    /** The tint's RGB colour in light mode. */
    public int getLightTintColor() {
        ensureLoaded();
        return lightTintColor;
    }

    /** A view redrawn when the tint is applied. */
    public void addListener(View view) {
        if (!listeners.contains(view)) {
            listeners.add(view);
        }
    }

    public void removeListener(View view) {
        listeners.remove(view);
    }

    /** Whether dark mode switches by itself (by getDarkModeOption). */
    public boolean isDarkModeAuto() {
        return KeyValueStore.decodeBool("dark_mode_auto", false);
    }

    /** The automatic dark mode's trigger, a DarkModeAutoOption name. */
    public String getDarkModeOption() {
        return KeyValueStore.decodeString("dark_mode_option", "SYSTEM");
    }
}
