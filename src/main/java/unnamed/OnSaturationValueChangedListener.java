package unnamed;

/**
 * Told when the user moves the thumb of the saturation/value panel (both 0..1).
 */
public interface OnSaturationValueChangedListener {
    void onSaturationValueChanged(float saturation, float value);
}
