package unnamed;

/**
 * Told when the user drags the hue bar to a new hue (0..360).
 */
public interface OnHueChangedListener {
    void onHueChanged(float hue);
}
