package unnamed;

/**
 * A key-tracking callback chosen by kind. Kind 9: the retro keyboard view (target) shows the key
 * that is pressed now (null when none).
 */
public final class KeyAction {
    public final int kind;
    public final Object target;

    public KeyAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
