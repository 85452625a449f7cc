package unnamed;

/**
 * Handles a status code that is not 0.
 */
public interface CodeHandler {
    void handle(int code);
}
