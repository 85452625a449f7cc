package unnamed;

/**
 * Receives either a result object or an error message.
 */
public interface ResultCallback3 {
    void onResult(Object result);

    /** Only request callbacks handle errors; the others ignore them. */
    default void onError(String error) {
    }
}
