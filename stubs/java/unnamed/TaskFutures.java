package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

/** Stand-in for the Phenotype client's (not served) bridge from a Play services Task to a future. */
public final class TaskFutures {
    private TaskFutures() {
    }

    public static ListenableFuture toFuture(Task task) {
        SettableFuture future = SettableFuture.create();
        task.addOnCompleteListener(DirectExecutor.INSTANCE, done -> {
            if (done.isCanceled()) {
                future.cancel(false);
            } else if (done.isSuccessful()) {
                future.set(done.getResult());
            } else {
                future.setException(done.getException());
            }
        });
        return future;
    }
}
