package unnamed;

public abstract class SignatureKeys {
    // Key managers
    public static final KeyManagerRegistry privateKeyParser;

    public static final KeyManagerRegistry publicKeyParser;

    // Key templates for the private and public key types
    public static final PrivateKeyTypeTemplate privateKeyTemplate;

    public static final KeyTypeTemplate publicKeyTemplate;

    public static final KeyFormatRegistry keyFormatRegistry;

    public static final KeySerializer keyManagerRegistry;

    static {
        Class<PrivateSigningKey> privateKeyClass = PrivateSigningKey.class;
        Class<PrivateKeyPrimitive> privatePrimitiveClass = PrivateKeyPrimitive.class;
        ProviderAdapter privateAdapter = new ProviderAdapter(29);
        privateKeyParser = new KeyManagerRegistry(privateKeyClass, privatePrimitiveClass, privateAdapter);
        Class<PublicVerifyingKey> publicKeyClass = PublicVerifyingKey.class;
        Class<DigestParamsProvider> publicPrimitiveClass = DigestParamsProvider.class;
        PayloadTransformer publicTransformer = new PayloadTransformer(0);
        publicKeyParser = new KeyManagerRegistry(publicKeyClass, publicPrimitiveClass, publicTransformer);
        PrivateKeyValueProto.parser();
        privateKeyTemplate = new PrivateKeyTypeTemplate(
                "type.googleapis.com/google.crypto.tink.Ed25519PrivateKey",
                PrivateKeyPrimitive.class,
                KeyTypeEnum.ASYMMETRIC_PRIVATE);
        KeyValueProto.parser();
        publicKeyTemplate = new KeyTypeTemplate(
                "type.googleapis.com/google.crypto.tink.Ed25519PublicKey",
                DigestParamsProvider.class,
                KeyTypeEnum.ASYMMETRIC_PUBLIC);
        keyFormatRegistry = new KeyFormatRegistry();
        keyManagerRegistry = new KeySerializer(7);
    }
}
