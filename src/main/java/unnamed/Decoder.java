package unnamed;

import android.text.TextUtils;

/**
 * One choice in the theme editor's font sheet: kind 0 a system font (picked by its display name),
 * kind 1 a downloadable cloud font (name and cloudName are the family), kind 2 a font file from
 * storage (customName is the file name, path its absolute path). label is what the radio shows.
 */
public final class Decoder {
    public final int kind;
    public final String label;
    public final String name;
    public final String cloudName;
    public final String customName;
    public final String path;

    public Decoder(int kind, String label, String name, String cloudName, String customName, String path) {
        this.kind = kind;
        this.label = label;
        this.name = name;
        this.cloudName = cloudName;
        this.customName = customName;
        this.path = path;
    }

    /**
     * The font settings with this choice picked: its kind becomes the font type and its name the
     * font name. The cloud font and the custom file it does not name (empty fields) stay as they
     * are in current, and so do width, weight, italic and the list of loaded cloud fonts.
     */
    public static FontConfig toFontConfig(Decoder item, FontConfig current) {
        String cloudFontName = TextUtils.isEmpty(item.cloudName) ? current.cloudFontName : item.cloudName;
        String customFontName = TextUtils.isEmpty(item.customName) ? current.customFontName : item.customName;
        String customFontPath = TextUtils.isEmpty(item.path) ? current.customFontPath : item.path;
        return new FontConfig(item.kind, item.name, cloudFontName, customFontName, customFontPath,
                current.fontWidth, current.fontWeight, current.fontItalic, current.loadedCloudFontNames);
    }
}
