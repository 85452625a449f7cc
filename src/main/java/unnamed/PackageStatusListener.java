package unnamed;

import java.util.List;

/**
 * Told about apps: one to register for its category data, a changed list, and data loaded for it.
 */
public interface PackageStatusListener {

    void register(LauncherAppItem item);

    void onListChanged(List list);

    void onDataLoaded(Object data);
}
