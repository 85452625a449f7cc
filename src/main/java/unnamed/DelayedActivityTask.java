/*
 * Runnable that opens a page of a SettingsController2 later, with variant choosing between two
 * checks. Both branches skip the open when the controller's activity is finishing or destroyed.
 * Variant 0 also skips during a configuration change. Any other variant first clears
 * pendingGatePage, skips the open if the page is already current, and clears pendingDatabaseLoad
 * when the activity is gone.
 */
package unnamed;

import android.app.Activity;

public final class DelayedActivityTask implements Runnable {
    public final int variant;
    public final SettingsController2 controller;
    public final int pageId;

    public DelayedActivityTask(SettingsController2 settingsController2, int i, int i2) {
        this.variant = i2;
        this.controller = settingsController2;
        this.pageId = i;
    }

    @Override
    public final void run() {
        int variant = this.variant;
        SettingsController2 controller = this.controller;
        int pageId = this.pageId;
        switch (variant) {
            case 0:
                Activity activity = controller.activity;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    if (!activity.isChangingConfigurations()) {
                        controller.openPage(pageId);
                        return;
                    }
                    return;
                }
                return;
            default:
                controller.pendingGatePage = null;
                Activity activity2 = controller.activity;
                if (!activity2.isFinishing() && !activity2.isDestroyed()) {
                    // A null current page id counts as not matching, so pageId is opened.
                    if (controller.currentPageIdOrNull() == null || controller.currentPageIdOrNull().intValue() != pageId) {
                        controller.openPage(pageId);
                        return;
                    }
                    return;
                }
                controller.pendingDatabaseLoad = false;
                return;
        }
    }
}
