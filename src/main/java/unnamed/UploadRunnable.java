package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Posts one measurement batch to its upload URL off the worker thread, then hands the response
 * code, error, body and headers back to the measurement worker (TaskRunnable7 kind 18), which
 * passes them to the callback.
 */
public final class UploadRunnable implements Runnable {
    public final MeasurementUploader uploader;
    public final String appId;
    public final URL url;
    public final byte[] body;
    public final Map headers;
    public final Object callback;

    public UploadRunnable(MeasurementUploader uploader, String appId, URL url, byte[] body, Map headers, Object callback) {
        this.uploader = uploader;
        this.appId = appId;
        this.url = url;
        this.body = body;
        this.headers = headers;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        int code = 0;
        Exception error = null;
        byte[] response = null;
        Map responseHeaders = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setDefaultUseCaches(false);
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(61000);
            connection.setInstanceFollowRedirects(false);
            connection.setDoInput(true);
            for (Object entry : headers.entrySet()) {
                Map.Entry header = (Map.Entry) entry;
                connection.addRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
            }
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setFixedLengthStreamingMode(body.length);
            connection.connect();
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            code = connection.getResponseCode();
            responseHeaders = connection.getHeaderFields();
            response = readAll(connection);
        } catch (IOException e) {
            error = e;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        ComponentContext2 context = (ComponentContext2) uploader.owner;
        ScheduledExecutor executor = context.executor;
        ComponentContext2.checkInitialized(executor);
        executor.enqueue(new TaskRunnable7(this, code, error, response, responseHeaders));
    }

    /** The response body; an error response is read from the error stream. */
    private static byte[] readAll(HttpURLConnection connection) throws IOException {
        InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null) {
            return new byte[0];
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[1024];
            int read;
            while ((read = stream.read(chunk)) > 0) {
                buffer.write(chunk, 0, read);
            }
            return buffer.toByteArray();
        }
    }
}
