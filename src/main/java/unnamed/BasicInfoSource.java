package unnamed;

/**
 * The schema information of generated lite messages (SHARED, kind 0): a message class supports
 * it when it extends GeneratedMessage2, and its information is what its default instance gives
 * (dynamicMethod 3). Kind 1 is the empty fallback that supports no class.
 */
public final class BasicInfoSource implements MessageInfoSource {
    public static final BasicInfoSource SHARED = new BasicInfoSource(0);

    public final int kind;

    public BasicInfoSource(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isSupported(Class messageType) {
        return kind == 0 && GeneratedMessage2.class.isAssignableFrom(messageType);
    }

    @Override
    public Object getMessageInfo(Class messageType) {
        if (!isSupported(messageType)) {
            throw new IllegalStateException("Unsupported message type: " + messageType.getName());
        }
        return GeneratedMessage2.getDefaultInstance(messageType).dynamicMethod(3);
    }
}
