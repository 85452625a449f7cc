package unnamed;

/**
 * An app's stored customization as a backup exports it: its component, labels, icon, category
 * and colour, its user, visibility mask and flags, and when it was last updated.
 */
public final class AppRecord {
    public String packageName;
    public String activityName;
    public String component;
    public String label;
    public String customLabel;
    public String customIcon;
    public String customCategory;
    public int customColor;
    public long userHint;
    public int visibilityMask;
    public boolean locked;
    public boolean main;
    public boolean single;
    public long updateTime;
}
