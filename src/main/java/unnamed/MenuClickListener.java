package unnamed;

import android.view.View;

import com.lanravik.core.utils.AppUtils;

/**
 * Clicks in the minimal app menu. Kind 10 is the app-info icon beside the app's name: it opens the
 * system's details screen for the app and closes the menu.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final int kind;
    public final MinimalMenuView menu;
    public final AppInfo app;

    public MenuClickListener(int kind, MinimalMenuView menu, AppInfo app) {
        this.kind = kind;
        this.menu = menu;
        this.app = app;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 10) {
            AppUtils.openAppDetails(this.menu.activity, this.app.getPackageName());
            DialogView dialog = this.menu.listener;
            if (dialog != null) {
                dialog.onDismissRequested();
            }
        }
    }
}
