package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;

/**
 * Views of the locked apps settings page (setting_locked_apps): the add button, the notification
 * protection switch, the empty state with its title and text, the intro, the list and the summary
 * row's icon, title and text.
 */
public final class SettingLockedAppsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton addButton;
    public final DnaSettingSwitch appLockSwitch;
    public final TextView emptyDesc;
    public final LinearLayout emptyState;
    public final TextView emptyTitle;
    public final TextView intro;
    public final RecyclerView list;
    public final TextView summaryDesc;
    public final ImageView summaryIcon;
    public final TextView summaryTitle;

    public SettingLockedAppsBinding(ConstraintLayout rootView, MaterialButton addButton, DnaSettingSwitch appLockSwitch,
            TextView emptyDesc, LinearLayout emptyState, TextView emptyTitle, TextView intro, RecyclerView list,
            TextView summaryDesc, ImageView summaryIcon, TextView summaryTitle) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.appLockSwitch = appLockSwitch;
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
    public View getRoot() {
        return rootView;
    }
}
