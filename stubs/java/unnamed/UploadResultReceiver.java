package unnamed;

/**
 * Stand-in for the measurement SDK's upload-result callback (the SDK is not served): told the
 * response code, error and body of an upload.
 */
public interface UploadResultReceiver {
    void onUploadResult(int responseCode, Throwable error, byte[] response);
}
