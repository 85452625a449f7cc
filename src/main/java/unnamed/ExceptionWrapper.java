/*
 * Cronet callback exception that passes its message and cause straight to the superclass.
 */
package unnamed;

import org.chromium.net.CallbackException;

public final class ExceptionWrapper extends CallbackException {
    public ExceptionWrapper(String message, Throwable cause) {
        super(message, cause);
    }
}
