package unnamed;

import android.content.pm.LauncherActivityInfo;
import android.util.JsonReader;

import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.ProtoKeySerialization;
import com.google.crypto.tink.ProtoParametersSerialization;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.ChaCha20Poly1305Key;
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters;
import com.google.crypto.tink.aead.internal.ChaCha20Poly1305Jce;
import com.google.crypto.tink.aead.internal.ChaCha20Poly1305ProtoSerialization;
import com.google.crypto.tink.subtle.ChaCha20Poly1305;

import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

// Shared implementation of several callbacks; `kind` selects the behaviour where it matters.
public final class Logger3 implements TextConverter, JsonParser, ParametersReader, ParametersWriter, PrimitiveFactory, KeyWriter,
        KeyReader, com.google.gson.internal.ObjectConstructor {
    public final int kind;

    public Logger3(int kind) {
        this.kind = kind;
    }

    /**
     * Always throws. The message carries both the stream and the count it returned.
     */
    public static void throwInvalidRead(int count, Object stream) {
        String message = stream + "#read(byte[]) returned invalid result: " + count
                + "\nThe InputStream implementation is buggy.";
        throw new IllegalStateException(message);
    }

    public static void throwBackup(int code, String message) throws BackupException {
        throw new BackupException(code, message);
    }

    public static void throwAssertion(Object detail) {
        throw new AssertionError(detail);
    }

    public static void throwMissingWrapper(Object target, Object adapter) {
        throw new IllegalStateException("Cannot find wrapper for " + target + ", seems like it is not bound by this adapter: " + adapter);
    }

    public static void throwIoParse(Object value, String prefix) {
        throw new IoParseException(prefix + value.toString());
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * The code is cast to char, so it is appended as one character, not as digits.
     */
    public static void throwIllegalArgumentWith(String prefix, Object here, Object m, Object v, int code) {
        throw new IllegalArgumentException(prefix + here + m + v + (char) code);
    }

    /**
     * The builder is changed before the exception is thrown.
     */
    public static void appendAndThrow(StringBuilder builder, Object message) {
        builder.append(message);
        String error = builder.toString();
        throw new IllegalArgumentException(error);
    }

    public static void throwIllegalArgumentOf(Object value) {
        throw new IllegalArgumentException(value.toString());
    }

    /** Logs an error and returns: the caller gives its fallback answer (GridWrapper: null). */
    public static void reportError(String message) {
        android.util.Log.e("Launcher", message);
    }

    // The callers' other names for a reported failure: each logs it and returns, and the caller
    // gives its fallback answer ("logs an error and returns null", AppUtils3).
    public static void logError(String message) {
        android.util.Log.e("Launcher", message);
    }

    public static void error(String message) {
        android.util.Log.e("Launcher", message);
    }

    public static void fail(String message) {
        android.util.Log.e("Launcher", message);
    }

    public static void log(String message) {
        android.util.Log.e("Launcher", message);
    }

    /** Logs at the given android.util.Log priority (6 is ERROR). */
    public static void log(int priority, String message) {
        android.util.Log.println(priority, "Launcher", message);
    }

    /** Logs a warning and returns: the caller goes on or gives up by itself. */
    public static void warn(String message) {
        android.util.Log.w("Launcher", message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** The name iterator and builder callers use for throwIllegalState (remove() before next(), a missing property). */
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** The name other callers use for warn: logs a warning and returns, and the caller goes on or gives its fallback. */
    public static void logWarning(String message) {
        android.util.Log.w("Launcher", message);
    }

    @Override
    public CharSequence convert(Object info) {
        return ((LauncherActivityInfo) info).getLabel();
    }

    /**
     * Kinds 27 and 28 use c and b. Every other kind, including unexpected ones, uses d.
     */
    @Override
    public Object parse(JsonReader reader) throws java.io.IOException {
        switch (kind) {
            case 27:
                return CrashlyticsReportJsonTransform.c(reader);
            case 28:
                return CrashlyticsReportJsonTransform.b(reader);
            default:
                return CrashlyticsReportJsonTransform.d(reader);
        }
    }

    /**
     * Accepts only the ChaCha20Poly1305 key type URL; Tink's ChaCha20Poly1305 serialization reads
     * the format (a parse failure is a GeneralSecurityException).
     */
    @Override
    public Parameters parseParameters(ProtoParametersSerialization input) throws GeneralSecurityException {
        if (input.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            return ChaCha20Poly1305ProtoSerialization.parseParameters(input);
        }
        // The return below is reached only if this call does not throw.
        ErrorReporter5.throwWithValue(input.getTypeUrl(), "Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseParameters: ");
        return null;
    }

    /** The JCE cipher when the platform has one, else Tink's pure-Java ChaCha20Poly1305. */
    @Override
    public Object constructPrimitive(Key keyObject) throws GeneralSecurityException {
        ChaCha20Poly1305Key key = (ChaCha20Poly1305Key) keyObject;
        if (!ChaCha20Poly1305Jce.isSupported()) {
            return ChaCha20Poly1305.create(key);
        }
        return ChaCha20Poly1305Jce.create(key);
    }

    @Override
    public ProtoParametersSerialization serializeParameters(Parameters params) throws GeneralSecurityException {
        return ChaCha20Poly1305ProtoSerialization.serializeParameters((ChaCha20Poly1305Parameters) params);
    }

    /** The raw key bytes as a ChaCha20Poly1305Key proto; the id requirement is passed through, even when null. */
    @Override
    public ProtoKeySerialization serializeKey(Key keyObject, SecretKeyAccess access) throws GeneralSecurityException {
        return ChaCha20Poly1305ProtoSerialization.serializeKey((ChaCha20Poly1305Key) keyObject, access);
    }

    @Override
    public Key parseKey(ProtoKeySerialization holder, SecretKeyAccess access) throws GeneralSecurityException {
        if (holder.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            // Only version 0 is accepted (Tink's parser checks it).
            return ChaCha20Poly1305ProtoSerialization.parseKey(holder, access);
        }
        // A wrong type URL raises IllegalArgumentException, not GeneralSecurityException.
        throwIllegalArgument("Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseKey");
        return null;
    }

    /**
     * Each call returns a new, empty instance. Kinds outside 18 to 25 all get an ArrayDeque.
     */
    @Override
    public Object construct() {
        switch (kind) {
            case 18:
                return new com.google.gson.internal.LinkedTreeMap(true);
            case 19:
                return new LinkedHashMap<>();
            case 20:
                return new TreeMap<>();
            case 21:
                return new ConcurrentHashMap<>();
            case 22:
                return new ConcurrentSkipListMap<>();
            case 23:
                return new ArrayList<>();
            case 24:
                return new LinkedHashSet<>();
            case 25:
                return new TreeSet<>();
            default:
                return new ArrayDeque<>();
        }
    }
}
