package unnamed;

public abstract class p9 {

    public static final KeyTypeTemplate b;
    public static final uj4 a;
    public static final g8 c;

    static {
        a = new uj4(m9.class, AesEaxKeyProto.class,
                new RegistryOptions(13));
        l9.F();
        // Tink type URL for AES-EAX keys. Lookups by type URL must match this string exactly.
        b = new KeyTypeTemplate("type.googleapis.com/google.crypto.tink.AesEaxKey",
                AesEaxKeyProto.class, KeyTypeEnum.SYMMETRIC);
        c = new g8(2);
    }
}
