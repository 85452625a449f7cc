package unnamed;

/**
 * An item registered under an id, with where it came from.
 */
public final class RegisteredItem {
    public final int id;
    public final String name;
    public final String owner;
    public final String origin;

    public RegisteredItem(int id, String name, String owner, String origin) {
        this.id = id;
        this.name = name;
        this.owner = owner;
        this.origin = origin;
    }
}
