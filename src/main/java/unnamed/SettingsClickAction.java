package unnamed;

/**
 * Click action of a settings page row. Kind 24 is the notification-dot page's permission row:
 * it opens the system screen that grants notification listener access (the summary is
 * refreshed in the page's onStop when the user comes back).
 */
public final class SettingsClickAction implements Runnable {
    public final int kind;
    public final BaseSettingsPage page;

    public SettingsClickAction(int kind, BaseSettingsPage page) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                ColorUtils.openNotificationListenerSettings(page.getContext());
                return;
        }
    }
}
