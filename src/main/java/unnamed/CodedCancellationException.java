/*
 * A cancellation exception that also carries an int code fixed at construction.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/**
 * CancellationException carrying a numeric code.
 */
public final class CodedCancellationException extends CancellationException {
    public final int code;
    public CodedCancellationException(int code) {
        this.code = code;
    }
}
