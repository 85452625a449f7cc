package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Kind 0: the wallpaper category tabs of WallpaperTabFragment. Selecting a tab moves the pager
 * to that page (PageChangeDispatcher kind 1 keeps the tabs in step the other way); a page
 * already shown is not set again.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final Object target;
    public final int kind;

    public TabSelectionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        WallpaperTabFragment fragment = (WallpaperTabFragment) target;
        if (fragment.binding == null) {
            return;
        }
        ViewPager2 pager = ((DnaBuiltinWallpaperLayoutBinding) fragment.binding).pager;
        int position = tab.getPosition();
        if (position >= 0 && pager.getCurrentItem() != position) {
            pager.setCurrentItem(position, true);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
