/*
 * A CronetException subclass that carries a message and a cause.
 */
package unnamed;

import org.chromium.net.CronetException;

public final class CronetWrapperException extends CronetException {
    public CronetWrapperException(String message, Throwable cause) {
        super(message, cause);
    }
}
