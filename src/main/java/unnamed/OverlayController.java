package unnamed;

import java.lang.ref.WeakReference;

/**
 * The drag overlay of a launcher activity: the overlay view it shows (held weakly), the task
 * pending for it, and the source and target of the drag it follows. Dropping a drag clears
 * source and target and cancels the task; ActionListener kind 7 detaches the view.
 */
public final class OverlayController {
    public final int kind;
    public final BaseActivity activity;
    public WeakReference viewRef = new WeakReference(null);
    public ObfuscatedTaskRunner pendingTask;
    public Object source;
    public Object target;
    /** The overlay's content, refreshed when the home starts loading. */
    public RefreshTarget content;

    public OverlayController(int kind, BaseActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
