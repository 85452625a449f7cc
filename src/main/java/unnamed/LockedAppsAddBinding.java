package unnamed;


import binding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of the page that adds apps to the locked list: the summary card and the picker.
 */
public final class LockedAppsAddBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView icon;
    public final TextView intro;
    public final TextView summaryDesc;
    public final TextView summaryTitle;
    public final TextView emptyState;
    public final RecyclerView pickerList;

    public LockedAppsAddBinding(ConstraintLayout root, ImageView icon, TextView intro, TextView summaryDesc,
            TextView summaryTitle, TextView emptyState, RecyclerView pickerList) {
        this.root = root;
        this.icon = icon;
        this.intro = intro;
        this.summaryDesc = summaryDesc;
        this.summaryTitle = summaryTitle;
        this.emptyState = emptyState;
        this.pickerList = pickerList;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
