/*
 * Result states, each with a fixed int code from 0 to 3.
 */
package unnamed;

public enum ResultCode {
    UNKNOWN(0),
    SUCCESS(1),
    FAILURE(2),
    BACKOFF(3);

    public final int code;

    ResultCode(int value) {
        code = value;
    }
}
