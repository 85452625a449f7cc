package unnamed;

/**
 * Schedules the next upload attempt of a transport's pending events (the job scheduler form of
 * CompositeHolder, the alarm form of MultiTypeHolder2).
 */
public interface UploadScheduler {
    void scheduleUpload(TransportContext transportContext, int attemptNumber, boolean force);
}
