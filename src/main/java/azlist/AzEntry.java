package azlist;

/**
 * One row of an A-Z or grouped list: its type says what the row shows (the lists use 0 for a
 * section or letter header, 1 for an app or other item, 2 for a pinned item) and data holds what
 * the row is built from.
 */
public class AzEntry {
    public int type;
    public Object data;

    public AzEntry() {
    }

    public AzEntry(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
