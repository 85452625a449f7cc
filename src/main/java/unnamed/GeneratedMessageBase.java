package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated lite messages. Each message registers its default instance from its static
 * block and answers dynamicMethod by number: 1 initialized, 3 its RawMessageInfo, 4 a new instance,
 * 5 a builder, 6 the default instance.
 */
public abstract class GeneratedMessageBase implements ContainingType {
    private static final Map<Class<?>, GeneratedMessageBase> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public abstract Object dynamicMethod(int method);

    public static <T extends GeneratedMessageBase> void registerDefaultInstance(Class<T> cls, T instance) {
        DEFAULT_INSTANCES.put(cls, instance);
    }

    /** The registered default instance; loads the class first so its static block registers it. */
    public static <T extends GeneratedMessageBase> T getDefaultInstance(Class<T> cls) {
        GeneratedMessageBase instance = DEFAULT_INSTANCES.get(cls);
        if (instance == null) {
            try {
                Class.forName(cls.getName(), true, cls.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            instance = DEFAULT_INSTANCES.get(cls);
        }
        if (instance == null) {
            throw new IllegalStateException("No default instance for " + cls.getName());
        }
        return cls.cast(instance);
    }

    public static RawMessageInfo newMessageInfo(GeneratedMessageBase defaultInstance, String info, Object[] objects) {
        return new RawMessageInfo(defaultInstance, info, objects);
    }
}
