/*
 * Message type with an Object payload, several int fields and a payload int. dynamicMethod serves
 * selectors 1 and 3 to 6 as the other GeneratedMessage2 types here do, and the class registers one
 * default instance when it loads.
 */
package unnamed;

public final class ProtoSchemaMessage extends GeneratedMessage2 {

    private int bitField0_;
    private Object payload;
    private int valueA;
    private int valueB;
    private int valueC;
    private int payload_ = 0;

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0: { return (byte) 1;}
            // After the field entries, the schema array lists an enum verifier and the nested
            // message classes the schema refers to.
            case 2: {Object[] objects = {"", "", "", "", "", ConfigFactory.ID_25, "", EnumVerifiers.DEFAULT, PayloadMessage.class,
                        PayloadEntry.class, ProtoMessageOne.class, ProtoMessage6.class, PayloadRecord.class};

                return new MessageInfo(DEFAULT_INSTANCE, "", objects);}
            case 3: { return new ProtoSchemaMessage();}
            case 4: { return new MessageBuilder(DEFAULT_INSTANCE);}
            case 5: {return DEFAULT_INSTANCE;}
        }
        throw null;
    }

    private static final ProtoSchemaMessage DEFAULT_INSTANCE;
    static {
        // It is built and registered in the static initializer, so it exists before selectors 5
        // and 6 use it.
        ProtoSchemaMessage defaultInstance = new ProtoSchemaMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefaultInstance(ProtoSchemaMessage.class, defaultInstance);
    }
}
