package unnamed;

import android.view.View;

/**
 * SettingsPage's listeners. Kind 19: the custom category list's counter is done, and the list
 * fills the page on the main thread. Kind 20: a pick in the debug member-status group writes the
 * override and the page shows the new status.
 */
public final class PageCallback implements Callback2, OnItemClickListener, Runnable {
    public final int kind;
    public final SettingsPage page;

    public PageCallback(int kind, SettingsPage page) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public void onEvent() {
        ThreadUtils.runOnMainThread(this);
    }

    @Override
    public void run() {
        page.showLoadedList();
    }

    @Override
    public void onItemClick(View view) {
        DebugMemberStatusBinding statusBinding = (DebugMemberStatusBinding) page.binding;
        if (view == statusBinding.forcePro) {
            LauncherPrefs.setDebugMemberStatusOverride("FORCE_PRO");
        } else if (view == statusBinding.forceFreeStatus) {
            LauncherPrefs.setDebugMemberStatusOverride("FORCE_FREE");
        } else {
            LauncherPrefs.setDebugMemberStatusOverride("FOLLOW");
        }
        page.updateDebugMemberStatus();
    }
}
