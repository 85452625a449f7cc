package unnamed;

public final class LayoutValueMessage extends k02 implements le3 {
    private static volatile fu3 PARSER;
    public static final int VALUE_FIELD_NUMBER = 1;
    private static final LayoutValueMessage DEFAULT_INSTANCE = new LayoutValueMessage();
    private int value_;

    static {
        k02.registerDefaultInstance(LayoutValueMessage.class, DEFAULT_INSTANCE);
    }

    public static void setValue(LayoutValueMessage layoutValueMessage, int i) {
        layoutValueMessage.value_ = i;
    }

    public static LayoutValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getValue() {
        return this.value_;
    }

    public static LayoutValueMessageBuilder newBuilder() {
        return (LayoutValueMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static LayoutValueMessageBuilder newBuilder(LayoutValueMessage layoutValueMessage) {
        return (LayoutValueMessageBuilder) DEFAULT_INSTANCE.createBuilder(layoutValueMessage);
    }

    @Override
    public final Object dynamicMethod(i02 methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"value_"};
                return k02.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004", objArr);
            case 3:
                return new LayoutValueMessage();
            case 4:
                return new LayoutValueMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                fu3 messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (LayoutValueMessage.class) {
                        fu3 messageParser2 = PARSER;
                        messageParser = messageParser2;
                        if (messageParser2 == null) {
                            e02 defaultInstanceParser = new e02(DEFAULT_INSTANCE);
                            PARSER = defaultInstanceParser;
                            messageParser = defaultInstanceParser;
                        }
                    }
                }
                return messageParser;
            default:
                AppLogger.throwUnsupported();
                return null;
        }
    }
}
