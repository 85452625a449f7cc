package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Static error helpers, and by kind a preference codec or factory of the cache store.
 * <p>
 * Kinds 18, 20, 22, 25, 26 and 29 tag the value type of a codec (Boolean, Long, Float, String,
 * Double, Integer); kinds 19, 21, 23, 27 and 28 read a value of that type from preferences
 * (27 widens the stored float to Double); kind 17 builds the cache store from a context.
 * <p>
 * Helpers named report(Throwable), report(), logError log and return; the others throw.
 */
public final class ErrorReporter3 implements BiOperation, ContextFactory {
    public static final String TAG = "ErrorReporter";
    public final int kind;

    public ErrorReporter3(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object preferences, Object name) {
        Object value = ((MutablePreferences) preferences).get3(new PreferenceKey((String) name));
        if (this.kind == 27 && value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        return value;
    }

    @Override
    public final Object create(Context context) {
        return new CacheStore();
    }

    // Logging helpers.

    public static void report(Throwable error) {
        Log.w(TAG, error);
    }

    public static void report() {
        Log.w(TAG, "Unexpected state", new IllegalStateException());
    }

    public static void logError(int code, String prefix) {
        Log.w(TAG, prefix + code);
    }

    // Throwing helpers.

    public static void report(String message) {
        throw new NullPointerException(message);
    }

    public static void raise(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void nullPointer(Object message) {
        throw new NullPointerException(String.valueOf(message));
    }

    public static void report(String message, Throwable cause) {
        throw new AssertionError(message, cause);
    }

    public static void report(Object value, String prefix) {
        throw new IllegalStateException(prefix + value);
    }

    public static void reportError(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportError(Object value, String prefix) {
        throw new IllegalStateException(prefix + value);
    }

    public static void reportError(int size, Object message) {
        throw new IndexOutOfBoundsException(String.valueOf(message) + size);
    }

    public static void reportIndexError(int size, Object message) {
        throw new IndexOutOfBoundsException(String.valueOf(message) + size);
    }

    public static void reportValue(Object value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }

    public static void reportUnconvertible(Object value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportFailure() {
        throw new IllegalStateException("Operation failed");
    }

    public static void fail() {
        throw new IllegalStateException();
    }

    public static void fail(Throwable cause) {
        throw new IllegalStateException(cause);
    }

    public static void failWithCause(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    /** Rethrows a checked or unchecked cause unchanged. */
    public static void propagate(Throwable cause) {
        ErrorReporter3.<RuntimeException>sneakyThrow(cause);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    public static void unreachable() {
        throw new IllegalStateException("Unreachable");
    }

    public static void unexpectedBranch() {
        throw new IllegalStateException("Unexpected branch");
    }
}
