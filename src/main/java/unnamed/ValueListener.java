/*
 * Callback that receives a single string, passed as a proxy identifier.
 */
package unnamed;

public interface ValueListener {
    void onValue(String proxyId);
}
