package unnamed;

/** Told when the task it listens to was cancelled. */
public interface CancelListener extends com.google.android.gms.tasks.OnCanceledListener {
    void onCanceled();
}
