package unnamed;

/**
 * Receives the response code of a billing override request.
 */
public interface OverrideResultHandler {
    void onResult(int responseCode);
}
