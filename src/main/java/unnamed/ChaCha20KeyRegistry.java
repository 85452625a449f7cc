/*
 * Holds Tink serialization objects built once at class load and converts between two prefix-type
 * enums. The four static fields are final and are set only in the static initializer, each from a
 * Logger3 given a different number (10 to 13). variantToPrefixType and prefixTypeToVariant
 * translate between OutputPrefixType and OutputPrefixType3, the first by identity tests and the
 * second by ordinal.
 */
package unnamed;

import com.google.crypto.tink.aead.ChaCha20Poly1305Key;
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;

import java.security.GeneralSecurityException;

/**
 * Tink's four ChaCha20-Poly1305 serialization entries over Logger3's functions, created once in the
 * static block; the two parser-side objects share one type URL.
 */
public abstract class ChaCha20KeyRegistry {
    public static final ParametersSerializer chaCha20Poly1305Manager;
    public static final ParametersParser chaCha20Poly1305ProtoManager;
    public static final KeySerializer xChaCha20Poly1305Manager;
    public static final KeyParser xChaCha20Poly1305ProtoManager;

    static {
        String typeUrl = "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key";
        // Serializers are looked up by class: ChaCha20Poly1305Parameters here, and
        // ChaCha20Poly1305Key for the key serializer two lines below.
        chaCha20Poly1305Manager = ParametersSerializer.create((ParametersSerializer.ParametersSerializationFunction) new Logger3(10), ChaCha20Poly1305Parameters.class);
        chaCha20Poly1305ProtoManager = ParametersParser.create(new Logger3(11), typeUrl);
        xChaCha20Poly1305Manager = KeySerializer.create((KeySerializer.KeySerializationFunction) new Logger3(12), ChaCha20Poly1305Key.class);
        xChaCha20Poly1305ProtoManager = KeyParser.create(new Logger3(13), typeUrl);
    }

    /**
     * Maps TINK_2 to TINK, CRUNCHY_2 to CRUNCHY and NO_PREFIX_2 to RAW. Any other value, null
     * included, goes to ErrorReporter3.reportValue with the message prefix, and null is returned
     * if that call comes back.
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
     * Goes by ordinal, so reordering OutputPrefixType3's constants changes the result. Ordinal 1
     * gives TINK_2, 2 or 4 give CRUNCHY_2 and 3 gives NO_PREFIX_2; 0 or any other ordinal throws
     * with the constant's label. CRUNCHY_2 always maps back to CRUNCHY, so at most one of ordinals
     * 2 and 4 survives a round trip.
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
