/*
 * A message type with no fields that answers the base class's numbered dispatch codes. One shared
 * default instance is created and registered when the class loads. The method returns a byte flag,
 * message info, a new instance, a builder or that default instance, depending on the code.
 */
package unnamed;

public final class EmptyProtoMessage extends GeneratedMessage2 {
    private static final EmptyProtoMessage DEFAULT_INSTANCE;

    static {
        EmptyProtoMessage emptyProtoMessage = new EmptyProtoMessage();
        DEFAULT_INSTANCE = emptyProtoMessage;
        GeneratedMessage2.registerDefaultInstance(EmptyProtoMessage.class, emptyProtoMessage);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The code is shifted down by one. For example, code 4 reaches case 3 and returns a fresh
        // instance.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", null);
            case 3:
                return new EmptyProtoMessage();
            case 4:
                return new InstanceBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Any other code, including 2, throws a NullPointerException.
                throw null;
        }
    }
}
