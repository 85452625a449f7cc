/*
 * Abstract base that passes null upward and defines zero default flags.
 */
package unnamed;

public abstract class BaseSchema extends AidlStub2 implements SchemaMarker {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected BaseSchema() {
        super(null);
    }
}
