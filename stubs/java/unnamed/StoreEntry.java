package unnamed;

/** Stand-in for the Phenotype client's (not served) registry entry: the flag store of one key. */
public final class StoreEntry {
    public final FlagStore store;

    public StoreEntry(FlagStore store) {
        this.store = store;
    }
}
