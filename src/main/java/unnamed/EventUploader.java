package unnamed;

/**
 * Sends records to the upload service while it is connected, and notes the time of the last
 * call so that an idle connection can be dropped.
 */
public final class EventUploader {
    public final Object context;
    public UploadService service;
    public long lastCallTime;

    public EventUploader(Object context) {
        this.context = context;
    }

    public void sendToService(UploadService service, BaseParcelable item, UserPropertyRecord app) {
        service.send(item, app);
    }

    public void afterServiceCall() {
        lastCallTime = System.currentTimeMillis();
    }
}
