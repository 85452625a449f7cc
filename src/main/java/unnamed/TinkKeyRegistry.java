package unnamed;

public abstract class TinkKeyRegistry {
    public static final KeyManagerRegistry ed25519PrivateKeyManager;
    public static final TypedKeyEntry ed25519PrivateKeyParams;
    public static final KeyManagerRegistry ed25519PublicKeyManager;
    public static final TypedKeyBase ed25519PublicKeyParams;
    public static final PrimitiveWrapperImpl keyFormat;
    public static final KeySerializerImpl primitiveSet;

    static {
        ed25519PrivateKeyManager = new KeyManagerRegistry(Ed25519SigningKey.class, SignerPrimitive.class, new IndexedKeyFunction(18));
        ed25519PublicKeyManager = new KeyManagerRegistry(Ed25519VerifyingKey.class, VerifierPrimitive.class, new IndexedKeyFunction(19));
        Ed25519PrivateKeyProto.getDefaultInstance();
        ed25519PrivateKeyParams = new TypedKeyEntry("type.googleapis.com/google.crypto.tink.Ed25519PrivateKey", SignerPrimitive.class, ValueType.ASYMMETRIC_PRIVATE);
        Ed25519PublicKeyProto.getDefaultInstance();
        ed25519PublicKeyParams = new TypedKeyBase("type.googleapis.com/google.crypto.tink.Ed25519PublicKey", VerifierPrimitive.class, ValueType.ASYMMETRIC_PUBLIC);
        primitiveSet = new KeySerializerImpl();
        keyFormat = new PrimitiveWrapperImpl(7);
    }
}
