/*
 * Handles a tap on a theme color swatch. It records the tapped index, then stores the color and
 * its source, manual or wallpaper, if either differs from the saved values, and notifies the
 * settings page and the schema listener of the two changed keys. When those keys are managed by an
 * applied theme, it also increments a counter for that theme and posts a broadcast. The
 * container's swatches are restyled after every tap.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.lanravik.launcher.one.settings.activity.LauncherSettings;

import java.util.ArrayList;
import java.util.HashMap;

public final class ThemeColorClickListener implements View.OnClickListener {
    public final LinearLayout container;
    /**
     * Single-slot holder written on each tap; its first slot is read back at the end to restyle
     * the container.
     */
    public final int[] selectedIndex;
    public final boolean manualMode;
    public final ThemeColorController colorHelper;
    public final int colorIndex;

    public ThemeColorClickListener(ThemeColorController colorHelper, int[] selectedIndex, int colorIndex,
                                   boolean manualMode, LinearLayout container) {
        this.colorHelper = colorHelper;
        this.selectedIndex = selectedIndex;
        this.colorIndex = colorIndex;
        this.manualMode = manualMode;
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        selectedIndex[0] = colorIndex;

        ThemeColorController c = colorHelper;
        boolean manual = manualMode;
        // The opaque color from BackupUtils2 is the value that is both compared and stored.
        int opaqueColor = BackupUtils2.toOpaqueColor(colorIndex);

        LauncherPreferences prefs2 = ThemeColorController.getPaletteSettings();
        String colorSource = !manual ? "wallpaper" : "manual";

        boolean sameSource = TextUtils.equals(prefs2.getThemeColorSource(), colorSource);

        // The update is skipped only when a color is saved, equals the new one with alpha forced
        // to 255, and has the same source; a change in either one triggers it.
        boolean changed = true;
        if (prefs2.hasThemeColor()) {
            int brightness = ColorMath.withAlpha(LauncherPreferences.getThemeColor(), 255);
            if (brightness == opaqueColor && sameSource) {
                changed = false;
            }
        }

        if (changed) {
            // Both branches store the same color and differ only in the source string recorded.
            if (manual) {
                prefs2.themeColorPresent = Boolean.TRUE;
                CacheStore.getInstance().putAsync(opaqueColor, "theme_color");
                prefs2.setThemeColorSource("manual");
            } else {
                prefs2.themeColorPresent = Boolean.TRUE;
                CacheStore.getInstance().putAsync(opaqueColor, "theme_color");
                prefs2.setThemeColorSource("wallpaper");
            }

            // host is cast to Context, and only a LauncherSettings host has its page recolored.
            Context host = (Context) c.host;
            if (host instanceof LauncherSettings) {
                ((LauncherSettings) host).updatePageColor(opaqueColor);
            }

            // Both keys are reported even when only one of them changed.
            ArrayList<String> changedKeys = new ArrayList<>(2);
            changedKeys.add("theme_color");
            changedKeys.add("theme_color_source");
            ((ItemsListener) c.schema).onListReady(changedKeys);

            int requestCounter = DelayedTaskScheduler.requestCounter;
            boolean usesAppliedTheme = ThemeManager2.usesManagedSetting(changedKeys);

            // Refresh and broadcast happen only when the changed keys belong to the managed theme
            // settings and a theme is applied.
            if (usesAppliedTheme) {
                MySetupsPanel.notifyRefresh();
                String appliedThemeId = WallpaperUtils.getAppliedThemeId();

                if (appliedThemeId != null) {
                    String safeColor = ThemeColors.normalizeSource(colorSource);
                    int counter;

                    // Counts color changes per applied theme.
                    synchronized (DelayedTaskScheduler.class) {
                        HashMap cache = DelayedTaskScheduler.cache;
                        Integer existing = (Integer) cache.get(appliedThemeId);
                        // Counter starts at 1 for a theme's first change; a theme already at 3
                        // becomes 4, and the lock keeps concurrent taps from losing counts.
                        counter = 1;
                        if (existing != null) {
                            counter = 1 + existing;
                        }
                        cache.put(appliedThemeId, counter);
                    }

                    // Posted with zero delay, carrying the counter, the color, the theme id and
                    // the normalized source.
                    ThreadUtils.postDelayedScheduled(
                            new ThemeColorBroadcast(counter, opaqueColor, appliedThemeId, safeColor), 0L);
                }
            }

            ViewHelper.logThemeEvent("color_change", c.name, ViewHelper.themeStyleFor(prefs2.getLauncherStyle()));
        }

        // Runs even when nothing was saved, so the swatches always reflect the tapped index.
        ThemeColorController.applyAlphaRecursive(container, selectedIndex[0]);
    }
}
