package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the lite messages read by ProtobufInputParser. Each message registers its default
 * instance from its static block and answers dispatch by number: 1 initialized, 3 its message
 * info, 4 a new instance, 5 a builder, 6 the default instance, 7 its parser.
 */
public abstract class ItemPresenterParams {
    private static final Map<Class<?>, ItemPresenterParams> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    /** Parse flags shared by all messages; none are set by default. */
    public static volatile int flags;

    public UnknownFieldStore unknownFields = UnknownFieldStore.EMPTY;

    /** -1 while unknown, else 1 (initialized) or 0 (missing required fields). */
    private byte memoizedIsInitialized = -1;

    public abstract Object dispatch(int method);

    public static <T extends ItemPresenterParams> void registerDefaultInstance(Class<T> cls, T instance) {
        DEFAULT_INSTANCES.put(cls, instance);
    }

    /** The registered default instance; loads the class first so its static block registers it. */
    public static <T extends ItemPresenterParams> T defaultInstanceFor(Class<T> cls) {
        ItemPresenterParams instance = DEFAULT_INSTANCES.get(cls);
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

    /** Parses data as a message of defaultInstance's type through that type's parser (dispatch 7). */
    public static ItemPresenterParams parseFrom(ItemPresenterParams defaultInstance, byte[] data, LazyInstance registry)
            throws AppIOException {
        try {
            return ((ProtobufInputParser) defaultInstance.dispatch(7)).parseStream(new java.io.ByteArrayInputStream(data), registry);
        } catch (AppIOException e) {
            throw e;
        } catch (java.io.IOException e) {
            throw new AppIOException(e.getMessage(), e);
        }
    }

    /** A new empty message of the same type. */
    public final ItemPresenterParams newInstance() {
        return (ItemPresenterParams) dispatch(4);
    }

    /** A builder over a new mutable message of the same type. */
    public final Object newMutableInstance() {
        return dispatch(5);
    }

    public final Object createBuilder() {
        return dispatch(5);
    }

    /** Whether the message has all its required fields; the answer is kept when memoize is set. */
    public static boolean checkInitialized(ItemPresenterParams message, boolean memoize) {
        if (message.memoizedIsInitialized != -1) {
            return message.memoizedIsInitialized == 1;
        }
        Object known = message.dispatch(1);
        boolean initialized;
        if (known instanceof Byte && (Byte) known != -1) {
            initialized = (Byte) known == 1;
        } else {
            initialized = AdapterCache.INSTANCE.getAdapter(message.getClass()).isInitialized(message);
        }
        if (memoize) {
            message.memoizedIsInitialized = (byte) (initialized ? 1 : 0);
        }
        return initialized;
    }
}
