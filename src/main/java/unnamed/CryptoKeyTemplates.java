package unnamed;

public abstract class CryptoKeyTemplates {

    public static final g8 DEFAULT = new g8(0);
    public static final uj4 AEAD_FACTORY;
    public static final uj4 MAC_FACTORY;
    public static final KeyTypeTemplate AES_CMAC_KEY_TYPE_URL;

    static {
        // Runs once at class load; the two factories differ only in key class and registry option.
        uj4 factory = new uj4(ResultState.class,
                AesCmacFactory.class, new RegistryOptions(2));
        AEAD_FACTORY = factory;

        uj4 macFactory = new uj4(ResultState.class,
                Params.class, new RegistryOptions(3));
        MAC_FACTORY = macFactory;

        KeyValueMessage.getParser();
        // The type URL must match the Tink AesCmacKey proto name exactly.
        AES_CMAC_KEY_TYPE_URL = new KeyTypeTemplate(
                "type.googleapis.com/google.crypto.tink.AesCmacKey",
                Params.class, KeyTypeEnum.SYMMETRIC
        );
    }
}
