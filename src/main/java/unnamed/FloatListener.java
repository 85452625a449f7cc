/*
 * Callback interface that receives a single float value through onValueChanged.
 */
package unnamed;

public interface FloatListener {
    void onValueChanged(float f);
}
