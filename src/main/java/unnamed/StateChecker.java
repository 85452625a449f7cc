package unnamed;

/**
 * The widget panel's gesture state: 0 collapsed, 1 dragging open, 2 expanded. lastValue and
 * repeatCount follow the drag, so that a drag that turns back can be told apart.
 */
public final class StateChecker {
    public final MinimalWidgetPanel panel;
    public int state;
    public float lastValue;
    public int repeatCount;

    public StateChecker(MinimalWidgetPanel panel) {
        this.panel = panel;
    }

    public boolean isState(int value) {
        return this.state == value;
    }

    public boolean isSet(int value) {
        return this.state == value;
    }

    public boolean isActive(int value) {
        return this.state == value;
    }

    /** Moves to value; a new state starts its drag tracking afresh. */
    public void setState(int value) {
        if (this.state == value) {
            return;
        }
        this.state = value;
        this.lastValue = 0f;
        this.repeatCount = 0;
    }

}
