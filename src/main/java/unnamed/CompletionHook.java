package unnamed;

/** Run once when a piece of work has completed, whatever its outcome. */
public interface CompletionHook {
    void onComplete();
}
