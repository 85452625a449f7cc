package unnamed;

/**
 * Attached as a suppressed exception to a crash report so that it names the coroutine context the
 * failure happened in.
 */
public final class ContextDiagnosticException extends Exception {
    public ContextDiagnosticException(ContextChain context) {
        super(String.valueOf(context));
    }
}
