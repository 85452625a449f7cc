/*
 * Plain mutable record of one settings entry's fields, with no logic; fields start null or false.
 */
package unnamed;

public final class PreferenceEntry {
    public String key;
    public String title;
    public String summary;
    public String iconName;
    public String category;
    public Integer sortOrder;
    public boolean enabled;
    public ProductInfo action;
    public String route;
    public Integer minValue;
}
