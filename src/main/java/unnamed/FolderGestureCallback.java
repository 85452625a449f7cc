package unnamed;

/** A folder view's gesture listener: the host its open and close go to, and the folder item shown. */
public final class FolderGestureCallback implements FolderGestureListener {
    public final Object host;
    public final Object item;

    public FolderGestureCallback(Object host, Object item) {
        this.host = host;
        this.item = item;
    }
}
