/*
 * Window container variant whose mode sets both its scroll orientation and the gesture types it
 * reports as intercepted. Mode 0 uses orientation 0 and gesture type 0; any other mode uses
 * orientation 1 and gesture types 3 or 4.
 */
package unnamed;

public abstract class ScrollOrientationBase extends WindowContainerView {

    public final int mode;

    public ScrollOrientationBase(ComponentContext container, boolean b, int mode) {
        super(container, b);
        this.mode = mode;
    }

    @Override
    public final Boolean getInterceptResult() {
        boolean valid = switch (mode) {
            case 0 -> gestureType == 0;
            default -> gestureType == 3 || gestureType == 4;
        };
        return valid;
    }

    @Override
    public void initLayout() {
        switch (mode) {
            case 0:
                // In both branches super.initLayout runs before the orientation is set, so the
                // base layout is in place when setScrollOrientation runs.
                super.initLayout();
                setScrollOrientation(0);
                break;
            default:
                super.initLayout();
                setScrollOrientation(1);
                break;
        }

    }
}
