package unnamed;

/**
 * Stand-in for the Phenotype client's (not served) flag store of one config package key. No flag
 * service can be had here, so it holds no flag values: every flag reads as its default.
 */
public final class FlagStore {
    /** The sentinel a LazyCacheProvider holds once its store is resolved. */
    public static final LoadRequest resolved = new LoadRequest(null, false, null);
    /** The stores of the process, by key. */
    public static final StoreRegistry registry = new StoreRegistry();

    public FlagStore(StoreContext storeContext, String key) {
    }
}
