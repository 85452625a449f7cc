// Type 1 of PageChangeDispatcher (its onPageSelected case), moved out of it with the other version's wallpaper tab screen it drives: WallpaperTabFragment, an unbuilt second copy of BuiltinWallpaperFragment (which the build keeps; ProviderFactory2 builds it, with PageChangeDispatcher type 4); only WallpaperTabFragment builds `new PageChangeDispatcher(1, this)`, so it stays out of the build (left-out.txt).
package unnamed;

import com.google.android.material.tabs.TabLayout;

final class PageChangeDispatcherKind1 {
 * Routes ViewPager2 page events by type: 0 fans out to a list of callbacks, 1 drives
 * WallpaperTabFragment, 2 drives FeatureGuideDialog, 3 drives OnBoardPager and 4 drives
            case 1:
                WallpaperTabFragment wallpaperTabFragment = (WallpaperTabFragment) target;
                // This is called both before and after selectedTab changes, so it runs once with
                // the old index and once with the new one.
                wallpaperTabFragment.saveSelectionState();
                wallpaperTabFragment.selectedTab = position;
                wallpaperTabFragment.saveSelectionState();
                TabLayout tabLayout = ((DnaBuiltinWallpaperLayoutBinding) wallpaperTabFragment.binding).categoryTabs;
                // An out-of-range position gives no tab, so nothing is selected, and a tab that is
                // already selected is not selected again.
                TabLayout.Tab tabAt = (position < 0 || position >= tabLayout.getTabCount()) ? null : tabLayout.getTabAt(position);
                if (tabAt != null && !tabAt.isSelected()) {
                    tabAt.select();
                }
                wallpaperTabFragment.scrollToTab(position);
                wallpaperTabFragment.refreshCurrentAd();
                return;
}
