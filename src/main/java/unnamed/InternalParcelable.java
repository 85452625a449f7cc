package unnamed;

import java.lang.reflect.Method;

/** Calls a platform method that the SDK stubs hide, by reflection. */
public final class InternalParcelable {
    /** Invokes target's public method of that name that takes as many arguments as args holds. */
    public static Object invoke(Class cls, Object target, String name, Object[] args) throws ReflectiveOperationException {
        for (Method method : cls.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + name);
    }
}
