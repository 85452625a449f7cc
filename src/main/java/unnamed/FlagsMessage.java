/*
 * Message type with one flag field. It answers runtime requests by selector and registers its
 * single default instance when the class loads.
 */
package unnamed;

public final class FlagsMessage extends GeneratedMessage2 {

    private int bitField0_;
    private boolean flagValue_;

    @Override
    public final Object dynamicMethod(int method) {
        // Selector 1 gives 1, 3 the schema info, 4 a new instance, 5 a builder and 6 the default
        // instance. Selector 2 and any other value reach the throw.
        switch (method - 1) {
            case 0: { return (byte) 1;}
            case 2: {Object[] objects = {"", ""};

                return new MessageInfo(DEFAULT_INSTANCE, "", objects);}
            case 3: { return new FlagsMessage();}
            case 4: { return new MessageBuilder(DEFAULT_INSTANCE);}
            case 5: {return DEFAULT_INSTANCE;}
        }
        throw null;
    }

    private static final FlagsMessage DEFAULT_INSTANCE;
    static {
        FlagsMessage defaultInstance = new FlagsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefaultInstance(FlagsMessage.class, defaultInstance);
    }
}
