/*
 * Abstract base that passes DEFAULT_FLAGS, set to 0 in a static block, to the FlagHolderBase
 * constructor.
 */
package unnamed;

public abstract class ZeroFlagBase extends FlagHolderBase implements FlagOwner {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected ZeroFlagBase() {
        super(DEFAULT_FLAGS);
    }
}
