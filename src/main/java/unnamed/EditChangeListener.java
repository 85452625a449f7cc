package unnamed;

/** Told by an edit session's text watcher (TextChangeWatcher kind 6) before and after each edit. */
public interface EditChangeListener {
    void onBeforeChange();

    void onAfterChange();
}
