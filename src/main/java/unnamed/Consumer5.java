package unnamed;

/**
 * Receives one boolean result.
 */
public interface Consumer5 {
    void onResult(boolean value);

    default void accept(boolean value) {
        onResult(value);
    }
}
