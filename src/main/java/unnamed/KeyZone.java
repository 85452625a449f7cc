package unnamed;

/**
 * One key of the keypad: its name, kind (1 plain key, 2 pad centre, 3-6 pad up/down/left/right),
 * the bounds it is drawn in, the region that takes its touches and the pad centre (pad keys only).
 */
public final class KeyZone {
    public final String name;
    public final int kind;
    public final KeyBounds bounds;
    public final KeyBounds touchBounds;
    public final KeyBounds centerBounds;

    public KeyZone(String name, int kind, KeyBounds bounds, KeyBounds touchBounds, KeyBounds centerBounds) {
        this.name = name;
        this.kind = kind;
        this.bounds = bounds;
        this.touchBounds = touchBounds;
        this.centerBounds = centerBounds;
    }
}
