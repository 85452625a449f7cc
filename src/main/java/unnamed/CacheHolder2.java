/*
 * Builds one shared AppBridge, with argument 25, when the class first loads.
 */
package unnamed;

public abstract class CacheHolder2 {
    public static final AppBridge cache;

    static {
        cache = new AppBridge(25);
    }
}
