package unnamed;

import android.view.View;

import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.R;

/**
 * The app-info row of the app menu: opens the system's details screen for the app.
 */
public final class AppDetailsItem extends DialogItem {
    public final AppInfo appInfo;

    public AppDetailsItem(WindowHost host, DialogView dialog, AppInfo appInfo) {
        super(host, dialog);
        this.appInfo = appInfo;
    }

    @Override
    public final int getIconRes() {
        return R.drawable.ic_app_info;
    }

    @Override
    public final int getTitleRes() {
        return R.string.application_info;
    }

    @Override
    public final void onClick(View view) {
        AppInfo info = this.appInfo;
        if (info != null && info.getPackageName() != null) {
            AppUtils.openAppDetails(getContext(), info.getPackageName());
        }
    }
}
