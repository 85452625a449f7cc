// Kind 25 of TaskRunnable4, moved out of it: a copy of gRPC's AtomicBackoff.State.backoff() (grpc-core-1.86.0 is served and offers it publicly as io.grpc.internal.AtomicBackoff); it reads AdResult.counter as a CounterHolder with value/name/logger, members the tree's CounterHolder lacks. No `new TaskRunnable4(` passes 25, so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunnable4Kind25 {
            case 25: {
                AdResult result = (AdResult) payload;
                long now = result.currentValue;
                // Doubles the value, for example 8 becomes 16. If doubling overflows to a smaller
                // number, max keeps the current value.
                final long before = Math.max(now * 2L, now);
                CounterHolder holder = (CounterHolder) result.counter;
                // compareAndSet leaves a value changed meanwhile by another thread untouched, and
                // nothing is logged then.
                if (holder.value.compareAndSet(now, before)) {
                    CounterHolder.logger.log(Level.WARNING, "Increased {0} to {1}", new Object[]{holder.name, before});
                }
                break;
            }
}
