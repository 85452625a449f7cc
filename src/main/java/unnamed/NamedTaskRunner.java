package unnamed;

/**
 * Runs a named piece of suspending work (MetadataBase.runSuspendingCall): it returns the work's
 * result, or CoroutineSingletons.COROUTINE_SUSPENDED while the work is suspended.
 */
public interface NamedTaskRunner {
    Object run(String name, DispatchFunction block, SuspendContinuation3 continuation);
}
