/*
 * Forwards TabLayout selection events to a settings page, with kind choosing whether the host is
 * treated as a BuiltinWallpaperFragment or a PagerController2; host must match that type or the
 * cast throws.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

/**
 * Kind 0 drives a BuiltinWallpaperFragment. Every other kind drives a PagerController2 and
 * ignores unselection.
 */
public final class TabChangeListener implements TabListener {
    public final int kind;
    public final BaseSettingsPage host;

    public TabChangeListener(BaseSettingsPage host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    private final void release() {
    }

    @Override
    public final void onTabUnselected() {
        int kind = this.kind;
        BaseSettingsPage host = this.host;

        switch (kind) {
            case 0:
                BuiltinWallpaperFragment fragment = (BuiltinWallpaperFragment) host;
                // saveSelection runs while the outgoing tab is still the current one.
                fragment.saveSelection();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab event) {
        int kind = this.kind;
        BaseSettingsPage host = this.host;

        switch (kind) {
            case 0:
                BuiltinWallpaperFragment fragment = (BuiltinWallpaperFragment) host;
                // saveSelection runs before initialTabIndex changes and again at the end, once
                // with the old index and once with the new one.
                fragment.saveSelection();

                fragment.initialTabIndex = event.getPosition();
                // binding must be a DnaBuiltinWallpaperLayoutBinding holding the ViewPager2.
                DnaBuiltinWallpaperLayoutBinding tabHost = (DnaBuiltinWallpaperLayoutBinding) fragment.binding;
                androidx.viewpager2.widget.ViewPager2 viewPager = tabHost.pager;
                int currentItem = viewPager.getCurrentItem();

                // The pager moves without smooth scrolling, and only when it is not already on
                // that tab, so selecting the page already shown causes no page change.
                if (currentItem != fragment.initialTabIndex) {
                    viewPager.setCurrentItem(fragment.initialTabIndex, false);
                }

                fragment.scrollToTab(fragment.initialTabIndex);
                fragment.refreshCurrentTab();
                fragment.saveSelection();
                return;

            default:
                PagerController2 fragment2 = (PagerController2) host;
                // The tab position and true are passed straight to selectTab.
                fragment2.selectTab(event.getPosition(), true);
                return;
        }
    }
}
