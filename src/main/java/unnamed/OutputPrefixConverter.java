package unnamed;

import java.security.GeneralSecurityException;

public abstract class OutputPrefixConverter {
    public static final KeyManagerEntry aesCmacKeyManager;
    public static final KeyTemplateEntry aesCmacKeyTemplate;
    public static final ProtoSerializationEntry aesCmacProtoSerialization;
    public static final ItemPair aesCmacKeyFormat;

    static {
        final ByteString4 typeUrl = KeyTypeRegistry.toTypeUrl("type.googleapis.com/google.crypto.tink.AesCmacKey");
        aesCmacKeyManager = new KeyManagerEntry(AesCmacKeyProto.class, new RegistryOptions(4));
        aesCmacKeyTemplate = new KeyTemplateEntry(typeUrl, new RegistryOptions(5));
        aesCmacProtoSerialization = new ProtoSerializationEntry(ResultState.class, new RegistryOptions(6));
        aesCmacKeyFormat = new ItemPair(typeUrl, new RegistryOptions(7));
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
        ErrorReporter3.report(outputPrefixType, "Unable to serialize variant: ");
        return null;
    }

    public static OutputPrefixType fromOutputPrefixType(final OutputPrefixType3 outputPrefixType3) throws GeneralSecurityException {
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
