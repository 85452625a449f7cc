package unnamed;

/**
 * Value holder: every field but content is final and set only in the constructor.
 */
public final class ItemHolder {
    public final String label;
    public final LauncherAppItem payload;
    public final FeatureItem2 kind;
    public final int rank;
    public final int priority;
    /** The content shown for the item; an added or loaded item refreshes it (ManagerImpl 7). */
    public Refreshable content;

    public ItemHolder(String str, LauncherAppItem appLabel, FeatureItem2 kind, int rank,
        int priority) {
        this.label = str;
        this.payload = appLabel;
        this.kind = kind;
        this.rank = rank;
        this.priority = priority;
    }
}
