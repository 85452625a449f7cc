package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Stand-in for androidx.webkit's boundary-interface cast (the served
 * androidx.webkit keeps its glue library-internal; the program names it in its own package): wraps the
 * WebView's invocation handler in a proxy of the given boundary interface; null stays null.
 */
public final class BoundaryUtils {
    public static Object cast(Class type, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return type.cast(Proxy.newProxyInstance(BoundaryUtils.class.getClassLoader(), new Class[]{type}, handler));
    }
}
