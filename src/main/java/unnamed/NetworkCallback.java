package unnamed;

/**
 * Hears how an upload went: the HTTP status code (0 when none came back), the failure if there
 * was one, and the response body.
 */
public interface NetworkCallback {
    void onResult(int code, Exception exception, byte[] body);
}
