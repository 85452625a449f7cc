package unnamed;

/**
 * DEFAULT_MODE is assigned in a static block, so it is not a compile-time constant, and reading it
 * runs this initialiser.
 */
public abstract class Constants2 {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
        // reading the field initialises SharedConstants
        Object pool = SharedConstants.defaultValue;
    }
}
