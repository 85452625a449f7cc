package unnamed;

/** Told the newly chosen position of a setting spinner. */
public interface OnValueChangedListener {
    void onValueChanged(int value);
}
