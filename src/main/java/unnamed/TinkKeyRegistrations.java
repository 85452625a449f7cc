package unnamed;

import java.security.GeneralSecurityException;

public abstract class TinkKeyRegistrations {
    static {
        // Both template bindings share this one type URL.
        TypeUrlBytes typeUrl = TypeUrls.toBytes("type.googleapis.com/google.crypto.tink.XAesGcmKey");

        Class<XAesGcmParams> paramClass = XAesGcmParams.class;
        AppLogger innerComponentFactory = new AppLogger(8);
        aesGcmKeyManager = new TypeBinding(paramClass, innerComponentFactory);

        AppLogger keyFormatFactory = new AppLogger(9);
        aesGcmKeyTemplate = new TypeUrlBinding(typeUrl, keyFormatFactory);

        Class<XAesGcmKeyData> paramClass2 = XAesGcmKeyData.class;
        AppLogger componentFactory = new AppLogger(10);
        aesGcmSivKeyManager = new KeyTypeBinding(paramClass2, componentFactory);

        AppLogger keyFormatFactory2 = new AppLogger(11);
        aesGcmSivKeyTemplate = new ProviderPair(typeUrl, keyFormatFactory2);
    }

    public static final TypeBinding aesGcmKeyManager;
    public static final TypeUrlBinding aesGcmKeyTemplate;
    public static final KeyTypeBinding aesGcmSivKeyManager;
    public static final ProviderPair aesGcmSivKeyTemplate;

    /**
     * Only TINK and NO_PREFIX map, with NO_PREFIX becoming RAW. Any other variant is reported and
     * null is returned.
     */
    public static OutputPrefixType variantToOutputPrefixType(PrefixKind variant) {
        if (variant.equals(PrefixKind.TINK)) {
            return OutputPrefixType.TINK;
        }
        if (variant.equals(PrefixKind.NO_PREFIX)) {
            return OutputPrefixType.RAW;
        }
        AppLog.reportUnsupported(variant, "Unable to serialize variant: ");
        return null;
    }

    public static PrefixKind outputPrefixTypeToVariant(OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        // Ordinals 1 and 3 must stay the TINK and RAW constants, mirroring
        // variantToOutputPrefixType. Reordering the enum would change this mapping.
        int ordinal = outputPrefixType.ordinal();
        if (ordinal != 1) {
            if (ordinal != 3) {
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
            }
            return PrefixKind.NO_PREFIX;
        }
        return PrefixKind.TINK;
    }

}
