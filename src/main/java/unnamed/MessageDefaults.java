/*
 * A message type whose shared default instance is created and registered with GeneratedMessage2 at
 * class load. dispatchMethod serves the base class's numbered requests.
 */
package unnamed;

public final class MessageDefaults extends GeneratedMessage2 {
    private static final MessageDefaults DEFAULT_INSTANCE;
    private int bits;
    private int size;

    static {
        MessageDefaults instance = new MessageDefaults();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage2.registerDefaultInstance(MessageDefaults.class, instance);
    }

    @Override
    public final Object dispatchMethod(int i) {
        // Codes are shifted down by one. Code 1 returns byte 1, while code 2 and any unlisted code
        // throw.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", FieldInfoHolder.verifier};
                return new MessageLayout(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new MessageDefaults();
            case 4:
                return new InstanceBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
