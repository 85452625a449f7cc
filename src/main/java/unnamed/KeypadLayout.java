package unnamed;

import java.util.List;

/**
 * A laid-out keypad: first the display rect, second the keys (KeyZone), third the pad square and
 * fourth the pad centre.
 */
public final class KeypadLayout {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public KeypadLayout(KeyBounds display, List<KeyZone> keys, KeyBounds pad, KeyBounds center, int kind) {
        this.first = display;
        this.second = keys;
        this.third = pad;
        this.fourth = center;
        this.kind = kind;
    }
}
