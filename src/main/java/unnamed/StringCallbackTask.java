package unnamed;

/**
 * Hands a fixed string to the adapter's notifySectionChanged (on the main thread). Both mode values take the same path, so mode
 * does not change the behaviour.
 */
public final class StringCallbackTask implements Runnable {
    public final int mode;
    public final NotificationListAdapter target;
    public final String text;

    public StringCallbackTask(NotificationListAdapter notificationListAdapter, String str, int i) {
        this.mode = i;
        this.target = notificationListAdapter;
        this.text = str;
    }

    @Override
    public final void run() {
        int i = this.mode;
        String str = this.text;
        NotificationListAdapter notificationListAdapter = this.target;
        switch (i) {
            case 0:
                notificationListAdapter.notifySectionChanged(str);
                return;
            default:
                notificationListAdapter.notifySectionChanged(str);
                return;
        }
    }
}
