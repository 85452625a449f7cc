package unnamed;

/**
 * AutoCloseable database handle; statements come from prepareStatement with SQL text.
 */
public interface Database extends AutoCloseable {
    public SqliteStatement3 prepareStatement(String str);
}
