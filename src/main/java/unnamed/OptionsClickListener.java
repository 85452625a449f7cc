/*
 * Click listener whose action code, fixed at construction, picks what a click on the home options
 * panel does. Codes 0 and 2 log an analytics event through the launcher activity's model. Code 1
 * calls ThemePackageUtils.registerListener with the panel's activity. Any other code logs a null
 * event name.
 */
package unnamed;

import android.view.View;

public final class OptionsClickListener implements View.OnClickListener {
    public final int action;
    public final HomeOptionsPanel owner;

    public OptionsClickListener(HomeOptionsPanel panel, int i) {
        this.action = i;
        this.owner = panel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        HomeOptionsPanel panel = this.owner;
        switch (i) {
            case 0:
                // panel.activity must be a BaseLauncherActivity, and its model's analytics must be
                // an Analytics, or these casts throw.
                BaseLauncherActivity baseLauncherActivity = (BaseLauncherActivity) panel.activity;
                Analytics analytics = (Analytics) baseLauncherActivity.getLauncherModel().analytics;
                analytics.logEvent("home_screen_options");
                break;
            case 1:
                ThemePackageUtils.registerListener(panel.activity);
                break;
            case 2:
                BaseLauncherActivity baseLauncherActivity2 = (BaseLauncherActivity) panel.activity;
                Analytics analytics2 = (Analytics) baseLauncherActivity2.getLauncherModel().analytics;
                analytics2.logEvent("wallpaper");
                break;
            default:
                BaseLauncherActivity baseLauncherActivity3 = (BaseLauncherActivity) panel.activity;
                Analytics analytics3 = (Analytics) baseLauncherActivity3.getLauncherModel().analytics;
                analytics3.logEvent(null);
                break;
        }
    }
}
