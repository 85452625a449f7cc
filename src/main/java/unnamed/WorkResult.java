/*
 * Four result states, each paired with a fixed integer code.
 */
package unnamed;

public enum WorkResult {
    UNKNOWN(0),
    SUCCESS(1),
    FAILURE(2),
    BACKOFF(3);

    public final int code;
    
    private WorkResult(int code) {
        this.code = code;
    }
}
