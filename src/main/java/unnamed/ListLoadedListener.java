package unnamed;

import java.util.List;

/**
 * Gets a list once it has been loaded.
 */
public interface ListLoadedListener {
    void onListLoaded(List list);
}
