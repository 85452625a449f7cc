/*
 * Turns any uncaught exception into a status runtime exception with a fixed description and
 * rethrows it.
 */
package unnamed;

public final class SyncContextExceptionHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(Thread thread, Throwable e) {
        throw StatusCodes.fromThrowable(e).withDescription("Uncaught exception in the SynchronizationContext. Re-thrown.").asRuntimeException();
    }
}
