package unnamed;

/**
 * One item of a catalogue listing (an icon pack or a panel item on offer): its id, the package
 * that provides it, and its display name. Items with an empty id or package are skipped by their
 * users.
 */
public class ProductItem {
    public String id;
    public String packageName;
    public String name;

    public ProductItem() {
    }

    public ProductItem(String id, String packageName, String name) {
        this.id = id;
        this.packageName = packageName;
        this.name = name;
    }

    @Override
    public String toString() {
        return "ProductItem{id=" + id + ", packageName=" + packageName + "}";
    }
}
