package unnamed;

/** Says whether the colour picker may open now (ThemeColorController.openColorPicker asks it). */
public interface PickerGate {
    boolean isOpenable();
}
