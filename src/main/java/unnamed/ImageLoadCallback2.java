package unnamed;

/**
 * Loads, off the main thread, the icon of one app shown as a preview of a drawer folder.
 */
public final class ImageLoadCallback2 extends SwipeDragCallback {
    public final AppIconView view;
    public final LauncherAppItem app;
    public final long folderId;
    public final int index;

    public ImageLoadCallback2(AppIconView view, LauncherAppItem app, long folderId, int index) {
        super(0);
        this.view = view;
        this.app = app;
        this.folderId = folderId;
        this.index = index;
    }

    @Override
    public final Object getState() {
        return new ThemedSessionTask(app, view.iconStyle, "folder-" + folderId + "-" + index).getState();
    }
}
