/*
 * Generated-message class with a boolean field and a bit field. A shared default instance is
 * created and registered with GeneratedMessageBase when the class loads.
 */
package unnamed;

public final class DefaultMessage2 extends GeneratedMessageBase {
    private static final DefaultMessage2 DEFAULT_INSTANCE;
    private int bitField;
    private boolean flag;

    static {
        DefaultMessage2 defaultInstance = new DefaultMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(DefaultMessage2.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The index is 1-based. 1 gives the byte 1, 3 the message layout, 4 a new empty instance,
        // 5 a ProtoDefaultWrapper over the default, and 6 the default itself. 2 and any other
        // value throw a NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new MessageLayout(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new DefaultMessage2();
            case 4:
                return new ProtoDefaultWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
