package unnamed;

public abstract class Defaults6 {
    public static final int NONE;

    static {
        // Assigned here, so NONE is not a compile-time constant; reading it runs this initializer.
        NONE = 0;
        // reading the field initializes SharedDefaults
        Object ignored = SharedDefaults.defaultDispatcher;
    }
}
