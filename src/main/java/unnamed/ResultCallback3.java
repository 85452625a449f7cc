package unnamed;

/**
 * Receives either a result object or an error message.
 */
public interface ResultCallback3 {
    void onResult(Object result);

    void onError(String error);
}
