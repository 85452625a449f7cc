package unnamed;

public final class IndexedRunnable implements Runnable {

    public final int index;
    public final FolderModule target;

    public final AppCache model;
    public final AppModelListener listener;
    public final DialogOverlayHost host;

    public IndexedRunnable(final FolderModule target, final int index) {
        this.index = index;
        this.target = target;
        this.model = null;
        this.listener = null;
        this.host = null;
    }

    /** Kind 9: EntitlementManager's push of an active premium state inside the session window. */
    public IndexedRunnable(final int index) {
        this.index = index;
        this.target = null;
        this.model = null;
        this.listener = null;
        this.host = null;
    }

    /** Kind 21: the overlay's exit animation has ended; the host is dismissed. */
    public IndexedRunnable(final int index, final DialogOverlayHost host) {
        this.index = index;
        this.target = null;
        this.model = null;
        this.listener = null;
        this.host = host;
    }

    /** Kind 13: the app model has loaded; the listener tells the waiting pages. */
    public IndexedRunnable(final AppCache model, final AppModelListener listener, final boolean unused, final int index) {
        this.index = index;
        this.target = null;
        this.model = model;
        this.listener = listener;
        this.host = null;
    }

    @Override
    public final void run() {
        switch (index) {
            default:
                target.finishClose();
                break;
            case 0:
                target.finishClose();
                break;
            case 9:
                // The pro-update receivers (settings screens) re-read the premium state.
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(com.lanravik.launcher.one.home.DnaLauncherApp.instance)
                        .sendBroadcast(new android.content.Intent("action_pro_update"));
                break;
            case 13:
                listener.onModelLoaded(model);
                break;
            case 21:
                host.dismiss();
                break;
        }
    }
}
