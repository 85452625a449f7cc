package unnamed;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MetroSettings extends GestureConfigBase {
    /** The tile entry these settings were opened for (DispatchRunnable kind 8). */
    public LauncherItemEntity entry;
    // Ids of the action center's quick actions, in their default order.
    public static final List<String> QUICK_ACTION_IDS;

    static {
        // This order is the catalog order, which the defaults follow and which parseQuickActions
        // uses when appending ids missing from storage.
        String[] ids = {"wifi", "data", "bt", "flash", "rot", "dnd", "loc", "air", "hot", "bsave"};
        ArrayList<String> list = new ArrayList<>(10);
        for (String id : ids) {
            Objects.requireNonNull(id);
            list.add(id);
        }
        // The list is read-only, so callers cannot reorder or extend the catalog; an attempt to
        // modify it throws UnsupportedOperationException.
        QUICK_ACTION_IDS = Collections.unmodifiableList(list);
    }

    public final CachedResourceValue columns = new CachedResourceValue(R.string.setting_metro_columns, 4);
    // Position of the app list arrow; "bottom" by default.
    public final CachedResourceValue appListArrow =
            new CachedResourceValue(R.string.setting_metro_app_list_arrow, "bottom");
    public final CachedResourceValue tileNames = new CachedResourceValue(R.string.setting_metro_tile_names, true);
    // How the app list is grouped; "alpha" by default.
    public final CachedResourceValue appListGrouping =
            new CachedResourceValue(R.string.setting_metro_app_list_grouping, "alpha");
    public final CachedResourceValue theme = new CachedResourceValue(R.string.setting_metro_theme, "dark");
    // Tile backdrop style (solid/window/glass), its blur level (off/low/high) and the tile
    // opacity percentage.
    public final IndexedSetting tileBackdrop = new IndexedSetting(R.string.setting_metro_tile_backdrop, "solid", 0);
    public final IndexedSetting tileBlur = new IndexedSetting(R.string.setting_metro_tile_blur, "off", 1);
    public final IndexedSetting tileOpacity = new IndexedSetting(R.string.setting_metro_tile_opacity, 66, 2);
    // The accent colour of the tiles, and whether the user has picked a custom one.
    public final CachedResourceValue accent = new CachedResourceValue(R.string.setting_metro_accent, 0xFF1BA1E2);
    public final CachedResourceValue accentCustom = new CachedResourceValue(R.string.setting_metro_accent_custom, false);
    // Notification summary: the toggle (off by default) and its exception and hidden lists,
    // each stored as a JSON string array.
    public final CachedResourceValue notificationSummary = new CachedResourceValue(R.string.setting_metro_notification_summary, false);
    public final CachedResourceValue notificationSummaryExceptions = new CachedResourceValue(R.string.setting_metro_notification_summary_exceptions, "[]");
    public final CachedResourceValue notificationSummaryHidden = new CachedResourceValue(R.string.setting_metro_notification_summary_hidden, "[]");
    // Live-tile carousel: whether it is enabled, and the animation style it plays.
    public final CachedResourceValue carouselEnabled = new CachedResourceValue(R.string.setting_metro_carousel_enabled, true);
    public final CachedResourceValue carouselStyle = new CachedResourceValue(R.string.setting_metro_carousel_style, "flip");
    public final CachedResourceValue reduceMotion = new CachedResourceValue(R.string.setting_metro_reduce_motion, false);
    // Weather units: "auto", or "c" / "f" (see normalizeWeatherUnits).
    public final CachedResourceValue weatherUnits = new CachedResourceValue(R.string.setting_metro_weather_units, "auto");
    // The selected calendar ids, stored as a JSON array.
    public final CachedResourceValue calendarIds = new CachedResourceValue(R.string.setting_metro_calendar_ids, "[]");
    // The chosen media player; empty means none has been chosen.
    public final CachedResourceValue mediaPlayer = new CachedResourceValue(R.string.setting_metro_media_player, "");
    public final CachedResourceValue seeded = new CachedResourceValue(R.string.setting_metro_seeded, false);
    public final CachedResourceValue edgeScrollTuning = new CachedResourceValue(R.string.setting_metro_edge_scroll_tuning, 100);
    public final CachedResourceValue font = new CachedResourceValue(R.string.setting_metro_font, "metro");
    public final CachedResourceValue peopleSource = new CachedResourceValue(R.string.setting_metro_people_source, "starred");
    // Action center: the enabled flag, the ordered and toggled quick actions (see
    // serializeQuickActions), the per-section toggles and the text lines per notification.
    public final CachedResourceValue actionCenterEnabled = new CachedResourceValue(R.string.setting_metro_action_center_enabled, true);
    /**
     * The static catalog is already built when this instance field runs, so the default holds all
     * ten ids, with the first five on.
     */
    public final CachedResourceValue actionCenterQuickActions = new CachedResourceValue(R.string.setting_metro_action_center_quick_actions, serializeQuickActions(defaultQuickActions()));
    public final CachedResourceValue actionCenterMedia = new CachedResourceValue(R.string.setting_metro_action_center_media, true);
    public final CachedResourceValue actionCenterBrightness = new CachedResourceValue(R.string.setting_metro_action_center_brightness, true);
    public final CachedResourceValue actionCenterVolume = new CachedResourceValue(R.string.setting_metro_action_center_volume, false);
    public final CachedResourceValue actionCenterGroupByApp = new CachedResourceValue(R.string.setting_metro_action_center_group_by_app, true);
    public final CachedResourceValue actionCenterTextLines = new CachedResourceValue(R.string.setting_metro_action_center_text_lines, 2);
    // The last page index shown.
    public final CachedResourceValue lastPage = new CachedResourceValue(R.string.setting_metro_last_page, 0);

    /**
     * @param color the colour, may be null
     * @return true if the colour is non-null and fully transparent
     */
    public static boolean isTransparentColor(Integer color) {
        // The unsigned shift isolates the alpha byte without sign extension, so colours with alpha
        // 0x80 or more still compare correctly; for example, 0xFF1BA1E2 gives 0xFF, which is not
        // transparent.
        return color != null && color.intValue() >>> 24 == 0;
    }

    /**
     * @param storage a JSON array string, may be null
     * @return the distinct non-empty strings of the array, or an empty list if it is not valid JSON
     */
    public static ArrayList<String> parseStringArray(String storage) {
        // A LinkedHashSet drops duplicates while keeping first-seen order, so ["a","b","a"] gives
        // [a, b].
        var out = new LinkedHashSet<String>();
        try {
            final var array = new JSONArray(storage == null ? "[]" : storage);
            for (int i = 0; i < array.length(); i++) {
                final var o = array.opt(i);
                // Numbers, nested values and JSON null are skipped rather than turned into
                // strings.
                if (o instanceof final String s && !s.isEmpty()) out.add(s);
            }
        } catch (final JSONException e) {
            // not json
            return new ArrayList<>();
        }
        return new ArrayList<>(out);
    }

    /**
     * The default quick actions: every id in catalog order, the first five on.
     * @return the default quick actions
     */
    public static ArrayList<StringFlagPair> defaultQuickActions() {
        final var out = new ArrayList<StringFlagPair>();
        for (int i = 0; i < QUICK_ACTION_IDS.size(); i++) {
            // Index 0 to 4 are on and 5 to 9 are off.
            out.add(new StringFlagPair(QUICK_ACTION_IDS.get(i), i < 5));
        }
        return out;
    }

    /**
     * @param theme the value to check
     * @return true if the value is "dna"
     */
    public static boolean isDnaTheme(String theme) {
        return "dna".equals("dna".equals(theme) ? "dna" : "metro");
    }

    /**
     * @param columns the stored column count
     * @return 6 if six columns were chosen, otherwise 4
     */
    public static int normalizeColumns(int columns) {
        // Any value other than 6, including 5 or 0, falls back to 4.
        return columns == 6 ? 6 : 4;
    }

    /**
     * @param storage a JSON array string, may be null
     * @return the array re-serialized, or "[]" if it is not valid JSON
     */
    public static String normalizeJsonArray(String storage) {
        try {
            // Re-serializing gives compact output, and a JSON object or any other non-array text
            // falls back to "[]".
            return new JSONArray(storage == null ? "[]" : storage).toString();
        } catch (final JSONException e) {
            return "[]";
        }
    }

    /**
     * @param theme the theme
     * @return the theme if it is "light", "cream" or "follow", otherwise "dark"
     */
    public static String normalizeTheme(String theme) {
        return "light".equals(theme) || "cream".equals(theme) || "follow".equals(theme) ? theme : "dark";
    }

    /**
     * @param style the style
     * @return the style if it is "window" or "glass", otherwise "solid"
     */
    public static String normalizeBackdrop(String style) {
        return "window".equals(style) || "glass".equals(style) ? style : "solid";
    }

    /**
     * @param color the colour string
     * @return the colour if it is a "#" hex colour, otherwise null (the theme colour is used)
     */
    public static String normalizeColor(String color) {
        if (color == null || !color.matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})")) {
            return null;
        }
        return color.toUpperCase(java.util.Locale.ROOT);
    }

    /** A preview look's accent colour as the "#AARRGGBB" text the preview options hold; null is the theme colour. */
    public static String fromKey(Integer accent) {
        return accent == null ? null : normalizeColor(String.format("#%08X", accent));
    }

    /**
     * @param level the level
     * @return the level if it is "low" or "high", otherwise "off"
     */
    public static String normalizeBlur(String level) {
        return "low".equals(level) || "high".equals(level) ? level : "off";
    }

    /**
     * @param opacity the opacity
     * @return the opacity clamped to 10..100
     */
    public static int clampOpacity(int opacity) {
        // For example, 5 becomes 10 and 150 becomes 100.
        return Math.max(10, Math.min(100, opacity));
    }

    /**
     * @param units the units
     * @return the units if they are "c" or "f", otherwise "auto"
     */
    public static String normalizeWeatherUnits(String units) {
        return "c".equals(units) || "f".equals(units) ? units : "auto";
    }

    /**
     * @param actions the quick actions
     * @return a JSON array of objects with "id" and "on", or null on failure
     */
    public static String serializeQuickActions(List<StringFlagPair> actions) {
        JSONArray array = new JSONArray();
        try {
            for (final var action : actions) {
                array.put(new JSONObject().put("id", action.name).put("on", action.enabled));
            }
        } catch (final JSONException e) {
            Logger2.i(e);
            return null;
        }
        return array.toString();
    }

    /**
     * Parse the stored quick-action list against the known ids: unknown and duplicate ids are
     * dropped, at most five entries stay on, and ids missing from the list are appended, off.
     * Invalid input gives the defaults.
     * @param storage the stored JSON
     * @return the ordered quick actions
     */
    public static ArrayList<StringFlagPair> parseQuickActions(String storage) {
        JSONArray array;
        try {
            // Null becomes "", which is not valid JSON, so null storage gives the defaults, while
            // parseStringArray treats null as an empty array.
            array = new JSONArray(storage == null ? "" : storage);
        } catch (final JSONException e) {
            return defaultQuickActions();
        }
        final var out = new ArrayList<StringFlagPair>();
        final var seen = new LinkedHashSet<String>();
        int enabled = 0;
        for (int i = 0; i < array.length(); i++) {
            final var entry = array.optJSONObject(i);
            // Non-object entries and objects without an "id" are skipped.
            final var id = entry == null ? null : entry.optString("id", null);
            // seen.add fails for a repeated id, so only the first occurrence counts.
            if (id == null || !QUICK_ACTION_IDS.contains(id) || !seen.add(id)) continue;
            // Only accepted entries count toward the cap; a sixth entry marked on is kept in its
            // place but turned off.
            boolean on = entry.optBoolean("on", false) && enabled < 5;
            if (on) enabled++;
            out.add(new StringFlagPair(id, on));
        }
        // For example, storing only wifi (on) and an unknown id gives wifi on, followed by the
        // other nine ids off in catalog order.
        for (final var id : QUICK_ACTION_IDS) {
            if (seen.add(id)) out.add(new StringFlagPair(id, false));
        }
        return out;
    }

    /**
     * Normalize a theme and resolve "follow" to "dark" or "cream".
     * @param code the theme
     * @param darkWallpaper whether "follow" should resolve to the dark theme
     * @return the resolved theme
     */
    public static String resolveTheme(String code, boolean darkWallpaper) {
        final var normalized = normalizeTheme(code);
        // normalizeTheme has already mapped unknown values to "dark", so only a stored "follow"
        // reaches the wallpaper check.
        if (!"follow".equals(normalized)) return normalized;
        return darkWallpaper ? "dark" : "cream";
    }

    /**
     * Tile opacity percent to an alpha byte (100 → fully opaque).
     * @param opacity the opacity
     * @return the alpha
     */
    public static int opacityToAlpha(int opacity) {
        // The opacity is clamped first, so 10 gives 26, the default 66 gives 168 (168.3 rounded),
        // and 100 gives 255.
        return Math.round(clampOpacity(opacity) * 255.0F / 100.0F);
    }

    public final int columnCount() {
        // A stored count other than 6 is reported as 4.
        return normalizeColumns((Integer) columns.getValue());
    }
}
