package unnamed;

/**
 * An icon pack as the settings pages list it: its package, the label shown for it, the name of
 * the pack's theme and the pack's own name.
 */
public class IconPack2 {
    public String packageName;
    public String label;
    public String themeName;
    public String name;
    /** The pack's row id, 0 for a pack taken from the applied settings. */
    public long id;

    public IconPack2() {
    }

    /** The applied pack as the resources page caches it: row id, package and label. */
    public IconPack2(long id, String packageName, String label) {
        this.id = id;
        this.packageName = packageName;
        this.label = label;
        this.name = label;
    }
}
