/*
 * Settings page that shows built-in wallpapers in category tabs over a ViewPager2 and remembers
 * the chosen tab and scroll position between visits. setupViews restores the last tab, item index,
 * offset and category id from CacheStore. It then styles the tabs, attaches the pager adapter and
 * page-change callback, registers the ad listener once and starts a background load.
 * saveSelectionState reads the visible position from the current page's holder, caches it per tab
 * in two SparseArrays and persists it. detachFrom calls it first, then unregisters listeners,
 * clears ad slots and detaches the adapter. The category list, the per-tab arrays and the saved
 * fields are shared by these methods and the callbacks built here.
 */
package unnamed;

import binding.ViewBinding;
import android.content.res.ColorStateList;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanravik.launcher.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public final class WallpaperTabFragment extends BaseSettingsPage {
    /**
     * Loaded CategorySection entries, one per tab; clampTabIndex and saveSelectionState index into
     * it by tab position.
     */
    public final ArrayList categories = new ArrayList<>();
    /**
     * Set by detachFrom and cleared by setupViews; refreshCurrentAd does nothing while it is true.
     */
    public boolean paused;
    public PageChangeDispatcher pageChangeListener;
    /**
     * Its pages field is used as a SparseArray from tab position to ScrollTrackingHolder; it is
     * null until setupViews runs.
     */
    public WallpaperPagerAdapter pagerAdapter;
    /**
     * The saved index, offset and tab are loaded in setupViews and rewritten by
     * saveSelectionState. The index and offset are the fallback for the selected tab when it has
     * no per-tab entry.
     */
    public int savedItemIndex;
    public int savedItemOffset;
    public int savedTabIndex;
    /**
     * Null when none was stored, because an empty stored string is read back as null.
     */
    public String selectedCategoryId;
    /**
     * The tab the page treats as current. It may point past the loaded categories, so
     * saveSelectionState clamps it before use.
     */
    public int selectedTab;
    /**
     * The same instance is added in setupViews and removed in detachFrom, so it is created once
     * per page object.
     */
    public final AdStateListener analyticsListener = new AdStateListener(1, this);
    /**
     * First visible item index and its top offset per tab, keyed by tab position and stored as
     * boxed Integers.
     */
    public final SparseArray tabItemIndices = new SparseArray();
    public final SparseArray tabItemOffsets = new SparseArray();
    public final WallpaperStateCallback stateListener = new WallpaperStateCallback(this);
    /**
     * Prevents registering the ad listener twice; setupViews sets it and detachFrom clears it
     * after removing the listener.
     */
    public boolean analyticsRegistered = false;

    /**
     * A zero resource hides the status row and clears its text. The spinner is switched separately
     * by isLoading, with 0 as VISIBLE and 8 as GONE.
     */
    public final void showMessage(int messageRes, boolean isLoading) {
        ((DnaBuiltinWallpaperLayoutBinding) this.binding).loading.setVisibility(isLoading ? 0 : 8);
        if (messageRes == 0) {
            ((DnaBuiltinWallpaperLayoutBinding) this.binding).status.setVisibility(8);
            ((DnaBuiltinWallpaperLayoutBinding) this.binding).message.setText("");
        } else {
            ((DnaBuiltinWallpaperLayoutBinding) this.binding).status.setVisibility(0);
            ((DnaBuiltinWallpaperLayoutBinding) this.binding).message.setText(messageRes);
        }
    }

    /**
     * The scroll is posted to the tab layout's queue so it runs after pending layout; negative
     * indices and a missing binding are ignored.
     */
    public final void scrollToTab(final int baseIndex) {
        if (this.binding == null) {
            return;
        }
        if (baseIndex >= 0) {
            View view = ((DnaBuiltinWallpaperLayoutBinding) this.binding).categoryTabs;
            view.post(new ReloadTask(this, view, baseIndex, 26, false));
        }
    }

    public final int clampTabIndex(int baseIndex) {
        ArrayList arrayList = this.categories;
        // With no categories yet, only the lower bound applies, so a saved index survives until
        // the tabs load. For example, 3 stays 3 with an empty list, becomes 1 with two categories,
        // and -2 becomes 0.
        if (arrayList.isEmpty()) {
            return Math.max(0, baseIndex);
        }
        return baseIndex < 0 ? 0 : Math.min(baseIndex, arrayList.size() - 1);
    }

    // Stores the current tab, its scroll position and category, and persists them.
    public final void saveSelectionState() {
        int offset;
        int tabPosition = clampTabIndex(this.selectedTab);
        WallpaperPagerAdapter wallpaperPagerAdapter = this.pagerAdapter;
        SparseArray sparseArray = this.tabItemOffsets;
        SparseArray sparseArray2 = this.tabItemIndices;
        // Only a live adapter page can give fresh positions. A position with no page gets null
        // from the SparseArray, and the cached or saved values below are used instead.
        if (wallpaperPagerAdapter != null) {
            ScrollTrackingHolder nativeAdAdapter = (ScrollTrackingHolder) ((SparseArray) wallpaperPagerAdapter.pages).get(tabPosition);
            int firstPosition = -1;
            if (nativeAdAdapter != null) {
                int i = ScrollTrackingHolder.DEFAULT_MODE;
                firstPosition = nativeAdAdapter.getVisibleItemIndex();
            }
            // firstPosition stays -1 when the tab has no holder, and a -1 from the holder is
            // treated the same way, leaving the per-tab cache unchanged.
            if (firstPosition != -1) {
                ScrollTrackingHolder nativeAdAdapter2 = (ScrollTrackingHolder) ((SparseArray) this.pagerAdapter.pages).get(tabPosition);
                int firstOffset = 0;
                if (nativeAdAdapter2 != null) {
                    int i2 = ScrollTrackingHolder.DEFAULT_MODE;
                    firstOffset = nativeAdAdapter2.getVisibleTop();
                }
                if (tabPosition >= 0 && firstPosition >= 0) {
                    sparseArray2.put(tabPosition, firstPosition);
                    sparseArray.put(tabPosition, firstOffset);
                }
            }
        }
        Integer num = (Integer) sparseArray2.get(tabPosition);
        // The index comes from the per-tab cache first, then from savedItemIndex if the clamped
        // tab equals selectedTab, else 0. For example, selectedTab 5 with three categories clamps
        // to 2; with no cache entry the result is 0, since 2 differs from 5.
        int iMax = num != null ? Math.max(0, num.intValue()) : tabPosition == this.selectedTab ? Math.max(0, this.savedItemIndex) : 0;
        Integer num2 = (Integer) sparseArray.get(tabPosition);
        if (num2 != null) {
            offset = num2.intValue();
        } else {
            // The offset follows the same fallback but is not floored at 0.
            offset = tabPosition == this.selectedTab ? this.savedItemOffset : 0;
        }
        // The id comes from the tab's CategorySection when the index is in range. Otherwise the
        // previous selectedCategoryId is kept, as before the categories load.
        String str = tabPosition >= 0 ? tabPosition < this.categories.size() ? ((CategorySection) this.categories.get(tabPosition)).category.id : this.selectedCategoryId : this.selectedCategoryId;
        this.savedTabIndex = tabPosition;
        this.savedItemIndex = iMax;
        this.savedItemOffset = offset;
        this.selectedCategoryId = str;
        CacheStore preferenceStore2 = CacheStore.getInstance();
        // Null is stored as an empty string, which setupViews turns back into null.
        if (str == null) {
            str = "";
        }
        // These keys are the ones setupViews reads, so the two must stay in step.
        preferenceStore2.putAsync(Integer.valueOf(tabPosition), "dna_wallpaper_last_tab_index");
        preferenceStore2.putAsync(Integer.valueOf(iMax), "dna_wallpaper_last_item_index");
        preferenceStore2.putAsync(Integer.valueOf(offset), "dna_wallpaper_last_item_offset");
        preferenceStore2.putAsync(str, "dna_wallpaper_last_category_id");
    }

    @Override
    public final int getLayoutId() {
        return R.string.dna_builtin_wallpapers;
    }

    @Override
    public final void setupViews() {
        // Cleared so refreshCurrentAd works again after an earlier detachFrom.
        this.paused = false;
        CacheStore preferenceStore2 = CacheStore.getInstance();
        String str = (String) preferenceStore2.getWithFallback("", "dna_wallpaper_last_category_id");
        this.selectedCategoryId = (str == null || str.isEmpty()) ? null : str;
        // The stored indices are floored at 0; the offset is read without a floor.
        this.savedTabIndex = Math.max(0, ((Integer) preferenceStore2.getWithFallback(0, "dna_wallpaper_last_tab_index")).intValue());
        this.savedItemIndex = Math.max(0, ((Integer) preferenceStore2.getWithFallback(0, "dna_wallpaper_last_item_index")).intValue());
        this.savedItemOffset = ((Integer) preferenceStore2.getWithFallback(0, "dna_wallpaper_last_item_offset")).intValue();
        int i = this.savedTabIndex;
        // Seeds the per-tab caches for the restored tab so saveSelectionState has values before
        // any page reports a position.
        this.selectedTab = i;
        this.tabItemIndices.put(i, Integer.valueOf(this.savedItemIndex));
        this.tabItemOffsets.put(this.selectedTab, Integer.valueOf(this.savedItemOffset));
        // The theme color drives the selected text, the indicator and a translucent ripple, while
        // unselected text uses the subtitle color. Indicator gravity 0 places it at the tab's
        // bottom edge.
        int themeColor = ImageUtils.getThemeColor(getContext());
        int color = getContext().getColor(R.color.panel_subtitle_color);
        ((DnaBuiltinWallpaperLayoutBinding) this.binding).categoryTabs.setTabTextColors(color, themeColor);
        ((DnaBuiltinWallpaperLayoutBinding) this.binding).categoryTabs.setTabRippleColor(ColorStateList.valueOf(ColorTools.withAlpha(themeColor, 28)));
        ((DnaBuiltinWallpaperLayoutBinding) this.binding).categoryTabs.setSelectedTabIndicatorColor(themeColor);
        ((DnaBuiltinWallpaperLayoutBinding) this.binding).categoryTabs.setSelectedTabIndicatorGravity(0);
        ((DnaBuiltinWallpaperLayoutBinding) this.binding).categoryTabs.setTabIndicatorFullWidth(true);
        // The adapter is built before the pager uses it. An offscreen limit of 1 keeps one
        // neighbouring page on each side alive, and their holders stay reachable through pages.
        WallpaperPagerAdapter wallpaperPagerAdapter = new WallpaperPagerAdapter(this, new TaggedWrapper2(25, this), this.stateListener);
        this.pagerAdapter = wallpaperPagerAdapter;
        ((DnaBuiltinWallpaperLayoutBinding) this.binding).pager.setAdapter(wallpaperPagerAdapter);
        ((DnaBuiltinWallpaperLayoutBinding) this.binding).pager.setOffscreenPageLimit(1);
        // Kept in a field so detachFrom can unregister this same instance.
        PageChangeDispatcher pageChangeDispatcher = new PageChangeDispatcher(1, this);
        this.pageChangeListener = pageChangeDispatcher;
        ((DnaBuiltinWallpaperLayoutBinding) this.binding).pager.registerOnPageChangeCallback(pageChangeDispatcher);
        ((DnaBuiltinWallpaperLayoutBinding) this.binding).categoryTabs.addOnTabSelectedListener(new TabSelectionListener(this, 0));
        // Listener registration and preloading happen once per attach; because detachFrom resets
        // the flag, a later setupViews registers again.
        if (!this.analyticsRegistered) {
            this.analyticsRegistered = true;
            AdManager adCache = DefaultHolder.DEFAULT;
            adCache.addListener(AdPlacement.WALLPAPER, this.analyticsListener);
            adCache.preloadCategory(getContext(), AdCategory.DNA_WALLPAPER_LIST);
            adCache.preload(getContext(), AdPlacement.WALLPAPER);
        }
        // The loading state is shown and the adapter and tabs are emptied before the load starts,
        // so old categories are not shown while it runs.
        showMessage(R.string.launcher_studio_wallpaper_loading_cloud, true);
        WallpaperPagerAdapter.setItems(this.pagerAdapter, new ArrayList<>());
        ((DnaBuiltinWallpaperLayoutBinding) this.binding).categoryTabs.removeAllTabs();
        // The category load is handed to ThreadUtils.executeCached with the application context
        // rather than the page's own context.
        ThreadUtils.executeCached(new DispatchRunnable(26, this, getContext().getApplicationContext()));
    }

    public final void refreshCurrentAd() {
        // Nothing happens without an adapter, while paused, or when no native ad is ready for the
        // wallpaper placement and list category.
        if (this.pagerAdapter == null || this.paused || !DefaultHolder.DEFAULT.isNativeAdReady(getContext(), AdPlacement.WALLPAPER, AdCategory.DNA_WALLPAPER_LIST)) {
            return;
        }
        WallpaperPagerAdapter wallpaperPagerAdapter = this.pagerAdapter;
        int i = this.selectedTab;
        // selectedTab is used unclamped here; a position with no page gives null and is skipped.
        ScrollTrackingHolder nativeAdAdapter = (ScrollTrackingHolder) ((SparseArray) wallpaperPagerAdapter.pages).get(i);
        if (nativeAdAdapter != null) {
            ScrollTrackingHolder.scheduleSave(nativeAdAdapter);
        }
    }

    @Override
    public final void detachFrom() {
        // Saved first, while the adapter and its pages still exist to report the visible position.
        saveSelectionState();
        this.paused = true;
        if (this.analyticsRegistered) {
            this.analyticsRegistered = false;
            DefaultHolder.DEFAULT.removeListener(AdPlacement.WALLPAPER, java.util.Collections.emptyList(), this.analyticsListener);
        }
        // View cleanup needs the binding, but the flags and the listener field are reset whether
        // or not it exists.
        if (this.binding != null) {
            PageChangeDispatcher pageChangeDispatcher = this.pageChangeListener;
            if (pageChangeDispatcher != null) {
                ((DnaBuiltinWallpaperLayoutBinding) this.binding).pager.unregisterOnPageChangeCallback(pageChangeDispatcher);
            }
            WallpaperPagerAdapter wallpaperPagerAdapter = this.pagerAdapter;
            if (wallpaperPagerAdapter != null) {
                SparseArray sparseArray = (SparseArray) wallpaperPagerAdapter.pages;
                // Ad slots are cleared in every cached page before the adapter is detached from
                // the pager.
                for (int i = 0; i < sparseArray.size(); i++) {
                    ScrollTrackingHolder nativeAdAdapter = (ScrollTrackingHolder) sparseArray.valueAt(i);
                    if (nativeAdAdapter != null) {
                        nativeAdAdapter.adapter.clearAdSlots();
                    }
                }
            }
            ((DnaBuiltinWallpaperLayoutBinding) this.binding).pager.setAdapter(null);
        }
        // Base teardown runs last, after every step above that uses the binding or the adapter.
        this.pageChangeListener = null;
        super.detachFrom();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        // i holds the id of the missing view to report. It starts as the tab layout and takes i2's
        // value only when a lookup after the tab layout fails.
        int i = R.id.category_tabs;
        View viewInflate = inflater.inflate(R.layout.dna_builtin_wallpaper_layout, null, false);
        int i2 = R.id.wallpaper_content;
        TabLayout tabLayout = (TabLayout) ThemeUtils2.findViewInChildren(viewInflate, R.id.category_tabs);
        if (tabLayout != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) viewInflate;
            // The content frame is only checked to exist and is not kept in the binding.
            if (((FrameLayout) ThemeUtils2.findViewInChildren(viewInflate, R.id.wallpaper_content)) != null) {
                ProgressBar progressBar = (ProgressBar) ThemeUtils2.findViewInChildren(viewInflate, R.id.wallpaper_loading);
                if (progressBar != null) {
                    TextView textView = (TextView) ThemeUtils2.findViewInChildren(viewInflate, R.id.wallpaper_message);
                    if (textView != null) {
                        ViewPager2 viewPager2 = (ViewPager2) ThemeUtils2.findViewInChildren(viewInflate, R.id.wallpaper_pager);
                        if (viewPager2 != null) {
                            LinearLayout linearLayout = (LinearLayout) ThemeUtils2.findViewInChildren(viewInflate, R.id.wallpaper_status);
                            if (linearLayout != null) {
                                return new DnaBuiltinWallpaperLayoutBinding(constraintLayout, tabLayout, progressBar, textView, viewPager2, linearLayout);
                            }
                            i2 = R.id.wallpaper_status;
                        } else {
                            i2 = R.id.wallpaper_pager;
                        }
                    } else {
                        i2 = R.id.wallpaper_message;
                    }
                } else {
                    i2 = R.id.wallpaper_loading;
                }
            }
            // If the content frame itself is missing, i2 still holds its id from its
            // initialisation.
            i = i2;
        }
        // The missing view is reported by its resource name, and null is returned instead of an
        // exception being thrown.
        ErrorReporter.report("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
        return null;
    }
}
