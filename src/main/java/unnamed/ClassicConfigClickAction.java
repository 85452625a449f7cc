package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

/**
 * A tap on one row of the classic home-screen options (kind 0..5: gestures, animation, home
 * page, page indicator, dock, folders). Home page and dock are layers of this page; the others
 * are settings pages pushed on the settings activity's stack.
 */
public final class ClassicConfigClickAction implements Runnable {
    public final ClassicHomeScreenConfigFragment fragment;
    public final int kind;

    public ClassicConfigClickAction(ClassicHomeScreenConfigFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                pushPage(R.string.gesture_actions);
                return;
            case 1:
                pushPage(R.string.setting_classic_animation);
                return;
            case 2:
                this.fragment.openSubPage(R.string.setting_home_page);
                return;
            case 3:
                pushPage(R.string.home_page_indicator1);
                return;
            case 4:
                this.fragment.openSubPage(R.string.dock);
                return;
            default:
                pushPage(R.string.folder_settings);
        }
    }

    private void pushPage(int titleRes) {
        Context context = ((FragmentHost) this.fragment.host).getContext();
        for (; context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof LauncherSettings) {
                SettingsController2 pageManager = ((LauncherSettings) context).controller;
                if (pageManager != null) {
                    pageManager.openPage(titleRes);
                }
                return;
            }
        }
    }
}
