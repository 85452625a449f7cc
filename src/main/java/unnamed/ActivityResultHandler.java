package unnamed;

/**
 * Receives an activity's result, an {@link ActivityResult}.
 */
public interface ActivityResultHandler {
    void onActivityResult(Object result);
}
