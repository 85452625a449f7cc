package unnamed;

/**
 * Takes the retro keyboard's keys: the key name, the phase (1 tap, 2 long press, 4 repeat), the
 * keyboard mode and whether the key was pressed for its second function.
 */
public interface GameKeyHandler {
    void handleGameKey(String key, int phase, int keyboardMode, boolean extended);
}
