/*
 * Builds the X-AES-GCM proto serialization entries from Tink's own functions and converts between
 * the parameter variants and OutputPrefixType. The static block creates two serializers keyed by
 * class and two parsers keyed by the shared type URL. The two converters accept only TINK and
 * NO_PREFIX.
 */
package unnamed;

import com.google.crypto.tink.aead.XAesGcmKey;
import com.google.crypto.tink.aead.XAesGcmParameters;
import com.google.crypto.tink.aead.internal.XAesGcmProtoSerialization;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

/** X-AES-GCM's proto serialization entries (Tink's own functions) and its variant converters. */
public abstract class TinkKeyRegistrations {
    static {
        // Both parser entries share this one type URL.
        String typeUrl = "type.googleapis.com/google.crypto.tink.XAesGcmKey";
        // The parameters and key serializers are keyed by their Java classes, and both parsers by
        // typeUrl. The field names don't match the values they hold: aesGcmKeyManager, for
        // example, is a parameters serializer.
        aesGcmKeyManager = ParametersSerializer.create(XAesGcmProtoSerialization::serializeParameters, XAesGcmParameters.class);
        aesGcmKeyTemplate = ParametersParser.create(XAesGcmProtoSerialization::parseParameters, typeUrl);
        aesGcmSivKeyManager = KeySerializer.create(XAesGcmProtoSerialization::serializeKey, XAesGcmKey.class);
        aesGcmSivKeyTemplate = KeyParser.create(XAesGcmProtoSerialization::parseKey, typeUrl);
    }

    public static final ParametersSerializer<XAesGcmParameters> aesGcmKeyManager;
    public static final ParametersParser aesGcmKeyTemplate;
    public static final KeySerializer<XAesGcmKey> aesGcmSivKeyManager;
    public static final KeyParser aesGcmSivKeyTemplate;

    /**
     * TINK maps to TINK and NO_PREFIX to RAW. Any other variant goes to
     * ErrorReporter3.reportValue, and null is returned if that call returns.
     */
    public static OutputPrefixType variantToOutputPrefixType(XAesGcmParameters.Variant variant) {
        if (variant.equals(XAesGcmParameters.Variant.TINK)) {
            return OutputPrefixType.TINK;
        }
        if (variant.equals(XAesGcmParameters.Variant.NO_PREFIX)) {
            return OutputPrefixType.RAW;
        }
        ErrorReporter3.reportValue(variant, "Unable to serialize variant: ");
        return null;
    }

    public static XAesGcmParameters.Variant outputPrefixTypeToVariant(OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        int ordinal = outputPrefixType.ordinal();
        // Only ordinals 1 and 3 are accepted, giving TINK and NO_PREFIX. Any other value throws,
        // and the message carries the enum's proto number.
        if (ordinal != 1) {
            if (ordinal != 3) {
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
            }
            return XAesGcmParameters.Variant.NO_PREFIX;
        }
        return XAesGcmParameters.Variant.TINK;
    }

}
