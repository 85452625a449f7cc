package unnamed;

/**
 * Told when a task fails, with the exception it failed with.
 */
public interface FailureListener extends com.google.android.gms.tasks.OnFailureListener {
    void onFailure(Exception exception);
}
