/*
 * Message class whose shared default instance is built and registered with GeneratedMessage2 when
 * the class loads. dynamicMethod hands out that instance, fresh instances, builders and message
 * info.
 */
package unnamed;

public final class ConfigMessage5 extends GeneratedMessage2 {
    private int bits;
    private ProtoMessage7 firstPart;
    private static final ConfigMessage5 defaultInstance;
    private ProtoMessage8 secondPart;

    @Override
    public final Object dynamicMethod(int n) {
        // n is shifted down by one: 1 gives the byte 1, 3 the message info, 4 a new message, 5 a
        // builder over the default, and 6 the default itself; other values reach the throw.
        switch (n - 1){
            case 0: {
                return (byte)1;
            }
            case 2: {
                Object[] objectArray = new Object[]{"", "", ""};
                return new ProtoMessageInfo(defaultInstance, "", objectArray);
            }
            case 3: {
                return new ConfigMessage5();
            }
            case 4: {
                return new InstanceBuilder(defaultInstance);
            }
            case 5: {
                return defaultInstance;
            }
        }
        throw null;
    }

    static {
        defaultInstance = new ConfigMessage5();
        GeneratedMessage2.registerDefaultInstance(ConfigMessage5.class, defaultInstance);
    }

}
