/*
 * Represents one of four launcher menu entries, selected by componentType: 0 opens app details, 1
 * opens home settings, 2 restarts the launcher, and any other value is the upgrade entry. Each
 * override switches on the same code, which keeps the title, drawable and action paired.
 */
package unnamed;

import android.view.View;

import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.R;

public final class MenuItemAction extends MiscUtils {
    public final int componentType;

    public MenuItemAction(int componentType) {
        super();
        this.componentType = componentType;
    }

    @Override
    public final int getTitleRes() {
        switch (this.componentType) {
            case 0:
                return R.string.application_info;
            case 1:
                // The label depends on whether this app is currently the default home app, and
                // this is checked each time the title is requested.
                return AppUtils.isDefaultHomeApp() ? R.string.setting_switch_launcher : R.string.setting_set_as_default_launcher;
            case 2:
                return R.string.setting_reboot;
            default:
                return R.string.setting_upgrade2;
        }
    }

    @Override
    public final int getItemType() {
        switch (this.componentType) {
            case 0:
                return R.drawable.ic_app_info;
            case 1:
                return R.drawable.ic_home_fill;
            case 2:
                return R.drawable.ic_reboot;
            default:
                return R.drawable.ic_sparkle_outline;
        }
    }

    @Override
    public final void attachView(final View view) {
        switch (this.componentType) {
            case 0:
                // Opens the details page for this application's own package, using the view's
                // context.
                AppUtils.openAppDetails(view.getContext(), CoreApplication.instance.getPackageName());
                return;
            case 1:
                AppUtils.openHomeSettings(view.getContext());
                return;
            case 2:
                LauncherRestarter.restart(view.getContext(), AppConfig.getInstance().launcherActivityClass);
                return;
            default:
                // The billing screen needs an activity, which is unwrapped from the view's
                // possibly wrapped context.
                BillingNavigator.open(BillingSource.BILLING_ENTRY, ThemePreviewFragment.unwrapActivity(view.getContext()));
                return;
        }
    }
}
