package unnamed;

/**
 * Told how one server-side upload ended: the HTTP response code (0 when none came), the failure
 * if there was one, and the response body.
 */
public interface UploadResultCallback {
    void onUploadResult(int responseCode, Throwable error, byte[] response);
}
