package unnamed;

/**
 * AutoCloseable database handle; statements come from prepareStatement with SQL text.
 */
public interface Database extends AutoCloseable {
    public SqliteStatement3 prepareStatement(String str);

    /**
     * The measurement config store's stored config of an app (the bytes as primary). The
     * measurement SDK is not here and no database of this tree keeps its configs: there is none.
     */
    default RewardRequest queryEntry(String appId) {
        return null;
    }
}
