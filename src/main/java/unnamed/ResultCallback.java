package unnamed;

/**
 * Receives the DrawerData once the holder of this callback produces it.
 */
public interface ResultCallback {
    // Only EventForwarder handles the DrawerData; the other implementers (MultiTaskAction, Dispatcher,
    // MultiRoleAdapter, ForwardingCallback2, MultiDispatcher) serve other roles and ignore it.
    default void onResult(DrawerData drawerData) {
    }
}
