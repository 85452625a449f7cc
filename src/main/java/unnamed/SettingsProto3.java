/*
 * A generated message with three int fields, whose dynamicMethod answers by code: 1 gives byte 1,
 * 3 the message info, 4 a new instance, 5 a builder on the default instance and 6 the default
 * instance. Any other code throws.
 */
package unnamed;

public final class SettingsProto3 extends GeneratedMessage2 {
    private static final SettingsProto3 DEFAULT_INSTANCE = new SettingsProto3();
    private int bitField0_;
    private int type_;
    private int value_;

    static {
        GeneratedMessage2.registerDefaultInstance(SettingsProto3.class, DEFAULT_INSTANCE);
    }

    @Override // unnamed.GeneratedMessage2
    public final Object dynamicMethod(int i) {
        int i2 = i - 1;
        if (i2 == 0) {
            return Byte.valueOf((byte) 1);
        }
        if (i2 == 2) {
            return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoDefaultValue.verifier, ""});
        }
        if (i2 == 3) {
            return new SettingsProto3();
        }
        if (i2 != 4) {
            if (i2 != 5) {
                throw null;
            }
            return DEFAULT_INSTANCE;
        }
        return new InstanceBuilder(DEFAULT_INSTANCE);
    }
}
