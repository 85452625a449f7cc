package unnamed;

/**
 * One icon: in an icon pack's icon list, the drawable name and the component it is mapped to (null
 * when unmapped), keyed by the drawable name; as a cached app icon, its component key, id and
 * cache key.
 */
public final class IconEntry {
    public String component;
    public String name;
    /** Identifies the icon in lists and loads: the drawable name for pack icons. */
    public String key;
    public String componentKey;
    public String id;
    public String cacheKey;
    /** A cached app icon's encoded layers and its background color. */
    public byte[] background;
    public byte[] foreground;
    public byte[] monochrome;
    public int backgroundColor;

    public IconEntry() {
    }

    public IconEntry(String component, String name) {
        this.component = component;
        this.name = name;
        this.key = name;
        this.componentKey = component;
    }

    @Override
    public String toString() {
        return "IconEntry(" + this.component + ", " + this.name + ")";
    }
}
