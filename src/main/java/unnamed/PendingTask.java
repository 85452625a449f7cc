package unnamed;

import java.util.concurrent.Executor;

/**
 * Task result access plus listener registration. Every add method except addCompleteListener takes
 * the Executor its callback runs on, and each returns a Task2.
 */
public abstract class PendingTask {
    public abstract Task2 addCanceledListener(Executor executor, CompletionCallback completionCallback);

    public abstract Task2 addCompleteListener(OnCompleteListener onCompleteListener);

    public abstract Task2 addFailureListener(Executor executor, SuccessCallback successCallback);

    public abstract Task2 addSuccessListener(Executor executor, OnSuccessListener onSuccessListener);

    public abstract Task2 addFirstListener(Executor executor, TaskResultConverter taskResultConverter);

    public abstract Task2 addSecondListener(Executor executor, TaskResultConverter taskResultConverter);

    public abstract Exception getException();

    public abstract Object getResult();

    public abstract boolean isCanceled();

    public abstract boolean isComplete();

    public abstract Task2 addTypedListener(Executor executor, TaskResultAdapter taskResultAdapter);
}
