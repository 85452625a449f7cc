package unnamed;

/**
 * Told how the connection attempt of a Play services client ended (status 0 is success).
 */
public interface ConnectionReportCallback {
    void onConnectionResult(AuthResult result);
}
