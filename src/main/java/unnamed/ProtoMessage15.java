/*
 * Message class with seven int and two String fields whose single default instance is registered
 * with GeneratedMessage2 when the class loads. The base class calls dynamicMethod with a numeric
 * code to get each service it needs.
 */
package unnamed;

public final class ProtoMessage15 extends GeneratedMessage2 {
    // Field names are resolved reflectively by the message schema.
    private static final ProtoMessage15 zzb = new ProtoMessage15();
    private int zzd;
    private int zze;
    private int zzf;
    private int zzg;
    private int zzj;
    private int zzk;
    private int zzl;
    private String zzh = "";
    private String zzi = "";

    static {
        GeneratedMessage2.registerDefaultInstance(ProtoMessage15.class, zzb);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Codes map as follows: 1 returns byte 1, 3 returns layout info built from the schema
        // objects, 4 returns a new empty message, 5 returns a builder seeded from the default
        // instance, and 6 returns the default instance. Code 2 and any other value reach the
        // throw.
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            throw null;
                        }
                        return ProtoMessage15.zzb;
                    }
                    return new MessageBuilder(ProtoMessage15.zzb);
                }
                return new ProtoMessage15();
            }
            Object[] objects = {"", "", PrimaryEnumVerifier.INSTANCE, "", "", "", "", SecondaryEnumVerifier.INSTANCE, "", "", TertiaryEnumVerifier.INSTANCE, "", TrailingEnumVerifier.INSTANCE};
            ProtoMessage15 defaultInstance = ProtoMessage15.zzb;
            return new MessageLayoutInfo(defaultInstance,
                    "",
                    objects);
        }
        return (byte) 1;
    }
}
