package unnamed;

import android.view.View;

import java.util.ArrayList;

/** A settings page that lists apps from the label repository; back presses go to its host activity. */
public abstract class BackPressHost extends BaseSettingsPage {
    public AppLabelRepository labelRepository;
    public ArrayList items;
    public LockedAppsAdapter adapter;
    public View emptyView;

    /** Shows the empty view while the page has no items. */
    public static void updateEmptyState(BackPressHost page) {
        if (page.emptyView != null) {
            page.emptyView.setVisibility(page.items == null || page.items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
