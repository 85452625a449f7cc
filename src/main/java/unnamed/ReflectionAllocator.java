/*
 * Creates objects by invoking a stored reflective `Method` on a stored receiver, with the
 * requested class as its only argument. This happens only when
 * `AppController.describeInstantiationError` returns null for that class; otherwise the error text
 * is reported and null is returned.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectionAllocator extends Allocator {

    public final Method method;
    public final Object instance;

    public ReflectionAllocator(Method method, Object instance) {
        this.method = method;
        this.instance = instance;
    }

    @Override
    public Object newInstance(Class<?> rawType) throws IllegalAccessException, InvocationTargetException {
        final String error = AppController.describeInstantiationError(rawType);
        if (error == null) {
            // An exception thrown by the invoked method reaches the caller wrapped in an
            // `InvocationTargetException`.
            return method.invoke(instance, rawType);
        } else {
            ErrorReporter.reportUnsupported("UnsafeAllocator is used for non-instantiable type: " + error);
            return null;
        }
    }
}
