package unnamed;

/**
 * A flow whose collect step suspends: SuspendContinuation3 re-enters collect with itself when it
 * resumes (its label's sign bit marks the resumption).
 */
public interface ItemStream {
    Object collect(SuspendContinuation3 continuation);
}
