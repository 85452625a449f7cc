package unnamed;

/** The user's list preferences: the sorter (with its collator) that sorts lists by label. */
public final class UserPrefs {
    public final SortContext sorter;
    /** How far the list load has got, in percent. */
    public volatile int loadProgress;

    public UserPrefs(SortContext sorter) {
        this.sorter = sorter;
    }
}
