package unnamed;

/**
 * One row of resources: a stored icon (resItem, PNG bytes) of type resType for a component, with
 * its colour and the icon pack it came from. Type 2 rows hold shortcut icons; their component may
 * carry a legacy-shortcut marker. key and timestamp describe a freshly loaded app icon and are not
 * stored.
 */
public final class ResourceEntity {
    public int resType;
    public byte[] resItem;
    public int color;
    public String iconPackPkg;
    public long iconPackVersion;
    public String component;
    public long id;

    public String key;
    public long timestamp;

    public ResourceEntity() {
    }
}
