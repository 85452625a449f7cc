/*
 * Picks a Kotlin reflection factory once, when the class loads: the full implementation if it can
 * be loaded and is a ReflectionFactory, otherwise the basic one. createKotlinClass wraps a Java
 * class in a ClassReference.
 */
package unnamed;

public abstract class ReflectionHolder {
    public static final ReflectionFactory factory;

    static {
        ReflectionFactory reflectionFactory = null;
        try {
            Object newInstance = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
            if (newInstance instanceof ReflectionFactory) {
                reflectionFactory = (ReflectionFactory) newInstance;
            }
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException unused) {
        }
        // Any load failure, or an instance of the wrong type, leaves the factory null, which
        // selects the basic factory.
        factory = reflectionFactory != null ? reflectionFactory : new ReflectionFactory();
    }

    public static ClassReference createKotlinClass(Class jClass) {
        factory.getClass();
        return new ClassReference(jClass);
    }
}
