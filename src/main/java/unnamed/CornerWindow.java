package unnamed;

/** The window shown at position 2 (mode 1) or 8 (mode 0) of MultiTypeHelper.createWindow. */
public final class CornerWindow extends DisplayProgressView {

    public CornerWindow(ComponentContext host, boolean swipeBack, int mode) {
        super(host, swipeBack, mode);
    }

    @Override
    public final int getSwipeDistance() {
        return mode == 0 ? 8 : 2;
    }
}
