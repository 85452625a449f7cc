package unnamed;


import binding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;

/**
 * View binding of metro_notification_summaries_layout: the summaries switch, the empty text and
 * the container of the summary rows.
 */
public final class MetroSummaryBinding implements ViewBinding {
    public final DnaScrollView root;
    public final DnaSettingSwitch notificationSwitch;
    public final TextView emptyView;
    public final LinearLayout rowContainer;

    public MetroSummaryBinding(DnaScrollView root, DnaSettingSwitch notificationSwitch, TextView emptyView,
            LinearLayout rowContainer) {
        this.root = root;
        this.notificationSwitch = notificationSwitch;
        this.emptyView = emptyView;
        this.rowContainer = rowContainer;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
