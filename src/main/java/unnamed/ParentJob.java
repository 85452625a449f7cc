package unnamed;

/** A job as seen by its children: why they are cancelled. */
public interface ParentJob {
    java.util.concurrent.CancellationException getChildJobCancellationCause();
}
