package unnamed;

/**
 * Says whether the colour picker may be shown now.
 */
public interface ColorPickerGate {
    boolean isAvailable();
}
