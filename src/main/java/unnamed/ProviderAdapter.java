/*
 * One class implements many unrelated callbacks: Crashlytics report parsing and sending, Tink
 * ECDSA and Ed25519 parameter, key and primitive handling, a city list built from a result map,
 * lazy creation of a version publisher, stream decoding, a preview factory and a long-click
 * accessibility command. The int passed at construction is the only state, and only a few methods
 * branch on it. Each method otherwise forwards its input to a library or helper call, so instances
 * with different type values can share the same interfaces.
 */
package unnamed;

import android.content.Context;
import android.util.JsonReader;
import android.view.View;

import com.lanravik.launcher.one.home.DnaSuiteProductConfig;
import com.lanravik.launcher.one.settings.handler.impl.main.FirstRunPreviewHost;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.ProtoKeySerialization;
import com.google.crypto.tink.ProtoParametersSerialization;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.signature.EcdsaParameters;
import com.google.crypto.tink.signature.EcdsaPrivateKey;
import com.google.crypto.tink.signature.EcdsaPublicKey;
import com.google.crypto.tink.signature.Ed25519PrivateKey;
import com.google.crypto.tink.signature.internal.EcdsaProtoSerialization;
import com.google.crypto.tink.signature.internal.EcdsaSignJce;
import com.google.crypto.tink.signature.internal.EcdsaVerifyJce;
import com.google.crypto.tink.subtle.Ed25519Sign;

import java.io.InputStream;
import java.security.GeneralSecurityException;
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
     * Selects the variant in parse, constructPrimitive, serializeKey and parseKey; the other methods
     * ignore it.
     */
    public final int type;

    public ProviderAdapter(int i) {
        this.type = i;
    }

    /**
     * Always throws. The message joins str, i and value with no separator, so ("bad: ", 3, "x")
     * gives "bad: 3x".
     */
    public static void failWith(int i, Object value, String str) {
        String message = new StringBuilder(str).append(i).append(value).toString();
        throw new IllegalArgumentException(message);
    }

    /**
     * Wraps a new FirstRunPreviewHost for the given context in a CollapsingHeaderBridge with
     * variant 1.
     */
    @Override
    public final CollapsingHeaderBridge createPreview(Context context) {
        AppConfig productConfig = DnaSuiteProductConfig.productConfig;
        FirstRunPreviewHost host = new FirstRunPreviewHost(context);
        return new CollapsingHeaderBridge(1, host);
    }

    /**
     * The argument must be a CrashlyticsReport; any other object fails the cast with
     * ClassCastException.
     */
    @Override
    public final Object apply(Object report) {
        return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) report);
    }

    @Override
    public final Object parse(JsonReader reader) throws java.io.IOException {
        // Types 0 to 4 each pick their own transform method; every other value, including
        // negatives, falls through to the default one.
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
    public final Parameters parseParameters(ProtoParametersSerialization serialization) throws GeneralSecurityException {
        // Only the ECDSA private-key type URL is accepted. Any other URL is passed with a message
        // prefix to ErrorReporter5.raiseWith.
        if (serialization.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.EcdsaPrivateKey")) {
            // Tink's ECDSA serialization reads the key format (its proto converters are not public).
            return EcdsaProtoSerialization.parseParameters(serialization);
        }
        ErrorReporter5.raiseWith(serialization.getTypeUrl(), "Wrong type URL in call to EcdsaProtoSerialization.parseParameters: ");
        return null;
    }

    // As an accessibility command: a long click on the view.
    @Override
    public final boolean perform(View view) {
        return view.performLongClick();
    }

    @Override
    public final boolean perform(View view, CommandArguments arguments) {
        // The command arguments are ignored; this performs the same long click as the
        // single-argument form.
        return perform(view);
    }

    @Override
    public final Object resolve(Map map) {
        // A missing or non-list "results" entry yields null rather than an empty list.
        Object results = map.get("results");
        if (!(results instanceof List)) {
            return null;
        }
        ArrayList list = new ArrayList<>();
        for (Object item : (List) results) {
            Map entry = MapValues.asMap(item);
            // Items that MapValues.asMap turns into an empty map are skipped.
            if (entry.isEmpty()) {
                continue;
            }
            String country = "";
            double lon = Double.NaN;
            Object nameObj;
            Object admin1Obj;
            Object countryObj;
            Object latObj;
            Object lonObj;
            // Missing name, admin1 or country become "", and a non-numeric lat or lon becomes NaN.
            // For example, {"name":"Oslo","lat":59.9} gives ("Oslo", "", "", 59.9, NaN, false).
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

    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // Tink's own constructors check FIPS mode, the curve, hash and encoding, and the key length.
        switch (this.type) {
            case 27:
                return EcdsaSignJce.create((EcdsaPrivateKey) key);
            case 28:
                return EcdsaVerifyJce.create((EcdsaPublicKey) key);
            default:
                return Ed25519Sign.create((Ed25519PrivateKey) key);
        }
    }

    @Override
    public final ProtoParametersSerialization serializeParameters(Parameters key) throws GeneralSecurityException {
        // key must be EcdsaParameters; the template carries the type URL, the serialized params and
        // a prefix derived from the variant.
        return EcdsaProtoSerialization.serializeParameters((EcdsaParameters) key);
    }

    @Override
    public final ProtoKeySerialization serializeKey(Key key, SecretKeyAccess access) throws GeneralSecurityException {
        // Type 23 serializes a public key; any other value casts to and serializes a private key.
        switch (this.type) {
            case 23:
                return EcdsaProtoSerialization.serializePublicKey((EcdsaPublicKey) key, access);
            default:
                return EcdsaProtoSerialization.serializePrivateKey((EcdsaPrivateKey) key, access);
        }
    }

    @Override
    public final Object provide(SharedStateHolder container) {
        // Collects every registered LibraryVersion component from the container.
        Set set = container.getSet(com.google.firebase.components.Qualified.unqualified(LibraryVersion.class));
        ContactPhotoLoader instance = ContactPhotoLoader.instance;
        if (instance == null) {
            // The second check inside the lock stops a thread that waited on the lock from
            // creating another loader after the first thread stored one.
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
    public final Key parseKey(ProtoKeySerialization holder, SecretKeyAccess access) throws GeneralSecurityException {
        // Type 24 parses a public key; any other value parses a private key. Only version 0 keys
        // are accepted (Tink's parser checks it).
        switch (this.type) {
            case 24:
                if (holder.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.EcdsaPublicKey")) {
                    return EcdsaProtoSerialization.parsePublicKey(holder, access);
                }
                ErrorReporter5.raiseWith(holder.getTypeUrl(), "Wrong type URL in call to EcdsaProtoSerialization.parsePublicKey: ");
                return null;
            default:
                if (holder.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.EcdsaPrivateKey")) {
                    return EcdsaProtoSerialization.parsePrivateKey(holder, access);
                }
                ErrorReporter5.raiseWith(holder.getTypeUrl(), "Wrong type URL in call to EcdsaProtoSerialization.parsePrivateKey: ");
                return null;
        }
    }

    @Override
    public final ResultItem decodeStream(Context context, InputStream stream) {
        // Decoding is delegated entirely to BitmapMath.decode with the given context and stream.
        return BitmapMath.decode(context, stream);
    }

    /* Rethrows checked exceptions without declaring them. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
