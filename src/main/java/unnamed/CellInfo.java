package unnamed;

/**
 * One row of the retro drawer list: its kind (1 app, 2 skin entry, 3 placeholder, 4 menu option or
 * action, 5 shortcuts entry), the key it is found and opened by, and the label it shows.
 */
public final class CellInfo {
    public final int kind;
    public final String key;
    public final String label;

    public CellInfo(int kind, String key, String label) {
        this.kind = kind;
        this.key = key;
        this.label = label;
    }

    /** A menu option or action row. */
    public static CellInfo of(String key, String label) {
        return new CellInfo(4, key, label);
    }
}
