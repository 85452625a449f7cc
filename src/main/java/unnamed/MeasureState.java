package unnamed;

/**
 * What the touch controller knows about a gesture when it asks the rules what to do: built up by
 * the controller (new MeasureState(gesture), then its fields), then frozen as a copy
 * (new MeasureState(request)) that the rules (LifecycleHook) read on start, stop and end, together
 * with the rule's own state (key, status, toggle and the last value it saw).
 */
public final class MeasureState {
    public final int gesture;
    /** The controller's mode when the gesture came (PlayerScope.mode). */
    public int touchState;
    /** What is on top where the gesture landed. */
    public TargetInfo contactInfo;
    public boolean isScrollable;
    public boolean hasCard;
    public boolean hasView;
    public boolean isLauncherView;
    public boolean editMode;
    public float x;
    public float y;
    public boolean hasPoint;

    // The rule's state.
    public int key;
    public ContactInfo2 status;
    public boolean toggled;
    public float lastValue;
    public boolean hasLastValue;
    /** The value the rule measures (ChipRuleHolder); not ready until someone measures it. */
    public Target target = new Target();

    public MeasureState(int gesture) {
        this.gesture = gesture;
    }

    /** A copy of the request as it stands. */
    public MeasureState(MeasureState request) {
        this.gesture = request.gesture;
        this.touchState = request.touchState;
        this.contactInfo = request.contactInfo;
        this.isScrollable = request.isScrollable;
        this.hasCard = request.hasCard;
        this.hasView = request.hasView;
        this.isLauncherView = request.isLauncherView;
        this.editMode = request.editMode;
        this.x = request.x;
        this.y = request.y;
        this.hasPoint = request.hasPoint;
        this.key = request.key;
        this.status = request.status;
        this.toggled = request.toggled;
        this.lastValue = request.lastValue;
        this.hasLastValue = request.hasLastValue;
        this.target = request.target;
    }

    /** A measured value: ready once taken, valid when it could be taken. */
    public static final class Target {
        public boolean ready;
        public boolean valid;
        public float value;
    }
}
