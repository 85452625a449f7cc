/*
 * The folder grid size is columns times rows. Each value is read from CacheStore under its key,
 * with a fallback of 4 when the device type is 1 and 3 otherwise. The fallbacks give 3 × 3 = 9
 * slots or 4 × 4 = 16.
 */
package unnamed;

public final class FolderCapacity extends GestureConfigBase {
    public static int getFolderCapacity() {
        return getFolderCapacityH() * getFolderCapacityV();
    }

    public static int getFolderCapacityH() {
        CacheStore cacheStore = CacheStore.getInstance();
        return ((Integer) cacheStore.getWithFallback(
                (((Integer) ((ServiceRegistry) AppContainer.instance).lookup(DeviceSettings.class).deviceType.getValue()).intValue() == 1 ? 1 : 0) + 3, "folder_capacity_h")).intValue();
    }

    public static int getFolderCapacityV() {
        CacheStore cacheStore = CacheStore.getInstance();
        return ((Integer) cacheStore.getWithFallback(
                (((Integer) ((ServiceRegistry) AppContainer.instance).lookup(DeviceSettings.class).deviceType.getValue()).intValue() == 1 ? 1 : 0) + 3, "folder_capacity_v")).intValue();
    }
}
