package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the lite messages. Each message registers its default instance from its static block and
 * answers dynamicMethod by number: 1 initialized, 3 its message info, 4 a new instance, 5 a builder,
 * 6 the default instance, 7 its parser.
 */
public abstract class GeneratedMessage2 implements Sink {
    private static final Map<Class<?>, GeneratedMessage2> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public UnknownFieldSet2 unknownFields = UnknownFieldSet2.DEFAULT_INSTANCE;
    private int memoizedSerializedSize = -1;
    private boolean mutable = true;

    /**
     * Answers by number, as above. Each message overrides this or one of the other names that its
     * generator gave the same hook (dispatch, newMessageInstance, dispatchMethod, j); the base
     * versions hand the call down that list, so every caller reaches the message's own answer.
     */
    public Object dynamicMethod(int method) {
        return dispatch(method);
    }

    public Object dispatch(int method) {
        return newMessageInstance(method);
    }

    public Object newMessageInstance(int method) {
        return dispatchMethod(method);
    }

    public Object dispatchMethod(int method) {
        return j(method);
    }

    public Object j(int method) {
        throw new UnsupportedOperationException(getClass().getName() + " overrides no dynamicMethod");
    }

    /** Same as dynamicMethod. */
    public final Object invokeMethod(int method) {
        return dynamicMethod(method);
    }

    public static <T extends GeneratedMessage2> void registerDefaultInstance(Class<T> cls, T instance) {
        instance.markImmutable();
        DEFAULT_INSTANCES.put(cls, instance);
    }

    /** The registered default instance; loads the class first so its static block registers it. */
    public static <T extends GeneratedMessage2> T getDefaultInstance(Class<T> cls) {
        GeneratedMessage2 instance = DEFAULT_INSTANCES.get(cls);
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

    public static Object invokeMethod(Method method, Object target, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Couldn't use Java reflection to implement protocol message reflection.", e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unexpected exception thrown by generated accessor method.", cause);
        }
    }

    public final GeneratedMessage2 newMutableInstance() {
        return (GeneratedMessage2) dynamicMethod(4);
    }

    public final Object createBuilder() {
        return dynamicMethod(5);
    }

    public final boolean isMutable() {
        return mutable;
    }

    public final void markImmutable() {
        mutable = false;
    }

    /** A new mutable instance holding this message's field values. */
    public final GeneratedMessage2 copyOf() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        GeneratedMessage2 copy = newMutableInstance();
        try {
            OutputStreamEncoder out = new OutputStreamEncoder(bytes, 4096);
            writeFields(out);
            out.flushBuffer();
            byte[] data = bytes.toByteArray();
            AdapterCache.INSTANCE.getAdapter(copy.getClass())
                    .mergeFrom(copy, data, 0, data.length, new DataHolder(LazyInstance.EMPTY));
        } catch (Exception e) {
            throw new IllegalStateException("Copying a message through its own encoding failed.", e);
        }
        return copy;
    }

    /**
     * Whether message has all its required fields; the message's own answer (dynamicMethod 1) is
     * used when it knows, else its schema decides.
     */
    public static boolean isInitialized(GeneratedMessage2 message, boolean memoize) {
        return message.isInitialized();
    }

    public final boolean isInitialized() {
        Object known = dynamicMethod(1);
        if (known instanceof Byte && (Byte) known == 1) {
            return true;
        }
        return AdapterCache.INSTANCE.getAdapter(getClass()).isInitialized(this);
    }

    public static void checkMessageInitialized(GeneratedMessage2 message) throws DecodeException {
        if (message != null && !message.isInitialized()) {
            throw new DecodeException("Message was missing required fields.");
        }
    }

    /** Writes the message, without a length prefix, to out. */
    @Override
    public final void writeTo(java.io.OutputStream out) throws IOException {
        OutputStreamEncoder encoder = new OutputStreamEncoder(out, 4096);
        writeFields(encoder);
        encoder.flushBuffer();
    }

    /** Writes this message's fields, without a tag or length, through its schema. */
    public final void writeFields(OutputStreamEncoder out) throws IOException {
        AdapterCache.INSTANCE.getAdapter(getClass()).writeTo(this, new MultiCallback(0, out));
    }

    /** The encoded size of the fields, cached until the message changes. */
    public final int computeSerializedSize() {
        int size = memoizedSerializedSize;
        if (size == -1 || mutable) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                OutputStreamEncoder out = new OutputStreamEncoder(bytes, 4096);
                writeFields(out);
                out.flushBuffer();
            } catch (IOException e) {
                throw new IllegalStateException("Writing to a byte array threw an IOException.", e);
            }
            size = bytes.size();
            if (!mutable) {
                memoizedSerializedSize = size;
            }
        }
        return size;
    }

    public static GeneratedMessage2 parseFrom(GeneratedMessage2 defaultInstance, byte[] data, LazyInstance registry)
            throws DecodeException {
        GeneratedMessage2 message = defaultInstance.newMutableInstance();
        MessageSchema schema = AdapterCache.INSTANCE.getAdapter(message.getClass());
        schema.mergeFrom(message, data, 0, data.length, new DataHolder(registry));
        schema.makeImmutable(message);
        message.markImmutable();
        checkMessageInitialized(message);
        return message;
    }

    public static GeneratedMessage2 parseMessage(GeneratedMessage2 defaultInstance, byte[] data, LazyInstance registry)
            throws DecodeException {
        return parseFrom(defaultInstance, data, registry);
    }
}
