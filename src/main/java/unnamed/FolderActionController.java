package unnamed;

/**
 * The folder actions of a drawer panel (AppDrawerPanel.actionController): the panel's binding
 * (PanelBinding), the drawer folder store the actions write through, and how an action's status
 * is told (0 done; 5 fewer than two folders to merge).
 */
public final class FolderActionController {
    public Object binding;

    public final DrawerFolderDao getRepository() {
        return ((ListenerStore) ServiceLocator2.get(ListenerStore.class, true)).repository;
    }

    /** The callback hears the status on the main thread. */
    public static void notifyResult(int status, IndexedCallback callback) {
        ThreadUtils.runOnMain(() -> callback.onResult(status));
    }
}
