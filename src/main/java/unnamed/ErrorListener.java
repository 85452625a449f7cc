/*
 * Single-method callback interface that is handed an Exception.
 */
package unnamed;

public interface ErrorListener {
    void onError(Exception exc);
}
