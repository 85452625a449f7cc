/*
 * A deferred page action chosen by classId. 0 tells the page its shell is ready. Any other value
 * refreshes the launcher view's LCD, but only while the page is not destroyed and launcherView is
 * set. A run that arrives after teardown does nothing.
 */
package unnamed;

public final class DelayedActionRunnable implements Runnable {
    public final int classId;
    public final DeviceSkinSettingsPage page;

    public DelayedActionRunnable(DeviceSkinSettingsPage deviceSkinSettingsPage, int i) {
        this.classId = i;
        this.page = deviceSkinSettingsPage;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.classId;
        DeviceSkinSettingsPage deviceSkinSettingsPage = this.page;
        switch (i) {
            case 0:
                deviceSkinSettingsPage.onShellReady();
                return;
            default:
                if (!deviceSkinSettingsPage.destroyed3) {
                    RetroKeyboardView retroKeyboardView = deviceSkinSettingsPage.launcherView;
                    if (retroKeyboardView != null) {
                        retroKeyboardView.refreshLcd();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
