package unnamed;

/** Called once the work it was handed to is finished. */
public interface DoneCallback {
    void onDone();
}
