/*
 * AutoCloseable resource that also runs a fold operation given a flag and a continuation.
 */
package unnamed;

public interface CoroutineResource extends AutoCloseable {
    Object runSuspend(boolean flag, FoldOperation operation, ContinuationBase continuation);
}
