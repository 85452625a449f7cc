package unnamed;

/**
 * The primary part of UserSettings, a lite proto message; UserSettings falls back to its default
 * instance when the field is unset.
 */
public final class PrimarySetting extends ItemPresenterParams {
    private static final PrimarySetting DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;

    public static PrimarySetting getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new PrimarySetting();
            case 4:
                return new DefaultSchema(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ProtoParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (PrimarySetting.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new ProtobufInputParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw null;
        }
    }

    static {
        DEFAULT_INSTANCE = new PrimarySetting();
        ItemPresenterParams.registerDefaultInstance(PrimarySetting.class, DEFAULT_INSTANCE);
    }
}
