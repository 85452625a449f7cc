package unnamed;

/**
 * The process's registry of data stores (WorkspaceStore, DrawerStore, ...), keyed by their class.
 * A restore reloads the stores found here after its transaction; an unregistered store is skipped.
 */
public final class DataStores {
    public static final StoreRegistry instance = new StoreRegistry();

    private DataStores() {
    }
}
