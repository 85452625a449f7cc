/*
 * Builds, once in the static initializer, the fixed lists of setting groups shown for each of
 * seven launcher modes, and looks them up by mode number. Each group is a SettingGroup with a key,
 * a title resource, a number passed third and a list of SettingItem2 options. The small factory
 * methods fill in those options, differing only in which arguments they set. Several groups are
 * shared by identity across lists: dark, themeColor and iconShape appear in more than one mode.
 * findActiveSetting and findSetting read these lists by mode and never change them.
 */
package unnamed;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class ThemeOptions
{
    /**
     * The one group exposed on its own. It shares the key "dark" and the values of the local dark
     * group, but has a different title and "auto" label. Only deskSettings uses it; the other
     * modes use the local group.
     */
    public static final SettingGroup darkMode;
    public static final List mainSettings;
    public static final List minimalSettings;
    public static final List holoSettings;
    public static final List cliSettings;
    public static final List metroSettings;
    public static final List retroSettings;
    public static final List deskSettings;

    static
    {
        SettingGroup dark = new SettingGroup("dark", R.string.dark_mode_setting, 1,
                option(R.string.dark_mode_auto, "auto"),
                option(R.string.dark_mode_light, "light"),
                option(R.string.dark_mode_dark, "dark"));
        darkMode = new SettingGroup("dark", R.string.first_run_desk_theme, 1,
                option(R.string.first_run_desk_theme_system, "auto"),
                option(R.string.dark_mode_light, "light"),
                option(R.string.dark_mode_dark, "dark"));
        // The wallpaper entry passes -1 as its seed, the same value option() passes for every
        // plain item. The named colors pass other numbers, in the order listed rather than sorted.
        SettingGroup themeColor = new SettingGroup("color", R.string.theme_color, 2,
                colorOption(R.string.theme_color_from_wallpaper, "wallpaper", -1),
                colorOption(R.string.theme_color_name_ink_pine, "ink_pine", 0),
                colorOption(R.string.theme_color_name_prussian, "prussian", 1),
                colorOption(R.string.theme_color_name_iris, "iris", 4),
                colorOption(R.string.theme_color_name_coral, "coral", 9),
                colorOption(R.string.theme_color_name_caramel, "caramel", 5),
                colorOption(R.string.theme_color_name_lagoon, "lagoon", 14));
        SettingGroup iconShape = new SettingGroup("shape", R.string.icon_shape2, 3,
                option(R.string.icon_shape_label_squircle, "squircle"),
                option(R.string.icon_shape_label_circle, "circle"),
                option(R.string.icon_shape_label_rounded, "rounded_square"),
                option(R.string.icon_shape_label_square, "square"),
                option(R.string.icon_shape_label_teardrop, "tear_drop"),
                option(R.string.icon_shape_label_hexagon, "hexagon"));
        SettingGroup classicLayout = new SettingGroup("classic_layout", R.string.first_run_home_layout, 1,
                option(R.string.module_page_preset_modern_os_title, "modern"),
                option(R.string.module_page_preset_android_classic_title, "android"));
        // Grid and other numeric-value options pass 0 as the label, which Android never assigns as
        // a resource id, so these items carry only their value string.
        SettingGroup classicGrid = new SettingGroup("classic_grid", R.string.diy_col_row, 1,
                option(0, "4x5"),
                option(0, "4x6"),
                option(0, "5x6"));
        SettingGroup classicLabels = toggleSetting(R.string.show_labels, "classic_labels");
        mainSettings = unmodifiableList(dark, themeColor, iconShape, classicLayout, classicGrid, classicLabels);

        SettingGroup listStyle = new SettingGroup("minimal_list_style", R.string.list_style, 1,
                option(R.string.list_style_icon_with_label, "normal"),
                option(R.string.list_style_dot_with_label, "dotty"),
                option(R.string.list_style_icon_only, "icon_only"),
                option(R.string.list_style_label_only, "label_only"));
        SettingGroup suggested = toggleSetting(R.string.suggestion_apps, "minimal_suggested");
        minimalSettings = unmodifiableList(dark, themeColor, iconShape, listStyle, suggested);

        SettingGroup holoDisplay = new SettingGroup("holo_display", R.string.first_run_holo_display, 1,
                option(R.string.holo_display_icon_label, "icon_label"),
                option(R.string.icon, "icon_only"),
                option(R.string.label, "label_only"));
        SettingGroup topWidget = toggleSetting(R.string.holo_top_widget_visible, "holo_top_widget");
        SettingGroup dock = toggleSetting(R.string.holo_dock_visible, "holo_dock");
        holoSettings = unmodifiableList(dark, themeColor, iconShape, holoDisplay, topWidget, dock);

        SettingGroup cliPrompt = new SettingGroup("cli_prompt", R.string.cli_prompt_style, 5,
                option(R.string.cli_prompt_style_ubuntu, "ubuntu"),
                option(R.string.cli_prompt_style_macos_zsh, "macos_zsh"),
                option(R.string.cli_prompt_style_powershell, "powershell"),
                option(R.string.cli_prompt_style_cmd, "cmd"));
        // No options are passed, so this group's option list is empty. findActiveSetting therefore
        // always skips it.
        SettingGroup cliUsername = new SettingGroup("cli_username", R.string.cli_username, 8);
        ArrayList cliFontSizeOptions = new ArrayList();
        // Produces eight options, "11" through "18", in ascending order.
        for (int size = 11; size <= 18; size++)
        {
            cliFontSizeOptions.add(option(0, String.valueOf(size)));
        }
        SettingGroup cliFontSize = new SettingGroup("cli_font_size", R.string.cli_font_size, 7,
                (SettingItem2[]) cliFontSizeOptions.toArray(new SettingItem2[0]));
        SettingGroup cliWallpaper = toggleSetting(R.string.cli_show_wallpaper, "cli_wallpaper");
        cliSettings = unmodifiableList(dark, themeColor, cliPrompt, cliUsername, cliFontSize, cliWallpaper);

        SettingGroup metroAccent = new SettingGroup("metro_accent", R.string.metro_accent, 4,
                accentOption(R.string.metro_accent_cyan, "cyan", (Integer) ColorResolver2.PALETTE.get(5)),
                accentOption(R.string.metro_accent_cobalt, "cobalt", (Integer) ColorResolver2.PALETTE.get(6)),
                accentOption(R.string.metro_accent_emerald, "emerald", (Integer) ColorResolver2.PALETTE.get(3)),
                accentOption(R.string.metro_accent_lime, "lime", (Integer) ColorResolver2.PALETTE.get(0)),
                accentOption(R.string.metro_accent_amber, "amber", (Integer) ColorResolver2.PALETTE.get(15)),
                accentOption(R.string.metro_accent_crimson, "crimson", (Integer) ColorResolver2.PALETTE.get(12)),
                accentOption(R.string.metro_accent_violet, "violet", (Integer) ColorResolver2.PALETTE.get(8)));
        SettingGroup metroTheme = new SettingGroup("metro_start", R.string.metro_theme, 1,
                option(R.string.metro_theme_dark, "dark"),
                option(R.string.metro_theme_light, "light"),
                option(R.string.metro_theme_cream, "cream"));
        // Only the solid backdrop comes from option(). The window and glass items are built
        // directly with premium set to true.
        SettingGroup metroTiles = new SettingGroup("metro_tiles", R.string.metro_tile_backdrop, 1,
                option(R.string.metro_backdrop_solid, "solid"),
                new SettingItem2("window", R.string.metro_backdrop_window, true, 0, -1),
                new SettingItem2("glass", R.string.metro_backdrop_glass, true, 0, -1));
        SettingGroup metroColumns = new SettingGroup("metro_columns", R.string.metro_columns, 1,
                option(0, "4"),
                option(0, "6"));
        metroSettings = unmodifiableList(metroAccent, metroTheme, metroTiles, metroColumns);

        // Each skin takes its tag and keyboard-body color from the DefaultThemes constant.
        // Graphite is the only skin passed as non-premium.
        SettingGroup retroSkin = new SettingGroup("retro_shell", R.string.retro_shell_skin_title, 5,
                skinOption(DefaultThemes.GRAPHITE, R.string.retro_skin_graphite, false),
                skinOption(DefaultThemes.NAVY, R.string.retro_skin_navy, true),
                skinOption(DefaultThemes.STEEL, R.string.retro_skin_steel, true),
                skinOption(DefaultThemes.RHYTHM, R.string.retro_skin_rhythm, true));
        SettingGroup retroNavStyle = new SettingGroup("retro_nav", R.string.retro_nav_style_title, 1,
                option(R.string.retro_nav_style_ring, "ring"),
                option(R.string.retro_nav_style_square, "square"));
        SettingGroup retroLcd = new SettingGroup("retro_lcd", R.string.retro_lcd_resolution_title, 1,
                option(R.string.retro_lcd_resolution_standard, "standard"),
                option(R.string.retro_lcd_resolution_fine, "fine"),
                option(R.string.retro_lcd_resolution_sharp, "sharp"));
        SettingGroup retroKeyTone = toggleSetting(R.string.retro_key_tone_title, "retro_key_tone");
        SettingGroup retroHaptics = toggleSetting(R.string.retro_haptic_title, "retro_haptics");
        retroSettings = unmodifiableList(retroSkin, retroNavStyle, retroLcd, retroKeyTone, retroHaptics);

        // Accent indices reach 11, so ColorPalette3.PALETTE needs at least 12 entries. The taskbar
        // group passes literal colors in the fourth position, the first three as non-premium and
        // the last three as premium. The profile-name group, like cli_username, has no options.
        deskSettings = unmodifiableList(
                darkMode,
                new SettingGroup("desk_accent", R.string.desk_settings_accent, 4,
                        accentOption(R.string.desk_accent_teal, "teal", (Integer) ColorPalette3.PALETTE.get(0)),
                        accentOption(R.string.desk_accent_blue, "blue", (Integer) ColorPalette3.PALETTE.get(2)),
                        accentOption(R.string.desk_accent_violet, "violet", (Integer) ColorPalette3.PALETTE.get(3)),
                        accentOption(R.string.desk_accent_green, "green", (Integer) ColorPalette3.PALETTE.get(4)),
                        accentOption(R.string.desk_accent_amber, "amber", (Integer) ColorPalette3.PALETTE.get(1)),
                        accentOption(R.string.desk_accent_red, "red", (Integer) ColorPalette3.PALETTE.get(8)),
                        accentOption(R.string.desk_accent_graphite, "graphite", (Integer) ColorPalette3.PALETTE.get(11))),
                new SettingGroup("desk_taskbar", R.string.desk_settings_taskbar_color, 5,
                        new SettingItem2("acrylic", R.string.desk_taskbar_color_light, false, -1842205, -1),
                        new SettingItem2("transparent", R.string.desk_taskbar_color_clear, false, -723208, -1),
                        new SettingItem2("solid", R.string.desk_taskbar_color_solid, false, -3749168, -1),
                        new SettingItem2("mica", R.string.desk_taskbar_color_warm, true, -1583428, -1),
                        new SettingItem2("tinted", R.string.desk_taskbar_color_tinted, true, -8406851, -1),
                        new SettingItem2("glass_dark", R.string.desk_taskbar_color_dark, true, -14539221, -1)),
                new SettingGroup("desk_columns", R.string.desk_settings_columns, 1,
                        option(R.string.desk_columns_4, "4"),
                        option(R.string.desk_columns_5, "5"),
                        option(R.string.desk_columns_6, "6")),
                toggleSetting(R.string.desk_settings_large_icons, "desk_large_icons"),
                new SettingGroup("desk_profile_name", R.string.first_run_desk_profile_name, 8));
    }

    /**
     * Any mode outside 0–6 yields an empty immutable list. findSetting and findActiveSetting then
     * return null for that mode.
     */
    public static List getSettings(int mode)
    {
        switch (mode)
        {
            case 0:
                return mainSettings;
            case 1:
                return minimalSettings;
            case 2:
                return holoSettings;
            case 3:
                return cliSettings;
            case 4:
                return metroSettings;
            case 5:
                return retroSettings;
            case 6:
                return deskSettings;
            default:
                return Collections.emptyList();
        }
    }

    public static SettingItem2 skinOption(DefaultThemes shell, int labelRes, boolean premium)
    {
        // The last argument stays -1, as with every item that is not a theme color.
        return new SettingItem2(shell.tag, labelRes, premium, shell.scheme.keyboardBody, -1);
    }

    public static SettingItem2 accentOption(int labelRes, String id, int accentColor)
    {
        return new SettingItem2(id, labelRes, false, accentColor, -1);
    }

    public static SettingItem2 colorOption(int labelRes, String value, int seedColor)
    {
        return new SettingItem2(value, labelRes, false, 0, seedColor);
    }

    /**
     * Arrays.asList wraps the varargs array, and the unmodifiable view makes add, remove and set
     * throw UnsupportedOperationException.
     */
    public static List unmodifiableList(SettingGroup... settings)
    {
        return Collections.unmodifiableList(Arrays.asList(settings));
    }

    public static SettingGroup toggleSetting(int titleRes, String key)
    {
        // A toggle is a group whose third argument is 6, with exactly two non-premium options,
        // "true" then "false".
        return new SettingGroup(key, titleRes, 6,
                option(0, "true"),
                option(0, "false"));
    }

    public static SettingItem2 option(int labelRes, String value)
    {
        return new SettingItem2(value, labelRes, false, 0, -1);
    }

    // Returns the key of the first setting in the draft's mode whose chosen value is a premium option.
    public static String findActiveSetting(FirstRunDraft draft)
    {
        // Groups are visited in list order, so the earliest qualifying group wins. In mode 6, for
        // example, darkMode and desk_accent have no premium option and are skipped before
        // desk_taskbar is tested.
        Iterator groups = getSettings(draft.mode).iterator();
        while (groups.hasNext())
        {
            SettingGroup group = (SettingGroup) groups.next();
            boolean hasActive = false;
            Iterator options = group.options.iterator();
            while (options.hasNext())
            {
                if (((SettingItem2) options.next()).premium)
                {
                    hasActive = true;
                    break;
                }
            }
            if (!hasActive) continue;
            // Only groups that offer at least one premium option reach this check of the draft's
            // stored value for the group's key.
            if (group.isPremium((String) draft.options.get(group.key)))
            {
                return group.key;
            }
        }
        return null;
    }

    public static SettingGroup findSetting(int mode, String id)
    {
        // Linear scan that returns the first group whose key equals id. A null id never matches,
        // because equals(null) is false, so the method returns null.
        Iterator it = getSettings(mode).iterator();
        while (it.hasNext())
        {
            SettingGroup group = (SettingGroup) it.next();
            if (group.key.equals(id)) return group;
        }
        return null;
    }
}
