package unnamed;

public abstract class CryptoRegistry {
    public static final KeyManagerRegistry KEY_MANAGER;
    public static final KeyTypeTemplate KEY_TEMPLATE;
    public static final KeyProtoSerializer SERIALIZER;
    public static final KeySerializer KEY_SERIALIZER;

    static {
        Class cls = XChaChaProtoKey.class;
        Class cls2 = AesEaxKeyProto.class;
        Logger2 logger2 = new Logger2(23);
        KEY_MANAGER = new KeyManagerRegistry(cls, cls2, logger2);
        XChaChaKeyFormat.getDefaultInstance();
        KEY_TEMPLATE = new KeyTypeTemplate("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key", AesEaxKeyProto.class, KeyTypeEnum.SYMMETRIC);
        SERIALIZER = new KeyProtoSerializer();
        KEY_SERIALIZER = new KeySerializer(15);
    }
}
