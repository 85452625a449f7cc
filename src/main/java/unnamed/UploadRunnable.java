package unnamed;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

/**
 * One measurement batch upload (part of the analytics stand-in): nothing is sent. On the worker
 * it hands the callback an upload that did not happen (code 0 and an IOException), so the batch
 * stays queued.
 */
public final class UploadRunnable implements Runnable {
    public final MeasurementUploader uploader;
    public final String appId;
    public final URL url;
    public final byte[] body;
    public final Map headers;
    public final UploadCallback callback;

    public UploadRunnable(MeasurementUploader uploader, String appId, URL url, byte[] body, Map headers, UploadCallback callback) {
        this.uploader = uploader;
        this.appId = appId;
        this.url = url;
        this.body = body;
        this.headers = headers;
        this.callback = callback;
    }

    @Override
    public void run() {
        ScheduledExecutor executor = this.uploader.owner.executor;
        ComponentContext2.checkInitialized(executor);
        executor.enqueue(new DispatchTask3(this.appId, this.callback, 0, new IOException("Measurement uploads are not sent"), null, null));
    }
}
