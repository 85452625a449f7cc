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
        // Mode 0 dismisses with MAX_VALUE - 10. Every other mode uses MAX_VALUE - 11.
        switch (mode) {
            case 0:
                callback.dismiss(Integer.MAX_VALUE - 10);
                return;
            default:
                callback.dismiss(Integer.MAX_VALUE - 11);
        }
    }
}
