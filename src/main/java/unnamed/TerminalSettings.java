/*
 * Holds the terminal screen's settings as CachedResourceValue fields with defaults, plus static
 * helpers that normalize raw values: font-size clamping, blank-key trimming, engine-name matching,
 * username filtering and alias JSON checking. Most fields are keyed by a string resource id.
 * theme, promptStyle, bannerTemplate and promptTemplate use the other constructor, which takes the
 * default first and a literal key second.
 */
package unnamed;

import com.lanravik.launcher.R;

import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class TerminalSettings extends GestureConfigBase {

    /**
     * The default of 13 lies inside the 11..18 range that clampFontSize enforces.
     */
    public final CachedResourceValue fontSize = new CachedResourceValue(R.string.setting_cli_font_size, 13);

    public final CachedResourceValue showWallpaper = new CachedResourceValue(R.string.setting_cli_show_wallpaper, false);

    public final CachedResourceValue username = new CachedResourceValue(R.string.setting_cli_username, "");

    public final CachedResourceValue searchEngine = new CachedResourceValue(R.string.setting_cli_search_engine, "google");

    public final CachedResourceValue aliases = new CachedResourceValue(R.string.setting_cli_aliases_json, "{}");

    public final CachedResourceValue initCommands = new CachedResourceValue(R.string.setting_cli_init_commands, "");

    public final CachedResourceValue tapToFocus = new CachedResourceValue(R.string.setting_cli_tap_to_focus, true);

    public final CachedResourceValue hideKeyboard = new CachedResourceValue(R.string.setting_cli_hide_keyboard_after_command, true);

    public final CachedResourceValue theme = new CachedResourceValue("follow", "setting_cli_theme");

    public final CachedResourceValue promptStyle = new CachedResourceValue("ubuntu", "setting_cli_prompt_style");

    public final CachedResourceValue bannerTemplate = new CachedResourceValue("", "setting_cli_banner_template");

    public final CachedResourceValue promptTemplate = new CachedResourceValue("", "setting_cli_prompt_template");

    public final CachedResourceValue font = new CachedResourceValue(R.string.setting_cli_font, "mono");

    public final boolean usesPresetFont() {
        String family = (String) this.font.getValue();
        // True only when the stored family is the empty string; any other value, the default
        // "mono" and null included, gives false.
        return "".equals("".equals(family) ? "" : "mono");
    }

    public static final Pattern SAFE_NAME_PATTERN = Pattern.compile("");

    public static int clampFontSize(int i10) {
        // E.g. 20 becomes 18 and 5 becomes 11.
        return Math.max(11, Math.min(18, i10));
    }

    /** A preview look's CLI theme or font key as the preview options take it: blank is none (the default). */
    public static String fromKey(String key) {
        return key == null || key.trim().isEmpty() ? null : key.trim();
    }

    /**
     * Same trimming as fromKey: "  mono " gives "mono", and blank or null gives null.
     */
    public static String fromValue(String value) {
        return fromKey(value);
    }

    public static String normalizeEngine(String s) {
        // target stays 0 when no candidate name matches s ignoring case, which includes a null s.
        int[] engines = MathUtils.handleOrder(5);
        int len = engines.length;
        int i = 0;
        int target = 0;

        for (; i < len; i++) {
            int candidate = engines[i];
            String name = MathUtils.nameOf(candidate);
            if (name.equalsIgnoreCase(s)) {
                target = candidate;
                break;
            }
        }
        // 0 and 5 fall back to "google"; 1 to 4 return the name as nameOf spells it; any other
        // value throws NullPointerException.
        switch (target) {
            case 0:
            case 5:
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                return MathUtils.nameOf(target);
            default:
                throw null;
        }
        return "google";
    }

    /**
     * Returns s only when the whole string matches SAFE_NAME_PATTERN; null or any mismatch gives
     * an empty string.
     */
    public static String sanitizeUsername(String s) {
        if (s != null) {
            if (TerminalSettings.SAFE_NAME_PATTERN.matcher(s).matches()) {
                return s;
            }
        }
        return "";
    }

    /**
     * Null, malformed JSON or any non-string value yields "{}"; valid input comes back
     * re-serialized by JSONObject, so its layout may differ from the input.
     */
    public static String sanitizeAliases(String s) {
        String stringJson = s;
        if (s == null) {
            stringJson = "{}";
        }
        try {
            JSONObject jsonObject = new JSONObject(stringJson);
            for (Iterator<String> keyIterator = jsonObject.keys(); keyIterator.hasNext(); ) {
                String key = keyIterator.next();
                // Every alias value has to be a string.
                if (!(jsonObject.get(key) instanceof String)) {
                    return "{}";
                }
            }
            return jsonObject.toString();
        } catch (JSONException jsonException) {
            return "{}";
        }
    }
}
