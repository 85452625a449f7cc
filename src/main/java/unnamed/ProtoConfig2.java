/*
 * Message type whose dynamicMethod answers fixed requests by number: 1 returns the byte 1, 3 a
 * MessageLayout over defaultInstance, 4 a new empty instance, 5 an InstanceBuilder on
 * defaultInstance, and 6 defaultInstance itself; any other number throws a NullPointerException
 * through throw null.
 */
package unnamed;

public final class ProtoConfig2 extends GeneratedMessage2 {
    private int bitField;
    private SettingsProtoMessage subMessageA;

    private NestedProtoMessage subMessageB;

    private int count;

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", PreferencesSerializer.KIND_SEVENTEEN, ""};
                return new MessageLayout(defaultInstance, "", objects);
            case 3:
                return new ProtoConfig2();
            case 4:
                return new InstanceBuilder(ProtoConfig2.defaultInstance);
            case 5:
                return defaultInstance;
        }
        throw null;
    }

    private static final ProtoConfig2 defaultInstance;
    static {
        defaultInstance = new ProtoConfig2();
        GeneratedMessage2.registerDefaultInstance(ProtoConfig2.class, defaultInstance);
    }

}
