package unnamed;

import android.content.Context;
import android.util.JsonReader;
import android.view.View;

import com.lanravik.launcher.one.home.DnaSuiteProductConfig;
import com.lanravik.launcher.one.settings.handler.impl.main.FirstRunPreviewHost;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;

import java.io.InputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Provider;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Shared implementation of several small callbacks; {@link #type} selects
 * the variant where one interface method serves more than one purpose.
 */
public final class ProviderAdapter implements JsonParser, ReportTransformer, ItemProvider, StreamDecoder, ViewCommand,
        FeatureGuidePreviewFactory, ParamsResolver, ParametersWriter, ParametersReader, KeyWriter, KeyReader,
        PrimitiveFactory, androidx.core.view.accessibility.AccessibilityViewCommand {
    /**
     * Selects the variant in parse, createPrimitive, exportKey and parseKey; the other methods
     * ignore it.
     */
    public final int type;

    public ProviderAdapter(int i) {
        this.type = i;
    }

    /**
     * Always throws. The message is str, then i, then value; failWith(3, "x", "bad ") gives "bad
     * 3x".
     */
    public static void failWith(int i, Object value, String str) {
        String message = new StringBuilder(str).append(i).append(value).toString();
        throw new IllegalArgumentException(message);
    }

    @Override
    public final CollapsingHeaderBridge createPreview(Context context) {
        AppConfig productConfig = DnaSuiteProductConfig.productConfig;
        FirstRunPreviewHost host = new FirstRunPreviewHost(context);
        return new CollapsingHeaderBridge(1, host);
    }

    @Override
    public final Object apply(Object report) {
        // The argument must be a CrashlyticsReport; any other type fails the cast.
        return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) report);
    }

    @Override
    public final Object parse(JsonReader reader) {
        // Types 0 to 4 pick a specific parser; every other value, including negatives, takes the
        // default.
        switch (this.type) {
            case 0:
                return CrashlyticsReportJsonTransform.h(reader);
            case 1:
                return CrashlyticsReportJsonTransform.i(reader);
            case 2:
                return CrashlyticsReportJsonTransform.f(reader);
            case 3:
                return CrashlyticsReportJsonTransform.e(reader);
            case 4:
                return CrashlyticsReportJsonTransform.g(reader);
            default:
                return CrashlyticsReportJsonTransform.a(reader);
        }
    }

    @Override
    public final KeyParameters parseParameters(MultiTypeHolder serialization) throws GeneralSecurityException {
        // serialization.secondary must hold a KeyTemplateProto.
        KeyTemplateProto proto = (KeyTemplateProto) serialization.secondary;
        // Only the EcdsaPrivateKey type URL is accepted. For others, null is returned only if
        // raiseWith returns.
        if (proto.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.EcdsaPrivateKey")) {
            EcdsaFormatProto params;
            try {
                params = EcdsaFormatProto.parseFrom(proto.getValue(), Initializer.emptyRegistry());
            } catch (ProtoParseException ex) {
                // The proto parse error is kept as the cause.
                throw new GeneralSecurityException("Parsing EcdsaParameters failed: ", ex);
            }
            TaggedHolder builder = new TaggedHolder(null, null, null, null, 0);
            builder.second = EcdsaProtoConverter.toHashType(params.getParams().getHashType());
            builder.third = EcdsaProtoConverter.toEncoding(params.getParams().getEncoding());
            builder.first = EcdsaProtoConverter.toCurve(params.getParams().getCurve());
            // The variant comes from the template's output prefix, not from the inner params.
            builder.fourth = EcdsaProtoConverter.toVariant(proto.getOutputPrefix());
            return builder.buildEcdsaParams();
        }
        ErrorReporter5.raiseWith(proto.getTypeUrl(), "Wrong type URL in call to EcdsaProtoSerialization.parseParameters: ");
        return null;
    }

    // As an accessibility command: a long click on the view.
    @Override
    public final boolean perform(View view) {
        return view.performLongClick();
    }

    @Override
    public final boolean perform(View view, CommandArguments arguments) {
        return perform(view);
    }

    @Override
    public final Object resolve(Map map) {
        // A missing or non-List "results" yields null, not an empty list.
        Object results = map.get("results");
        if (!(results instanceof List)) {
            return null;
        }
        ArrayList list = new ArrayList<>();
        for (Object item : (List) results) {
            Map entry = MapValues.asMap(item);
            // Entries that give an empty map are skipped.
            if (entry.isEmpty()) {
                continue;
            }
            // country and lon are reset for each item, so a missing value never carries over from
            // the previous entry.
            String country = "";
            double lon = Double.NaN;
            Object nameObj;
            Object admin1Obj;
            Object countryObj;
            Object latObj;
            Object lonObj;
            // Missing name, admin1 or country become ""; a non-Number lat or lon becomes NaN, so
            // {"lat":"1"} gives NaN.
            list.add(new CityLocation(
                    (nameObj = entry.get("name")) == null ? "" : String.valueOf(nameObj),
                    (admin1Obj = entry.get("admin1")) == null ? "" : String.valueOf(admin1Obj),
                    country = (countryObj = entry.get("country")) != null ? String.valueOf(countryObj) : country,
                    (latObj = entry.get("lat")) instanceof Number ? ((Number) latObj).doubleValue() : Double.NaN,
                    lon = (lonObj = entry.get("lon")) instanceof Number ? ((Number) lonObj).doubleValue() : lon,
                    false));
        }
        return list;
    }

    /**
     * Type 27 builds an ECDSA signer, 28 an ECDSA verifier, and any other value an Ed25519 signer.
     */
    @Override
    public final Object createPrimitive(IconEditHelper key) {
        try {
            int type = this.type;
            SigningPrimitive signer = null;
            switch (type) {
                case 27: {
                    EcdsaSigningKey privateParams = (EcdsaSigningKey) key;
                    // A null provider means the EC KeyFactory comes from
                    // CryptoEngineFactory.KEY_FACTORY instead.
                    Provider provider = ContextUtilsKt.defaultProvider();
                    DigestAlgorithm digest = (DigestAlgorithm) EcdsaVerifier.hashConverter.convert(privateParams.publicKey.parameters.hash);
                    DynamicHolder encodingRegistry = EcdsaVerifier.encodingConverter;
                    EcdsaVerifyingKey template = privateParams.publicKey;
                    EncodingKind encoding = (EncodingKind) encodingRegistry.convert(template.parameters.encoding);
                    DynamicHolder paramRegistry = EcdsaVerifier.curveConverter;
                    EcdsaParams format = template.parameters;
                    ECParameterSpec paramSpec = ContextUtilsKt.curveSpec((CurveKind) paramRegistry.convert(format.curve));
                    BigInteger privateValue = (BigInteger) privateParams.privateValue.value;
                    ECPrivateKeySpec keySpec = new ECPrivateKeySpec(privateValue, paramSpec);
                    ECPrivateKey ecKey;
                    if (provider != null) {
                        ecKey = (ECPrivateKey) KeyFactory.getInstance("EC", provider)
                                .generatePrivate(keySpec);
                    } else {
                        ecKey = (ECPrivateKey) ((KeyFactory) CryptoEngineFactory.KEY_FACTORY.policy
                                .getInstance("EC")).generatePrivate(keySpec);
                    }
                    privateParams.getOutputPrefix().toByteArray();
                    byte[] messageSuffix;
                    if (format.variant.equals(OutputPrefixType2.LEGACY)) {
                        messageSuffix = SigningPrimitive.legacySuffix;
                    } else {
                        messageSuffix = SigningPrimitive.plainSuffix;
                    }
                    SigningPrimitive created = new SigningPrimitive();
                    // If raise returns, throw null still ends this path with a
                    // NullPointerException.
                    if (!AppUtils2.isFipsBuild(2)) {
                        ErrorReporter5.raise("Can not use ECDSA in FIPS-mode, as BoringCrypto is not available.");
                        throw null;
                    }
                    // The digest is validated before the signer is returned.
                    HashChecks.validate(digest);
                    new StringBuilder().append(digest).append("withECDSA");
                    return created;
                }
                case 28: {
                    EcdsaVerifyingKey publicParams = (EcdsaVerifyingKey) key;
                    Provider provider = ContextUtilsKt.defaultProvider();
                    DynamicHolder paramRegistry = EcdsaVerifier.curveConverter;
                    EcdsaParams format = publicParams.parameters;
                    ECParameterSpec paramSpec = ContextUtilsKt.curveSpec((CurveKind) paramRegistry.convert(format.curve));
                    ECPoint point = publicParams.point;
                    ECPublicKeySpec keySpec = new ECPublicKeySpec(point, paramSpec);
                    ECPublicKey ecKey;
                    // Same provider fallback as the signing case; the provider is passed to the
                    // verifier even when null.
                    if (provider != null) {
                        ecKey = (ECPublicKey) KeyFactory.getInstance("EC", provider)
                                .generatePublic(keySpec);
                    } else {
                        ecKey = (ECPublicKey) ((KeyFactory) CryptoEngineFactory.KEY_FACTORY.policy
                                .getInstance("EC")).generatePublic(keySpec);
                    }
                    DigestAlgorithm digest = (DigestAlgorithm) EcdsaVerifier.hashConverter.convert(format.hash);
                    EncodingKind encoding = (EncodingKind) EcdsaVerifier.encodingConverter.convert(format.encoding);
                    byte[] bytes = publicParams.outputPrefix.toByteArray();
                    byte[] messageSuffix;
                    // The LEGACY variant selects legacySuffix; every other variant uses
                    // plainSuffix.
                    if (format.variant.equals(OutputPrefixType2.LEGACY)) {
                        messageSuffix = EcdsaVerifier.legacySuffix;
                    } else {
                        messageSuffix = EcdsaVerifier.plainSuffix;
                    }
                    return new EcdsaVerifier(ecKey, digest, encoding, bytes, messageSuffix, provider);
                }
                default: {
                    Ed25519SigningKey ed25519Params = (Ed25519SigningKey) key;
                    // In FIPS mode Ed25519 is refused. signer stays null here, so null is returned
                    // if raise returns.
                    if (AppUtils2.isNotFipsMode(1)) {
                        try {
                            if (false) {
                                throw (GeneralSecurityException) null;
                            }
                            signer = SigningPrimitive.create(ed25519Params);
                        } catch (GeneralSecurityException ex) {
                            byte[] bytes = ((ByteString4) ed25519Params.privateValue.value).toByteArray();
                            ed25519Params.getOutputPrefix().toByteArray();
                            EdVariant variant = ed25519Params.publicKey.parameters.variant;
                            signer = new SigningPrimitive();
                            if (!AppUtils2.isNotFipsMode(1)) {
                                ErrorReporter5.raise("Can not use Ed25519 in FIPS-mode.");
                                throw null;
                            }
                            // Any key length other than 32 bytes fails here.
                            if (bytes.length != 32) {
                                Logger3.fail("Given private key's length is not 32");
                                throw null;
                            }
                            AppUtils3.decodePoint(AppUtils3.clampScalar(bytes)).toBytes();
                        }
                    } else {
                        ErrorReporter5.raise("Can not use Ed25519 in FIPS-mode.");
                    }
                    return signer;
                }
            }
        } catch (Throwable thrown) {
            // Every Throwable, checked or not, is rethrown as is. The outer throw is only there
            // for the compiler.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final MultiTypeHolder serializeKey(KeyParameters key) {
        // key must be EcdsaParams. The template carries the type URL, the serialized params and
        // a prefix derived from the variant.
        EcdsaParams format = (EcdsaParams) key;
        KeyTemplateBuilder builder = KeyTemplateProto.newBuilder();
        builder.setTypeUrl("type.googleapis.com/google.crypto.tink.EcdsaPrivateKey");
        AbstractNode keyBuilder = EcdsaFormatProto.newBuilder();
        EcdsaParamsProto params = EcdsaProtoConverter.toParamsProto(format);
        // Each direct write to builder.instance is preceded by copyOnWrite; keep that pairing when
        // adding fields.
        keyBuilder.copyOnWrite();
        EcdsaFormatProto.setParams((EcdsaFormatProto) keyBuilder.instance, params);
        builder.setValue(((EcdsaFormatProto) keyBuilder.build()).toByteString());
        builder.setOutputPrefix(EcdsaProtoConverter.toOutputPrefix(format.variant));
        return MultiTypeHolder.fromModel((KeyTemplateProto) builder.build());
    }

    @Override
    public final KeyHolder exportKey(IconEditHelper key) throws GeneralSecurityException {
        // Type 23 exports a public key; any other value treats the key as private.
        switch (this.type) {
            case 23: {
                EcdsaVerifyingKey publicParams = (EcdsaVerifyingKey) key;
                ByteSequence encoded = EcdsaProtoConverter.toPublicKeyProto(publicParams).toByteString();
                OutputPrefixType3 prefix = EcdsaProtoConverter.toOutputPrefix(publicParams.parameters.variant);
                Integer idRequirement = publicParams.idRequirement;
                return KeyHolder.create("type.googleapis.com/google.crypto.tink.EcdsaPublicKey",
                        encoded, KeyTypeEnum.ASYMMETRIC_PUBLIC, prefix, idRequirement);
            }
            default: {
                EcdsaSigningKey privateParams = (EcdsaSigningKey) key;
                // The private scalar is written at the curve's encoding length.
                int paramSize = EcdsaProtoConverter.encodingLength(privateParams.publicKey.parameters.curve);
                AbstractNode builder = EcdsaPrivateProto.newBuilder();
                EcdsaVerifyingKey template = privateParams.publicKey;
                EcdsaPublicProto publicProto = EcdsaProtoConverter.toPublicKeyProto(template);
                // copyOnWrite again precedes each direct write to instance.
                builder.copyOnWrite();
                EcdsaPrivateProto.setPublicKey((EcdsaPrivateProto) builder.instance, publicProto);
                byte[] bytes = ActionDispatcher.toFixedBytes((BigInteger) privateParams.privateValue.value, paramSize);
                ByteSequence bytesString = ByteSequence.copyFrom(bytes, 0, bytes.length);
                builder.copyOnWrite();
                EcdsaPrivateProto.setKeyValue((EcdsaPrivateProto) builder.instance, bytesString);
                ByteSequence encodedKey = ((EcdsaPrivateProto) builder.build()).toByteString();
                OutputPrefixType3 prefix = EcdsaProtoConverter.toOutputPrefix(template.parameters.variant);
                // idRequirement is an Integer and may be null; it is passed through unchanged.
                Integer idRequirement = privateParams.getIdRequirement();
                return KeyHolder.create("type.googleapis.com/google.crypto.tink.EcdsaPrivateKey",
                        encodedKey, KeyTypeEnum.ASYMMETRIC_PRIVATE, prefix, idRequirement);
            }
        }
    }

    @Override
    public final Object provide(SharedStateHolder container) {
        // Double-checked creation of the ContactPhotoLoader singleton. The value is re-read under
        // the lock, so only one instance is stored.
        Set set = container.getSet(com.google.firebase.components.Qualified.unqualified(LibraryVersion.class));
        ContactPhotoLoader instance = ContactPhotoLoader.instance;
        if (instance == null) {
            synchronized (ContactPhotoLoader.class) {
                instance = ContactPhotoLoader.instance;
                if (instance == null) {
                    instance = new ContactPhotoLoader(0);
                    ContactPhotoLoader.instance = instance;
                }
            }
        }
        return new VersionPublisher(set, instance);
    }

    @Override
    public final IconEditHelper parseKey(SerializedData entry) throws GeneralSecurityException {
        // Type 24 parses a public key; any other value parses a private key.
        int type = this.type;
        IconEditHelper result = null;
        KeyHolder holder = (KeyHolder) entry;
        switch (type) {
            case 24:
                if (holder.typeUrl.equals("type.googleapis.com/google.crypto.tink.EcdsaPublicKey")) {
                    try {
                        EcdsaPublicProto publicProto = EcdsaPublicProto.parseFrom(holder.value, Initializer.emptyRegistry());
                        // Only version 0 is accepted, for the private key and its embedded public
                        // key alike.
                        if (publicProto.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        TaggedHolder builder = new TaggedHolder(null, null, null, null, 0);
                        builder.second = EcdsaProtoConverter.toHashType(publicProto.getParams().getHashType());
                        builder.third = EcdsaProtoConverter.toEncoding(publicProto.getParams().getEncoding());
                        builder.first = EcdsaProtoConverter.toCurve(publicProto.getParams().getCurve());
                        builder.fourth = EcdsaProtoConverter.toVariant(holder.outputPrefix);
                        EcdsaParams template = builder.buildEcdsaParams();
                        ResourceHolder resource = new ResourceHolder(9, false);
                        resource.third = null;
                        resource.second = null;
                        resource.first = template;
                        // Coordinates are built from the proto's X and Y bytes via
                        // positiveBigInteger.
                        resource.third = new ECPoint(
                                ActionDispatcher.toUnsignedBigInteger(publicProto.getX().toByteArray()),
                                ActionDispatcher.toUnsignedBigInteger(publicProto.getY().toByteArray()));
                        // idRequirement comes from the holder, not from the proto.
                        resource.second = holder.idRequirement;
                        result = resource.buildEcdsaKey();
                    } catch (ProtoParseException | IllegalArgumentException ex) {
                        ErrorReporter5.raise("Parsing EcdsaPublicKey failed");
                    }
                } else {
                    ErrorReporter5.raiseWith(holder.typeUrl, "Wrong type URL in call to EcdsaProtoSerialization.parsePublicKey: ");
                }
                return result;
            default:
                if (holder.typeUrl.equals("type.googleapis.com/google.crypto.tink.EcdsaPrivateKey")) {
                    try {
                        EcdsaPrivateProto privateProto = EcdsaPrivateProto.parseFrom(holder.value, Initializer.emptyRegistry());
                        if (privateProto.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        EcdsaPublicProto publicProto = privateProto.getPublicKey();
                        if (publicProto.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        TaggedHolder builder = new TaggedHolder(null, null, null, null, 0);
                        builder.second = EcdsaProtoConverter.toHashType(publicProto.getParams().getHashType());
                        builder.third = EcdsaProtoConverter.toEncoding(publicProto.getParams().getEncoding());
                        builder.first = EcdsaProtoConverter.toCurve(publicProto.getParams().getCurve());
                        builder.fourth = EcdsaProtoConverter.toVariant(holder.outputPrefix);
                        EcdsaParams template = builder.buildEcdsaParams();
                        ResourceHolder resource = new ResourceHolder(9, false);
                        resource.third = null;
                        resource.second = null;
                        resource.first = template;
                        resource.third = new ECPoint(
                                ActionDispatcher.toUnsignedBigInteger(publicProto.getX().toByteArray()),
                                ActionDispatcher.toUnsignedBigInteger(publicProto.getY().toByteArray()));
                        resource.second = holder.idRequirement;
                        EcdsaVerifyingKey publicKey = resource.buildEcdsaKey();
                        // The private key is assembled from the rebuilt public key plus the scalar
                        // from keyValue.
                        TaggedHolder4 taggedKey = new TaggedHolder4(15);
                        taggedKey.second = null;
                        taggedKey.first = publicKey;
                        BigInteger integer = ActionDispatcher.toUnsignedBigInteger(privateProto.getKeyValue().toByteArray());
                        taggedKey.second = new MultiHolder(11, integer);
                        result = taggedKey.buildPrivateKey();
                    } catch (ProtoParseException | IllegalArgumentException ex) {
                        ErrorReporter5.raise("Parsing EcdsaPrivateKey failed");
                    }
                } else {
                    ErrorReporter5.raiseWith(holder.typeUrl, "Wrong type URL in call to EcdsaProtoSerialization.parsePrivateKey: ");
                }
                return result;
        }
    }

    @Override
    public final ResultItem decodeStream(Context context, InputStream stream) {
        return BitmapMath.decode(context, stream);
    }

    /* Rethrows checked exceptions without declaring them. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unwrapped. The return type
        // only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
