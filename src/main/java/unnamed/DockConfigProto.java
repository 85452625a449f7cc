/*
 * Protocol message class with a shared default instance registered when the class loads.
 * dynamicMethod answers the base class's requests by number.
 */
package unnamed;

public final class DockConfigProto extends GeneratedMessage2 {

    private static final DockConfigProto DEFAULT_INSTANCE = new DockConfigProto();
    private int flags;

    private DockSettings dockSettings;

    static {
        GeneratedMessage2.registerDefaultInstance(DockConfigProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Cases are shifted by one: method 1 gives the byte 1, 3 the message info, 4 a new
        // instance, 5 a builder and 6 the default instance. Any other number throws
        // NullPointerException.
        switch (method - 1) {
            case 0:
                return ((byte) 1);
            case 2:
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[] {
                        "", ""
                });
            case 3:
                return new DockConfigProto();
            case 4:
                return new InstanceBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
