package unnamed;

/** The window shown at position 64 of MultiTypeHelper.createWindow. */
public final class OverlayWindow extends DisplayProgressView {

    public OverlayWindow(ComponentContext host, boolean swipeBack, int mode) {
        super(host, swipeBack, mode);
    }

    @Override
    public final int getSwipeDistance() {
        return 64;
    }
}
