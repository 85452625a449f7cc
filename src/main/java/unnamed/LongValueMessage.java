package unnamed;

public final class LongValueMessage extends GeneratedMessageBase implements ConfigOrBuilder {
    public static final int VALUE_FIELD_NUMBER = 1;
    private static final LongValueMessage DEFAULT_INSTANCE = new LongValueMessage();
    private static volatile MessageParser PARSER;
    private long value_;

    static {
        GeneratedMessageBase.registerDefaultInstance(LongValueMessage.class, DEFAULT_INSTANCE);
    }

    public static LongValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProviderWrapper newBuilder(LongValueMessage message) {
        return (ProviderWrapper) DEFAULT_INSTANCE.createBuilder(message);
    }

    public final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        int ordinal = method.ordinal();
        switch (ordinal) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] txt = new Object[]{"value_"};
                String t = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0002";
                return GeneratedMessageBase.newMessageInfo(DEFAULT_INSTANCE, t, txt);
            case 3:
                LongValueMessage item = new LongValueMessage();
                return item;
            case 4:
                ProviderWrapper out = new ProviderWrapper(DEFAULT_INSTANCE);
                return out;
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (LongValueMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new MessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                AppLogger.unsupportedOperation();
                return null;
        }
    }
}
