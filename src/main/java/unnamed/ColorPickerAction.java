package unnamed;

/**
 * Takes the colour picked in an accent list's custom colour dialog (kind 0: AccentColorPicker's
 * custom entry): stores it as a custom accent and refreshes the selection, as the follow-theme
 * entry does with colour 0.
 */
public final class ColorPickerAction implements ColorPickCallback {
    public final int kind;
    public final AccentColorPicker picker;

    public ColorPickerAction(int kind, AccentColorPicker picker) {
        this.kind = kind;
        this.picker = picker;
    }

    @Override
    public final void accept(int color) {
        picker.colorProvider.setEnabledAt(color, true);
        picker.updateSelection();
    }
}
