package unnamed;

import android.content.pm.LauncherActivityInfo;
import android.util.JsonReader;

import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;

import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import javax.crypto.Cipher;

// Shared implementation of several callbacks; `kind` selects the behaviour where it matters.
public final class Logger3 implements TextConverter, vj4, yf4, wf4, cb3, ab3, qa4, mx0 {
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
    public Object b(JsonReader reader) {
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
     * Accepts only the ChaCha20Poly1305 key type URL. The key format is parsed only to check it
     * and the result is discarded. A parse failure is rethrown as GeneralSecurityException.
     */
    @Override
    public uf4 c(hn4 input) throws GeneralSecurityException {
        fb3 proto = (fb3) input.c;
        if (proto.D().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            try {
                kc0.z(proto.E(), d12.a());
            } catch (g63 ex) {
                throw new GeneralSecurityException("Parsing ChaCha20Poly1305Parameters failed: ", ex);
            }
            i8 variant = nc0.b(proto.C());
            return new mc0(variant);
        }
        // The return below is reached only if this call does not throw.
        ErrorReporter5.throwWithValue(proto.D(), "Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseParameters: ");
        return null;
    }

    /**
     * The first fc0.b() call tests whether a cipher is available. If it throws, a u9 is built from
     * the same key bytes. Otherwise a second call supplies the cipher whose provider fc0 is given.
     */
    @Override
    public Object f(jp6 keyObject) throws GeneralSecurityException {
        ic0 key = (ic0) keyObject;
        try {
            fc0.b();
        } catch (GeneralSecurityException e) {
            return new u9(1, ((SecretBytes) key.g).toByteArray(), key.h.b());
        }
        Cipher cipher = fc0.b();
        return new fc0(((SecretBytes) key.g).toByteArray(), key.h.b(), cipher.getProvider());
    }

    @Override
    public hn4 g(uf4 params) {
        mc0 parameters = (mc0) params;
        eb3 builder = fb3.F();
        builder.g("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
        builder.h(kc0.y().f());
        builder.f(nc0.a(parameters.a));
        return hn4.s((fb3) builder.b());
    }

    /**
     * Copies the raw key bytes into an hc0 message. The output prefix comes from the key's
     * parameters, and the id requirement is passed through unchanged, even when null.
     */
    @Override
    public gn4 h(jp6 keyObject) throws GeneralSecurityException {
        ic0 key = (ic0) keyObject;
        ai2 builder = hc0.B();
        byte[] bytes = ((SecretBytes) key.g).toByteArray();
        h70 literal = k70.d(bytes, 0, bytes.length);
        builder.e();
        hc0.y((hc0) builder.b, literal);
        h70 keyValue = ((hc0) builder.b()).f();
        yd4 prefix = nc0.a(key.f.a);
        Integer idRequirement = key.i;
        return gn4.a("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key", keyValue, va3.SYMMETRIC, prefix, idRequirement);
    }

    @Override
    public jp6 j(e85 serialization) throws GeneralSecurityException {
        gn4 holder = (gn4) serialization;
        if (holder.a.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            try {
                hc0 keyValue = hc0.C(holder.c, d12.a());
                // Only version 0 is accepted. Any other version is rejected even though it parsed.
                if (keyValue.A() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }
                i8 variant = nc0.b(holder.e);
                byte[] bytes = keyValue.z().j();
                return ic0.n0(variant, new SecretBytes(bytes), holder.f);
            } catch (g63 ex) {
                ErrorReporter5.throwParseError("Parsing ChaCha20Poly1305Key failed");
                return null;
            }
        }
        // A wrong type URL raises IllegalArgumentException, not GeneralSecurityException.
        throwIllegalArgument("Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseKey");
        return null;
    }

    /**
     * Each call returns a new, empty instance. Kinds outside 18 to 25 all get an ArrayDeque.
     */
    @Override
    public Object k() {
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
