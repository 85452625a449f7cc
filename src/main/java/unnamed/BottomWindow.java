package unnamed;

/** The window shown at position 256 of MultiTypeHelper.createWindow. */
public final class BottomWindow extends DisplayProgressView {

    public BottomWindow(ComponentContext host, boolean swipeBack, int mode) {
        super(host, swipeBack, mode);
    }

    @Override
    public final int getSwipeDistance() {
        return 256;
    }
}
