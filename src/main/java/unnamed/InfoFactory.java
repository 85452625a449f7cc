package unnamed;

/**
 * The schema information of generated lite messages for MultiCallback's composite registry
 * (DEFAULT, kind 0): a message class has a provider when it extends GeneratedMessageBase, and its
 * information is what its default instance gives (dynamicMethod 3). Kind 1 is the empty fallback
 * that has none.
 */
public final class InfoFactory implements ProviderRegistry {
    public static final InfoFactory DEFAULT = new InfoFactory(0);

    public final int kind;

    public InfoFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean hasProvider(Class cls) {
        return kind == 0 && GeneratedMessageBase.class.isAssignableFrom(cls);
    }

    @Override
    public final RawMessageInfo getProvider(Class cls) {
        if (!hasProvider(cls)) {
            throw new IllegalStateException("Unsupported message type: " + cls.getName());
        }
        return (RawMessageInfo) GeneratedMessageBase.getDefaultInstance(cls).dynamicMethod(3);
    }
}
