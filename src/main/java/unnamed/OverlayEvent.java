package unnamed;

/** An event for the overlay window: its kind (also read as type) and what it carries (payload, also read as data). */
public final class OverlayEvent {
    public final int kind;
    public final int type;
    public final Object payload;
    public final Object data;

    public OverlayEvent(int kind, Object payload) {
        this.kind = kind;
        this.type = kind;
        this.payload = payload;
        this.data = payload;
    }
}
