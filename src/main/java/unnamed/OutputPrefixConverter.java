/*
 * Builds AES-CMAC serializer and parser entries from Tink's AesCmacProtoSerialization and converts
 * between two output prefix enums. toOutputPrefixType maps the four known variants, turning
 * NO_PREFIX into RAW, and reports any other value. fromOutputPrefixType maps by ordinal and throws
 * for ordinals it does not handle.
 */
package unnamed;

import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.AesCmacParameters;

import java.security.GeneralSecurityException;

/** AES-CMAC's proto serialization entries (Tink's own functions) and its variant converters. */
public abstract class OutputPrefixConverter {
    public static final ParametersSerializer<AesCmacParameters> aesCmacKeyManager;
    public static final ParametersParser aesCmacKeyTemplate;
    public static final KeySerializer<AesCmacKey> aesCmacProtoSerialization;
    public static final KeyParser aesCmacKeyFormat;

    static {
        final String typeUrl = "type.googleapis.com/google.crypto.tink.AesCmacKey";
        // Serializers are keyed by the AesCmacParameters or AesCmacKey class, while parsers are
        // keyed by the AesCmacKey type URL.
        aesCmacKeyManager = ParametersSerializer.create(com.google.crypto.tink.mac.internal.AesCmacProtoSerialization::serializeParameters, AesCmacParameters.class);
        aesCmacKeyTemplate = ParametersParser.create(com.google.crypto.tink.mac.internal.AesCmacProtoSerialization::parseParameters, typeUrl);
        aesCmacProtoSerialization = KeySerializer.create(com.google.crypto.tink.mac.internal.AesCmacProtoSerialization::serializeKey, AesCmacKey.class);
        aesCmacKeyFormat = KeyParser.create(com.google.crypto.tink.mac.internal.AesCmacProtoSerialization::parseKey, typeUrl);
    }

    public static OutputPrefixType3 toOutputPrefixType(final OutputPrefixType outputPrefixType) {
        if (outputPrefixType == OutputPrefixType.TINK) {
            return OutputPrefixType3.TINK;
        }
        if (outputPrefixType == OutputPrefixType.CRUNCHY) {
            return OutputPrefixType3.CRUNCHY;
        }
        if (outputPrefixType == OutputPrefixType.NO_PREFIX) {
            return OutputPrefixType3.RAW;
        }
        if (outputPrefixType == OutputPrefixType.LEGACY) {
            return OutputPrefixType3.LEGACY;
        }
        // An unmatched value is passed to ErrorReporter3, and null is returned if that call
        // returns normally.
        ErrorReporter3.report(outputPrefixType, "Unable to serialize variant: ");
        return null;
    }

    public static OutputPrefixType fromOutputPrefixType(final OutputPrefixType3 outputPrefixType3) throws GeneralSecurityException {
        // The match is by ordinal, so reordering OutputPrefixType3's constants changes the result.
        // Ordinal 3 yields NO_PREFIX, while ordinal 0 or anything above 4 throws.
        switch (outputPrefixType3.ordinal()) {
            case 1: {
                return OutputPrefixType.TINK;
            }
            case 2: {
                return OutputPrefixType.LEGACY;
            }
            case 3: {
                return OutputPrefixType.NO_PREFIX;
            }
            case 4: {
                return OutputPrefixType.CRUNCHY;
            }
            default: {
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType3.getPrefixName());
            }
        }
    }
}
