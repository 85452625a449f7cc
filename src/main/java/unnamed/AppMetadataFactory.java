/*
 * Turns the running app's package and process details into an ApplicationInfo2 report, and holds a
 * shared encoder configured for the session and application report types. createReport reads the
 * installation id, package name, version code and name, the current process and the app's
 * processes, and wraps them in an AndroidAppInfo.
 */
package unnamed;

import android.os.Build;

public final class AppMetadataFactory {

    public static final AppMetadataFactory INSTANCE = new AppMetadataFactory();

    public static final ImageLoader encoder;

    static {
        final EncoderConfigBuilder config = new EncoderConfigBuilder();
        // session
        config.register(SessionEvent.class, SessionStartEncoder.INSTANCE);
        config.register(SessionInfo.class, SessionInfoEncoder.INSTANCE);
        config.register(DataCollectionStatus.class, SessionSettingsEncoder.INSTANCE);
        // application
        config.register(ApplicationInfo2.class, ApplicationInfoEncoder.INSTANCE);
        // android application
        config.register(AndroidAppInfo.class, AndroidAppInfoEncoder.INSTANCE);
        config.register(ProcessEntry.class, ProcessDetailsEncoder.INSTANCE);
        config.shouldIgnoreUnregisteredTypes = true;
        encoder = new ImageLoader(0, config);
    }

    public static ApplicationInfo2 createReport(AppInstance app) {
        try {
            app.ensureInitialized();
            final var context = app.context;
            final String packageName = context.getPackageName();
            final var packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // From API 28 the long version code is used; older releases only have the int
            // versionCode field.
            final String versionCode =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? String.valueOf(packageInfo.getLongVersionCode())
                            : String.valueOf(packageInfo.versionCode);
            app.ensureInitialized();
            final String id = app.installation.id;
            final String pn = packageName;
            // A null versionName falls back to the version-code text, e.g. "42".
            final String versionName = packageInfo.versionName == null ? versionCode : packageInfo.versionName;
            app.ensureInitialized();
            final var process = ViewHelper.getCurrentProcess(context);
            app.ensureInitialized();
            final var appProcesses = ViewHelper.getAppProcesses(context);
            final AndroidAppInfo appInfo = new AndroidAppInfo(pn, versionName, versionCode, process, appProcesses);
            return new ApplicationInfo2(id, appInfo);
        } catch (Throwable t) {
            // Any failure, such as an unknown package name, propagates unchanged and unwrapped,
            // even if it is checked.
            throw sneakyThrow(t);
        }
    }

    public AppMetadataFactory() {
    }

    /** Rethrows {@code t} unchanged, checked or not. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // T is inferred as RuntimeException at the call site, so callers need no throws clause;
        // the cast is erased, so the original throwable itself is thrown.
        throw (T) t;
    }

}
