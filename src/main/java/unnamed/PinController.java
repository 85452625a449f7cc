package unnamed;

/** Keeps the pinned tiles; its container maps each pin to its PinEntry. */
public final class PinController {
    public final Object container;

    public PinController(Object container) {
        this.container = container;
    }
}
