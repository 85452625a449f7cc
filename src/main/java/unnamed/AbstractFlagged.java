/*
 * Abstract base that passes null to FlaggedBase and exposes a zero default flag value.
 */
package unnamed;

public abstract class AbstractFlagged extends FlaggedBase implements FlagProvider2 {

    public static final int defaultFlags;

    static {
        defaultFlags = 0;
    }

    protected AbstractFlagged() {
        super(null);
    }
}
