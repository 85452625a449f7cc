package unnamed;


import binding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;

/**
 * View binding of setting_locked_apps: the summary card, the locked list with its empty state,
 * the add button and the notification-protection switch.
 */
public final class LockedAppsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton addButton;
    public final DnaSettingSwitch notificationSwitch;
    public final TextView emptyDesc;
    public final LinearLayout emptyState;
    public final TextView emptyTitle;
    public final TextView intro;
    public final RecyclerView list;
    public final TextView summaryDesc;
    public final ImageView summaryIcon;
    public final TextView summaryTitle;

    public LockedAppsBinding(ConstraintLayout root, MaterialButton addButton, DnaSettingSwitch notificationSwitch,
            TextView emptyDesc, LinearLayout emptyState, TextView emptyTitle, TextView intro, RecyclerView list,
            TextView summaryDesc, ImageView summaryIcon, TextView summaryTitle) {
        this.root = root;
        this.addButton = addButton;
        this.notificationSwitch = notificationSwitch;
        this.emptyDesc = emptyDesc;
        this.emptyState = emptyState;
        this.emptyTitle = emptyTitle;
        this.intro = intro;
        this.list = list;
        this.summaryDesc = summaryDesc;
        this.summaryIcon = summaryIcon;
        this.summaryTitle = summaryTitle;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
