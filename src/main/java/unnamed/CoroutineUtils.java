package unnamed;

/**
 * Coroutine builders over the tree's coroutine classes.
 */
public final class CoroutineUtils {
    /**
     * Starts block as a new job in the scope's context (plus context, when given) and returns the
     * job. defaults is the default-argument mask of the call: bit 1 leaves context out, bit 2 the
     * start mode (DEFAULT). A LAZY job only runs its block once it is started.
     */
    public static JobHandle launch(BuilderProvider scope, ContextChain context, StartMode start, FoldOperation block, int defaults) {
        ContextChain newContext = scope.getBuilder();
        if ((defaults & 1) == 0 && context != null) {
            newContext = newContext.plus(context);
        }
        if ((defaults & 2) != 0 || start == null) {
            start = StartMode.DEFAULT;
        }
        CoroutineState job = start.isLazy() ? new ContinuationJob2(newContext, block) : new StandaloneJob(newContext, true);
        job.startByMode(start, job, block);
        return job;
    }
}
