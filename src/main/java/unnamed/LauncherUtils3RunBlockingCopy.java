// LauncherUtils3.runBlocking(FoldOperation), moved out of it: a copy of a kotlinx runBlocking call over the tree's own suspend-lambda copy (FlowStepLambda, a ContinuationBase, is no kotlin Function2, so CliSetupUtils.runBlockingDefault can't take it); nothing calls it (`grep -rn "runBlocking(" src` -> only kotlinx's and LauncherCompatUtils.kt's own), so it stays out of the build (left-out.txt).
package unnamed;

final class LauncherUtils3RunBlockingCopy {
    public static final Object runBlocking(final FoldOperation foldOperation) {
        // Clears the calling thread's pending interrupt status before blocking, and discards the
        // value.
        Thread.interrupted();
        final FlowStepLambda block = new FlowStepLambda(foldOperation, null, 2);
        return CliSetupUtils.runBlockingDefault(block);
    }
    
}
