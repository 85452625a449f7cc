// Kind 13 of TaskRunner, moved out of it: the scheduled-callable step of a copy of a Google concurrency library's listenable scheduled future (DelegatingScheduledFuture over a resolvable-future base, completed with the callable's value or exception); nothing builds `new TaskRunner(13, ...)` and nothing builds DelegatingScheduledFuture, so it stays out of the build (left-out.txt).
package unnamed;

import java.util.concurrent.Callable;

final class TaskRunnerKind13 {
            case 13: {
                java.util.concurrent.Callable callable = (Callable) state;
                DelegatingHandler handler = (DelegatingHandler) arg;
                DelegatingScheduledFuture future = (DelegatingScheduledFuture) handler.target;
                try {
                    // A value from call completes the future; any exception from call completes it
                    // exceptionally instead.
                    future.complete(callable.call());
                } catch (Exception e) {
                    future.completeExceptionally(e);
                }
                return;
            }
}
