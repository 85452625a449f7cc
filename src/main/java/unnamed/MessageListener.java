/*
 * Callback that is handed one string through onMessage.
 */
package unnamed;

public interface MessageListener {
    void onMessage(String input);
}
