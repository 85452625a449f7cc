package unnamed;

import com.lanravik.launcher.R;

/**
 * Every action rebuilds the pages view. Action 0 also opens the gesture actions page, and any
 * action other than 0 only rebuilds. The host is GesturePageHandler's or MultiPageSettingFragment's
 * gesture page (the latter redraws its board with updateBoard).
 */
public final class NavigationTask implements Runnable {
    public final int action;
    public final BaseSettingsPage host;

    public NavigationTask(BaseSettingsPage handler, int action) {
        this.action = action;
        this.host = handler;
    }

    @Override
    public final void run() {
        int i = this.action;
        BaseSettingsPage dnaLauncherLegacy = this.host;
        switch (i) {
            case 0:
                updatePagesView(dnaLauncherLegacy);
                dnaLauncherLegacy.pushPage(R.string.gesture_actions);
                return;
            case 1:
                updatePagesView(dnaLauncherLegacy);
                return;
            default:
                updatePagesView(dnaLauncherLegacy);
                return;
        }
    }

    public static void updatePagesView(BaseSettingsPage page) {
        if (page instanceof MultiPageSettingFragment) {
            ((MultiPageSettingFragment) page).updateBoard();
        } else {
            ((GesturePageHandler) page).updatePagesView();
        }
    }
}
