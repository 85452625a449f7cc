package unnamed;

/**
 * Private and public key managers and type entries for Tink RSA SSA PKCS1 signature keys. They are
 * set once when the class loads.
 */
public abstract class SignatureKeyRegistry {
    public static final KeyManagerRegistry PRIVATE_KEY_MANAGER;
    public static final TypedKeyEntry PRIVATE_KEY_TEMPLATE_TYPE;
    public static final KeyManagerRegistry PUBLIC_KEY_MANAGER;
    public static final TypedKeyBase PUBLIC_KEY_TEMPLATE_TYPE;
    public static final PrimitiveWrapperImpl KEY_CREATOR;
    public static final int VERSION;

    static {
        Class cls = PrivateKeyFormat.class;
        Class cls2 = PrivateKeyProto.class;
        DebugLog debugLog = new DebugLog(5);
        KeyManagerRegistry keyManagerRegistry = new KeyManagerRegistry(cls, cls2, debugLog);
        PRIVATE_KEY_MANAGER = keyManagerRegistry;
        Class cls3 = ProtocolResult.class;
        Class cls4 = PublicKeyProto.class;
        DebugLog debugLog2 = new DebugLog(6);
        KeyManagerRegistry keyManagerRegistry2 = new KeyManagerRegistry(cls3, cls4, debugLog2);
        PUBLIC_KEY_MANAGER = keyManagerRegistry2;
        // Each ensureRegistered call runs just before its matching type entry is built. Keep that
        // order.
        PrivateKeyTemplates.ensureRegistered();
        PRIVATE_KEY_TEMPLATE_TYPE = new TypedKeyEntry("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PrivateKey", PrivateKeyProto.class, ValueType.ASYMMETRIC_PRIVATE);
        PublicKeyTemplates.ensureRegistered();
        PUBLIC_KEY_TEMPLATE_TYPE = new TypedKeyBase("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PublicKey", PublicKeyProto.class, ValueType.ASYMMETRIC_PUBLIC);
        KEY_CREATOR = new PrimitiveWrapperImpl(12);
        // VERSION is fixed at 2.
        VERSION = 2;
    }
}
