package unnamed;

/**
 * Plain mutable record of one theme. The boxed styleId and sortOrder start out null.
 */
public final class ThemeEntry {
    public String id;
    public String name;
    public String description;
    public String author;
    public String ownerKey;
    public String thumbnailPath;
    public ThemeSource source;
    public Integer styleId;
    public Integer sortOrder;
    public boolean selected;
}
