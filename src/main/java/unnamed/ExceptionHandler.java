/*
 * Handles a throwable raised within a context chain; implementations may propagate reflection
 * exceptions.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public interface ExceptionHandler extends KeyedItem {
    void handleException(ContextChain context, Throwable exception) throws IllegalAccessException, InvocationTargetException;
}
