package unnamed;

import java.util.ArrayList;

/** The label entries that share one search label in AppCache.labelMap. */
public final class EntryGroup {
    public final ArrayList<LauncherAppItem> items = new ArrayList<>();
}
