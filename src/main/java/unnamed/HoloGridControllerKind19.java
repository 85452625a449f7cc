// Kind 19 of HoloGridController, moved out of it: a copy of Guava ExecutionSequencer.submitAsync whose task and started-guard stand for Guava's package-private TrustedListenableFutureTask and its guarded AsyncCallable (CallbackBridge kind 15, ChainedFutureTask, never written); nothing builds this kind and nothing calls submitAsync, so it stays out of the build (left-out.txt). The program's own sequencer is DynamicHolder.executeAsync.
package unnamed;

import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

final class HoloGridControllerKind19 {

    public HoloGridControllerKind19(int i) {
        switch (i) {
            case 19: {
                data = new AtomicReference<>(com.google.common.util.concurrent.Futures.immediateVoidFuture());
                holder = new StateHolder(11);
                return;
            }
        }
    }

    /**
     * Tasks submitted here run one after another. Each new task waits for the future of the
     * previous submission before it starts, so a slow task delays every later one. This needs the
     * kind 19 state, whose reference starts at a completed future.
     */
    public ListenableFuture submitAsync(AsyncCallable callable, Executor executor) {
        // Throws NullPointerException on a null executor before any state changes.
        executor.getClass();
        CancellableExecutorTask localLock = new CancellableExecutorTask(TaskRunState.NOT_RUN);
        localLock.delegateExecutor = executor;
        localLock.ownerHolder = this;
        CallbackBridge lock = new CallbackBridge(localLock, callable, false, 15);
        TaskSource future = new TaskSource();
        AtomicReference atomicReference = (AtomicReference) data;
        // Chain the new task behind the previously submitted one.
        ListenableFuture oldFuture = (ListenableFuture) atomicReference.getAndSet(future);
        ChainedFutureTask obj = new ChainedFutureTask();
        obj.task = new CallableFutureTask(obj, lock);
        // The previous future's listener starts this task through localLock, which holds the
        // caller's executor.
        oldFuture.addListener(obj, localLock);
        ListenableFuture outFuture = Futures.wrap(obj);
        // The same cleanup is registered on both the returned future and the inner task. It
        // therefore runs whether the caller cancels or the task finishes.
        TaskRunnable cleanup = new TaskRunnable(obj, future, oldFuture, outFuture, localLock, 0);
        InlineExecutor directExecutor = InlineExecutor.INSTANCE;
        outFuture.addListener(cleanup, directExecutor);
        obj.addListener(cleanup, directExecutor);
        return outFuture;
    }
}
