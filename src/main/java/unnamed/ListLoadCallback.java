package unnamed;

import java.util.List;

/**
 * Takes a list loaded off the main thread (TaggedWrapper2's onResults hands it on through
 * ListUpdateTask): mode 0 shows it in place of the current items, any other mode adds it to them.
 */
public abstract class ListLoadCallback {
    public int mode;

    public abstract void onListLoaded(List list, boolean replace);
}
