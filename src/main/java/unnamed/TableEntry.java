package unnamed;

/** A table or view found in sqlite_master, as the destructive migration drops it. */
public final class TableEntry {
    public final String name;
    public final Boolean isView;

    public TableEntry(String name, Boolean isView) {
        this.name = name;
        this.isView = isView;
    }
}
