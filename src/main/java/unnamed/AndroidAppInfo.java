/*
 * Immutable record of an app's package name, version name, build version, current process entry
 * and list of process entries. The device manufacturer is not stored: it is read from
 * Build.MANUFACTURER each time it is needed. equals, hashCode and toString all use the same five
 * fields plus the manufacturer, so values that compare equal also hash alike.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;

public final class AndroidAppInfo {
    public final String packageName;
    public final String versionName;
    public final String appBuildVersion;
    public final ProcessEntry currentProcessDetails;
    public final ArrayList appProcessDetails;

    public AndroidAppInfo(String packageName, String versionName, String appBuildVersion, ProcessEntry currentProcessDetails, ArrayList appProcessDetails) {
        // Calling getClass() on versionName, appBuildVersion and the manufacturer throws
        // NullPointerException for a null value, so a bad argument fails here; packageName and the
        // process fields are stored without this check.
        String manufacturer = Build.MANUFACTURER;
        versionName.getClass();
        appBuildVersion.getClass();
        manufacturer.getClass();
        this.packageName = packageName;
        this.versionName = versionName;
        this.appBuildVersion = appBuildVersion;
        this.currentProcessDetails = currentProcessDetails;
        this.appProcessDetails = appProcessDetails;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AndroidAppInfo)) {
            return false;
        }
        AndroidAppInfo other = (AndroidAppInfo)object;
        // packageName, currentProcessDetails and appProcessDetails are compared with their own
        // equals, so they must be non-null on this side; the two version strings go through
        // Logger5.equalsNullable.
        if (!this.packageName.equals(other.packageName)) {
            return false;
        }
        if (!Logger5.equalsNullable(this.versionName, other.versionName)) {
            return false;
        }
        if (!Logger5.equalsNullable(this.appBuildVersion, other.appBuildVersion)) {
            return false;
        }
        // The manufacturer is the same device constant on both sides.
        String manufacturer = Build.MANUFACTURER;
        if (!Logger5.equalsNullable(manufacturer, manufacturer)) {
            return false;
        }
        if (!this.currentProcessDetails.equals(other.currentProcessDetails)) {
            return false;
        }
        return this.appProcessDetails.equals(other.appProcessDetails);
    }

    @Override
    public final int hashCode() {
        int packageHash = this.packageName.hashCode();
        // Folds the fields in a fixed order with multiplier 31: packageName's hash times 31 seeds
        // the chain, and ConcatHelpers.hashString mixes in versionName, appBuildVersion and then
        // the manufacturer. currentProcessDetails' hash is added, that sum is multiplied by 31,
        // and appProcessDetails' hash is added last.
        int hash = ConcatHelpers.hashString(ConcatHelpers.hashString(packageHash * 31, this.versionName, 31), this.appBuildVersion, 31);
        hash = ConcatHelpers.hashString(hash, Build.MANUFACTURER, 31);
        return this.appProcessDetails.hashCode() + (hash + this.currentProcessDetails.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("AndroidApplicationInfo(packageName=");
        stringBuilder.append(this.packageName);
        stringBuilder.append(", versionName=");
        stringBuilder.append(this.versionName);
        stringBuilder.append(", appBuildVersion=");
        stringBuilder.append(this.appBuildVersion);
        stringBuilder.append(", deviceManufacturer=");
        stringBuilder.append(Build.MANUFACTURER);
        stringBuilder.append(", currentProcessDetails=");
        stringBuilder.append((Object)this.currentProcessDetails);
        stringBuilder.append(", appProcessDetails=");
        stringBuilder.append((Object)this.appProcessDetails);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
