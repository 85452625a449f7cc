package unnamed;

import java.util.List;

/**
 * Looks up the launcher style plugins, the HomeScreenCallbacks modules of the installed product
 * configuration.
 */
public final class AppState {

    public static final AppState instance = new AppState();

    /**
     * The plugins in configuration order. Read through getInstance().callbacks.
     */
    public List<HomeScreenCallbacks> callbacks;

    public static AppState getInstance() {
        instance.callbacks = (List<HomeScreenCallbacks>) AppConfig.getInstance().modules;
        return instance;
    }

    public static AppConfig getProductInfo() {
        return AppConfig.getInstance();
    }

    /**
     * The plugin whose getPageCount() is the given style, or null when none serves it.
     */
    public static HomeScreenCallbacks getEntry(int style) {
        for (HomeScreenCallbacks plugin : (List<HomeScreenCallbacks>) AppConfig.getInstance().modules) {
            if (plugin.getPageCount() == style) {
                return plugin;
            }
        }
        return null;
    }

    /**
     * Null when the index is outside the module list.
     */
    public static HomeScreenCallbacks getPluginAt(int index) {
        List<HomeScreenCallbacks> modules = (List<HomeScreenCallbacks>) AppConfig.getInstance().modules;
        return index >= 0 && index < modules.size() ? modules.get(index) : null;
    }
}
