package unnamed;

/**
 * Connects the hue bar and the saturation/value panel to their picker. While the picker is
 * updating itself the changes are ignored, so setting the controls from code does not loop.
 */
public final class ThemeColorPickerListener implements OnHueChangedListener, OnSaturationValueChangedListener {
    public final ColorGridView picker;

    public ThemeColorPickerListener(ColorGridView picker) {
        this.picker = picker;
    }

    @Override
    public void onHueChanged(float hue) {
        if (!picker.updating) {
            picker.hsv[0] = hue;
            picker.svPanel.setHue(hue);
            picker.applyColor();
        }
    }

    @Override
    public void onSaturationValueChanged(float saturation, float value) {
        if (!picker.updating) {
            picker.hsv[1] = saturation;
            picker.hsv[2] = value;
            picker.applyColor();
        }
    }
}
