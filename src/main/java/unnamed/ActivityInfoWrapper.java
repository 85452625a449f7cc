package unnamed;

import android.content.pm.LauncherActivityInfo;

/**
 * A launcher activity with a key that tells it apart in caches: its component and its user. As
 * the item of an icon load (AppInfo) it is an app entry that is not stored: no id, rank or lock.
 */
public final class ActivityInfoWrapper implements IconRequestTarget, AppInfo {
    public final LauncherActivityInfo info;

    public ActivityInfoWrapper(LauncherActivityInfo info) {
        this.info = info;
    }

    @Override
    public final String getKey() {
        return info.getComponentName().flattenToShortString() + "#" + info.getUser().hashCode();
    }

    @Override
    public final long getUserId() {
        return Shared.INSTANCE.getSerialNumber(info.getUser());
    }

    @Override
    public final int getItemType() {
        return 100002;
    }

    @Override
    public final String getPackageName() {
        return info.getComponentName().getPackageName();
    }

    @Override
    public final void setEnabled(boolean enabled) {
    }

    @Override
    public final String getPackageLabel() {
        return String.valueOf(info.getLabel());
    }

    @Override
    public final String getDataKey() {
        return getKey();
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final long getId() {
        return -1L;
    }

    @Override
    public final void setRank(int rank) {
    }

    @Override
    public final boolean isHidden() {
        return false;
    }

    @Override
    public final String getDisplayLabel() {
        return getPackageLabel();
    }

    @Override
    public final String getComponentString() {
        return info.getComponentName().flattenToString();
    }

    @Override
    public final int getRank() {
        return 0;
    }

    @Override
    public final boolean isLocked() {
        return false;
    }
}
