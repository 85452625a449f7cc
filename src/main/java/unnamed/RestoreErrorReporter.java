package unnamed;

/** Receives the error code of a failed restore. */
public interface RestoreErrorReporter {
    void onKey(String errorCode);
}
