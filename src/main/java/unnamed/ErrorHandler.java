package unnamed;

/** Shows a message to the user (StateHolder5). */
public interface ErrorHandler {
    void showMessage(Object message);
}
