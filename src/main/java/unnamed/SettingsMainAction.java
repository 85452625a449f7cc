package unnamed;

import android.view.View;

import com.lanravik.core.utils.DefaultLauncherChecker;
import com.lanravik.launcher.R;

/**
 * The main settings page's row taps by kind (0 surface effects, 4 theme hero, 5 home screen,
 * 6 wallpaper, 7 icon, 8 font, 9 theme colour, 10 components, 11 app language, 12 notification dot: their pages; 1 the
 * feature guide; 2 the debug restore-membership row), and kind 3, the refresh scheduleRefresh posts.
 */
public final class SettingsMainAction implements Runnable {
    public final SettingsMainFragment fragment;
    public final int kind;

    public SettingsMainAction(SettingsMainFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        SettingsMainFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                fragment.pushPage(R.string.surface_effects);
                return;
            case 1:
                try {
                    // Any launch source but 1 (first run) is logged as opened from settings.
                    fragment.dialog = new FeatureGuideDialog(fragment.getContext2(), SettingsMainFragment.getMembershipManager().getLauncherStyle(), 0);
                    fragment.dialog.show();
                } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                    fragment.dialog = null;
                }
                return;
            case 2:
                ColorUtils.handleFeatureRequest(ProFeature.BILLING_RESTORE, RewardRequest.fromContext(fragment.getContext2()));
                return;
            case 3:
                fragment.hasPendingRefresh = false;
                if (fragment.binding == null || fragment.isDetached) return;
                ((SettingsViewBinding) fragment.binding).setDefaultCard.setVisibility(DefaultLauncherChecker.isDefaultLauncher() ? View.GONE : View.VISIBLE);
                fragment.applyThemeColors();
                return;
            case 4:
                fragment.pushPage(R.string.launcher_studio_my_setups_title);
                return;
            case 5:
                fragment.pushPage(R.string.setting_home_options);
                return;
            case 6:
                fragment.pushPage(R.string.wall_paper);
                return;
            case 7:
                fragment.pushPage(R.string.icon);
                return;
            case 8:
                fragment.pushPage(R.string.fonts);
                return;
            case 9:
                fragment.pushPage(R.string.theme_color);
                return;
            case 10:
                fragment.pushPage(R.string.setting_components);
                return;
            case 12:
                fragment.pushPage(R.string.notification_dot_settings);
                return;
            default:
                fragment.pushPage(R.string.setting_app_language);
        }
    }
}
