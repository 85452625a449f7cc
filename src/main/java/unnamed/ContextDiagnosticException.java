package unnamed;

import android.content.Context;

/**
 * Attached as a suppressed exception to a crash report so that it names the context the failure
 * happened in.
 */
public final class ContextDiagnosticException extends Exception {
    public ContextDiagnosticException(Context context) {
        super(String.valueOf(context));
    }
}
