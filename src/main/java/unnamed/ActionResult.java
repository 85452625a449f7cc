package unnamed;

/**
 * One step a touch gesture resolves to, applied in order by LauncherTouchController: type picks
 * what happens (1 a top-view update, 2 run the gesture's action, 3 expand the notification panel,
 * 4 queue payload as a message, 5 mark a swipe, 6 and 7 set a stack editor flag, 8 leave edit
 * mode, 9 to 11 scroll target, press and edit mode on release). value and flag are the step's
 * argument; -1 and false when unused.
 */
public final class ActionResult {
    public static final int TYPE_RUN_ACTION = 2;

    public final int type;
    public final int value;
    public final Object payload;
    public final boolean flag;

    public ActionResult(int type, int value, Object payload, boolean flag) {
        this.type = type;
        this.value = value;
        this.payload = payload;
        this.flag = flag;
    }

    /**
     * The step that runs the action bound to the given gesture key.
     */
    public static ActionResult of(int key) {
        return new ActionResult(TYPE_RUN_ACTION, key, null, false);
    }

    @Override
    public String toString() {
        return "ActionResult(type=" + type + ", value=" + value + ", payload=" + payload + ", flag="
                + flag + ")";
    }
}
