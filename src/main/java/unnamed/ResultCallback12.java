/*
 * A single-method callback interface that is handed one CallbackResult.
 */
package unnamed;

public interface ResultCallback12 {
    void onResult(final CallbackResult result);
}
