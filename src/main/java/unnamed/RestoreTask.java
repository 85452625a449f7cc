package unnamed;

/**
 * Putting one item back into a folder page after a drag was undone (MultiTaskRunnable2 23): the
 * helper that restores it, the page, the launcher, the dragged stack and its source, the item and
 * the view state saved when the drag began.
 */
public final class RestoreTask {
    public final Object helper;
    public final Object container;
    public final Object host;
    public final Object stack;
    public final Object dragSource;
    public final Object item;
    public final Object savedState;

    public RestoreTask(Object helper, Object container, Object host, Object stack, Object dragSource, Object item,
            Object savedState) {
        this.helper = helper;
        this.container = container;
        this.host = host;
        this.stack = stack;
        this.dragSource = dragSource;
        this.item = item;
        this.savedState = savedState;
    }
}
