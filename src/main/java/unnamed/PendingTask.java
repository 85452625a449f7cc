/*
 * An abstract handle to a task that may finish later: its add methods attach callbacks and return
 * a PendingTask, so calls can be chained, while the accessors read its outcome and state.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Task result access plus listener registration. Every add method except addCompleteListener takes
 * the Executor its callback runs on, and each returns a PendingTask.
 */
public abstract class PendingTask {
    public abstract PendingTask addCanceledListener(Executor executor, CompletionCallback completionCallback);

    /**
     * The only registration without an Executor argument.
     */
    public abstract PendingTask addCompleteListener(com.google.android.gms.tasks.OnCompleteListener onCompleteListener);

    public abstract PendingTask addFailureListener(Executor executor, SuccessCallback successCallback);

    public abstract PendingTask addSuccessListener(Executor executor, com.google.android.gms.tasks.OnSuccessListener onSuccessListener);

    /**
     * This and the next method both take a Continuation and differ only in name at this level.
     */
    public abstract PendingTask addFirstListener(Executor executor, com.google.android.gms.tasks.Continuation taskResultConverter);

    public abstract PendingTask addSecondListener(Executor executor, com.google.android.gms.tasks.Continuation taskResultConverter);

    /**
     * Read alongside isComplete and isCanceled to tell how the task ended.
     */
    public abstract Exception getException();

    public abstract Object getResult();

    public abstract boolean isCanceled();

    public abstract boolean isComplete();

    public abstract PendingTask addTypedListener(Executor executor, com.google.android.gms.tasks.SuccessContinuation taskResultAdapter);
}
