/*
 * Abstract remote stub base whose constructor passes null to RemoteStubBase.
 */
package unnamed;

public abstract class AbstractBase extends RemoteStubBase implements RemoteInterface {
    public static final int DEFAULT = 0;

    protected AbstractBase() {
        super(null);
    }
}
