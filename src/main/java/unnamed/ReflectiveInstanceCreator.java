package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Creates instances by invoking a reflective method on a target object. */
public final class ReflectiveInstanceCreator extends ObjectAllocator {
    public final Object target;
    public final Method method;

    public ReflectiveInstanceCreator(Method method, Object target) {
        this.method = method;
        this.target = target;
    }

    @Override
    public final Object construct(Class rawType) throws IllegalAccessException, InvocationTargetException {
        // A non-null message means the type cannot be instantiated. It fails with the message
        // without invoking the method.
        var errorMessage = ModuleList.checkInstantiable(rawType);
        if (errorMessage != null) {
            ErrorReporter.failUnsupported("UnsafeAllocator is used for non-instantiable type: " + errorMessage);
            return null;
        }
        // The method is called on target with the class as its only argument. An exception it
        // throws arrives wrapped in InvocationTargetException.
        return method.invoke(target, rawType);
    }
}
