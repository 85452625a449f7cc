package unnamed;

/**
 * Receives a successful result, typed by whatever produced it.
 */
public interface SuccessCallback {
    void onSuccess(Object value);
}
