/*
 * Applies a FirstRunDraft's choices to the launcher's settings, with the mode selecting one of
 * three steps. They share one settings holder, which holds a Context in first and, in second, a
 * holder whose first is a LinkedHashMap of written keys and values. That inner holder's second is
 * the chosen theme color and its third is a pending hints key. Mode 0 applies dark mode, theme
 * color and icon shape, then notifies the changed keys and posts a main-thread callback. Mode 1
 * writes each accepted per-style option. Any other mode applies a default theme from the database,
 * using the color that mode 0 stored.
 */
package unnamed;

import android.content.Context;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;

public final class SettingsRestoreTask implements Runnable {
    public final int mode;
    public final ResourceHolder settings;
    public final FirstRunDraft request;

    public SettingsRestoreTask(ResourceHolder settings, FirstRunDraft request, int mode) {
        this.mode = mode;
        this.settings = settings;
        this.request = request;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ResourceHolder settings = this.settings;
                FirstRunDraft request = this.request;
                Context context = (Context) settings.first;
                ResourceHolder target = (ResourceHolder) settings.second;
                // Keys to announce once at the end; the set keeps insertion order and drops
                // duplicates.
                Set touched = new LinkedHashSet<>();
                DarkModePrefs prefs = AppContainer.instance.get(DarkModePrefs.class);
                // Any value other than "light" or "dark", including null, gives mode 0, which
                // follows the system.
                String theme = AppHelpers.getValidatedString(request, "dark");
                // 0 = follow system, 1 = light, 2 = dark
                int themeMode;
                if ("light".equals(theme)) {
                    themeMode = 1;
                } else if ("dark".equals(theme)) {
                    themeMode = 2;
                } else {
                    themeMode = 0;
                }
                CachedResourceValue darkSetting = prefs.autoPref;
                boolean applied;
                boolean systemApplied;
                // Following the system turns auto on and sets the scope to "SYSTEM". A fixed mode
                // turns auto off and sets the dark flag, true only for mode 2.
                if (themeMode == 0) {
                    applied = darkSetting.trySetValue(Boolean.TRUE);
                    systemApplied = prefs.scopePref.trySetValue("SYSTEM");
                } else {
                    applied = darkSetting.trySetValue(Boolean.FALSE);
                    systemApplied = prefs.darkPref.trySetValue(themeMode == 2);
                }
                // Both trySetValue calls have already run; if either returned false, setMode
                // applies the whole mode instead.
                if (!(applied & systemApplied)) {
                    prefs.setMode(themeMode);
                }
                // All three keys are announced, but the map records auto plus only one other. For
                // light it records auto "false" and dark "false"; for system it records auto
                // "true" and the scope.
                String[] keys = new String[]{prefs.autoPref.key, prefs.scopePref.key, prefs.darkPref.key};
                Map map = (LinkedHashMap) target.first;
                map.put(keys[0], String.valueOf(themeMode == 0));
                if (themeMode == 0) {
                    // Records the scope value as read back from the preference, not the literal
                    // passed to it.
                    map.put(keys[1], (String) prefs.scopePref.getValue());
                } else {
                    map.put(keys[2], String.valueOf(themeMode == 2));
                }
                for (int k = 0; k < 3; k++) {
                    touched.add(keys[k]);
                }
                String colorValue = AppHelpers.getValidatedString(request, "color");
                // A color name with no matching option in this style's color group leaves item
                // null, so nothing about color is applied or recorded.
                if (colorValue != null) {
                    int colorMode = request.mode;
                    LauncherPrefs launcherPrefs = AppContainer.instance.get(LauncherPrefs.class);
                    SettingGroup group = ThemeOptions.findSetting(colorMode, "color");
                    SettingItem2 item = group == null ? null : group.find(colorValue);
                    if (item != null) {
                        int colorIndex = item.colorIndex;
                        String source;
                        // A negative index means the color follows the wallpaper, so no color is
                        // stored and theme_color is neither recorded nor announced.
                        if (colorIndex < 0) {
                            source = "wallpaper";
                        } else {
                            int color = ColorTools.normalizeColor(ColorUtils3.getColor(context, colorIndex));
                            launcherPrefs.getClass();
                            // The cache write is tried first; only if it fails does the preference
                            // setter store the color.
                            boolean stored = CacheStore.getInstance().putNow(color, "theme_color");
                            if (stored) {
                                launcherPrefs.themeColorCached = Boolean.TRUE;
                            }
                            if (!stored) {
                                launcherPrefs.setThemeColor(color);
                            }
                            // Eight upper-case hex digits of the whole int, alpha included:
                            // 0xFF2196F3 is recorded as "#FF2196F3".
                            map.put("theme_color", String.format("#%08X", Integer.valueOf(color)));
                            // Left here for the default mode, which passes it to
                            // buildDefaultTheme.
                            target.second = color;
                            touched.add("theme_color");
                            source = "manual";
                        }
                        launcherPrefs.getClass();
                        String sourceValue;
                        if ("manual".equals(source)) {
                            sourceValue = "manual";
                        } else {
                            sourceValue = "wallpaper";
                        }
                        // The same pattern as the color: a successful cache write also updates the
                        // cached fields, and a failed one falls back to the setter below.
                        boolean stored = CacheStore.getInstance().putNow(sourceValue, "theme_color_source");
                        if (stored) {
                            launcherPrefs.themeSourceCached = Boolean.TRUE;
                            launcherPrefs.themeColorSourceValue = sourceValue;
                        }
                        if (!stored) {
                            // The setter's value is chosen by the index's sign again, so it always
                            // matches source.
                            if (colorIndex < 0) {
                                launcherPrefs.setThemeColorSource("wallpaper");
                            } else {
                                launcherPrefs.setThemeColorSource("manual");
                            }
                        }
                        map.put("theme_color_source", source);
                        touched.add("theme_color_source");
                    }
                }
                String shape = AppHelpers.getValidatedString(request, "shape");
                if (shape != null) {
                    IconPackManager query = AppContainer.instance.get(IconPackManager.class);
                    CachedResourceValue shapeSetting = query.iconShape;
                    // When the cached write is refused, the shape goes through setValue; the key
                    // is recorded and announced either way.
                    boolean shapeApplied = shapeSetting.trySetValue(shape);
                    String key = shapeSetting.key;
                    if (!shapeApplied) {
                        query.iconShape.setValue(shape);
                    }
                    map.put(key, shape);
                    touched.add(key);
                }
                // One notification covers every touched key; the callback on the main thread runs
                // after it.
                SettingsStore.notifyChanged(context, touched);
                ThreadUtils.runOnMain(new SettingsRestoreCallback(settings, 0));
                return;
            }
            case 1: {
                ResourceHolder settings = this.settings;
                FirstRunDraft request = this.request;
                // Decides whether restricted option values may be kept, from the debug plan named
                // "first_run_commit".
                boolean committed = LauncherUtils3.resolveDebugPlan((Context) settings.first, "first_run_commit").isEnabled();
                ResourceHolder target = (ResourceHolder) settings.second;
                // Only groups defined for the draft's style are visited; a group missing from the
                // draft's options, or whose value it rejects, is skipped.
                for (SettingGroup setting : (List<SettingGroup>) ThemeOptions.getSettings(request.mode)) {
                    Map options = request.options;
                    String key = setting.key;
                    String value = (String) options.get(key);
                    if (value != null && setting.accepts(value)) {
                        // Restricted values fall back to the default until the first run is committed.
                        if (setting.isPremium(value) && !committed) {
                            value = setting.defaultValue();
                            // Holds the last key that was downgraded; a later downgrade in the
                            // same run overwrites it.
                            target.third = key;
                        }
                        // Each key is sent to its own preference through putQueryValue together
                        // with target; a key with no case here changes nothing.
                        switch (key) {
                            case "retro_shell":
                                AppHelpers.putQueryValue(((RetroSettings) AppContainer.instance.get(RetroSettings.class)).shellSkin, value, target);
                                break;
                            case "retro_nav":
                                AppHelpers.putQueryValue(AppContainer.instance.get(RetroSettings.class).navStyle, value, target);
                                break;
                            case "retro_lcd":
                                AppHelpers.putQueryValue(AppContainer.instance.get(RetroSettings.class).lcdResolution, value, target);
                                break;
                            case "retro_haptics":
                                // Only the exact string "true" gives true; any other value is
                                // stored as false.
                                AppHelpers.putQueryValue(AppContainer.instance.get(RetroSettings.class).haptic, "true".equals(value), target);
                                break;
                            case "retro_key_tone":
                                AppHelpers.putQueryValue(AppContainer.instance.get(RetroSettings.class).keyTone, "true".equals(value), target);
                                break;
                            case "cli_prompt":
                                AppHelpers.putQueryValue(AppContainer.instance.get(TerminalSettings.class).promptStyle, value, target);
                                break;
                            case "cli_username":
                                AppHelpers.putQueryValue(AppContainer.instance.get(TerminalSettings.class).username, TerminalSettings.sanitizeUsername(value), target);
                                break;
                            case "cli_font_size":
                                // parseInt throws on a non-numeric string, which would end run()
                                // at this point; the value has passed setting.accepts first.
                                AppHelpers.putQueryValue(AppContainer.instance.get(TerminalSettings.class).fontSize, TerminalSettings.clampFontSize(Integer.parseInt(value)), target);
                                break;
                            case "cli_wallpaper":
                                AppHelpers.putQueryValue(AppContainer.instance.get(TerminalSettings.class).showWallpaper, "true".equals(value), target);
                                break;
                            case "classic_labels":
                                AppHelpers.putQueryValue(AppContainer.instance.get(ClassicSettings.class).showLabels, "true".equals(value), target);
                                break;
                            case "classic_grid": {
                                // "4x5" splits into "4" and "5", which become the primary and
                                // secondary counts; a value without "x" fails on parts[1].
                                String[] parts = value.split("x");
                                ClassicSettings classic = AppContainer.instance.get(ClassicSettings.class);
                                AppHelpers.putQueryValue((CachedResourceValue) ((TaggedHolder3) classic.dockColumnsSource.get()).primary, Integer.parseInt(parts[0]), target);
                                AppHelpers.putQueryValue((CachedResourceValue) ((TaggedHolder3) classic.dockColumnsSource.get()).secondary, Integer.parseInt(parts[1]), target);
                                break;
                            }
                            case "classic_layout": {
                                GestureActionSettings gestures = AppContainer.instance.get(GestureActionSettings.class);
                                // "android" picks one fixed code set and every other value picks
                                // the other. Both are normalized, and their indexes line up with
                                // the right, down, left and up slots below.
                                int[] slots = GestureSlots.normalizeCodes("android".equals(value) ? new int[]{0, 1000, 0, 1003} : new int[]{1001, 1000, 1002, 0});
                                Set changed = CliSetupUtils.collectChangedPages(gestures, slots, true);
                                CachedResourceValue[] slotSettings = new CachedResourceValue[]{gestures.swipeRightAction, gestures.swipeDownAction, gestures.swipeLeftAction, gestures.swipeUpAction};
                                for (int i = 0; i < 4; i++) {
                                    // Only slots reported as changed get their code recorded in
                                    // the map, as a decimal string.
                                    if (changed.contains(slotSettings[i].key)) {
                                        ((LinkedHashMap) target.first).put(slotSettings[i].key, String.valueOf(slots[i]));
                                    }
                                }
                                break;
                            }
                            case "metro_accent": {
                                MetroSettings metro = AppContainer.instance.get(MetroSettings.class);
                                // The option's display value is turned into its stored value, and
                                // the custom-accent flag is reset so the chosen preset takes
                                // effect.
                                AppHelpers.putQueryValue(metro.accent, ThemeOptions.findSetting(4, "metro_accent").find(value).value, target);
                                AppHelpers.putQueryValue(metro.accentCustom, Boolean.FALSE, target);
                                break;
                            }
                            case "metro_tiles":
                                AppHelpers.putQueryValue(AppContainer.instance.get(MetroSettings.class).tileBackdrop, value, target);
                                break;
                            case "metro_columns":
                                AppHelpers.putQueryValue(AppContainer.instance.get(MetroSettings.class).columns, Integer.parseInt(value), target);
                                break;
                            case "metro_start":
                                AppHelpers.putQueryValue(AppContainer.instance.get(MetroSettings.class).theme, value, target);
                                break;
                            case "holo_display": {
                                CachedResourceValue display = AppContainer.instance.get(HoloSettings.class).displayMode;
                                // A linear search over the first three modes: a match gives the id
                                // at the same index, and no match gives 1.
                                int index = 0;
                                int resolved;
                                while (true) {
                                    String[] modes = AppHelpers.iconLabelModes;
                                    if (index >= 3) {
                                        resolved = 1;
                                        break;
                                    }
                                    if (modes[index].equals(value)) {
                                        resolved = AppHelpers.iconLabelModeIds[index];
                                        break;
                                    }
                                    index++;
                                }
                                AppHelpers.putQueryValue(display, resolved, target);
                                break;
                            }
                            case "holo_dock":
                                AppHelpers.putQueryValue(AppContainer.instance.get(HoloSettings.class).dockVisible, "true".equals(value), target);
                                break;
                            case "holo_top_widget":
                                AppHelpers.putQueryValue(AppContainer.instance.get(HoloSettings.class).topWidgetVisible, "true".equals(value), target);
                                break;
                            case "desk_accent": {
                                DeskSettings deskSettings = AppContainer.instance.get(DeskSettings.class);
                                // Works like the Metro accent: the preset's stored value is
                                // written, and the custom accent is switched off.
                                AppHelpers.putQueryValue(deskSettings.accentSetting, ThemeOptions.findSetting(6, "desk_accent").find(value).value, target);
                                AppHelpers.putQueryValue(deskSettings.customAccent, Boolean.FALSE, target);
                                break;
                            }
                            case "desk_taskbar":
                                AppHelpers.putQueryValue(AppContainer.instance.get(DeskSettings.class).taskbarMaterial, value, target);
                                break;
                            case "desk_columns":
                                AppHelpers.putQueryValue(AppContainer.instance.get(DeskSettings.class).columns, Integer.parseInt(value), target);
                                break;
                            case "desk_large_icons":
                                AppHelpers.putQueryValue(AppContainer.instance.get(DeskSettings.class).largeIcons, "true".equals(value), target);
                                break;
                            case "desk_profile_name":
                                AppHelpers.putQueryValue(AppContainer.instance.get(DeskSettings.class).profileName, value.trim(), target);
                                break;
                            case "minimal_list_style": {
                                CachedResourceValue listStyleSetting = AppContainer.instance.get(MinimalSettings.class).listStyle;
                                int index = 0;
                                int resolved;
                                while (true) {
                                    String[] labels = AppHelpers.labelModes;
                                    if (index >= 4) {
                                        resolved = 1;
                                        break;
                                    }
                                    if (labels[index].equals(value)) {
                                        // The mask clears the sign bit, so the stored id is never
                                        // negative; if none of the first four labels match, the id
                                        // is 1.
                                        resolved = AppHelpers.labelModeIds[index] & 0x7FFFFFFF;
                                        break;
                                    }
                                    index++;
                                }
                                AppHelpers.putQueryValue(listStyleSetting, resolved, target);
                                break;
                            }
                            case "minimal_suggested":
                                AppHelpers.putQueryValue(AppContainer.instance.get(MinimalSettings.class).mostUsedApps, "true".equals(value), target);
                                break;
                            default: break;
                        }
                    }
                }
                // Set only when some restricted value was downgraded above; it is then saved under
                // "first_run_hints_pending".
                String pending = (String) target.third;
                if (pending != null) {
                    ((PageManager) settings.third).getClass();
                    CacheStore.getInstance().putNow(pending, "first_run_hints_pending");
                }
                Map map = (LinkedHashMap) target.first;
                System.currentTimeMillis();
                Collections.unmodifiableMap(new LinkedHashMap<>(map));
                return;
            }
            default: {
                ResourceHolder settings = this.settings;
                int mode = this.request.mode;
                Context context = (Context) settings.first;
                Integer colorValue = (Integer) ((ResourceHolder) settings.second).second;
                AtomicInteger counter = ThemeUtils.applyCounter;
                // Holding the ThemeUtils class lock keeps this lookup and insert from running
                // alongside other code that locks that class.
                synchronized (ThemeUtils.class) {
                    // A JSONException or RuntimeException from building or storing a theme is
                    // swallowed, so the current theme stays and the task ends quietly.
                    try {
                        // A stored theme with this id is marked applied and applied. Otherwise a
                        // default is built and inserted only when the table is empty. When other
                        // themes exist but not this one, nothing changes.
                        SettingsData entry = LauncherDatabase.getInstance(false).getLauncherThemeDao().getThemeById("dna.startup.default.v1");
                        if (entry != null) {
                            long currentTimeMillis = System.currentTimeMillis();
                            // The second timestamp is 600,000 ms, ten minutes, before now.
                            LauncherDatabase.getInstance(false).getLauncherThemeDao().updateLastApplied(entry.id, currentTimeMillis, currentTimeMillis - 600000L);
                            WallpaperStateUtils.applyThemeOnly(entry);
                        } else if (LauncherDatabase.getInstance(false).getLauncherThemeDao().countThemes() <= 0) {
                            // Built from the context, the draft's style and the color that mode 0
                            // left in the holder.
                            SettingsData defaultEntry = ThemeUtils.buildDefaultTheme(context, mode, colorValue);
                            LauncherDatabase.getInstance(false).getLauncherThemeDao().insert(defaultEntry);
                            long currentTimeMillis = System.currentTimeMillis();
                            LauncherDatabase.getInstance(false).getLauncherThemeDao().updateLastApplied(defaultEntry.id, currentTimeMillis, currentTimeMillis - 600000L);
                            WallpaperStateUtils.applyThemeOnly(defaultEntry);
                        }
                    } catch (JSONException | RuntimeException e) {
                    }
                }
                return;
            }
        }
    }
}
