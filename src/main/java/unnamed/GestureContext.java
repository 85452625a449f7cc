package unnamed;

/**
 * What a launcher gesture runs against: the display state whose current space receives the
 * dispatched tap (read as a DisplayState).
 */
public final class GestureContext {
    public Object display;

    public GestureContext() {
    }

    public GestureContext(DisplayState display) {
        this.display = display;
    }
}
