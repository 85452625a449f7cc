package unnamed;

import java.security.GeneralSecurityException;

public abstract class AesCmacProtoSerialization {
    public static final TypeBinding aesCmacKeyManager;
    public static final TypeUrlParser aesCmacKeyTemplate;
    public static final ServiceRegistration aesCmacPrimitiveSerializer;
    public static final ProviderPair aesCmacKeySerializer;

    static {
        ByteString keyTypeUrl = ByteUtil.toBytes("type.googleapis.com/google.crypto.tink.AesCmacKey");
        Class primitiveClass = CmacParameters.class;
        SerializerFunction primitiveFactory = new SerializerFunction(4);
        aesCmacKeyManager = new TypeBinding(primitiveClass, primitiveFactory);
        SerializerFunction templateFactory = new SerializerFunction(5);
        aesCmacKeyTemplate = new TypeUrlParser(keyTypeUrl, templateFactory);
        Class resultClass = CmacKey.class;
        SerializerFunction resultFactory = new SerializerFunction(6);
        aesCmacPrimitiveSerializer = new ServiceRegistration(resultClass, resultFactory);
        SerializerFunction keyFactory = new SerializerFunction(7);
        aesCmacKeySerializer = new ProviderPair(keyTypeUrl, keyFactory);
    }

    public static OutputPrefixType toProtoOutputPrefixType(TagLogger variant) {
        if (TagLogger.TINK == variant) {
            return OutputPrefixType.TINK;
        } else if (TagLogger.CRUNCHY == variant) {
            return OutputPrefixType.CRUNCHY;
        } else if (TagLogger.NO_PREFIX == variant) {
            return OutputPrefixType.RAW;
        } else if (TagLogger.LEGACY == variant) {
            return OutputPrefixType.LEGACY;
        } else {
            ErrorReporter5.throwWithValue(variant, "Unable to serialize variant: ");
            return null;
        }
    }

    public static TagLogger fromProtoOutputPrefixType(OutputPrefixType prefixType) throws GeneralSecurityException {
        switch (prefixType.ordinal()) {
            case 1:
                return TagLogger.TINK;
            case 2:
                return TagLogger.LEGACY;
            case 3:
                return TagLogger.NO_PREFIX;
            case 4:
                return TagLogger.CRUNCHY;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
        }
    }
}
