/*
 * Message type with a single boolean flag, read through isEnabled. A default instance is created
 * and registered with ProtoMessageBase when the class loads. dynamicMethod answers the base
 * class's numbered requests with that instance, a fresh instance, a builder, message info or a
 * lazily created parser.
 */
package unnamed;

public final class FeatureFlags4 extends ProtoMessageBase {
    private int bitField;
    private boolean enabled;
    private static final FeatureFlags4 DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;

    public static FeatureFlags4 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int it) {
        int paramInt = it;
        // Codes are 1-based. Code 1 returns the byte 1, 3 returns message info, 4 a new instance,
        // 5 a builder over the default instance, 6 the default instance and 7 the parser. Code 2
        // and any other code throw.
        int it2 = paramInt - 1;
        switch (it2) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
            default:
                throw null;
            case 2:
                Object[] objectsis = new Object[2];
                Object[] arg1 = objectsis;
                arg1[0] = "";
                arg1[1] = "";
                FeatureFlags4 feature = DEFAULT_INSTANCE;
                return new MessageInfo(feature, "", arg1);
            case 3:
                return new FeatureFlags4();
            case 4:
                return new DefaultInstanceBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked creation: the volatile field is read without a lock and then
                // again under the class lock, so at most one ProtobufInputParser is ever stored,
                // even when threads race here.
                ProtoParser messageParser = PARSER;
                if (messageParser == null) {
                    Class<FeatureFlags4> featureClass = FeatureFlags4.class;
                    synchronized (featureClass) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new ProtobufInputParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                    return messageParser;
                } else {
                    return messageParser;
                }
        }
    }

    static {
        FeatureFlags4 featureFlags;
        featureFlags = new FeatureFlags4();
        DEFAULT_INSTANCE = featureFlags;
        ProtoMessageBase.registerDefaultInstance(FeatureFlags4.class, DEFAULT_INSTANCE);
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
