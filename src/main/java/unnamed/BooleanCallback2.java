/*
 * Single-method callback that receives one boolean result.
 */
package unnamed;

public interface BooleanCallback2 {

    void onResult(boolean result);
}
