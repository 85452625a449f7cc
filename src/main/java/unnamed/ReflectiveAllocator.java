/*
 * Creates an instance of a class by invoking a stored factory method with the class and a fixed
 * marker id. It first asks AppController.describeInstantiationError for a reason the class cannot
 * be instantiated, and passes any non-null reason to ErrorReporter.failUnsupported.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveAllocator extends Allocator {
    public final Method factoryMethod;
    public final int markerId;

    public ReflectiveAllocator(Method factoryMethod, int markerId) {
        this.factoryMethod = factoryMethod;
        this.markerId = markerId;
    }

    @Override // unnamed.Allocator
    public final Object allocate(Class cls) throws IllegalAccessException, InvocationTargetException {
        String error = AppController.describeInstantiationError(cls);
        if (error == null) {
            // The null receiver means factoryMethod must be static. markerId is boxed to match a
            // reflective argument list.
            return this.factoryMethod.invoke(null, cls, Integer.valueOf(this.markerId));
        }
        ErrorReporter.failUnsupported("UnsafeAllocator is used for non-instantiable type: ".concat(error));
        return null;
    }
}
