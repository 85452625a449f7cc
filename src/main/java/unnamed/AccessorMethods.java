/*
 * Holds three reflective Method handles: a setter, a getter and a presence checker, passed in
 * through the constructor.
 */
package unnamed;

import java.lang.reflect.Method;

public final class AccessorMethods {
    public final Method setter;
    public final Method getter;
    public final Method checker;

    public AccessorMethods(Method setter, Method getter, Method hasMethod) {
        this.getter = getter;
        this.setter = setter;
        this.checker = hasMethod;
    }
}
