/*
 * Message class with one default instance, registered in the static initializer; dynamicMethod
 * hands the framework new instances, builders, schema info or that default.
 */
package unnamed;

public final class ProtoMessage7 extends GeneratedMessage2 {
    private static final ProtoMessage7 DEFAULT_INSTANCE = new ProtoMessage7();
    private int zzd;
    private int zze;
    private ProtoDetails zzf;

    @Override
    public final Object dynamicMethod(final int n) {
        // The switch is on n - 1, so n = 4 yields a new empty message, n = 5 a builder and n = 6
        // the default instance.
        switch (n - 1) {
            default: {
                throw null;
            }
            case 4: {
                return new InstanceBuilder(ProtoMessage7.DEFAULT_INSTANCE);
            }
            case 5: {
                return ProtoMessage7.DEFAULT_INSTANCE;
            }
            case 3: {
                return new ProtoMessage7();
            }
            case 2: {
                return new ProtoMessageInfo(ProtoMessage7.DEFAULT_INSTANCE, "", new Object[] { "", "", TaskDispatcher.TYPE_14, "" });
            }
            case 0: {
                return (byte)1;
            }
        }
    }

    static {
        GeneratedMessage2.registerDefaultInstance(ProtoMessage7.class, DEFAULT_INSTANCE);
    }
}
