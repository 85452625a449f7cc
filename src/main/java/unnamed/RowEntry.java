package unnamed;

/** One row of the setup switch summary: what it is about, its old and new value, and whether they differ. */
public final class RowEntry {
    public final String label;
    public final String oldValue;
    public final String newValue;
    public final boolean changed;

    public RowEntry(String label, String oldValue, String newValue, boolean changed) {
        this.label = label;
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.changed = changed;
    }
}
