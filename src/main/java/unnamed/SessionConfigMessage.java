/*
 * A message holding a config block and a list of items. It registers one shared default instance
 * with ItemPresenterParams when the class loads and answers that framework's requests through
 * dispatch, selected by mode number.
 */
package unnamed;

import java.util.List;

public final class SessionConfigMessage
    extends ItemPresenterParams {

    private static final SessionConfigMessage defaultInstance;
    private int bitField;
    private ConfigBlock config;
    private FieldList items;
    /**
     * Created lazily at most once; volatile lets the unlocked read in dispatch see a fully
     * published parser.
     */
    private static volatile ProtoParser parser;

    static {
        SessionConfigMessage instance = new SessionConfigMessage();
        defaultInstance = instance;
        ItemPresenterParams.registerDefaultInstance(SessionConfigMessage.class, instance);
    }

    @Override
    public final Object dispatch(int mode) {
        // mode minus one picks the case: mode 1 returns byte 1, 3 the MessageInfo, 4 a new
        // instance, 5 a builder, 6 the default instance and 7 the parser. Mode 2 or any other
        // value throws a NullPointerException.
        switch (mode-1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = new Object[]{"", "", ItemSpec.class, ""};
                return new MessageInfo(defaultInstance, "", objects);
            }
            case 3:
                return new SessionConfigMessage();
            case 4:
                return new DefaultInstanceBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6: {
                // Double-checked: the lock on the class is taken only when the first read finds no
                // parser, and the value is read again under the lock so only one parser is
                // created.
                ProtoParser parser = SessionConfigMessage.parser;
                if (parser != null) {
                    return parser;
                }
                synchronized (SessionConfigMessage.class) {
                    parser = SessionConfigMessage.parser;
                    if (parser == null) {
                        parser = new ProtobufInputParser(defaultInstance);
                        SessionConfigMessage.parser = parser;
                    }
                }
                return parser;
            }
            default:
                throw null;
        }
    }

    public final List getItems() {
        return items;
    }

    {
        // Runs for every instance, so items starts as the shared empty list instead of null.
        items = EmptyLists.EMPTY;
    }

    public final ConfigBlock getConfig() {
        ConfigBlock cfg = config;
        // An unset config reads as ConfigBlock's default instance.
        if (cfg == null) {
            cfg = ConfigBlock.getDefaultInstance();
        }
        return cfg;
    }
}
