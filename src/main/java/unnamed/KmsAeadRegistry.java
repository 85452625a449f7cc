package unnamed;

/**
 * Static KMS AEAD key type objects, built once when the class loads.
 */
public abstract class KmsAeadRegistry {
    public static final KmsPrimitiveBinding kmsAeadKeyManager;
    public static final KeyTypeTemplate kmsAeadKeyTypeInfo;
    public static final KmsKeyFactory kmsAeadKeyTemplate;

    static {
        Class<RemoteAeadKey> primitivesClass = RemoteAeadKey.class;
        Class<XChaCha20Poly1305Primitive> keyProtoClass = XChaCha20Poly1305Primitive.class;
        ErrorReporter3 factory = new ErrorReporter3(15);
        KmsPrimitiveBinding manager = new KmsPrimitiveBinding(primitivesClass, keyProtoClass, factory);
        kmsAeadKeyManager = manager;
        VersionedParams.initialize();
        // The type URL is the Tink identifier for KMS AEAD keys. Stored keys refer to it, so it
        // must not change.
        kmsAeadKeyTypeInfo =
                new KeyTypeTemplate("type.googleapis.com/google.crypto.tink.KmsAeadKey", XChaCha20Poly1305Primitive.class, KeyTypeEnum.REMOTE);
        kmsAeadKeyTemplate = new KmsKeyFactory(9);
    }
}
