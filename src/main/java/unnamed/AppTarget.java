package unnamed;

import android.content.ComponentName;
import android.content.pm.LauncherActivityInfo;
import android.os.UserHandle;

/**
 * A launchable activity known to the app cache: its component, user, label and when its app was
 * last installed or updated.
 */
public final class AppTarget implements Comparable<AppTarget> {
    public ComponentName componentName;
    public UserHandle user;
    public String label;
    public long installTime;

    public static AppTarget fromInfo(LauncherActivityInfo info) {
        AppTarget target = new AppTarget();
        target.componentName = info.getComponentName();
        target.user = info.getUser();
        CharSequence label = info.getLabel();
        target.label = label == null ? "" : label.toString();
        target.installTime = info.getFirstInstallTime();
        return target;
    }

    /**
     * By label, then by component, so the order is stable.
     */
    @Override
    public int compareTo(AppTarget other) {
        int byLabel = String.valueOf(label).compareToIgnoreCase(String.valueOf(other.label));
        if (byLabel != 0) {
            return byLabel;
        }
        String mine = componentName == null ? "" : componentName.flattenToString();
        String theirs = other.componentName == null ? "" : other.componentName.flattenToString();
        return mine.compareTo(theirs);
    }
}
