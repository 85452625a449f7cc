/*
 * Restores the last wallpaper selection (category key, tab, item position and offset) from
 * PrefsStore, styles the tab row and attaches a ViewPager2 adapter, then shows a loading state and
 * starts a background task. The restored positions are also copied into per-tab maps, which
 * saveSelection reads first. detachFrom must pair with setupViews: it saves the selection, removes
 * the ad listener and page callback that setupViews added, resets each page's tab adapter and
 * detaches the pager adapter. refreshCurrentTab refreshes only the page at initialTabIndex, and
 * only while the page is not paused.
 */
package unnamed;

import binding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.content.Context;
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
import java.util.Collections;

/**
 * Tab browser for DNA wallpapers.
 */
public final class BuiltinWallpaperFragment extends BaseSettingsPage {

    /**
     * Gives clampTabIndex its upper bound and lets saveSelection map a tab position to its
     * category key.
     */
    public final ArrayList<IconGroup> categories = new ArrayList<>();
    public QuickRowAdapter adapter;
    
    /**
     * An empty stored value is read back as null, and saveSelection writes null back as an empty
     * value.
     */
    public String categoryId;
    
    public int tabIndex;
    
    /**
     * Restored with a floor of 0, so a stored -3 becomes 0.
     */
    public int itemIndex;
    
    /**
     * Unlike the index fields, this is not clamped and may be negative.
     */
    public int itemOffset;
    
    /**
     * The tab that saveSelection and refreshCurrentTab treat as current; setupViews seeds it from
     * the restored tabIndex.
     */
    public int initialTabIndex;
    
    /**
     * True between a setupViews that registered the ad listener and the detachFrom that removes
     * it, so each pair adds and removes it once.
     */
    public boolean hasTrackedView;
    
    /**
     * While true, refreshCurrentTab returns without doing anything.
     */
    public boolean isPaused;
    
    /**
     * Kept so detachFrom can unregister the same callback instance that was registered.
     */
    public PageChangeDispatcher pageListener;
    /**
     * Item positions keyed by tab index; saveSelection prefers these over the restored fields.
     */
    public final SparseArray<Integer> itemIndexByTab = new SparseArray<>();
    public final SparseArray<Integer> itemOffsetByTab = new SparseArray<>();

    public final ClassifyCallback wallpaperListener = new ClassifyCallback(1, this);
    public final PageManager retryListener = new PageManager(14, this);

    @Override
    public int getLayoutId() {
        return R.string.dna_builtin_wallpapers;
    }

    @Override
    public void setupViews() {
        isPaused = false;
        PrefsStore prefs = PrefsStore.getInstance();
        categoryId = (String) prefs.peek("", "dna_wallpaper_last_category_id");
        if (categoryId.length() == 0) categoryId = null;
        tabIndex = Math.max(0, (Integer) prefs.peek(0, "dna_wallpaper_last_tab_index"));
        itemIndex = Math.max(0, (Integer) prefs.peek(0, "dna_wallpaper_last_item_index"));
        // Stored positions are read in this order before any page exists, so they are available to
        // saveSelection even if no page was built.
        itemOffset = (Integer) prefs.peek(0, "dna_wallpaper_last_item_offset");
        initialTabIndex = tabIndex;
        // Seeding the maps means saveSelection falls back to the restored position for this tab
        // when no live page reports one.
        itemIndexByTab.put(initialTabIndex, itemIndex);
        itemOffsetByTab.put(initialTabIndex, itemOffset);

        // The accent colours the selected tab text and indicator, and a lower-alpha copy of it is
        // used for the ripple.
        int accent = ClampMath.resolveAccentColor(getContext2());
        int text = getContext2().getColor(R.color.panel_subtitle_color);
        ((DnaBuiltinWallpaperLayoutBinding) binding).categoryTabs.setTabTextColors(text, accent);
        ((DnaBuiltinWallpaperLayoutBinding) binding).categoryTabs.setTabRippleColor(ColorStateList.valueOf(ColorMath.withAlpha(accent, 28)));
        ((DnaBuiltinWallpaperLayoutBinding) binding).categoryTabs.setSelectedTabIndicatorColor(accent);
        ((DnaBuiltinWallpaperLayoutBinding) binding).categoryTabs.setSelectedTabIndicatorGravity(0);
        ((DnaBuiltinWallpaperLayoutBinding) binding).categoryTabs.setTabIndicatorFullWidth(true);

        adapter = new QuickRowAdapter(
                this,
                new MultiHolder2(25, this),
                retryListener
        );
        ((DnaBuiltinWallpaperLayoutBinding) binding).pager.setAdapter(adapter);
        ((DnaBuiltinWallpaperLayoutBinding) binding).pager.setOffscreenPageLimit(1);
        pageListener = new PageChangeDispatcher(4, this);
        ((DnaBuiltinWallpaperLayoutBinding) binding).pager.registerOnPageChangeCallback(pageListener);

        ((DnaBuiltinWallpaperLayoutBinding) binding).categoryTabs.addOnTabSelectedListener(new TabChangeListener(this, 0));

        // The listener is registered only once per setup. detachFrom clears the flag, so the next
        // setup registers it again.
        if (!hasTrackedView) {
            hasTrackedView = true;
            AdManager manager = DefaultHolder.DEFAULT;
            manager.addListener(AdPlacement.WALLPAPER, wallpaperListener);
            manager.preloadCategory(getContext2(), AdCategory.DNA_WALLPAPER_LIST);
            manager.preload(getContext2(), AdPlacement.WALLPAPER);
        }

        // Show the loading state and clear the tabs before the categories are loaded
        showStatus(R.string.launcher_studio_wallpaper_loading_cloud, true);
        // Clears any pages left from an earlier setup before the new category list arrives.
        QuickRowAdapter.replaceItems(adapter, new ArrayList<>());
        ((DnaBuiltinWallpaperLayoutBinding) binding).categoryTabs.removeAllTabs();

        Context app = getContext2().getApplicationContext();
        // The task gets the application context rather than the page's own context.
        ThreadUtils.executeParallel(new DeferredTask(4, this, app));
    }

