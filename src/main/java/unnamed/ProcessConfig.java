package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Part of the analytics stand-in: facts about the process the measurement component runs in:
 * whether it is the app's main process (null until checked) and the app's version.
 */
public final class ProcessConfig {
    public final ComponentContext2 component;
    public Boolean isMainProcess;

    public ProcessConfig(ComponentContext2 component) {
        this.component = component;
    }

    /** The app's version name, or "" when the package manager does not know it. */
    public final String getAppVersion() {
        try {
            PackageInfo info = component.context.getPackageManager().getPackageInfo(component.context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
