package unnamed;

public final class DefaultProtoMessage extends GeneratedMessageBase {
    private static final DefaultProtoMessage DEFAULT_INSTANCE;
    static {
        GeneratedMessageBase.registerDefault(DefaultProtoMessage.class, (GeneratedMessageBase)(DEFAULT_INSTANCE = new DefaultProtoMessage()));
    }

    @Override
    public final Object dispatch(final int n) {
        switch (n - 1) {
            case 0: {
                return (byte)1;
            }
            case 4: {
                return new DefaultInstanceWrapper(DefaultProtoMessage.DEFAULT_INSTANCE);
            }
            case 2: {
                final DefaultProtoMessage d = DefaultProtoMessage.DEFAULT_INSTANCE;
                final MessageInfoData messageInfo = new MessageInfoData(d, "\u0004\u0000", (Object[])null);
                return messageInfo;
            }
            case 3: {
                return new DefaultProtoMessage();
            }
            case 5: {
                return DefaultProtoMessage.DEFAULT_INSTANCE;
            }
            default: {
                throw null;
            }
        }
    }

}
