/*
 * Routes Firestore task outcomes to one shared TaskCompleter. As a continuation it passes the
 * finished task to AsyncQueue.g. A failure goes to FirestoreClient.f, and a success goes to
 * FirestoreClient.c.
 */
package unnamed;

import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.util.AsyncQueue;

import java.util.Map;

public final class FirestoreCallback implements ThrowingTask, FailureListener, SuccessListener {
    public final TaskCompleter source;

    public FirestoreCallback(TaskCompleter completionSource) {
        source = completionSource;
    }

    @Override
    public Object execute2(com.google.android.gms.tasks.Task task) {
        return AsyncQueue.g(source, task);
    }

    @Override
    public void onFailure(Exception exception) {
        FirestoreClient.f(source, exception);
    }

    @Override
    public void onSuccess(Object object) {
        // A success value that is not a Map fails here with ClassCastException.
        Map result = (Map) object;
        FirestoreClient.c(source, result);
    }
}
