/*
 * Implements many single-method callback interfaces in one class, with kind choosing what several
 * of the methods do. The Tink methods convert KMS AEAD and KMS envelope AEAD parameters and keys
 * to and from their protobuf serializations. Kinds 10 and 11 handle KMS AEAD parameters, 12 and 13
 * KMS AEAD keys and 16 envelope keys, while other kinds fall to the envelope or pass-through
 * branches. constructPrimitive builds a prefixed Aead from a legacy proto key through the global
 * Registry. Envelope formats go through Tink's own envelope serialization in the global
 * MutableSerializationRegistry rather than being encoded here field by field.
 */
package unnamed;

import com.google.firebase.appcheck.internal.AppCheckTokenResponse;
import com.google.firebase.appcheck.playintegrity.internal.PlayIntegrityAppCheckProvider;
import com.google.crypto.tink.Aead;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.ProtoKeySerialization;
import com.google.crypto.tink.ProtoParametersSerialization;
import com.google.crypto.tink.Registry;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AeadKey;
import com.google.crypto.tink.aead.AeadParameters;
import com.google.crypto.tink.aead.LegacyKmsAeadKey;
import com.google.crypto.tink.aead.LegacyKmsAeadParameters;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadKey;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadParameters;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadProtoSerialization;
import com.google.crypto.tink.aead.internal.LegacyFullAead;
import com.google.crypto.tink.internal.LegacyProtoKey;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.OutputPrefixUtil;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.proto.KmsAeadKey;
import com.google.crypto.tink.proto.KmsAeadKeyFormat;
import com.google.crypto.tink.proto.KmsEnvelopeAeadKey;
import com.google.crypto.tink.proto.KmsEnvelopeAeadKeyFormat;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.util.Bytes;