    @Override
    public void detachFrom() {
        // Runs first, while the pages still exist, so their positions are read before they are
        // reset and the pager loses its adapter below.
        saveSelection();
        isPaused = true;
        if (hasTrackedView) {
            hasTrackedView = false;
            // Removes the listener registered in setupViews with the same instance.
            DefaultHolder.DEFAULT.removeListener(AdPlacement.WALLPAPER, Collections.emptyList(), wallpaperListener);
        }
        if (binding != null) {
            // Removed by the same instance that setupViews added.
            if (pageListener != null) ((DnaBuiltinWallpaperLayoutBinding) binding).pager.unregisterOnPageChangeCallback(pageListener);
            if (adapter != null) {
                // The adapter's owner holds the live pages keyed by tab position; each one's tab
                // adapter is reset.
                SparseArray pages = (SparseArray) adapter.owner;
                for (int index = 0; index < pages.size(); index++) {
                    PageHolder page = (PageHolder) pages.valueAt(index);
                    if (page != null) {
                        page.tabAdapter.reset();
                    }
                }
            }
            ((DnaBuiltinWallpaperLayoutBinding) binding).pager.setAdapter(null);
        }
        pageListener = null;
        super.detachFrom();
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater) {
        // Inflated with no parent; the root is cast to ConstraintLayout only after the first child
        // is found.
        View view = inflater.inflate(R.layout.dna_builtin_wallpaper_layout, null, false);
        // Id of the first required child that is missing, reported on failure
        int missingId = R.id.category_tabs;
        TabLayout categoryTabs = (TabLayout) ViewBindings.findChildViewById(view, R.id.category_tabs);
        if (categoryTabs != null) {
            ConstraintLayout root = (ConstraintLayout) view;
            // missingId is advanced before each lookup, so a failure names the first absent view;
            // this child is only checked, not kept in the binding.
            missingId = R.id.wallpaper_content;
            if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.wallpaper_content) != null) {
                missingId = R.id.wallpaper_loading;
                ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(view, R.id.wallpaper_loading);
                if (loading != null) {
                    missingId = R.id.wallpaper_message;
                    TextView message = (TextView) ViewBindings.findChildViewById(view, R.id.wallpaper_message);
                    if (message != null) {
                        missingId = R.id.wallpaper_pager;
                        ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.wallpaper_pager);
                        if (pager != null) {
                            missingId = R.id.wallpaper_status;
                            LinearLayout status = (LinearLayout) ViewBindings.findChildViewById(view, R.id.wallpaper_status);
                            if (status != null) {
                                return new DnaBuiltinWallpaperLayoutBinding(root, categoryTabs, loading, message, pager, status);
                            }
                        }
                    }
                }
            }
        }
        // The return below is reached only if the reporter returns instead of throwing.
        ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Move the tab row to a specific tab.
     */
    public void scrollToTab(int index) {
        if (binding == null || index < 0) return;
        View row = ((DnaBuiltinWallpaperLayoutBinding) binding).categoryTabs;
        // Posted to the row, so the scroll runs later on its UI thread and not during this call.
        row.post(new ReloadTask(this, row, index, 26, false));
    }

    /**
     * With no categories only negatives are floored (-2 gives 0, 5 stays 5); with 3 categories, 5
     * gives 2 and -1 gives 0.
     */
    public int clampTabIndex(int index) {
        if (categories.isEmpty()) return Math.max(0, index);
        if (index < 0) return 0;
        return Math.min(index, categories.size() - 1);
    }

    public void saveSelection() {
        int current = clampTabIndex(initialTabIndex);
        PageHolder currentTab = adapter != null ? (PageHolder) ((SparseArray) adapter.owner).get(current) : null;
        // -1 marks that no adapter or no live page exists for the tab, so the maps are left as
        // they are.
        int page = (adapter != null && currentTab != null) ? currentTab.getItemIndex() : -1;
        if (page != -1) {
            PageHolder offsetTab = (PageHolder) ((SparseArray) adapter.owner).get(current);
            int offset = offsetTab != null ? offsetTab.getItemOffset() : 0;
            // Only a non-negative tab and item position are recorded.
            if (current >= 0 && page >= 0) {
                itemIndexByTab.put(current, page);
                itemOffsetByTab.put(current, offset);
            }
        }

        // Fallback order is the map entry, then the restored fields if the tab is still
        // initialTabIndex, then 0. For example, with initialTabIndex 4 and 3 categories, current
        // is 2, so with no map entry both item and offset become 0.
        Integer storedIndex = itemIndexByTab.get(current);
        int item = storedIndex != null ? Math.max(0, storedIndex) :
                current == initialTabIndex ? Math.max(0, itemIndex) : 0;
        Integer storedOffset = itemOffsetByTab.get(current);
        int offset = storedOffset != null ? storedOffset : current == initialTabIndex ? itemOffset : 0;
        // Outside the loaded list, the previous category key is kept.
        String category = current >= 0 && current < categories.size()
                ? categories.get(current).category.key
                : categoryId;
        tabIndex = current;
        itemIndex = item;
        itemOffset = offset;
        categoryId = category;

        PrefsStore prefs = PrefsStore.getInstance();
        // All four values go to storage asynchronously, with null stored as an empty value.
        String categoryPayload = category == null ? "" : category;
        prefs.putAsync(current, "dna_wallpaper_last_tab_index");
        prefs.putAsync(item, "dna_wallpaper_last_item_index");
        prefs.putAsync(offset, "dna_wallpaper_last_item_offset");
        prefs.putAsync(categoryPayload, "dna_wallpaper_last_category_id");
    }

    /**
     * A messageRes of 0 hides the status row and clears its text; loading only toggles the
     * progress bar.
     */
    public void showStatus(int messageRes, boolean loading) {
        ((DnaBuiltinWallpaperLayoutBinding) binding).loading.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (messageRes == 0) {
            ((DnaBuiltinWallpaperLayoutBinding) binding).status.setVisibility(View.GONE);
            ((DnaBuiltinWallpaperLayoutBinding) binding).message.setText("");
            return;
        }
        ((DnaBuiltinWallpaperLayoutBinding) binding).status.setVisibility(View.VISIBLE);
        ((DnaBuiltinWallpaperLayoutBinding) binding).message.setText(messageRes);
    }

    /**
     * Refresh the page of the current tab when the wallpaper list is available.
     */
    public void refreshCurrentTab() {
        if (adapter == null || isPaused) return;
        AdManager manager = DefaultHolder.DEFAULT;
        // Skips the refresh unless the native ad for this placement and category reports ready.
        if (!manager.isNativeAdReady(getContext2(), AdPlacement.WALLPAPER, AdCategory.DNA_WALLPAPER_LIST)) return;
        PageHolder visibleTab = (PageHolder) ((SparseArray) adapter.owner).get(initialTabIndex);
        if (visibleTab != null) PageHolder.refreshTab(visibleTab);
    }
}
