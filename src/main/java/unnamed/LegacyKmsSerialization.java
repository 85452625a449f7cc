package unnamed;

import com.google.firebase.appcheck.internal.AppCheckTokenResponse;
import com.google.firebase.appcheck.playintegrity.internal.PlayIntegrityAppCheckProvider;

import java.security.GeneralSecurityException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * kind selects behaviour. Parameters are serialized for KMS AEAD with 10, parsed with 11; keys are
 * serialized with 12, parsed with 13. Other kinds mostly take the KMS envelope AEAD path.
 */
public final class LegacyKmsSerialization implements BiOperation, ProtoParamsSerializingFunction, ProtoParamsParsingFunction, ProtoKeySerializingFunction, ProtoKeyParsingFunction, TransportListener, ToggleListener, OverscrollGate, ResultWaiter, com.google.android.gms.tasks.SuccessContinuation, SlotCallback {
    public final int kind;

    @Override
    public boolean isAtEdge(int i) {
        return false;
    }

    @Override
    public void onToggled(boolean enabled) {
    }

    /** Kind 29: SkinManager's ledger count for a saved entitlement; the count is all it wants. */
    @Override
    public void onResult(boolean success) {
    }

    /**
     * With kind 13 a KMS AEAD key is parsed, otherwise an envelope key. On a type URL mismatch the
     * error is reported and key stays null.
     */
    @Override
    public final IconEditHelper parseKey(KeySerializationBase serialization) throws GeneralSecurityException {
        int kind = this.kind;
        AeadKey key = null;
        KeyHolder keyHolder = (KeyHolder) serialization;
        switch (kind) {
            case 13:
                if (keyHolder.typeUrl.equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
                    try {
                        KmsAeadKeyProto proto = KmsAeadKeyProto.parseFrom(keyHolder.value, Initializer.getRegistry());
                        // Only version 0 key protos are accepted, and any other version fails the
                        // parse.
                        if (proto.getVersion() != 0) {
                            throw new GeneralSecurityException("KmsAeadKey are only accepted with version 0, got " + proto);
                        }
                        String keyUri = proto.getParams().getKeyUri();
                        // The key's output prefix type is converted into the variant stored in the
                        // new parameters.
                        TokenRequest variant = KmsVariantConverter.toVariant(keyHolder.outputPrefixType);
                        key = KmsAeadKey.create(new KmsAeadParams(keyUri, variant), keyHolder.idRequirement);
                    } catch (InvalidProtoException e) {
                        throw new GeneralSecurityException("Parsing KmsAeadKey failed: ", e);
                    }
                } else {
                    Logger3.reportError("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseKey");
                }
                return key;
            default:
                if (keyHolder.typeUrl.equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
                    try {
                        KmsEnvelopeAeadKeyProto proto = KmsEnvelopeAeadKeyProto.parseFrom(keyHolder.value, Initializer.getRegistry());
                        if (proto.getVersion() != 0) {
                            throw new GeneralSecurityException("KmsEnvelopeAeadKeys are only accepted with version 0, got " + proto);
                        }
                        key = KmsEnvelopeAeadKey.create(KmsEnvelopeConverter.toParams(proto.getParams(), keyHolder.outputPrefixType), keyHolder.idRequirement);
                    } catch (InvalidProtoException e) {
                        throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKey failed: ", e);
                    }
                } else {
                    Logger3.reportError("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseKey");
                }
                return key;
        }
    }

