package unnamed;

/**
 * Registered with PrivateSpaceManager's profile listeners while the private-space folder is
 * attached; a profile change makes the folder re-read its lock state and refresh.
 */
public final class ProfileChangeListener implements Runnable {
    public final PrivateSpaceFolderView folderView;

    public ProfileChangeListener(PrivateSpaceFolderView folderView) {
        this.folderView = folderView;
    }

    @Override
    public void run() {
        PrivateSpaceFolderView view = this.folderView;
        view.updateLockState();
        view.scheduleRefresh("profileChanged");
    }
}
