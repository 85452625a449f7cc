package unnamed;

public final class ProtoDefaultMessage extends GeneratedMessageBase {
    private static final ProtoDefaultMessage DEFAULT_INSTANCE;

    static {
        ProtoDefaultMessage instance = new ProtoDefaultMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(ProtoDefaultMessage.class, instance);
    }

    @Override
    public final Object dynamicMethod(int method) {
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            throw null;
                        } else {
                            return DEFAULT_INSTANCE;
                        }
                    } else {
                        return new ProtoDefaultWrapper(DEFAULT_INSTANCE);
                    }
                } else {
                    return new ProtoDefaultMessage();
                }
            } else {
                ProtoDefaultMessage instance = DEFAULT_INSTANCE;
                return new RawMessageInfo(instance, "\u0004\u0000", null);
            }
        } else {
            return (byte)1;
        }
    }
}
