package unnamed;

/**
 * One choice of a first-run setting group. Callers read the same constructor values under several
 * names: value/key, labelRes/titleRes/descriptionRes, premium/pro, accentValue/iconColor and
 * colorIndex/colorValue.
 */
public final class SettingItem2 {
    public final String value;
    public final String key;
    public final int labelRes;
    public final int titleRes;
    public final int descriptionRes;
    public final boolean premium;
    public final boolean pro;
    /** Accent or shell color; 0 when the option has none. */
    public final int accentValue;
    public final int iconColor;
    /** Palette index of a theme color; negative for none (the wallpaper's color). */
    public final int colorIndex;
    public final int colorValue;
    /** Drawable of a shape option; 0 when none is set. */
    public int iconRes;

    public SettingItem2(String value, int labelRes, boolean premium, int accentValue, int colorIndex) {
        this.value = value;
        this.key = value;
        this.labelRes = labelRes;
        this.titleRes = labelRes;
        this.descriptionRes = labelRes;
        this.premium = premium;
        this.pro = premium;
        this.accentValue = accentValue;
        this.iconColor = accentValue;
        this.colorIndex = colorIndex;
        this.colorValue = colorIndex;
    }
}
