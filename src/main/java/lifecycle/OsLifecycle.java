package lifecycle;

import java.util.List;
import java.util.Map;

/**
 * An OS (OsCore and its modules) as the managers drive it once it has registered itself
 * (OsCore.registerSelf hands it to the ManagerRegistry; AppManager.attach hands it to the app
 * list): entered and left, refreshed, given the loaded items and the changed settings. AbsOs
 * gives each a base body that the modules extend with super calls.
 */
public interface OsLifecycle {

    void onEnter();

    void onLeave();

    void onRefresh();

    /** The launcher items, once loaded. */
    void onItemsLoaded(List list);

    /** The settings that changed, by key. */
    void applySettings(Map map);
}
