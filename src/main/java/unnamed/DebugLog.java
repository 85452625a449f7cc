package unnamed;

import android.util.Log;

/**
 * Failure helpers: the coded forms throw a CodedException with the given code, the others throw the
 * matching runtime exception; report(value, message) only logs. An instance is the RSA-SSA-PKCS1
 * primitive constructor of SignatureKeyRegistry: kind 5 the signer, 6 the verifier.
 */
public final class DebugLog implements PrimitiveFactory {
    private static final String TAG = "DebugLog";

    public final int kind;

    public DebugLog(int kind) {
        this.kind = kind;
    }

    @Override
    public Object constructPrimitive(com.google.crypto.tink.Key key) throws java.security.GeneralSecurityException {
        if (kind == 5) {
            return com.google.crypto.tink.signature.internal.RsaSsaPkcs1SignJce.create((com.google.crypto.tink.signature.RsaSsaPkcs1PrivateKey) key);
        }
        return com.google.crypto.tink.subtle.RsaSsaPkcs1VerifyJce.create((com.google.crypto.tink.signature.RsaSsaPkcs1PublicKey) key);
    }

    public static void fail() {
        throw new IllegalStateException();
    }

    public static void fail(int code, String message) throws CodedException {
        throw new CodedException(message, code);
    }

    public static void log(int code, String message) throws CodedException {
        throw new CodedException(message, code);
    }

    /** The coded failure of a backup step (the retro settings parser reports through this). */
    public static void backupFailure(int code, String message) throws BackupException {
        throw new BackupException(code, message);
    }

    public static void i(int code, String message) throws CodedException {
        throw new CodedException(message, code);
    }

    public static void report(String message) {
        throw new IllegalStateException(message);
    }

    public static void report(String message, Class<?> type, Throwable cause) {
        throw new RuntimeException(message + type, cause);
    }

    public static void report(Object value, String message) {
        Log.w(TAG, message + value);
    }

    public static void reportInvalidArgument() {
        throw new IllegalArgumentException();
    }

    public static void reportInvalidValue(String message, int value) {
        throw new IllegalArgumentException(message + value);
    }

    public static void throwIllegalArgument() {
        throw new IllegalArgumentException();
    }
}
