/*
 * A ColorDrawable whose color follows the themed-icon mode. refreshColor reads the mode from
 * IconPackManager and the apps result from the workspace, then applyFolderColor sets the color.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.lanravik.launcher.R;

public final class FolderBackgroundDrawable extends ColorDrawable {

    public final void refreshColor(ComponentContext context) {
        IconPackManager query = ((ServiceRegistry2) AppContainer.instance).get(IconPackManager.class);
        int mode = query.getThemedIcon(false);
        BaseLauncherActivity launcherActivity = (BaseLauncherActivity) context;
        LauncherFragment launcherView = launcherActivity.getWorkspace();
        AppsResult colorPair = launcherView.getAppsResult();
        applyFolderColor(launcherActivity, mode, colorPair);
    }

    public final void applyFolderColor(ComponentContext context, int mode, AppsResult colorPair) {
        // Mode 1 takes its color from the apps result; any other mode uses the
        // common_folder_background resource. Both colors pass through applyAccentTint.
        if (mode == 1) {
            setColor(AppUtils3.applyAccentTint(colorPair.getColors().value));
        } else {
            Context activity = (BaseActivity) context;
            setColor(AppUtils3.applyAccentTint(activity.getColor(R.color.common_folder_background)));
        }
    }
}
