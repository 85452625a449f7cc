package unnamed;

import java.util.List;

/**
 * A computed keypad layout: status holds the display rectangle, keys the placed keys. The nav
 * layer (KeyboardView) reads the same two as first and second, and the d-pad's outer and center
 * bounds as third and fourth.
 */
public final class KeyboardLayoutResult {
    public final KeyBounds status;
    public final List<KeyInfo> keys;
    public final Object first;
    public final Object second;
    public final KeyBounds third;
    public final KeyBounds fourth;

    public KeyboardLayoutResult(KeyBounds status, List<KeyInfo> keys, KeyBounds dpad, KeyBounds center) {
        this.status = status;
        this.keys = keys;
        this.first = status;
        this.second = keys;
        this.third = dpad;
        this.fourth = center;
    }
}
