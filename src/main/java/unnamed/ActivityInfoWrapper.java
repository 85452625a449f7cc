package unnamed;

import android.content.pm.LauncherActivityInfo;

/** A launcher activity with a key that tells it apart in caches: its component and its user. */
public final class ActivityInfoWrapper implements IconRequestTarget {
    public final LauncherActivityInfo info;

    public ActivityInfoWrapper(LauncherActivityInfo info) {
        this.info = info;
    }

    @Override
    public final String getKey() {
        return info.getComponentName().flattenToShortString() + "#" + info.getUser().hashCode();
    }
}
