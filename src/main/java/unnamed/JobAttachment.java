package unnamed;

/** Something attached to a job. */
public interface JobAttachment {
    ContinuationJob getJob();
}
