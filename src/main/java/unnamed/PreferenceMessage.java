/*
 * Field-less message type whose behavior is reached through dispatch by an integer code. When the
 * class loads, it creates one default instance and registers it with ItemPresenterParams. The
 * parser is built on first request and then shared.
 */
package unnamed;

public final class PreferenceMessage extends ItemPresenterParams {
    private static final PreferenceMessage DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    private FieldList fields = EmptyLists.EMPTY;

    static {
        PreferenceMessage preferenceMessage = new PreferenceMessage();
        DEFAULT_INSTANCE = preferenceMessage;
        ItemPresenterParams.registerDefaultInstance(PreferenceMessage.class, preferenceMessage);
    }

    @Override
    public final Object dispatch(int methodToInvoke) {
        // Codes are shifted down by one. Code 1 returns the byte 1, 3 a MessageInfo for the
        // default instance, 4 a new instance, 5 a builder over the default, 6 the default instance
        // and 7 the parser. Code 2 and any unlisted code throw NullPointerException through throw
        // null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{""});
            case 3:
                return new PreferenceMessage();
            case 4:
                return new DefaultInstanceBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: because PARSER is volatile, a thread that reads it as
                // non-null sees a fully built parser, and the lock lets only one thread build it.
                ProtoParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (PreferenceMessage.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new ProtobufInputParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
        }
    }
}
