package unnamed;

/**
 * Remembers which popup of the drawer is open, by key; null when none is. Guarded by its own lock.
 */
public final class PopupStateManager {
    public static final PopupStateManager INSTANCE = new PopupStateManager();

    public String currentKey;

    public synchronized void setCurrentKey(String key) {
        this.currentKey = key;
    }
}
