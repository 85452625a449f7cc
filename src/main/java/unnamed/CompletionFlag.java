package unnamed;

/**
 * Set once a watched task has succeeded; a failure leaves it unset.
 */
public final class CompletionFlag {
    public volatile boolean succeeded;

    public CompletionFlag() {
    }
}
