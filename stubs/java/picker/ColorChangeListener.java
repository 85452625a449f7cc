package picker;

// The colour picker library's colour-changed listener under the short name its callers import
// (com.flask.colorpicker.ColorPickerView, DockEffectActivity): told each colour the wheel picks.
public interface ColorChangeListener {
    void onColorChanged(int color);
}
