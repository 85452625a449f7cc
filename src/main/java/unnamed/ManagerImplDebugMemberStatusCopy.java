// The default branch of ManagerImpl.onItemClick(View), moved out of it: another copy of the debug member-status page's radio handler (FORCE_PRO / FORCE_FREE / FOLLOW through LauncherPrefs.setDebugMemberStatusOverride, which honours a forced mode only in a debug build) over a SettingsPage target with a `prefs` field that no version here has. No `new ManagerImpl(` in .java/.kt passes a SettingsPage (kinds 0, 2, 3, 8, 9, 11, 21, 23, 26, 28, the (AppListView, holder) and (ClipData, int) forms); the live handler of that page is TaggedWrapper2.onItemClick (SettingPage). So it stays out of the build (left-out.txt); onItemClick keeps `default: return;`. Nothing here lets a setting force pro.
final class ManagerImplDebugMemberStatusCopy {
    public final void onItemClick(View view) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            default: {
                SettingsPage page = (SettingsPage) target;
                if (view == ((DebugMemberStatusBinding) page.binding).forcePro) {
                    ((LauncherPrefs) page.prefs).getClass();
                    LauncherPrefs.setDebugMemberStatusOverride("FORCE_PRO");
                } else {
                    DnaSettingRadioButton dnaSettingRadioButton = ((DebugMemberStatusBinding) page.binding).forceFreeStatus;
                    LauncherPrefs launcherPrefs = (LauncherPrefs) page.prefs;
                    if (view == dnaSettingRadioButton) {
                        launcherPrefs.getClass();
                        LauncherPrefs.setDebugMemberStatusOverride("FORCE_FREE");
                    } else {
                        // Any view other than the two force buttons selects FOLLOW.
                        launcherPrefs.getClass();
                        LauncherPrefs.setDebugMemberStatusOverride("FOLLOW");
                    }
                }
                page.updateDebugMemberStatus();
                Context context = page.getContext2();
                // The page manager is notified only when the page is hosted in LauncherSettings
                // and has a manager.
                if (context instanceof LauncherSettings) {
                    SettingsController2 pageManager = ((LauncherSettings) context).controller;
                    if (pageManager != null) {
                        pageManager.update();
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
