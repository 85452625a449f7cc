/*
 * An immutable font selection that normalizes its inputs when built and can write them out as a
 * JSON object under snake_case keys. Null strings become empty strings, and an unsupported font
 * type becomes 0. The cloud font list is passed through ThemeManager2.distinctFontNames and
 * wrapped read-only.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public final class FontConfig {
    public final int fontType;
    public final String fontName;
    public final String cloudFontName;
    public final String customFontName;
    public final String customFontPath;
    public final int fontWidth;
    public final int fontWeight;
    public final float fontItalic;
    public final List loadedCloudFontNames;

    public FontConfig(int fontType, String fontName, String cloudFontName, String customFontName, String customFontPath, int fontWidth, int fontWeight, float fontItalic, List loadedCloudFontNames) {
        AtomicInteger atomicInteger = ThemeManager2.applySequence;
        // Only types 1 and 2 are accepted, anything else falls back to 0
        this.fontType = (fontType == 1 || fontType == 2) ? fontType : 0;
        // Replacing null with "" keeps these keys present in toJson, because JSONObject.put with a
        // null value removes the key instead of storing it.
        this.fontName = fontName == null ? "" : fontName;
        this.cloudFontName = cloudFontName == null ? "" : cloudFontName;
        this.customFontName = customFontName == null ? "" : customFontName;
        this.customFontPath = customFontPath == null ? "" : customFontPath;
        this.fontWidth = fontWidth;
        this.fontWeight = fontWeight;
        this.fontItalic = fontItalic;
        // The wrapper makes the exposed list read-only, so a different font list needs a new
        // FontConfig.
        this.loadedCloudFontNames = Collections.unmodifiableList(ThemeManager2.distinctFontNames(loadedCloudFontNames));
    }

    /**
     * Every field is written under a fixed key, so a default config gives font_type 0 and empty
     * name strings.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("font_type", this.fontType);
        jSONObject.put("font_name", this.fontName);
        jSONObject.put("cloud_font_name", this.cloudFontName);
        jSONObject.put("custom_font_name", this.customFontName);
        jSONObject.put("custom_font_path", this.customFontPath);
        jSONObject.put("font_width", this.fontWidth);
        jSONObject.put("font_weight", this.fontWeight);
        // fontItalic is widened to double, and JSONObject.put rejects NaN or infinite values with
        // JSONException.
        jSONObject.put("font_italic", this.fontItalic);
        jSONObject.put("loaded_cloud_font_names", ThemeManager2.toJsonArray(this.loadedCloudFontNames));
        return jSONObject;
    }
}
