package unnamed;

/**
 * One key of a keypad layout: its name, its kind (1 = a plain key tested by its bounds) and its
 * bounds in layout pixels. key, keyName and name all hold the key's name.
 */
public final class KeyInfo {
    public final String name;
    public final int kind;
    public final KeyBounds bounds;

    public KeyInfo(String name, int kind, KeyBounds bounds) {
        this.name = name;
        this.kind = kind;
        this.bounds = bounds;
    }

    /**
     * Mode 0 tests the plain bounds. Any other mode (a key that is already held) also accepts a
     * point up to half the key's smaller side outside them, so a finger may drift a little.
     */
    public final boolean matches(int x, int y, int mode) {
        if (mode == 0) {
            return bounds.contains(x, y);
        }
        int slop = Math.min(bounds.right - bounds.left, bounds.bottom - bounds.top) / 2;
        return x >= bounds.left - slop && x < bounds.right + slop
                && y >= bounds.top - slop && y < bounds.bottom + slop;
    }
}
