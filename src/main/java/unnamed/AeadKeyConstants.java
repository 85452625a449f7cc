package unnamed;

public abstract class AeadKeyConstants {
    public static final KeyManagerRegistry keyTypeRegistry;
    public static final TypedKeyBase kmsAeadKeyTemplate;
    public static final PrimitiveWrapperImpl keyFactory;

    static {
        KeyManagerRegistry keyManagerRegistry = new KeyManagerRegistry(AeadKeyProto.class, XChaCha20Poly1305Primitive.class, new KeyTypeFactory(0));
        keyTypeRegistry = keyManagerRegistry;
        KeyRegistrar.registerAll();
        kmsAeadKeyTemplate = new TypedKeyBase("type.googleapis.com/google.crypto.tink.KmsAeadKey", XChaCha20Poly1305Primitive.class, ValueType.REMOTE);
        keyFactory = new PrimitiveWrapperImpl(9);
    }
}
