package unnamed;

/** An app entry with the title it is listed and sorted under. */
public final class TitledEntry {
    public final AppEntry entry;
    public final String title;

    public TitledEntry(AppEntry entry, String title) {
        this.entry = entry;
        this.title = title;
    }
}
