/*
 * Protobuf-lite style message with a repeated field, a string, a flag and presence bits, whose
 * generic behaviour is reached through dispatch by numeric code. The static block creates and
 * registers a single default instance. dispatch returns that instance and also passes it to the
 * message info, the builder and the lazily built parser.
 */
package unnamed;

public final class ProtoMessage3 extends ItemPresenterParams {
    private static final ProtoMessage3 DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER = null;

    private FieldList someItems;
    private String text_;
    private int bitField0_;
    private boolean flag_;

    static {
        ProtoMessage3 instance = new ProtoMessage3();
        DEFAULT_INSTANCE = instance;
        registerDefaultInstance(ProtoMessage3.class, instance);
    }

    public ProtoMessage3() {
        someItems = ArrayFieldList.EMPTY_LIST;
        text_ = "";
    }

    public String getText() {
        return text_;
    }

    @Override
    public Object dispatch(int i) {
        // Codes are shifted down by one: 1 returns the byte 1, 3 the message info, 4 a new
        // instance, 5 a builder, 6 the default instance and 7 the parser, while 2 and any other
        // code throw.
        switch (i - 1) {
            case 0: return (byte) 1;
            case 2: return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", NestedMessage.class, ""});
            case 3: return new ProtoMessage3();
            case 4: return new DefaultInstanceBuilder(DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile field builds the parser once and shares
                // it across threads.
                ProtoParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage3.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ProtobufInputParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Throwing null raises a NullPointerException for unsupported codes.
                throw null;
        }
    }
}
