/*
 * A settings message following the protobuf-lite generated-message pattern. Its default instance
 * is registered with the base class when the class loads, and dispatch answers the framework's
 * numbered requests. The parser is created lazily and shared by all callers.
 */
package unnamed;

public final class SettingsProto4 extends ItemPresenterParams {
    private static final SettingsProto4 DEFAULT_INSTANCE = new SettingsProto4();
    /**
     * Volatile so that the double-checked creation below publishes a fully built parser to other
     * threads.
     */
    private static volatile ProtoParser PARSER;

    static {
        ItemPresenterParams.registerDefaultInstance(SettingsProto4.class, DEFAULT_INSTANCE);
    }

    private int bitField;
    private long timestamp;
    private String name = "";

    @Override
    public final Object dispatch(int i) {
        // Requests are numbered from 1: 1 returns the initialized marker, 3 the message info, 4 a
        // new instance, 5 a builder, 6 the default instance and 7 the parser. A request of 2, or
        // any other number, reaches default and throws.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new SettingsProto4();
            case 4:
                return new SelectionPresenter(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ProtoParser parser = PARSER;
                if (parser == null) {
                    // The second read inside the lock keeps two threads from each creating a
                    // parser; whichever thread enters first stores the one that all callers share.
                    synchronized (SettingsProto4.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ProtobufInputParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}
