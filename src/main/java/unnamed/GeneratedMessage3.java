/*
 * Generated message with two int fields and two LauncherSettingsProto fields, all driven through
 * dispatch. The static block creates the shared default instance and registers it before any
 * dispatch can ask for it.
 */
package unnamed;

public final class GeneratedMessage3 extends GeneratedMessage2 {

    static {
        DEFAULT_INSTANCE = new GeneratedMessage3();
        GeneratedMessage2.registerDefaultInstance(GeneratedMessage3.class, GeneratedMessage3.DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int methodFlag) {
        // Subtracts one from methodFlag. Flag 1 returns byte 1, flag 3 builds the message info,
        // flag 4 a new instance, flag 5 a PageTaskWrapper around the default instance, and flag 6
        // the default itself. Every other flag, flag 2 included, throws NullPointerException
        // through throw null.
        switch(methodFlag - 1) {
            default:
                throw null;
            case 5:
                return GeneratedMessage3.DEFAULT_INSTANCE;
            case 4:
                return new PageTaskWrapper(GeneratedMessage3.DEFAULT_INSTANCE);
            case 3:
                return new GeneratedMessage3();
            case 2:
                Object[] infos = new Object[]{
                    "",
                    "",
                    "",
                    "",
                    ProtoDefaultValue.verifier
                };
                return new ProtoMessageInfo(GeneratedMessage3.DEFAULT_INSTANCE, "", infos);
            case 0:
                return (byte) 1;
        }
    }

    private static final GeneratedMessage3 DEFAULT_INSTANCE;

    private int flags;

    private int version;

    private LauncherSettingsProto settings;

    private LauncherSettingsProto pending;
}
