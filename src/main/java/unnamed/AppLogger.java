package unnamed;

import android.util.Log;

import java.security.GeneralSecurityException;

/**
 * Static helpers for a failed check. Those named log..., warn... only log and return; all others
 * throw. The key and cipher checks (fail, error, securityError) throw GeneralSecurityException as
 * the crypto code's callers expect, without declaring it.
 */
public final class AppLogger {
    public static final String TAG = "AppLogger";

    private AppLogger() {
    }

    // Logging helpers.

    public static void log(String message) {
        Log.w(TAG, message);
    }

    public static void log(String prefix, int value) {
        Log.w(TAG, prefix + value);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    /** A primitive registry's missing constructor: this one throws, as Tink's lookups do. */
    public static void logError(Object subject, String suffix, String prefix) throws GeneralSecurityException {
        throw new GeneralSecurityException(prefix + subject + suffix);
    }

    public static void logException(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void logUnlinked() {
        Log.w(TAG, "Binder death recipient is not linked");
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void warnUnsupported(String name, String prefix) {
        Log.w(TAG, prefix + name);
    }

    // Throwing helpers.

    public static void fail(String message) {
        throw AppLogger.<RuntimeException>sneakyThrow(new GeneralSecurityException(message));
    }

    public static void error(String message) {
        throw AppLogger.<RuntimeException>sneakyThrow(new GeneralSecurityException(message));
    }

    public static void error(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void securityError(String message) {
        throw AppLogger.<RuntimeException>sneakyThrow(new GeneralSecurityException(message));
    }

    public static void failWithCause(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void failWithInt(String prefix, int value) {
        throw new IllegalArgumentException(prefix + value);
    }

    public static void failWithValue(String value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }

    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportError(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportError(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void reject(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportUnset(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState() {
        throw new IllegalStateException();
    }

    public static void reportMissing() {
        throw new IllegalStateException();
    }

    public static void reportUnexpected() {
        throw new IllegalStateException();
    }

    public static void unexpectedBranch() {
        throw new IllegalStateException();
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void unsupportedOperation() {
        throw new UnsupportedOperationException();
    }

    /** Lets a checked exception leave a method that does not declare it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
