package unnamed;

/**
 * Stand-in for the measurement SDK's test flag table (ConfigFlagSource kind 15): eleven slots filled
 * lazily, like ConstantsHolder2's, over a flag store with no source config here (the measurement SDK
 * is not served; its flags read FlagFactory's overrides).
 */
public final class FlagTable {
    public static final IndexedTuple tuple = new IndexedTuple(new ServiceWrapper(7, null), 11);

    private FlagTable() {
    }
}
