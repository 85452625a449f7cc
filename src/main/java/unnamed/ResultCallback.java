package unnamed;

/**
 * Receives the drawer index once the holder of this callback produces it.
 */
public interface ResultCallback {
    // Only EventForwarder handles the index; the other implementers (MultiTaskAction, Dispatcher,
    // MultiRoleAdapter, ForwardingCallback2, MultiDispatcher) serve other roles and ignore it.
    default void onResult(RuleIndex drawerData) {
    }
}
