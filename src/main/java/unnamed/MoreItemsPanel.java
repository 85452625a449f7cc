/*
 * Builds the extra-options list for an app's menu. Rows for the app, the launcher and the app
 * details are appended in a fixed order into the binding's quaternary LinearLayout, each at full
 * width and a height taken from a dimension resource.
 */
package unnamed;

import android.widget.LinearLayout;

import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.R;

public final class MoreItemsPanel extends MinimalMenuView {
    public MoreItemsPanel(WindowHost windowHost, DialogView dialogView) {
        super(windowHost, dialogView);
    }

    @Override
    public void setupMoreItems(AppInfo appInfo) {
        // One LayoutParams instance is shared by every row added below, so changing it would
        // change all of them.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LauncherUtils.getDimensionPixelSize2(R.dimen.common_dialog_item_height));
        ContainerHolder containerHolder = this.binding;
        ((LinearLayout)containerHolder.quaternary).addView(new AppMenuItem(this.activity, this.listener, appInfo, 0).createItemView(), layoutParams);
        ((LinearLayout)containerHolder.quaternary).addView(new LauncherMenuItem(this.activity, this.listener, 0).createItemView(), layoutParams);
        ((LinearLayout)containerHolder.quaternary).addView(new AppDetailsItem(this.activity, this.listener, appInfo).createItemView(), layoutParams);
        // Only non-system packages get the mode-1 row built from the package name, so the panel
        // has five rows for them and four for system apps.
        if(!AppUtils.isSystemApp(appInfo.getPackageName())) {
            ((LinearLayout)containerHolder.quaternary).addView(new AppMenuItem(this.activity, this.listener, appInfo.getPackageName(), 1).createItemView(), layoutParams);
        }
        ((LinearLayout)containerHolder.quaternary).addView(new LauncherMenuItem(this.activity, this.listener, 2).createItemView(), layoutParams);
    }
}
