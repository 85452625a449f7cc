/*
 * Callback for selecting, removing or scaling an item by index.
 */
package unnamed;

public interface ParamListener {
    void onIndexSelected(int index);

    void onIndexRemoved(int index);

    void onIndexScaled(int index, float scale);
}
