/*
 * Converts AES-CMAC parameter variants to and from the proto OutputPrefixType, and exposes four
 * serializer and parser objects that are the same instances OutputPrefixConverter holds.
 * toProtoOutputPrefixType goes from variant to proto and fromProtoOutputPrefixType goes back. Each
 * direction covers TINK, CRUNCHY, LEGACY and the NO_PREFIX/RAW pair.
 */
package unnamed;

import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

/** The same AES-CMAC entries as OutputPrefixConverter's, over Tink's own serialization functions. */
public abstract class AesCmacProtoSerialization {
    public static final ParametersSerializer<AesCmacParameters> aesCmacKeyManager;
    public static final ParametersParser aesCmacKeyTemplate;
    public static final KeySerializer<AesCmacKey> aesCmacPrimitiveSerializer;
    public static final KeyParser aesCmacKeySerializer;

    static {
        // Reading OutputPrefixConverter's static fields initializes that class first. These fields
        // then hold references to its objects, not copies, so both classes share one instance of
        // each.
        aesCmacKeyManager = OutputPrefixConverter.aesCmacKeyManager;
        aesCmacKeyTemplate = OutputPrefixConverter.aesCmacKeyTemplate;
        aesCmacPrimitiveSerializer = OutputPrefixConverter.aesCmacProtoSerialization;
        aesCmacKeySerializer = OutputPrefixConverter.aesCmacKeyFormat;
    }

    public static OutputPrefixType toProtoOutputPrefixType(AesCmacParameters.Variant variant) {
        if (AesCmacParameters.Variant.TINK == variant) {
            return OutputPrefixType.TINK;
        } else if (AesCmacParameters.Variant.CRUNCHY == variant) {
            return OutputPrefixType.CRUNCHY;
        } else if (AesCmacParameters.Variant.NO_PREFIX == variant) {
            // NO_PREFIX is the only variant whose proto name differs; it maps to RAW.
            return OutputPrefixType.RAW;
        } else if (AesCmacParameters.Variant.LEGACY == variant) {
            return OutputPrefixType.LEGACY;
        } else {
            // Any other variant, null included, goes to the reporter. Null is returned only if
            // that call comes back normally.
            ErrorReporter5.throwWithValue(variant, "Unable to serialize variant: ");
            return null;
        }
    }

    public static AesCmacParameters.Variant fromProtoOutputPrefixType(OutputPrefixType prefixType) throws GeneralSecurityException {
        // Switches on the enum's declaration position: 1 gives TINK, 2 LEGACY, 3 NO_PREFIX and 4
        // CRUNCHY. Any other position, such as 0, throws GeneralSecurityException quoting the
        // proto number. A null argument fails at ordinal() with NullPointerException.
        switch (prefixType.ordinal()) {
            case 1:
                return AesCmacParameters.Variant.TINK;
            case 2:
                return AesCmacParameters.Variant.LEGACY;
            case 3:
                return AesCmacParameters.Variant.NO_PREFIX;
            case 4:
                return AesCmacParameters.Variant.CRUNCHY;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
        }
    }
}
