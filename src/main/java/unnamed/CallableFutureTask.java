/*
 * Runs a user task and forwards its outcome to a TaskSink, in one of two modes chosen by the
 * constructor. Mode 1 wraps a Callable: runTask calls it, and onSuccess stores the returned value
 * with set. Mode 0 wraps a FutureCaller: runTask obtains a ListenableFuture, rejecting null with a
 * descriptive message, and onSuccess hands that future to setFuture so the sink completes when it
 * does. In both modes a failure goes to setException, isTaskDone asks the sink, and
 * pendingToString shows the task.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;

public final class CallableFutureTask extends AbstractFutureTask {

    public final TaskSink future;
    public final Object task;
    public final int mode;

    public CallableFutureTask(TaskSink future, Callable task) {
        super();
        this.mode = 1;
        this.future = future;
        // Calling getClass on a null Callable throws NullPointerException here, at construction,
        // instead of later when the task runs.
        task.getClass();
        this.task = task;
    }

    @Override  
    public void onFailure(Throwable t) {
        switch (this.mode) {
            case 0:
                this.future.setException(t);
                break;
            default:
                this.future.setException(t);
                break;
        }
    }

    @Override  
    public void onSuccess(Object result) {
        switch (this.mode) {
            case 0:
                this.future.setFuture((ListenableFuture) result);
                break;
            default:
                this.future.set(result);
                break;
        }
    }

    @Override  
    public boolean isTaskDone() {
        switch (this.mode) {
            case 0:
                return this.future.isDone();
            default:
                return this.future.isDone();
        }
    }

    @Override
    public Object runTask() throws Exception {
        switch (this.mode) {
            case 0: {
                ListenableFuture next = ((FutureCaller) this.task).call();
                // Rejects a null return, because a sink cannot follow a null future; the message
                // tells the caller to return an immediate future instead.
                LauncherUtils.checkNotNullFormat(next, this.task, "AsyncCallable.call returned null instead of a Future. Did you mean to return immediateFuture(null)? %s");
                return next;
            }
            default:
                return ((Callable) this.task).call();
        }
    }

    @Override  
    public String pendingToString() {
        switch (this.mode) {
            case 0:
                return this.task.toString();
            default:
                return this.task.toString();
        }
    }

    /**
     * Mode 0: the task's result is itself a future that the sink adopts.
     */
    public CallableFutureTask(TaskSink future, FutureCaller task) {
        super();
        this.mode = 0;
        this.future = future;
        this.task = task;
    }
}
