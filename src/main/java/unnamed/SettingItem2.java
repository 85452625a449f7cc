package unnamed;

/**
 * One choice of a first-run setting group. Callers read the same constructor values under several
 * names: value/key/name, labelRes/titleRes/descriptionRes, premium/pro, accentValue/iconColor/color
 * and colorIndex/colorValue/index.
 */
public final class SettingItem2 {
    public final String value;
    public final int labelRes;
    public final boolean premium;
    /** Accent or shell color; 0 when the option has none. */
    public final int accentValue;
    /** Palette index of a theme color; negative for none (the wallpaper's color). */
    public final int colorIndex;
    /** Drawable of a shape option; 0 when none is set. */
    public int iconRes;

    public SettingItem2(String value, int labelRes, boolean premium, int accentValue, int colorIndex) {
        this.value = value;
        this.labelRes = labelRes;
        this.premium = premium;
        this.accentValue = accentValue;
        this.colorIndex = colorIndex;
    }
}
