package unnamed;

import com.lanravik.launcher.R;

/**
 * The built-in desktop icons that can be placed on the desk. Each is stored as a 7000000 item whose
 * extras read {"desk":{"kind":key}}, and shows on the desk as card type {@link #type}.
 */
public enum ItemKind {
    SETTINGS("settings", 7, R.string.desk_kind_settings),
    WALLPAPER("wallpaper", 8, R.string.desk_kind_wallpaper),
    WIDGETS("widgets", 9, R.string.desk_kind_widgets),
    THEMES("themes", 10, R.string.desk_kind_themes);

    public final String key;
    public final int type;
    public final int labelRes;

    ItemKind(String key, int type, int labelRes) {
        this.key = key;
        this.type = type;
        this.labelRes = labelRes;
    }

    /** The kind shown as the given card type, or null. */
    public static ItemKind forType(int type) {
        for (ItemKind kind : values()) {
            if (kind.type == type) {
                return kind;
            }
        }
        return null;
    }

}
