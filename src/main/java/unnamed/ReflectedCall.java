/*
 * Describes one reflective call as a target, a Method and its arguments. The arguments are kept as
 * an unmodifiable view of the given list. toString prints the RemoteVersionApi class name, the
 * method name and that list, for example "….RemoteVersionApi.fetch() [1, 2]".
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReflectedCall {
    public final Object target;
    public final Method method;
    public final List arguments;

    public ReflectedCall(Object target, Method method, ArrayList arguments) {
        this.target = target;
        this.method = method;
        this.arguments = Collections.unmodifiableList(arguments);
    }

    @Override
    public final String toString() {
        return String.format("%s.%s() %s", RemoteVersionApi.class.getName(), this.method.getName(), this.arguments);
    }
}
