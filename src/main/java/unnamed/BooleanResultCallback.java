/*
 * Callback that receives one boolean result.
 */
package unnamed;

public interface BooleanResultCallback {
	void onResult(boolean value);
}
