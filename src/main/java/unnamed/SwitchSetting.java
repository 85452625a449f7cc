package unnamed;

/**
 * Setting of a DnaSettingItemView row as read from its XML attributes.
 */
public class SwitchSetting extends ToggleBase {
    public boolean iconOnLeft;
    public boolean isIconHidden;
    public int iconRes;
    public int iconTintRes;
    public int subTextRes;
    public int titleRes;
    public int entriesRes;
    public boolean showProBadge;
    /**
     * Preference key of the stored value, or null when the row stores nothing.
     */
    public String key;
    public boolean defaultChecked;
    public int defaultPosition;
    public int settingId;

    // Used by the checkable rows.
    public int selectIconResId;
    public boolean selected;
    public String subName;
    public boolean checked;
    public int order;
}
