package unnamed;

public final class ProtoDefaultInstance extends GeneratedMessage2 {
    private static final ProtoDefaultInstance DEFAULT_INSTANCE = new ProtoDefaultInstance();

    static {
        GeneratedMessage2.registerDefaultInstance(ProtoDefaultInstance.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                ProtoDefaultInstance instance = DEFAULT_INSTANCE;
                return new ProtoMessageInfo(instance, "\u0004\0", null);
            case 3:
                return new ProtoDefaultInstance();
            case 4:
                return new DefaultInstanceBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
