package unnamed;

public final class DefaultMessage extends GeneratedMessageBase {
    private static final DefaultMessage DEFAULT_INSTANCE = new DefaultMessage();

    static {
        GeneratedMessageBase.registerDefaultInstance(DefaultMessage.class, DEFAULT_INSTANCE);
    }

    @Override 
    public final Object dynamicMethod(int methodKey) {
        switch (methodKey - 1) {
            case 0:
                return (byte) 1;
            case 2:
                DefaultMessage defaultMessage = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultMessage, "\u0004\u0000", null);
            case 3:
                return new DefaultMessage();
            case 4:
                return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
