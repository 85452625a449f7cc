package unnamed;

import java.security.GeneralSecurityException;

/**
 * All four objects are created once in the static block, and the two parser-side objects share one
 * type URL.
 */
public abstract class ChaCha20KeyRegistry {
    public static final ProtoParamsSerializer chaCha20Poly1305Manager;
    public static final ProtoParamsParser chaCha20Poly1305ProtoManager;
    public static final ProtoKeySerializer xChaCha20Poly1305Manager;
    public static final ItemPair xChaCha20Poly1305ProtoManager;

    static {
        ByteString4 typeUrl = ByteStringUtil.fromTypeUrl("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
        chaCha20Poly1305Manager = new ProtoParamsSerializer(ChaChaPolyParams.class, new Logger3(10));
        chaCha20Poly1305ProtoManager = new ProtoParamsParser(typeUrl, new Logger3(11));
        xChaCha20Poly1305Manager = new ProtoKeySerializer(ChaChaPolyKey.class, new Logger3(12));
        xChaCha20Poly1305ProtoManager = new ItemPair(typeUrl, new Logger3(13));
    }

    /**
     * Only three variants map. Any other variant is reported, and null is returned if reporting
     * returns.
     */
    public static OutputPrefixType3 variantToPrefixType(OutputPrefixType variant) {
        if (OutputPrefixType.TINK_2 == variant) {
            return OutputPrefixType3.TINK;
        }
        if (OutputPrefixType.CRUNCHY_2 == variant) {
            return OutputPrefixType3.CRUNCHY;
        }
        if (OutputPrefixType.NO_PREFIX_2 == variant) {
            return OutputPrefixType3.RAW;
        }
        ErrorReporter3.reportValue(variant, "Unable to serialize variant: ");
        return null;
    }

    /**
     * Maps by ordinal, so reordering the enum changes the result. Ordinals 2 and 4 both give
     * CRUNCHY_2, and every other ordinal, 0 included, throws.
     */
    public static OutputPrefixType prefixTypeToVariant(OutputPrefixType3 prefixType) throws GeneralSecurityException {
        int ordinal = prefixType.ordinal();
        if (ordinal == 1) {
            return OutputPrefixType.TINK_2;
        }
        if (ordinal == 2 || ordinal == 4) {
            return OutputPrefixType.CRUNCHY_2;
        }
        if (ordinal == 3) {
            return OutputPrefixType.NO_PREFIX_2;
        }
        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.label());
    }
}
