/*
 * A message type with two int fields that keeps one shared empty instance, registers it with
 * GeneratedMessage2 at class load, and answers that class's numbered requests in dynamicMethod.
 */
package unnamed;

public final class ProtoMessageOne extends GeneratedMessage2 {
    private static final ProtoMessageOne defaultInstance;
    private int valueOne;
    private int valueTwo;

    static {
        ProtoMessageOne protoMessageOne = new ProtoMessageOne();
        defaultInstance = protoMessageOne;
        GeneratedMessage2.registerDefaultInstance(ProtoMessageOne.class, protoMessageOne);
    }

    @Override // unnamed.GeneratedMessage2
    public final Object dynamicMethod(int i) {
        // After subtracting one: 1 gives byte 1, 3 the field info, 4 a new instance, 5 a builder
        // on the default and 6 the default; 2 and any other value reach throw null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return new ProtoMessageInfo(defaultInstance, "", new Object[]{"", "", ConfigFactory.ID_22});
        }
        if (i2 == 3) {
            return new ProtoMessageOne();
        }
        if (i2 != 4) {
            if (i2 != 5) {
                throw null;
            }
            return defaultInstance;
        }
        return new GeneratedMessageBuilder(defaultInstance);
    }
}
