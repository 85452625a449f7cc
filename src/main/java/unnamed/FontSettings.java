/*
 * Keeps font preferences in cached resource-backed settings, plus a most-recent-first list of at
 * most five font names stored as one comma-joined string. loadRecentFonts fills the list lazily
 * from that string, dropping empty and duplicate names beyond the limit, and writes the cleaned
 * string back only if it changed. addRecentFont and setRecentFonts change the list and persist it
 * at once. The name and type getters take a reload flag that picks a fresh read over the cached
 * value.
 */
package unnamed;

import android.text.TextUtils;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FontSettings extends GestureConfigBase {
    /**
     * Null until loadRecentFonts or setRecentFonts creates it; appendRecentFont reads it without a
     * null check, so one of those must run first.
     */
    public ArrayList recentFonts;
    public final CachedResourceValue fontTypeSetting = new CachedResourceValue(R.string.config_font_type, 0);
    public final CachedResourceValue fontNameSetting = new CachedResourceValue(R.string.config_font_name, "Default");
    public final CachedResourceValue cloudFontNameSetting = new CachedResourceValue(R.string.config_cloud_font_name, "Josefin Sans");
    public final CachedResourceValue recentFontsSetting = new CachedResourceValue(new LazyValueSupplier(this));
    public final CachedResourceValue customFontNameSetting = new CachedResourceValue(R.string.config_custom_font_name, "");
    public final CachedResourceValue customFontPathSetting = new CachedResourceValue(R.string.config_custom_font_path, "");
    public final CachedResourceValue fontWidthSetting = new CachedResourceValue(R.string.config_font_width, 100);
    public final CachedResourceValue fontWeightSetting = new CachedResourceValue(R.string.config_font_weight, 400);
    public final CachedResourceValue fontItalicSetting = new CachedResourceValue(R.string.config_font_italic, Float.valueOf(0.0f));

    // Moves the font to the front of the recent list, keeping at most five entries.
    public void addRecentFont(String fontName) {
        loadRecentFonts();
        if (TextUtils.isEmpty(fontName)) {
            return;
        }
        // Removing before inserting keeps names unique: [A, B, C] plus B gives [B, A, C], and a
        // new sixth name pushes the last one off.
        recentFonts.remove(fontName);
        recentFonts.add(0, fontName);
        while (recentFonts.size() > 5) {
            List list = recentFonts;
            list.remove(list.size() - 1);
        }
        recentFontsSetting.setValue(joinRecentFonts());
    }

    /**
     * Adds at the end only; empty names, names already present and names past the fifth are
     * skipped silently.
     */
    public void appendRecentFont(String fontName) {
        if (TextUtils.isEmpty(fontName) || recentFonts.contains(fontName) || recentFonts.size() >= 5) {
            return;
        }
        recentFonts.add(fontName);
    }

    /**
     * Each name is followed by a comma, so [A, B] becomes "A,B," with a trailing comma.
     */
    public String joinRecentFonts() {
        StringBuilder sb = new StringBuilder();
        Iterator it = recentFonts.iterator();
        while (it.hasNext()) {
            sb.append((String) it.next());
            sb.append(",");
        }
        return sb.toString();
    }

    public String getCloudFontName(boolean reload) {
        CachedResourceValue cachedResourceValue = cloudFontNameSetting;
        // reload true forces reloadValue; false returns the cached getValue result.
        return (String) (reload ? cachedResourceValue.reloadValue() : cachedResourceValue.getValue());
    }

    public String getFontName(boolean reload) {
        CachedResourceValue cachedResourceValue = fontNameSetting;
        return (String) (reload ? cachedResourceValue.reloadValue() : cachedResourceValue.getValue());
    }

    public int getFontType(boolean reload) {
        CachedResourceValue cachedResourceValue = fontTypeSetting;
        return ((Integer) (reload ? cachedResourceValue.reloadValue() : cachedResourceValue.getValue())).intValue();
    }

    public void loadRecentFonts() {
        if (recentFonts == null) {
            recentFonts = new ArrayList();
            CachedResourceValue cachedResourceValue = recentFontsSetting;
            String stored = (String) cachedResourceValue.reloadValue();
            // split drops the trailing empty piece left by joinRecentFonts' final comma; any other
            // empty pieces are rejected by appendRecentFont.
            for (String fontName : stored.split(",")) {
                appendRecentFont(fontName);
            }
            String joinRecentFonts = joinRecentFonts();
            // Writes back only when cleanup changed the text, e.g. stored "A,A,B" is rewritten as
            // "A,B,".
            if (!TextUtils.equals(stored, joinRecentFonts)) {
                cachedResourceValue.setValue(joinRecentFonts);
            }
        }
    }

    public void setFontName(String fontName) {
        fontNameSetting.setValue(fontName);
    }

    public void setFontType(int type) {
        fontTypeSetting.setValue(Integer.valueOf(type));
    }

    public void setCloudFontName(String fontName) {
        cloudFontNameSetting.setValue(fontName);
    }

    /** Replaces the recent list (at most five names, as addRecentFont keeps it) and stores it. */
    public void setRecentFonts(List fonts) {
        // Unlike addRecentFont, the stored list is not loaded first; it is replaced outright.
        recentFonts = new ArrayList();
        for (Object fontName : fonts) {
            appendRecentFont((String) fontName);
        }
        recentFontsSetting.setValue(joinRecentFonts());
    }
}