import java.security.GeneralSecurityException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class LegacyKmsSerialization implements BiOperation, ProtoParamsSerializingFunction, ProtoParamsParsingFunction, ProtoKeySerializingFunction, ProtoKeyParsingFunction, PrimitiveConstructor.PrimitiveConstructionFunction<LegacyProtoKey, Aead>, TransportListener, ToggleListener, OverscrollGate, ResultWaiter, com.google.android.gms.tasks.SuccessContinuation, SlotCallback {
    /**
     * Fixed at construction. Each Tink method checks it against its own case numbers, so one kind
     * can select different branches in different methods; kind 10, for example, takes the envelope
     * branch in parseKey.
     */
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

    @Override
    public final Key parseKey(ProtoKeySerialization serialization, SecretKeyAccess access) throws GeneralSecurityException {
        int kind = this.kind;
        AeadKey key = null;
        ProtoKeySerialization keyHolder = serialization;
        switch (kind) {
            case 13:
                if (keyHolder.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
                    try {
                        // Parsed with an empty extension registry; malformed bytes are rethrown as
                        // GeneralSecurityException with the protobuf error as cause.
                        KmsAeadKey proto = KmsAeadKey.parseFrom(keyHolder.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                        if (proto.getVersion() != 0) {
                            throw new GeneralSecurityException("KmsAeadKey are only accepted with version 0, got " + proto);
                        }
                        String keyUri = proto.getParams().getKeyUri();
                        // Only the TINK and RAW prefix types are accepted; LEGACY or CRUNCHY throw
                        // GeneralSecurityException.
                        LegacyKmsAeadParameters.Variant variant = toKmsVariant(keyHolder.getOutputPrefixType());
                        key = LegacyKmsAeadKey.create(LegacyKmsAeadParameters.create(keyUri, variant), keyHolder.getIdRequirementOrNull());
                    } catch (InvalidProtocolBufferException e) {
                        throw new GeneralSecurityException("Parsing KmsAeadKey failed: ", e);
                    }
                } else {
                    Logger3.reportError("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseKey");
                }
                return key;
            default:
                if (keyHolder.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
                    try {
                        KmsEnvelopeAeadKey proto = KmsEnvelopeAeadKey.parseFrom(keyHolder.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                        if (proto.getVersion() != 0) {
                            throw new GeneralSecurityException("KmsEnvelopeAeadKeys are only accepted with version 0, got " + proto);
                        }
                        key = LegacyKmsEnvelopeAeadKey.create(toEnvelopeParams(proto.getParams(), keyHolder.getOutputPrefixType()), keyHolder.getIdRequirementOrNull());
                    } catch (InvalidProtocolBufferException e) {
                        throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKey failed: ", e);
                    }
                } else {
                    Logger3.reportError("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseKey");
                }
                return key;
        }
    }

    @Override
    public final Aead constructPrimitive(LegacyProtoKey key) throws GeneralSecurityException {
        ProtoKeySerialization keyHolder = key.getSerialization(com.google.crypto.tink.InsecureSecretKeyAccess.get());
        Integer idRequirement = keyHolder.getIdRequirementOrNull();
        Aead params = Registry.getPrimitive(keyHolder.getTypeUrl(), keyHolder.getValue(), Aead.class);
        Bytes prefix;
        ProtoKeySerialization.OutputPrefixType type = keyHolder.getOutputPrefixType();
        if (type != ProtoKeySerialization.OutputPrefixType.TINK) {
            if (type != ProtoKeySerialization.OutputPrefixType.LEGACY) {
                if (type == ProtoKeySerialization.OutputPrefixType.RAW) {
                    prefix = OutputPrefixUtil.EMPTY_PREFIX;
                } else {
                    if (type != ProtoKeySerialization.OutputPrefixType.CRUNCHY) {
                        ErrorReporter5.report("unknown output prefix type");
                        return null;
                    }
                    prefix = OutputPrefixUtil.getLegacyOutputPrefix(idRequirement);
                }
            } else {
                prefix = OutputPrefixUtil.getLegacyOutputPrefix(idRequirement);
            }
        } else {
            prefix = OutputPrefixUtil.getTinkOutputPrefix(idRequirement);
        }
        return LegacyFullAead.create(params, prefix);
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
     * Always throws, with no cause; the parser is attached so that the exception carries the
     * parser's current position.
     */
    public static void throwParseError(String message, XmlPullParser parser) throws XmlPullParserException {
        throw new XmlPullParserException(message, parser, null);
    }

    /**
     * Always throws, e.g. index 2 with value x gives "Source subfield 2 is present but null: x".
     */
    public static void throwNullSubfield(int subfieldIndex, Object subfieldValue) {
        throw new IllegalStateException("Source subfield " + subfieldIndex + " is present but null: " + subfieldValue);
    }

    /**
     * Always throws, with the prefix followed by the value's text, e.g. prefix "id=" and value 7
     * give "id=7".
     */
    public static void throwWithPrefix(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    @Override
    public final ProtoParametersSerialization serializeParameters(Parameters parameters) throws GeneralSecurityException {
        switch (this.kind) {
            case 10: {
                LegacyKmsAeadParameters params = (LegacyKmsAeadParameters) parameters;
                KmsAeadKeyFormat.Builder formatBuilder = KmsAeadKeyFormat.newBuilder();
                String keyUri = params.keyUri();
                formatBuilder.setKeyUri(keyUri);
                return ProtoParametersSerialization.create("type.googleapis.com/google.crypto.tink.KmsAeadKey",
                        toOutputPrefix(params.variant()), formatBuilder.build().toByteString());
            }
            default: {
                LegacyKmsEnvelopeAeadParameters params = (LegacyKmsEnvelopeAeadParameters) parameters;
                return ProtoParametersSerialization.create("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey",
                        toOutputPrefix(params.getVariant()), toEnvelopeFormat(params).toByteString());
            }
        }
    }

    @Override
    public final void dispatch(TransportProvider transportProvider) {
    }

    @Override
    public final Parameters parseParameters(ProtoParametersSerialization holder) throws GeneralSecurityException {
        int kind = this.kind;
        AeadParameters params = null;
        switch (kind) {
            case 11: {
                ProtoParametersSerialization template = holder;
                if (template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
                    KmsAeadKeyFormat format;
                    try {
                        format = KmsAeadKeyFormat.parseFrom(template.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                    } catch (InvalidProtocolBufferException e) {
                        throw new GeneralSecurityException("Parsing KmsAeadKeyFormat failed: ", e);
                    }
                    String keyUri = format.getKeyUri();
                    LegacyKmsAeadParameters.Variant variant = toKmsVariant(template.getOutputPrefixType());
                    params = LegacyKmsAeadParameters.create(keyUri, variant);
                } else {
                    ErrorReporter5.reportWithPrefix(template.getTypeUrl(), "Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: ");
                }
                return params;
            }
            default: {
                ProtoParametersSerialization template = holder;
                if (template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
                    KmsEnvelopeAeadKeyFormat format;
                    try {
                        format = KmsEnvelopeAeadKeyFormat.parseFrom(template.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                    } catch (InvalidProtocolBufferException e) {
                        throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ", e);
                    }
                    params = toEnvelopeParams(format, template.getOutputPrefixType());
                } else {
                    ErrorReporter5.reportWithPrefix(template.getTypeUrl(), "Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: ");
                }
                return params;
            }
        }
    }

    @Override
    public final ProtoKeySerialization serializeKey(Key key, SecretKeyAccess access) throws GeneralSecurityException {
        int kind = this.kind;
        ProtoKeySerialization.KeyMaterialType materialKind = ProtoKeySerialization.KeyMaterialType.REMOTE;
        switch (kind) {
            case 12: {
                LegacyKmsAeadKey kmsKey = (LegacyKmsAeadKey) key;
                KmsAeadKey.Builder keyBuilder = KmsAeadKey.newBuilder();
                KmsAeadKeyFormat.Builder formatBuilder = KmsAeadKeyFormat.newBuilder();
                String keyUri = kmsKey.getParameters().keyUri();
                formatBuilder.setKeyUri(keyUri);
                KmsAeadKeyFormat format = formatBuilder.build();
                keyBuilder.setParams(format);
                return ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.KmsAeadKey", keyBuilder.build().toByteString(), materialKind,
                        toOutputPrefix(kmsKey.getParameters().variant()), kmsKey.getIdRequirementOrNull());
            }
            case 16: {
                LegacyKmsEnvelopeAeadKey envelopeKey = (LegacyKmsEnvelopeAeadKey) key;
                KmsEnvelopeAeadKey.Builder keyBuilder = KmsEnvelopeAeadKey.newBuilder();
                KmsEnvelopeAeadKeyFormat format = toEnvelopeFormat(envelopeKey.getParameters());
                keyBuilder.setParams(format);
                return ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", keyBuilder.build().toByteString(), materialKind,
                        toOutputPrefix(envelopeKey.getParameters().getVariant()), envelopeKey.getIdRequirementOrNull());
            }
            default: {
                return ((LegacyProtoKey) key).getSerialization(access);
            }
        }
    }

    /** KMS AEAD's variant of a prefix type (Tink's own converter is private): TINK, or RAW for NO_PREFIX. */
    private static LegacyKmsAeadParameters.Variant toKmsVariant(ProtoKeySerialization.OutputPrefixType type) throws GeneralSecurityException {
        if (type == ProtoKeySerialization.OutputPrefixType.TINK) {
            return LegacyKmsAeadParameters.Variant.TINK;
        }
        if (type == ProtoKeySerialization.OutputPrefixType.RAW) {
            return LegacyKmsAeadParameters.Variant.NO_PREFIX;
        }
        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + type);
    }

    /** The prefix type of a KMS variant: TINK stays TINK, NO_PREFIX is RAW. */
    private static ProtoKeySerialization.OutputPrefixType toOutputPrefix(Object variant) {
        // Compares the variant's text, so null (whose text is "null") and any variant other than
        // TINK map to RAW rather than raising an error.
        return "TINK".equals(String.valueOf(variant)) ? ProtoKeySerialization.OutputPrefixType.TINK : ProtoKeySerialization.OutputPrefixType.RAW;
    }

    /** Envelope parameters from their key format, read by Tink's registered envelope serialization. */
    private static LegacyKmsEnvelopeAeadParameters toEnvelopeParams(KmsEnvelopeAeadKeyFormat format, ProtoKeySerialization.OutputPrefixType type) throws GeneralSecurityException {
        // register() runs before each lookup so that the global registry can parse the envelope
        // type URL. The format bytes are wrapped with that type URL and the given prefix type,
        // then parsed back into parameters.
        LegacyKmsEnvelopeAeadProtoSerialization.register();
        return (LegacyKmsEnvelopeAeadParameters) MutableSerializationRegistry.globalInstance().parseParameters(
                ProtoParametersSerialization.create("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", type, format.toByteString()));
    }

    /** The key format of envelope parameters, written by Tink's registered envelope serialization. */
    private static KmsEnvelopeAeadKeyFormat toEnvelopeFormat(LegacyKmsEnvelopeAeadParameters params) throws GeneralSecurityException {
        // Serializes through the registry and reparses the value bytes, so the format matches
        // Tink's own encoding; a parse failure becomes GeneralSecurityException.
        LegacyKmsEnvelopeAeadProtoSerialization.register();
        try {
            return KmsEnvelopeAeadKeyFormat.parseFrom(MutableSerializationRegistry.globalInstance().serializeParameters(params).getValue(),
                    ExtensionRegistryLite.getEmptyRegistry());
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ", e);
        }
    }
}
