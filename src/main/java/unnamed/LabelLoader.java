package unnamed;

import android.content.pm.LauncherActivityInfo;
import android.os.UserHandle;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** Loads one package's launchable activities for one user into an app registry (AppComponents2 kind 1). */
public final class LabelLoader implements Callable<List> {
    public final AppComponents2 owner;
    public final String packageName;
    public final UserHandle user;
    public final boolean notify;

    public LabelLoader(AppComponents2 owner, String packageName, UserHandle user, boolean notify) {
        this.owner = owner;
        this.packageName = packageName;
        this.user = user;
        this.notify = notify;
    }

    @Override
    public List call() {
        List<LauncherActivityInfo> activities = owner.launcherApps.getActivityList(packageName, user);
        for (LauncherActivityInfo info : activities) {
            ((Map) owner.launchableActivities).put(info.getComponentName(), info);
        }
        return activities;
    }
}
