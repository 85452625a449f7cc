package unnamed;

import com.lanravik.launcher.R;

/**
 * Every action rebuilds the pages view. Action 0 also opens the gesture actions page, and any
 * action other than 0 only rebuilds.
 */
public final class NavigationTask implements Runnable {
    public final int action;
    public final GesturePageHandler host;

    public NavigationTask(GesturePageHandler handler, int action) {
        this.action = action;
        this.host = handler;
    }

    @Override
    public final void run() {
        int i = this.action;
        GesturePageHandler dnaLauncherLegacy = this.host;
        switch (i) {
            case 0:
                dnaLauncherLegacy.updatePagesView();
                dnaLauncherLegacy.pushPage(R.string.gesture_actions);
                return;
            case 1:
                dnaLauncherLegacy.updatePagesView();
                return;
            default:
                dnaLauncherLegacy.updatePagesView();
                return;
        }
    }
}
