package unnamed;

/**
 * Told the mode picked in a settings spinner. A spinner reports its selection as
 * OnValueChangedListener.onValueChanged, which hands the value on as the new mode.
 */
public interface ModeCallback extends OnValueChangedListener {
    void onModeChanged(int mode);

    @Override
    default void onValueChanged(int value) {
        onModeChanged(value);
    }
}
