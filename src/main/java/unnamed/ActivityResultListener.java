package unnamed;

/**
 * Receives the result of an activity started for a result, an {@link ActivityResult}.
 */
public interface ActivityResultListener {
    void onActivityResult(Object result);
}
