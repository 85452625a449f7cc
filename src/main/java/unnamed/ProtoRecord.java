/*
 * Record with three private fields. Its f(int) switches on i - 1: 0 yields byte 1, 2 an nz7 over
 * the shared default, 3 a fresh record, 4 a Pointer over the default and 5 the default itself. Any
 * other value throws NullPointerException.
 */
package unnamed;

public final class ProtoRecord extends cy7 {
    private static final ProtoRecord DEFAULT_INSTANCE;
    private int zzd;
    private ProtoMessage3 zze;
    private ProtoMessage4 zzf;

    static {
        ProtoRecord protoRecord = new ProtoRecord();
        DEFAULT_INSTANCE = protoRecord;
        cy7.k(ProtoRecord.class, protoRecord);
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
                        new Object[]{"", "", ""});
            case 3:
                return new ProtoRecord();
            case 4:
                return new Pointer(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
