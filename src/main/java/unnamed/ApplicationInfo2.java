/*
 * Value object pairing an app id with Android app info. Its equals, hash and text also bring in
 * the device model, the OS release, a fixed session SDK version and the production log
 * environment. All of these are static values, so they are the same for every instance in a
 * process.
 */
package unnamed;

import android.os.Build;

public final class ApplicationInfo2 {
    public final String appId;
    public final AndroidAppInfo appInfo;

    public ApplicationInfo2(String str, AndroidAppInfo androidAppInfo) {
        this.appId = str;
        this.appInfo = androidAppInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApplicationInfo2)) {
            return false;
        }
        ApplicationInfo2 applicationInfo = (ApplicationInfo2) obj;
        // The device and OS terms compare a static value with itself and always pass. Two
        // instances are therefore equal exactly when appId matches (null-safe) and appInfo.equals
        // holds.
        return java.util.Objects.equals(this.appId, applicationInfo.appId) && java.util.Objects.equals(Build.MODEL, Build.MODEL) && java.util.Objects.equals(Build.VERSION.RELEASE, Build.VERSION.RELEASE) && this.appInfo.equals(applicationInfo.appInfo);
    }

    @Override
    public final int hashCode() {
        // Device model, session SDK version "3.0.5", OS version and log environment are fixed values folded into the hash.
        int hash = ConcatHelpers.hashString(((Build.MODEL.hashCode() + this.appId.hashCode() * 31) * 31 + "3.0.5".hashCode()) * 31, Build.VERSION.RELEASE, 31);
        // Each field is folded in by multiplying the running value by 31, and appInfo's hash is
        // added last. appId.hashCode() is called directly, so appId must not be null here.
        return this.appInfo.hashCode() + ((LogEnvironment.LOG_ENVIRONMENT_PROD.hashCode() + hash) * 31);
    }

    @Override
    public final String toString() {
        return "ApplicationInfo(appId=" + this.appId + ", deviceModel=" + Build.MODEL + ", sessionSdkVersion=3.0.5, osVersion=" + Build.VERSION.RELEASE + ", logEnvironment=" + LogEnvironment.LOG_ENVIRONMENT_PROD + ", androidAppInfo=" + this.appInfo + ')';
    }
}
