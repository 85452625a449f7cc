package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * Swaps the settings sheet's tab page: the selected tab's page is built, put in place of the
 * previous one and tinted like the rest of the sheet.
 */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final ThemePreviewFragment fragment;
    public final List tabs;
    public final FrameLayout tabPage;

    public TabSelectListener(ThemePreviewFragment fragment, List tabs, FrameLayout tabPage) {
        this.fragment = fragment;
        this.tabs = tabs;
        this.tabPage = tabPage;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        TaggedPayload selected = (TaggedPayload) tabs.get(position);
        tabPage.removeAllViews();
        LinearLayoutCompat page = selected.value.build();
        tabPage.addView(page, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        fragment.tintViews(page);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
