/*
 * Menu entry that adds or removes the app's package in the excluded-apps set held by
 * MinimalSettings. Its icon and title follow the suggested flag. A click updates the set, stores
 * it as joined text, flips the flag and then asks the workspace to add a dock item.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.lanravik.launcher.R;

import java.util.LinkedHashSet;

public final class SuggestToggleItem extends DialogItem {
    public final AppInfo appInfo;
    public final MinimalSettings settings;
    /**
     * True when the package is currently in the excluded set; it picks the icon, the title and
     * which way a click toggles.
     */
    public boolean suggested;

    public SuggestToggleItem(WindowHost host, DialogView dialog, AppInfo appInfo) {
        super(host, dialog);
        this.appInfo = appInfo;
        this.settings = AppComponents.components.serviceContainer.get(MinimalSettings.class);
        String pkg = appInfo.getPackageName();
        // A null or empty package counts as not in the set, so suggested starts false.
        this.suggested = pkg != null && !pkg.isEmpty() && settings.getExcludedApps().contains(pkg);
    }

    @Override
    public final int getIconRes() {
        return this.suggested ? R.drawable.ic_home_fill : R.drawable.ic_hide;
    }

    @Override
    public final int getTitleRes() {
        return this.suggested ? R.string.suggest_app_again : R.string.dont_suggest_app;
    }

    @Override
    public final void onClick(View view) {
        AppInfo info = this.appInfo;
        // Clicks for apps without a package name do nothing, so the flag and the settings stay as
        // they were.
        if (info != null && !TextUtils.isEmpty(info.getPackageName())) {
            String pkg = info.getPackageName();
            boolean currentlySuggested = this.suggested;
            MinimalSettings settings = this.settings;
            if (pkg != null && !pkg.isEmpty()) {
                LinkedHashSet<String> excluded = settings.getExcludedApps();
                // Flag false means the package is not yet listed, so it is added; flag true
                // removes it. Since the set is a LinkedHashSet, a newly added package comes last
                // in the joined text.
                if (!currentlySuggested) {
                    excluded.add(pkg);
                } else {
                    excluded.remove(pkg);
                }
                // The whole updated set is written back as one string through joinLines.
                settings.mostUsedExcludedApps.setValue(MinimalSettings.joinLines(excluded));
            }
            // Flipping the flag makes the next icon, title and click reflect the new membership.
            this.suggested = !this.suggested;
            LauncherFragment homeContainer = ((BaseLauncherActivity) this.context).getWorkspace();
            homeContainer.addDockItem(new LoadResult(0, null));
        }
    }
}
