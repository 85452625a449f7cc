package unnamed;

/**
 * The stored state of a bound home-screen widget, kept as JSON in its item's core: the bound id,
 * resize mode, provider and user, its status and runtime state ("live" once bound), why it is
 * waiting when it is not, and the provider's version when it was bound.
 */
public final class AppWidgetBindInfo {
    public int appWidgetId;
    public int resizeMode;
    public String provider;
    public long userHint;
    public String status;
    public String runtimeState;
    public String restoreReason;
    public long versionCode;

    /**
     * The argument is unused; the record starts empty.
     */
    public AppWidgetBindInfo(int unused) {
    }
}
