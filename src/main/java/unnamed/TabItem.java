package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabItem {
    /** The custom view for this tab. */
    public View customView;
    /** The text of this tab. */
    public CharSequence text;
    /** The position of this tab. */
    public int position;
    /** The {@link TabLayout} that this tab is currently hosted in or null if it is not hosted. */
    public TabLayout tabLayout;
    /** The {@link TabView} responsible for representing this tab. */
    public TabView tabView;

    /** Returns whether this tab is currently selected. */
    public final boolean isSelected() {
        if (tabLayout == null) {
            ErrorReporter.reportError("Tab not attached to a TabLayout");
            return false;
        }
        int selectedTabPosition = tabLayout.getSelectedTabPosition();
        return selectedTabPosition != -1 && selectedTabPosition == position;
    }

    /** Select this tab. Only valid if the tab has been added to the tab layout. */
    public final void select() {
        if (tabLayout == null) {
            ErrorReporter.reportError("Tab not attached to a TabLayout");
            return;
        }
        tabLayout.selectTab(this);
    }

    /** Set the text displayed on this tab. */
    public final void setText(String text) {
        // No separate content description is kept, so the first check is always true.
        if (TextUtils.isEmpty(null) && !TextUtils.isEmpty(text) && tabView != null) tabView.setContentDescription(text);
        this.text = text;
        if (tabView != null) {
            tabView.update();
            TabItem tab = tabView.tab;
            tabView.setSelected(tab != null && tab.isSelected());
        }
    }
}
