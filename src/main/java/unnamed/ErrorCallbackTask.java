package unnamed;

public final class ErrorCallbackTask implements Runnable {
    public final int mode;
    public final SettingsPage2 callback;

    public ErrorCallbackTask(SettingsPage2 callback, int i) {
        this.mode = i;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Mode 0 publishes the export-backup event (MAX_VALUE - 10), every other mode the import one (MAX_VALUE - 11).
        switch (mode) {
            case 0:
                callback.publish(Integer.MAX_VALUE - 10, null);
                return;
            default:
                callback.publish(Integer.MAX_VALUE - 11, null);
        }
    }
}
