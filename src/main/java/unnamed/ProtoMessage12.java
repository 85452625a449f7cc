/*
 * A generated-style message with a flags int and a settings submessage. Its single default
 * instance is built and registered when the class loads, and dynamicMethod answers the runtime's
 * numbered requests.
 */
package unnamed;

public final class ProtoMessage12 extends GeneratedMessage2 {

    private static final ProtoMessage12 DEFAULT_INSTANCE;
    private int flags;
    private SettingsMessage settings;

    static {
        ProtoMessage12 defaultInstance = new ProtoMessage12();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefaultInstance(ProtoMessage12.class, defaultInstance);
    }

    @Override 
    public final Object dynamicMethod(int i) {
        // Requests are numbered from 1: 1 returns the byte 1, 3 returns message info over the
        // default instance, 4 a new message, 5 a builder over the default instance, and 6 the
        // default instance itself. Request 2 and any unknown number throw.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] objArr = {"", ""};
                ProtoMessage12 defaultInstance = DEFAULT_INSTANCE;
                return new ProtoMessageInfo(defaultInstance, "", objArr);
            case 3:
                return new ProtoMessage12();
            case 4:
                return new InstanceBuilder(DEFAULT_INSTANCE);
            case 5:
            return DEFAULT_INSTANCE;
        }
    }
}
