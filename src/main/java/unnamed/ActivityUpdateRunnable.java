package unnamed;

/**
 * Kind 28: a launcher activity changed (LargeFolderIconView.onActivityUpdated); when the folder's
 * preview shows an item of its package, the preview reloads. userKey is "serial|package".
 */
public final class ActivityUpdateRunnable implements Runnable {
    public final LargeFolderIconView view;
    public final String componentKey;
    public final String userKey;
    public final int kind;

    public ActivityUpdateRunnable(LargeFolderIconView view, String componentKey, String userKey, int kind) {
        this.view = view;
        this.componentKey = componentKey;
        this.userKey = userKey;
        this.kind = kind;
    }

    @Override
    public final void run() {
        String key = this.userKey;
        if (key == null) {
            return;
        }
        int pipe = key.indexOf('|');
        String packageName = pipe < 0 ? key : key.substring(pipe + 1);
        if (IconUpdateRunnable.showsPackage(this.view, packageName)) {
            this.view.reloadPreview();
        }
    }
}
