package unnamed;

/**
 * Runs each result through subscribeActual, which subclasses implement. A NullPointerException
 * passes through as is. Any other throwable goes through rethrowIfFatal, is reported, and is
 * rethrown inside a NullPointerException that carries it as the cause.
 */
public abstract class SafeSubscriber implements ResultCallback8 {
    @Override
    public final void onResult(EventSubscriber obs) {
        subscribeSafely(obs);
    }

    public abstract void subscribeActual(EventSubscriber obs);

    /** The results-list role of ResultCallback8: a stream gets no such list. */
    @Override
    public void onResults(java.util.ArrayList results) {
    }

    public final void subscribeSafely(EventSubscriber obs) {
        try {
            subscribeActual(obs);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            CompatUtils.rethrowIfFatal(ex);
            // report the failure before wrapping it in a NullPointerException
            BackupUtils2.reportError(ex);

            // Callers only ever see an unchecked NullPointerException, and the original failure
            // stays reachable through getCause.
            NullPointerException npe = new NullPointerException(
                    "Actually not, but can't throw other exceptions due to RS");
            npe.initCause(ex);
            throw npe;
        }
    }

    public static final int NO_FUSION;

    static {
        NO_FUSION = 0;
        int defaultSize = 128;
        Math.max(1, Integer.getInteger("rx3.buffer-size", defaultSize));
    }
}
