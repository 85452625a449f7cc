/*
 * Immutable row describing one launcher app, built from a LauncherAppItem, with every null string
 * turned into an empty one. The first constructor derives all fields from the item and its user.
 * The second copies an existing entry and replaces only the hidden flag, so a list can toggle
 * visibility without rebuilding from the item.
 */
package unnamed;

import android.content.Context;

import com.lanravik.launcher.R;

public final class AppEntry2 {
    public final String id;
    public final String packageName;
    public final String label;
    public final boolean hidden;
    public final LauncherAppItem appInfo;
    public final String category;
    public final String subtitle;
    public final String title;
    public final long userId;

    /**
     * Field names do not match their contents: packageName holds the item's label, label holds the
     * title (possibly prefixed), and title holds the package.
     */
    public AppEntry2(Context context, LauncherAppItem appInfo, long currentAppUserId) {
        this.appInfo = appInfo;
        // One entry per package: its key and title (what loadIfNewer looks the rows up by) are the package.
        this.id = CliSetupUtils.joinWithPipe(appInfo.user, appInfo.pkg);
        String label = appInfo.getLabel();
        this.packageName = label == null ? "" : label;
        String appInfo2 = appInfo.getTitle();
        if (appInfo2 == null) {
            appInfo2 = "";
        }
        // For an item from a user other than currentAppUserId, an empty title becomes the
        // work-profile string alone; a non-empty title is joined after that string by concatThree
        // with " - ".
        if (appInfo.user != currentAppUserId) {
            String string = context.getString(R.string.hidden_apps_profile_work);
            if (appInfo2.isEmpty()) {
                appInfo2 = string;
            } else {
                appInfo2 = ConcatHelpers.concatThree(string, " - ", appInfo2);
            }
        }
        this.label = appInfo2 == null ? "" : appInfo2;
        String str = appInfo.customCategory;
        this.category = str == null ? "" : str;
        str = appInfo.customSubtitle;
        this.subtitle = str == null ? "" : str;
        str = appInfo.pkg;
        this.title = str == null ? "" : str;
        this.userId = appInfo.user;
        // The entry counts as hidden when any of flag bits 2, 4 or 8 is set on the item.
        this.hidden = appInfo.hasFlags(2) || appInfo.hasFlags(4) || appInfo.hasFlags(8);
    }

    /**
     * appInfo and all the strings are shared with the source entry rather than recomputed, so no
     * Context is needed.
     */
    public AppEntry2(AppEntry2 appEntry2, boolean hidden) {
        this.appInfo = appEntry2.appInfo;
        this.id = appEntry2.id;
        this.packageName = appEntry2.packageName;
        this.label = appEntry2.label;
        this.category = appEntry2.category;
        this.subtitle = appEntry2.subtitle;
        this.title = appEntry2.title;
        this.userId = appEntry2.userId;
        this.hidden = hidden;
    }
}
