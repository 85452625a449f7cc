package unnamed;

import java.util.List;

/** A computed keypad layout: status holds the display rectangle, keys the placed keys. */
public final class KeyboardLayoutResult {
    public final KeyBounds status;
    public final List<KeyInfo> keys;

    public KeyboardLayoutResult(KeyBounds status, List<KeyInfo> keys) {
        this.status = status;
        this.keys = keys;
    }
}
