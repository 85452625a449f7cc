package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.util.NoSuchElementException;

/**
 * Static helpers that report a failed check. Those named log..., warn, report(Throwable) and
 * report() only log and return; all others throw the exception that the check's kind calls for.
 * An instance carries only its kind, the role that its creator gives it.
 */
public final class ErrorReporter implements DatabaseFunction, RowFactory, ErrorListener {
    public static final String TAG = "ErrorReporter";
    public final int kind;

    public ErrorReporter(int kind) {
        this.kind = kind;
    }

    /**
     * Kinds 28 and 29 are window factories of WidgetConfigs: the glance flow (window 2) and the app
     * library (window 10000).
     */
    @Override
    public AnimatedComponent create(int slot, ComponentContext ctx) {
        switch (this.kind) {
            case 28:
                return new GlanceModule(slot, ctx);
            case 29:
                return new AppLibrarySearchPage(slot, ctx);
            default:
                throw new IllegalStateException("not a window factory: " + this.kind);
        }
    }

    /** Kind 1 is the event store's read of the transport contexts that still have events. */
    @Override
    public Object apply(Object database) {
        return EventStore.readActiveContexts((android.database.sqlite.SQLiteDatabase) database);
    }

    /**
     * Kind 16 is the billing logger's schedule callback: a failed schedule is logged; null means
     * the event was queued.
     */
    @Override
    public void onError(Exception exc) {
        if (exc != null) {
            report(exc);
        }
    }

    // Logging helpers.

    public static void report(Throwable error) {
        Log.w(TAG, error);
    }

    public static void report() {
        Log.w(TAG, "Unexpected state", new IllegalStateException());
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void log(int priority, String message) {
        Log.println(priority, TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void logError(String message, Object subject, Throwable error) {
        Log.e(TAG, message + subject, error);
    }

    public static void logWarning(String message) {
        Log.w(TAG, message);
    }

    public static void logMissingPermission(String message) {
        Log.e(TAG, message);
    }

    public static void logNullArgument(String message) {
        Log.e(TAG, message);
    }

    public static void logUnsupportedType(String typeName, String prefix) {
        Log.w(TAG, prefix + typeName);
    }

    public static void addSuppressedCompat(Throwable error, Throwable suppressed) {
        if (error != suppressed) {
            error.addSuppressed(suppressed);
        }
    }

    /** Decodes encoded image bytes; null when they are no image. */
    public static Bitmap decode(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    // Throwing helpers.

    public static void report(String message) {
        throw new NullPointerException(message);
    }

    public static void raise(String message) {
        throw new NullPointerException(message);
    }

    public static void raise(int priority, String message) {
        throw new IllegalStateException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void failNull(String message) {
        throw new NullPointerException(message);
    }

    public static void reportNull(String message) {
        throw new NullPointerException(message);
    }

    public static void reportNullValue(String message) {
        throw new NullPointerException(message);
    }

    public static void reportNullArgument(String name) {
        throw new NullPointerException(name);
    }

    public static void nullArgument(String name) {
        throw new NullPointerException(name);
    }

    public static void nullElement(String position) {
        throw new NullPointerException(position);
    }

    public static void reportNullElement(String position) {
        throw new NullPointerException(position);
    }

    public static void reportMissing(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail() {
        throw new IllegalStateException();
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** The message is the parts joined in order, as in fail("x ", a, " and ", b, "."). */
    public static void fail(Object... parts) {
        StringBuilder message = new StringBuilder();
        for (Object part : parts) {
            message.append(part);
        }
        throw new IllegalStateException(message.toString());
    }

    public static void reportError(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void invalidState(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwInvalid() {
        throw new IllegalStateException();
    }

    public static void reportClosed(String message) {
        throw new IllegalStateException(message);
    }

    public static void error(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void invalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportInvalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportInvalid(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportFailure(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportWarning(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportNegative(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportNegativeSize() {
        throw new IllegalArgumentException("negative size");
    }

    public static void throwInvalidArgument() {
        throw new IllegalArgumentException();
    }

    /** Message parts in the order prefix, subject, suffix: ("x", " is bad", "Value ") reads "Value x is bad". */
    public static void failWith(Object subject, String suffix, String prefix) {
        throw new IllegalArgumentException(prefix + subject + suffix);
    }

    public static void reportFormat(String prefix, Object subject, String middle, String suffix) {
        throw new IllegalArgumentException(prefix + subject + middle + suffix);
    }

    public static void noSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void reportNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void reportExhausted() {
        throw new NoSuchElementException();
    }

    public static void failUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void failUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void reportUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    /** Rethrows a checked or unchecked cause unchanged. */
    public static void propagate(Throwable cause) {
        ErrorReporter.<RuntimeException>sneakyThrow(cause);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
