package unnamed;

/**
 * Small helper objects of several roles, told apart by kind. This version builds kind 12
 * (NamePair's shared cache), 13 (NotificationSummaryManager's), 26 (the dispatcher part of
 * TaggedWrapper2.get) and 29 (WorkspaceUpdateTask's reorder write); their holders keep it and
 * read nothing from it.
 */
public final class LauncherDbHelper {
    public final int kind;

    public LauncherDbHelper(int kind) {
        this.kind = kind;
    }

    /**
     * The rewarded-ad session's step once the rewarded-access flow ends (WindowInsetsHandler, the
     * theme preview's holo-pro dialog). A stand-in for the ads service: no ad session runs in
     * this build, so there is nothing to resume; the access checks stay with the dialog.
     */
    public static void onSessionResumed(SettingsData session) {
    }

    /**
     * Refreshes a page's rewarded access state with the ads service. A stand-in for that service:
     * no ad session runs in this build, so the state (and its access checks) stays as it is.
     */
    public static void refresh(TaggedHolder3 state) {
    }

    /** Tells the user that a rewarded ad could not be loaded. */
    public static void notifyAdFailed(android.content.Context context) {
        ToastUtil.show(com.lanravik.launcher.R.string.msg_ad_failed);
    }

    /** Opens the launcher database off the main thread (AsyncTaskRunner kinds 2 and 3), so later reads find it built. */
    public static void initialize(android.content.Context context) {
        com.lanravik.adapter.databse.LauncherDatabase.getInstance(false);
    }
}
