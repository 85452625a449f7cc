package unnamed;

/**
 * Stand-in for the measurement SDK's sGTM uploader (the SDK is not served): the component it
 * runs in (scion); its work runs on the component's worker.
 */
public final class SgtmUploader {
    public final Object scion;

    public SgtmUploader(ComponentContext2 scion) {
        this.scion = scion;
    }

    public void assertOnWorker() {
        ScheduledExecutor executor = ((ComponentContext2) scion).executor;
        if (executor != null && !executor.isWorkerThread()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
