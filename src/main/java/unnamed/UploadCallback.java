package unnamed;

import java.util.Map;

/**
 * Told how an upload of measurement data ended: the app id, the HTTP status code, the failure
 * (null when none), the response body and the response headers.
 */
public interface UploadCallback {
    void report(String appId, int code, Throwable error, byte[] body, Map headers);
}
