package unnamed;

/**
 * The touch state of the launcher's touch controller: the gesture mode it is in (0 idle; 4 the
 * press bounce before a drag; 9 a multi-item drag; 10 a drop in progress; 7 a popup shown) and the
 * parts that act on it. The edit-mode controller is the activity's and the card adapter is its own;
 * the drag stack, popup handler and drop handler are its own too.
 */
public final class PlayerScope {
    public final BaseActivity activity;
    public int mode;

    /** The launcher's edit mode (EditModeController). */
    public final Object editMode;

    /** The dragged cards (DragController2). */
    public Object dragController;
    public final DropRouter dropHandler;
    /** Told which dragged items a drop replaced with new cards (DropHandler). */
    public final DropListener dropListener = new DropListener();
    /** Ids of icons a folder is being made from, whose drag kept its source's extra data. */
    public final FolderTracker folderTracker = new FolderTracker();
    public Object cardAdapter;
    public Object popupHandler;
    /** The workspace item module's state (WidgetSourcePanel pauses it while the panel works on the items). */
    public final ModuleState moduleState = new ModuleState();
    /** The touch helpers of the gesture in progress (BaseLauncherActivity resets it at gesture end). */
    public final TouchGestureState controller = new TouchGestureState();

    public PlayerScope(BaseActivity activity) {
        this.activity = activity;
        this.editMode = new EditModeController(activity);
        this.cardAdapter = new CardAdapter(activity, this);
        this.dragController = new DragController2(activity);
        this.dropHandler = new DropRouter(activity, this);
        // actionType 3: state holds the card whose popup is shown.
        this.popupHandler = new ShortcutActionHandler(3, activity);
    }

    public final boolean isState(int mode) {
        return this.mode == mode;
    }

    /**
     * Whether the state may move to the given mode now: from rest, normal (0) or edit (10), or
     * when it is in that mode already. Any other mode is a gesture in progress, which holds it.
     */
    public final boolean canTransitionTo(int mode) {
        return this.mode == 0 || this.mode == 10 || this.mode == mode;
    }
}
