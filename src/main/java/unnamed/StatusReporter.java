package unnamed;

/**
 * Receives the outcome of an availability check: status 1 is fine, 2 to 6 stand for the error
 * codes the check reported, 7 for a failed check; hasOutcome is true when an error or a failure
 * was seen.
 */
public interface StatusReporter {
    void report(int status, boolean available, boolean hasOutcome);

    /** A profile write's result code and its data (ThemeColorController.postSerializable). */
    void onResult(int code, Object data);
}
