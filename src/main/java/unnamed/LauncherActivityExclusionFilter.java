package unnamed;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;

import com.lanravik.core.utils.CoreUtils;
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.util.HashMap;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Picks the launcher activities AppUtils drops from the app list: those of a package in the
 * excluded set (this app, mocked-uninstalled packages) and, when other launchers are ignored,
 * those of any package that is itself a home app. Home checks are cached per package for the life
 * of the filter.
 */
public final class LauncherActivityExclusionFilter implements Predicate {
    public final Set<String> excludedPackages;
    public final boolean ignoreOtherLaunchers;
    public final HashMap<String, Boolean> homePackages = new HashMap<>();

    public LauncherActivityExclusionFilter(Set<String> excludedPackages, boolean ignoreOtherLaunchers) {
        this.excludedPackages = excludedPackages;
        this.ignoreOtherLaunchers = ignoreOtherLaunchers;
    }

    @Override
    public boolean test(Object obj) {
        LauncherActivityInfo info = (LauncherActivityInfo) obj;
        String packageName = info.getComponentName().getPackageName();
        if (excludedPackages != null && excludedPackages.contains(packageName)) {
            return true;
        }
        if (!ignoreOtherLaunchers) {
            return false;
        }
        Boolean home = homePackages.get(packageName);
        if (home == null) {
            Context context = DnaLauncherApp.instance;
            home = context != null && CoreUtils.isHomeRole(context, packageName);
            homePackages.put(packageName, home);
        }
        return home;
    }
}
