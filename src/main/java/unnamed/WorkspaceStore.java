package unnamed;

/**
 * The store of the home screen's items, registered under this class in the store registry.
 */
public abstract class WorkspaceStore extends ReloadableStore {
}
