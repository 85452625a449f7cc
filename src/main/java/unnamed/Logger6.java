package unnamed;

import android.util.Log;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Failure helpers for code that stops on a bad state (the log-named one only logs; the rest
 * throw), and a small callback whose kind its creators pick.
 */
public final class Logger6 implements androidx.core.view.OnApplyWindowInsetsListener, SnapPolicy {
    public static final String TAG = "Logger6";

    public final int kind;

    public Logger6(int kind) {
        this.kind = kind;
    }

    // Kind 19 is CollapsingHeaderBridge's snap policy (a marker: the header layout snaps when one is set).

    /** Kind 9 (first run's yours view): keeps the view clear of the system bars with padding. */
    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(android.view.View view, androidx.core.view.WindowInsetsCompat insets) {
        androidx.core.graphics.Insets bars = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    public static void log(String message) {
        Log.w(TAG, message);
    }

    /** Throws "prefix + subject + suffix", e.g. "Fragment X does not have a view". */
    public static void fail(Object subject, String suffix, String prefix) {
        throw new IllegalStateException(prefix + subject + suffix);
    }

    public static void report(String message) {
        throw new IllegalStateException(message);
    }

    /** A service error code such as SERVICE_NOT_AVAILABLE, as an I/O failure. */
    public static void reportError(String error) {
        throw new UncheckedIOException(new IOException(error));
    }

    public static void reportProtocolError(String message) {
        throw new UncheckedIOException(new IOException(message));
    }

    /** Throws the message followed by the count that was wrong. */
    public static void warn(int count, String message) {
        throw new IllegalArgumentException(message + count);
    }
}
