package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter of an icon list in the start screen's folder panel: the keys of the apps it shows,
 * in list order, and the list view it feeds.
 */
public class IconListAdapter {
    public final ArrayList<String> keys = new ArrayList<>();
    public IconRecyclerView listView;

    public final void setKeys(List<String> newKeys) {
        keys.clear();
        keys.addAll(newKeys);
    }

    /**
     * The position of the app with this key, or -1.
     */
    public final int indexOf(String key) {
        return keys.indexOf(key);
    }
}