    /**
     * Prefix by ordinal: 1 is Tink, 2 and 4 are Crunchy, and 3 is empty. Any other ordinal is
     * reported and gives null.
     */
    @Override
    public final Object createPrimitive(IconEditHelper key) throws GeneralSecurityException {
        KeyHolder keyHolder = ((LegacyKeySerialization) key).keyHolder;
        LegacyKeySerialization.validateVariant(keyHolder);
        Integer idRequirement = keyHolder.idRequirement;
        // The stored value is parsed through the registry entry for this type URL before the
        // primitive is built.
        Params params = (Params) ProtoRegistry.INSTANCE.lookup(Params.class, keyHolder.typeUrl).parse(keyHolder.value);
        int ordinal = keyHolder.outputPrefixType.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal == 3) {
                    OutputPrefix.EMPTY.getBytes();
                } else {
                    if (ordinal != 4) {
                        ErrorReporter5.report("unknown output prefix type");
                        return null;
                    }
                    OutputPrefix.forCrunchy(idRequirement).getBytes();
                }
            } else {
                OutputPrefix.forCrunchy(idRequirement).getBytes();
            }
        } else {
            OutputPrefix.forTink(idRequirement).getBytes();
        }
        return new KmsAeadPrimitive();
    }

    @Override
    public final com.google.android.gms.tasks.Task then(Object response) {
        return PlayIntegrityAppCheckProvider.b((AppCheckTokenResponse) response);
    }

    @Override
    public final Object apply(Object preferences, Object name) {
        return ((MutablePreferences) preferences).get3(new PreferenceKey((String) name));
    }

    public LegacyKmsSerialization(int kind) {
        this.kind = kind;
    }

    /**
     * These helpers always throw, so calls to them never return.
     */
    public static void throwParseError(String message, XmlPullParser parser) throws XmlPullParserException {
        throw new XmlPullParserException(message, parser, null);
    }

    /**
     * Message example: "Source subfield 2 is present but null: null".
     */
    public static void throwNullSubfield(int subfieldIndex, Object subfieldValue) {
        throw new IllegalStateException("Source subfield " + subfieldIndex + " is present but null: " + subfieldValue);
    }

    public static void throwWithPrefix(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    /**
     * Kind 10 builds a KMS AEAD template, and every other kind builds a KMS envelope AEAD
     * template.
     */
    @Override
    public final MultiTypeHolder serializeParameters(ParamsBase parameters) throws GeneralSecurityException {
        switch (this.kind) {
            case 10: {
                KmsAeadParams params = (KmsAeadParams) parameters;
                KeyTemplateProtoBuilder builder = KeyTemplateProto.newBuilder();
                builder.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsAeadKey");
                AbstractNode formatBuilder = KmsAeadKeyFormatProto.newBuilder();
                String keyUri = params.keyUri;
                // copyOnWrite must come before writing to instance directly, so the builder
                // mutates its own copy of the message.
                formatBuilder.copyOnWrite();
                KmsAeadKeyFormatProto.setKeyUri((KmsAeadKeyFormatProto) formatBuilder.instance, keyUri);
                builder.setValue(((KmsAeadKeyFormatProto) formatBuilder.build()).toByteString());
                builder.setOutputPrefixType(OutputPrefixConverter.toOutputPrefixType(params.variant));
                return MultiTypeHolder.of((KeyTemplateProto) builder.build());
            }
            default: {
                KmsEnvelopeAeadParams params = (KmsEnvelopeAeadParams) parameters;
                KeyTemplateProtoBuilder builder = KeyTemplateProto.newBuilder();
                builder.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey");
                builder.setValue(KmsEnvelopeConverter.toFormat(params).toByteString());
                builder.setOutputPrefixType(OutputPrefixConverter.toOutputPrefixType(params.variant));
                return MultiTypeHolder.of((KeyTemplateProto) builder.build());
            }
        }
    }

    @Override
    public final void dispatch(TransportProvider transportProvider) {
    }

    /**
     * Kind 11 parses a KMS AEAD format, and every other kind parses an envelope format. On a type
     * URL mismatch the error is reported and params stays null.
     */
    @Override
    public final ParamsBase parseParameters(MultiTypeHolder holder) throws GeneralSecurityException {
        int kind = this.kind;
        AeadParams params = null;
        switch (kind) {
            case 11: {
                KeyTemplateProto template = (KeyTemplateProto) holder.secondary;
                if (template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
                    KmsAeadKeyFormatProto format;
                    try {
                        format = KmsAeadKeyFormatProto.parseFrom(template.getValue(), Initializer.getRegistry());
                    } catch (InvalidProtoException e) {
                        throw new GeneralSecurityException("Parsing KmsAeadKeyFormat failed: ", e);
                    }
                    String keyUri = format.getKeyUri();
                    TokenRequest variant = KmsVariantConverter.toVariant(template.getOutputPrefixType());
                    params = new KmsAeadParams(keyUri, variant);
                } else {
                    ErrorReporter5.reportWithPrefix(template.getTypeUrl(), "Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: ");
                }
                return params;
            }
            default: {
                KeyTemplateProto template = (KeyTemplateProto) holder.secondary;
                if (template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
                    KmsEnvelopeAeadKeyFormatProto format;
                    try {
                        format = KmsEnvelopeAeadKeyFormatProto.parseFrom(template.getValue(), Initializer.getRegistry());
                    } catch (InvalidProtoException e) {
                        throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ", e);
                    }
                    params = KmsEnvelopeConverter.toParams(format, template.getOutputPrefixType());
                } else {
                    ErrorReporter5.reportWithPrefix(template.getTypeUrl(), "Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: ");
                }
                return params;
            }
        }
    }

    /**
     * Both KMS branches mark material as REMOTE. For KMS AEAD only the key URI goes into the
     * serialized key.
     */
    @Override
    public final KeyHolder serializeKey(IconEditHelper key) throws GeneralSecurityException {
        int kind = this.kind;
        ValueType materialKind = ValueType.REMOTE;
        switch (kind) {
            case 12: {
                KmsAeadKey kmsKey = (KmsAeadKey) key;
                AbstractNode keyBuilder = KmsAeadKeyProto.newBuilder();
                AbstractNode formatBuilder = KmsAeadKeyFormatProto.newBuilder();
                String keyUri = kmsKey.params.keyUri;
                formatBuilder.copyOnWrite();
                KmsAeadKeyFormatProto.setKeyUri((KmsAeadKeyFormatProto) formatBuilder.instance, keyUri);
                KmsAeadKeyFormatProto format = (KmsAeadKeyFormatProto) formatBuilder.build();
                keyBuilder.copyOnWrite();
                KmsAeadKeyProto.setParams((KmsAeadKeyProto) keyBuilder.instance, format);
                return KeyHolder.create("type.googleapis.com/google.crypto.tink.KmsAeadKey", ((KmsAeadKeyProto) keyBuilder.build()).toByteString(), materialKind,
                        OutputPrefixConverter.toOutputPrefixType(kmsKey.params.variant), kmsKey.idRequirement);
            }
            case 16: {
                KmsEnvelopeAeadKey envelopeKey = (KmsEnvelopeAeadKey) key;
                AbstractNode keyBuilder = KmsEnvelopeAeadKeyProto.newBuilder();
                KmsEnvelopeAeadKeyFormatProto format = KmsEnvelopeConverter.toFormat(envelopeKey.params);
                keyBuilder.copyOnWrite();
                KmsEnvelopeAeadKeyProto.setParams((KmsEnvelopeAeadKeyProto) keyBuilder.instance, format);
                return KeyHolder.create("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", ((KmsEnvelopeAeadKeyProto) keyBuilder.build()).toByteString(), materialKind,
                        OutputPrefixConverter.toOutputPrefixType(envelopeKey.params.variant), envelopeKey.idRequirement);
            }
            // Kinds other than 12 and 16 expect a legacy key and return its holder as-is once the
            // variant is validated.
            default: {
                KeyHolder keyHolder = ((LegacyKeySerialization) key).keyHolder;
                LegacyKeySerialization.validateVariant(keyHolder);
                return keyHolder;
            }
        }
    }
}
