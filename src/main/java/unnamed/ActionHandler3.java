package unnamed;

/**
 * Handles a string value, such as the key of a changed setting.
 */
public interface ActionHandler3 {
    void handle(String value);
}
