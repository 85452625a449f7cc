package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Forwards proxy calls to target after resolving the method in the class loader of target's class.
 * equals unwraps another handler, and hashCode matches the target's.
 */
public final class ReflectiveProxyHandler implements InvocationHandler {

    public final Object target;

    public ReflectiveProxyHandler(Object target) {
        this.target = target;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        } else if (other instanceof ReflectiveProxyHandler) {
            /* unwrap the other handler for comparison */
            return target.equals(((ReflectiveProxyHandler) other).target);
        } else {
            /* compare with the other object */
            return target.equals(other);
        }
    }

    @Override
    public final int hashCode() {
        return target.hashCode();
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        /* get the classloader of the delegate object */
        final ClassLoader targetClassLoader = this.target.getClass().getClassLoader();
        /* invoke the same method but on the delegate object, with the delegates classloader */
        try {
            // Resolving the method by name in target's loader allows calls through an interface
            // copy loaded by a different loader.
            Class<?> targetClass = Class.forName(method.getDeclaringClass().getName(), true, targetClassLoader);

            final Class<?>[] parameterTypes = method.getParameterTypes();

            Method targetMethod = targetClass.getDeclaredMethod(method.getName(), parameterTypes);

            return targetMethod.invoke(this.target, args);
        } catch (InvocationTargetException e) {
            /* unwrap the InvocationTargetException into the target Exception */
            throw e.getTargetException();
        } catch (ReflectiveOperationException e) {
            // Failures are logged and rethrown to the caller as an IllegalStateException.
            ErrorReporter.logError("Reflection failed for method ", method, e);
            throw new IllegalStateException("Reflection failed for method " + method, e);
        }
    }
}
