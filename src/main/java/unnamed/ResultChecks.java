package unnamed;

/**
 * Checks a resumed coroutine state machine's result: a failure (HandlerCreationError, the failed
 * result that continuations resume with) rethrows its error unchanged.
 */
public final class ResultChecks {

    private ResultChecks() {
    }

    public static void throwOnFailure(Object result) {
        if (result instanceof HandlerCreationError) {
            throw ResultChecks.<RuntimeException>rethrow(((HandlerCreationError) result).error);
        }
    }

    /** Lets the stored checked or unchecked error leave without being wrapped. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable error) throws T {
        throw (T) error;
    }
}
