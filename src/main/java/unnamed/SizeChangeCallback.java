/*
 * Single-method callback that receives two floats named as the old width and height.
 */
package unnamed;

public interface SizeChangeCallback {
    void onSizeChanged(float oldWidth, float oldHeight);
}
