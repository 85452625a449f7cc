/*
 * Lists six backdrop styles, each with a lookup name and two flags, one for using the wallpaper
 * and one for blur. fromName turns a stored name back into its constant.
 */
package unnamed;

public enum BackdropType {
    ACRYLIC("acrylic", false, true),
    TRANSPARENT("transparent", false, false),
    SOLID("solid", false, false),
    MICA("mica", true, true),
    TINTED("tinted", true, false),
    GLASS_DARK("glass_dark", true, true);

    public final String name;
    public final boolean usesWallpaper;
    public final boolean blurred;

    BackdropType(String name, boolean usesWallpaper, boolean blurred) {
        this.name = name;
        this.usesWallpaper = usesWallpaper;
        this.blurred = blurred;
    }

    public static BackdropType fromName(String value) {
        BackdropType[] values = values();
        for (int index = 0; index < values.length; index++) {
            if (values[index].name.equals(value)) return values[index];
        }
        // An unknown name falls back to ACRYLIC. So does a null name, because equals never matches
        // null.
        return ACRYLIC;
    }
}
