package unnamed;

/**
 * Shared sentinel values.
 */
public abstract class SentinelStates {

    /**
     * Sentinel for a value slot not yet initialized.
     */
    public static final TokenRequest UNINITIALIZED_STATE = new TokenRequest("UNINITIALIZED", 8);

    /**
     * Sentinel standing in for null.
     */
    public static final TokenRequest NULL_STATE = new TokenRequest("NULL", 8);
}
