package unnamed;

/**
 * The store of the app drawer's folders and items, registered under this class in the store
 * registry.
 */
public abstract class DrawerStore extends ReloadableStore {
}
