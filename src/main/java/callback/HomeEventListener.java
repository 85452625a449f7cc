package callback;

/**
 * Told the home commands broadcast inside the app (HomeReceiver): the command's key and its data.
 */
public interface HomeEventListener {
    void onEvent(String key, Object data);
}
