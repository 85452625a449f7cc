package unnamed;

/**
 * Setting of a DnaSettingSeekbar row as read from its XML attributes. progress is both the shown
 * default and the value a reset goes back to.
 */
public final class SeekBarAttributes extends ToggleBase {
    public int titleResId;
    public int subtitleResId;
    public int iconResId;
    public int descResId;
    public String key;
    public int progress;
    public int max;
    public int min;
}
