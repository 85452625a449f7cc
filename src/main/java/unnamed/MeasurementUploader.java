/*
 * Checks connectivity and queues measurement batch uploads for a ServiceContext. uploadBatch runs
 * checkThread and checkInitialized, parses the task URL, serializes the batch and hands an
 * UploadRunnable to the owner's executor, so the upload happens after the method returns. A URL
 * that cannot be parsed is logged and the batch is not uploaded.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

public final class MeasurementUploader extends MeasurementModule {
    public final int index;

    public MeasurementUploader(ServiceContext serviceContext, int index) {
        super(serviceContext);
        this.index = index;
    }

    private final void reset() {
    }

    private final void cleanup() {
    }

    @Override
    public final void onStart() {
        int index = this.index;
    }

    public boolean isNetworkAvailable() {
        checkInitialized();

        // Looked up by the literal "connectivity" name; a null manager counts as no network.
        ConnectivityManager connectivityManager =
                (ConnectivityManager) this.owner.context.getSystemService("connectivity");

        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            try {
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (SecurityException e) {
                activeNetworkInfo = null;
            }
        }

        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void uploadBatch(String appId, UploadTask uploadTask, AppMeasurementEntry batchData, UploadCallback callback) {
        String uriString = uploadTask.url;

        ComponentContext2 appContext = this.owner;

        checkThread();

        checkInitialized();

        try {
            // URISyntaxException covers malformed strings; toURL throws IllegalArgumentException
            // for a relative URI and MalformedURLException for an unknown scheme.
            URI uri = new URI(uriString);
            URL url = uri.toURL();

            this.controller.verifyReady();
            // Serialized here on the calling thread, so the runnable receives a finished byte
            // array.
            byte[] bytesToUpload = batchData.toByteArray();

            ScheduledExecutor executor = appContext.executor;
            ComponentContext2.checkInitialized(executor);

            Map headers = uploadTask.headers;
            // A null header map becomes the shared empty map, so the runnable always receives a
            // non-null map.
            if (headers == null) {
                headers = Collections.EMPTY_MAP;
            }

            executor.enqueue(
                    new UploadRunnable(
                            this,
                            appId,
                            url,
                            bytesToUpload,
                            headers,
                            callback
                    )
            );

        } catch (IllegalArgumentException | MalformedURLException | URISyntaxException e) {
            // An IllegalArgumentException from any step in the try, not only from URL parsing,
            // lands here and is logged with the same parse message; the callback is not handed on
            // from this path.
            LogService logService = appContext.logService;
            ComponentContext2.checkInitialized(logService);

            String appIdForLog = LogService.formatAppId(appId);

            logService.error.logValues(appIdForLog, uriString, "Failed to parse URL. Not uploading MeasurementBatch. appId");
        }
    }
}
