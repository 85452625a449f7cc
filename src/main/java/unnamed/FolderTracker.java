package unnamed;

import java.util.HashSet;

/** The folders that wait to be written. */
public final class FolderTracker {
    public final HashSet<Long> pendingIds = new HashSet<>();
}
