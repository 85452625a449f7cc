package unnamed;

/**
 * One choice of a first-run setting group. Callers read the same constructor values under several
 * names: value/key/name, labelRes/titleRes/descriptionRes, premium/pro, accentValue/iconColor/color
 * and colorIndex/colorValue/index.
 */
public final class SettingItem2 {
    public final String value;
    public final String key;
    public final String name;
    public final int labelRes;
    public final int titleRes;
    public final int descriptionRes;
    public final boolean premium;
    public final boolean pro;
    /** Accent or shell color; 0 when the option has none. */
    public final int accentValue;
    public final int iconColor;
    public final int color;
    /** Palette index of a theme color; negative for none (the wallpaper's color). */
    public final int colorIndex;
    public final int colorValue;
    public final int index;
    /** Drawable of a shape option; 0 when none is set. */
    public int iconRes;

    public SettingItem2(String value, int labelRes, boolean premium, int accentValue, int colorIndex) {
        this.value = value;
        this.key = value;
        this.name = value;
        this.labelRes = labelRes;
        this.titleRes = labelRes;
        this.descriptionRes = labelRes;
        this.premium = premium;
        this.pro = premium;
        this.accentValue = accentValue;
        this.iconColor = accentValue;
        this.color = accentValue;
        this.colorIndex = colorIndex;
        this.colorValue = colorIndex;
        this.index = colorIndex;
    }
}
