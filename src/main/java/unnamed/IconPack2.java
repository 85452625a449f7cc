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

    public IconPack2() {
    }
}
