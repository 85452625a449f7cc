/*
 * getError returns the wrapped error when the value is a HandlerCreationError, and null for
 * anything else, including null.
 */
package unnamed;

import java.io.Serializable;

public abstract class ResultValue implements Serializable {
    public static final Throwable getError(Object value) {
        if (value instanceof HandlerCreationError) {
            return ((HandlerCreationError) value).error;
        }
        return null;
    }
}
