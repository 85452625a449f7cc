package unnamed;

/**
 * One scheduled upload: the transport request that a forced upload re-sends at the highest
 * priority.
 */
public final class UploadJob {
    public final Object request;

    public UploadJob(Object request) {
        this.request = request;
    }
}
