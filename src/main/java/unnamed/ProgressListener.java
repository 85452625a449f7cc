/*
 * Receives a new state code, a new index, and fractional progress updates.
 */
package unnamed;

public interface ProgressListener
{
    void onStateChanged(int state);

    void onIndexChanged(int index);

    void onProgress(float progress);
}
