/*
 * Record with an Object field and an int that starts at 0. The static block builds the single
 * DEFAULT_INSTANCE and passes it to cy7.k. f(int) switches on i - 1 and returns byte 1, an nz7
 * whose arguments list the ProtoMessage10 and ProtoField classes, a new instance, a Pointer over
 * the default, or the default. Any other value throws NullPointerException.
 */
package unnamed;

public final class SerializedMessage extends cy7 {
    private static final SerializedMessage DEFAULT_INSTANCE;
    private Object zze;
    private int zzd = 0;

    static {
        SerializedMessage serializedMessage = new SerializedMessage();
        DEFAULT_INSTANCE = serializedMessage;
        cy7.k(SerializedMessage.class, serializedMessage);
    }

    @Override
    public final Object f(int i) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new nz7(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", ProtoMessage10.class, ProtoField.class});
            case 3:
                return new SerializedMessage();
            case 4:
                return new Pointer(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
