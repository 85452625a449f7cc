package unnamed;

/** The running job of a pending preview load (CurrentThemePage.pendingLoad); a stopped page cancels it. */
public interface PreviewJob {
    void cancel();
}
