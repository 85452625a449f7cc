package unnamed;

/**
 * Holds one name, fixed at construction.
 */
public final class NamedValue {

    public final String name;

    public NamedValue(String name) {
        this.name = name;
    }
}
