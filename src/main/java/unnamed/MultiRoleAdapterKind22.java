// Kind 22 of MultiRoleAdapter (the default branch of call()), moved out of it: a copy of a Google storage library's proto-store read (IconLoader type 5: executor, uriFuture, load, fallback; FallbackPolicy/RecoveryStrategy/LoaderStep, never written) that no served jar holds; kind 22 is built only by IconLoader.loadAsyncFuture, which nothing calls, on an IconLoader type 5 that nothing constructs, so it stays out of the build (left-out.txt).
package unnamed;

import android.net.Uri;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;

final class MultiRoleAdapterKind22 {

    public ListenableFuture call() throws ExecutionException {
        switch (this.kind) {
            default:
                IconLoader loader = (IconLoader) this.payload;
                SequentialExecutor executor = (SequentialExecutor) loader.executor;
                Uri uri = (Uri) Futures.getDone((ListenableFuture) loader.uriFuture);
                ListenableFuture future;
                try {
                    future = Futures.immediateFuture(loader.load(uri));
                } catch (IOException e) {
                    FallbackPolicy policy = (FallbackPolicy) loader.fallback;
                    // An abort, whether direct or as the cause, fails at once and skips both the
                    // fallback and the follow-up step.
                    if (!(e instanceof AbortException) && !(e.getCause() instanceof AbortException)) {
                        RecoveryStrategy strategy = (RecoveryStrategy) policy.strategy;
                        ListenableFuture failed;
                        if (!(e.getCause() instanceof RetryableFailure)) {
                            failed = Futures.immediateFailedFuture(e);
                        } else {
                            // Retry with the fallback value, mapping a second failure back to the original error.
                            ListenableFuture resolved = Futures.immediateFuture(strategy.fallbackValue);
                            LoaderStep retryStep = new LoaderStep(loader, 2);
                            int marker = TraceScope.initMarker;
                            TraceSpan node = TraceManager.current();
                            failed = Futures.catchingAsync(Futures.transformAsync(resolved, new SwitchedAsyncFunction(4, node, retryStep), executor), IOException.class, new ErrorMapper(5, e), InlineExecutor.INSTANCE);
                        }
                        // Every non-abort failure, retried or not, passes through step 1 on the
                        // sequential executor. The current trace node goes along with that step.
                        LoaderStep step = new LoaderStep(loader, 1);
                        int marker = TraceScope.initMarker;
                        TraceSpan node = TraceManager.current();
                        future = Futures.transformAsync(failed, new SwitchedAsyncFunction(4, node, step), executor);
                    } else {
                        future = Futures.immediateFailedFuture(e);
                    }
                }
                return future;
        }
    }
}
