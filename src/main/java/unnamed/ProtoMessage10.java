package unnamed;

public final class ProtoMessage10 extends GeneratedMessage2 {
    private static final ProtoMessage10 DEFAULT_INSTANCE = new ProtoMessage10();

    static {
        GeneratedMessage2.registerDefaultInstance(ProtoMessage10.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int op) {
        int i = op - 1;
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new InstanceBuilder(DEFAULT_INSTANCE);
                }
                return new ProtoMessage10();
            }
            ProtoMessage10 defaultInstance = DEFAULT_INSTANCE;
            return new ProtoMessageInfo(defaultInstance, "\u0004\0", null);
        }
        return (byte) 1;
    }
}
