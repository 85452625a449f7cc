package unnamed;

/** Told when the task it listens to was cancelled. */
public interface CancelListener {
    void onCanceled();
}
