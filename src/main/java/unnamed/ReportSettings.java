/*
 * Builds the application part of a session report and holds the encoder configuration used to
 * serialize it. buildReport reads the app's package name, version code and name, and the current
 * and all app process details from the app's context. It wraps them with the app's applicationId.
 * The static block registers one encoder per report type and skips null values.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.ArrayList;

public final class ReportSettings {
    public static final ReportSettings INSTANCE = new ReportSettings();
    public static final CallbackAdapter config;

    public static ApplicationInfo2 buildReport(AppInstance app) {
        try {
            // checkNotDeleted is repeated before each step that reads the app.
            app.checkNotDeleted();
            Context context = app.applicationContext;
            String pkgName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
            // From API 28 (P), getLongVersionCode is used, which includes the major version; older
            // devices read the int versionCode.
            String versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? String.valueOf(packageInfo.getLongVersionCode())
                    : String.valueOf(packageInfo.versionCode);

            app.checkNotDeleted();
            String appId = app.options.applicationId;

            String versionName = packageInfo.versionName;
            // A null versionName falls back to the version code string; for example, code 42 shows
            // as "42".
            String displayVersion = versionName == null ? versionCode : versionName;

            app.checkNotDeleted();
            ProcessEntry currentProcessDetails = ViewHelper.getCurrentProcess(context);

            app.checkNotDeleted();
            ArrayList appProcesses = ViewHelper.getAppProcesses(context);

            AndroidAppInfo appInfo = new AndroidAppInfo(pkgName, displayVersion, versionCode, currentProcessDetails, appProcesses);
            return new ApplicationInfo2(appId, appInfo);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception escapes undeclared; the
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }

    static {
        EncoderConfigBuilder builder = new EncoderConfigBuilder();
        builder.register(SessionEvent.class, SessionStartEncoder.INSTANCE);
        builder.register(SessionInfo.class, SessionInfoEncoder.INSTANCE);
        builder.register(DataCollectionStatus.class, SessionSettingsEncoder.INSTANCE);
        builder.register(ApplicationInfo2.class, ApplicationInfoEncoder.INSTANCE);
        builder.register(AndroidAppInfo.class, AndroidAppInfoEncoder.INSTANCE);
        builder.register(ProcessEntry.class, ProcessDetailsEncoder.INSTANCE);
        // With this set, encoders omit null fields instead of writing them.
        builder.ignoreNullValues = true;
        // config is assigned here once, after every encoder is registered.
        config = new CallbackAdapter(29, builder);
    }
}
