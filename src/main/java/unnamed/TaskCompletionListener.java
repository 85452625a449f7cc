package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Resumes a suspended ThemePackageUtils.awaitTask with the finished task's outcome. */
public final class TaskCompletionListener implements OnCompleteListener {
    public final CallbackHolder continuation;

    public TaskCompletionListener(CallbackHolder continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onComplete(Task task) {
        Exception exception = task.getException();
        if (exception != null) {
            continuation.resumeWith(new HandlerCreationError(exception));
        } else if (task.isCanceled()) {
            continuation.cancel(null);
        } else {
            continuation.resumeWith(task.getResult());
        }
    }
}
