/*
 * Callback that receives a pair of byte arrays in a single call.
 */
package unnamed;

public interface BytePairCallback {
    void onResult(byte[] first, byte[] second);
}
