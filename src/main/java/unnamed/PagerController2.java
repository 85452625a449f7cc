/*
 * Wallpaper picker page that fills a recycler grid from categories handed to onCategoriesLoaded
 * and shows them as tabs. setupViews prepares the grid, shows the loading message, clears old tabs
 * and items and starts a background task. onCategoriesLoaded builds a featured category plus one
 * per non-empty group, restores the selection by title, rebuilds the tabs and selects one;
 * selectTab swaps the adapter's items. setLoadingState and updateEmptyState drive the progress and
 * message views, and applyTheme tints them with the accent colour. The holder views may be null,
 * so callers check before touching them, and categories with selectedIndex form the state these
 * methods share.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.ui.widget.DnaIcon;
import com.lanravik.launcher.ui.widget.DnaLabel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PagerController2 extends BaseSettingsPage {
    /**
     * Static, so the value is shared by all instances; each setupViews copies it into
     * initialTabIndex.
     */
    public static int pendingTabIndex;
    /**
     * Holder views; may be null, and code that uses this field checks it before touching any view.
     */
    public Padding views;
    public int initialTabIndex = 0;
    public boolean paused;
    public boolean loading;
    public boolean decorationAdded;

    /**
     * Null hides the status container; otherwise the string resource shown in it.
     */
    public Integer emptyMessageRes;
    public List cloudGroups;

    /**
     * Tab order: the interleaved featured category first when it has items, then each non-empty
     * group in input order.
     */
    public final ArrayList categories = new ArrayList();
    /**
     * Index into categories of the shown tab; set to 0 when no given title matches.
     */
    public int selectedIndex;
    public WallpaperPickerAdapter adapter;

    @Override
    public final void setupViews() {
        this.initialTabIndex = pendingTabIndex;
        this.paused = false;
        GradientRenderer gradientRenderer = new GradientRenderer(25, this);
        this.adapter = new WallpaperPickerAdapter(gradientRenderer, this);
        WallpaperPickerBinding binding4 = (WallpaperPickerBinding) this.binding;
        binding4.grid.setHasFixedSize(false);
        WallpaperPickerBinding binding5 = (WallpaperPickerBinding) this.binding;
        binding5.grid.setItemViewCacheSize(4);
        WallpaperPickerBinding binding6 = (WallpaperPickerBinding) this.binding;
        ThemePackageUtils.applyEdgeEffect(binding6.grid);
        WallpaperPickerBinding binding7 = (WallpaperPickerBinding) this.binding;
        // A layout manager is only installed when none exists, so a repeated setup keeps the
        // current one.
        if (binding7.grid.getLayoutManager() == null){
            WallpaperPickerBinding binding8 = (WallpaperPickerBinding) this.binding;
            getContext2();
            binding8.grid.setLayoutManager(new LinearLayoutManager(binding8.grid.getContext(), LinearLayoutManager.VERTICAL, false));
        }
        // The flag keeps repeated setups from stacking another spacing decoration on the grid.
        if (!this.decorationAdded){
            WallpaperPickerBinding binding = (WallpaperPickerBinding) this.binding;
            binding.grid.addItemDecoration(new SectionSpacingDecoration(1), -1);
            this.decorationAdded = true;
        }
        WallpaperPickerBinding binding2 = (WallpaperPickerBinding) this.binding;
        binding2.grid.setAdapter(this.adapter);
        // Shows the progress bar with the cloud loading message until a later setLoadingState call
        // changes it.
        this.setLoadingState(true, R.string.launcher_studio_wallpaper_loading_cloud);
        if (this.views != null) {
            TabLayout tabLayout = (TabLayout)this.views.cloudWallpaperTabsHost;
            tabLayout.removeAllTabs();
        }
        // Clearing the tabs and items keeps old categories from showing while the new load runs.
        if (this.adapter != null){
            this.adapter.setItems(new ArrayList());
        }
        Context context = this.getContext2().getApplicationContext();
        // The background task gets the application context rather than the page's own.
        DispatchRunnable5 task = new DispatchRunnable5(29, this, context);
        ThreadUtils.executeParallel(task);
    }

    @Override
    public final void detachFrom(){
        // Marked paused before the superclass detaches.
        this.paused = true;
        super.detachFrom();
    }

    @Override
    public final binding.ViewBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.theme_wallpaper_picker_layout, null, false);
        int grid = R.id.cloud_wallpaper_grid;
        RecyclerView grid2 = (RecyclerView) ViewFinder2.findViewByIdRecursive(view, grid);
        // When the grid is missing the error is reported with the view's resource name and no
        // binding is returned.
        if (grid2 != null) {
            FrameLayout content = (FrameLayout) view;
            WallpaperPickerBinding cloudTab = new WallpaperPickerBinding(content, grid2);
            return cloudTab;
        } else {
            String resourceName = view.getResources().getResourceName(grid);
            String message = "Missing required view with ID: ".concat(resourceName);
            ErrorReporter5.report(message);
            return null;
        }
    }

    @Override
    public final void onResumeContent() {
        super.onResumeContent();
        // Re-tints the holder views on each resume, only when they exist.
        if (this.views != null) {
            this.applyTheme(this.views);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.string.launcher_studio_create_setup_title;
    }

    @Override
    public final int getTitleRes() {
        return R.string.launcher_studio_choose_wallpaper_title;
    }

    /** The header's "choose from device": the settings' gallery pick (WallpaperPickerController's event). */
    public final void pickFromDevice() {
        publish(2147483640, null);
    }

    public final void updateEmptyState(Padding holder) {
        View progressBar = (ProgressBar) holder.cloudWallpaperLoading;
        TextView emptyLabel = (DnaLabel) holder.cloudWallpaperMessage;
        // The progress bar is visible only while loading is true.
        progressBar.setVisibility(this.loading ? View.VISIBLE : View.GONE);
        Integer res = this.emptyMessageRes;
        View container = (LinearLayout) holder.cloudWallpaperStatus;
        // With no message the container is hidden and its label cleared, so stale text cannot
        // reappear when it is shown again.
        if (res == null) {
            container.setVisibility(View.GONE);
            emptyLabel.setText("");
        } else {
            container.setVisibility(View.VISIBLE);
            emptyLabel.setText(this.emptyMessageRes.intValue());
        }
    }

    public final void applyTheme(Padding holder) {
        Context context2 = this.getContext2();
        int accent = ColorUtils3.resolveAccentColor(context2);
        ((DnaIcon) holder.chooseFromDeviceArrow).setColorFilter(accent);
        ((DnaIcon) holder.chooseFromDeviceIcon).setColorFilter(accent);
        ((DnaLabel) holder.exploreByStyleTitle).setTextColor(accent);
        GradientDrawable await = new GradientDrawable();
        // Shape 1 is GradientDrawable.OVAL, drawn behind the device-picker icon and filled with a
        // translucent accent.
        await.setShape(1);
        int alphaColor = ColorTools.withAlpha(accent, 28);
        await.setColor(alphaColor);
        ((FrameLayout) holder.chooseFromDeviceIconBg).setBackground(await);
        GradientDrawable wallpaper = new GradientDrawable();
        // Colour 0 leaves the fill transparent, so only the 1dp accent outline with 16dp corners
        // is drawn.
        wallpaper.setColor(0);
        int strokeWidth = AppUtils5.dipToPx(1.0f);
        int strokeColor = ColorTools.withAlpha(accent, 42);
        wallpaper.setStroke(strokeWidth, strokeColor);
        float cornerRadius = (float) AppUtils5.dipToPx(16.0f);
        wallpaper.setCornerRadius(cornerRadius);
        holder.chooseFromDevice.setBackground(wallpaper);
        TabLayout tabLayout = (TabLayout) holder.cloudWallpaperTabsHost;
        Context context = this.getContext2();
        int accent2 = ColorUtils3.resolveAccentColor(context);
        Context context3 = this.getContext2();
        int subtitleColor = context3.getColor(R.color.panel_subtitle_color);
        // The selected state comes first because the empty state set matches any tab; the reverse
        // order would colour every tab with the subtitle colour.
        ColorStateList tabTextColors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{accent2, subtitleColor});
        tabLayout.setTabTextColors(tabTextColors);
        int rippleAccent = ColorTools.withAlpha(accent2, 28);
        ColorStateList tabRippleColor = ColorStateList.valueOf(rippleAccent);
        tabLayout.setTabRippleColor(tabRippleColor);
        tabLayout.setSelectedTabIndicatorColor(accent2);
        // Gravity 0 is TabLayout's bottom indicator gravity, with the indicator spanning the whole
        // tab width.
        tabLayout.setSelectedTabIndicatorGravity(0);
        tabLayout.setTabIndicatorFullWidth(true);
    }

    public final void onCategoriesLoaded(String categoryTitle, List iconGroups) {
        this.categories.clear();
        ArrayList items = new ArrayList();
        int index = 0;
        boolean hasMoreIcons;
        // Interleave the groups' items into a single "featured" list
        do {
            hasMoreIcons = false;
            Iterator iterator = iconGroups.iterator();
            while (iterator.hasNext()) {
                IconGroup group = (IconGroup) iterator.next();
                if (index < group.items.size()) {
                    WallpaperItem item = (WallpaperItem)group.items.get(index);
                    items.add(item);
                    hasMoreIcons = true;
                }
            }
            ++index;
        } while (hasMoreIcons);
        // The featured tab exists only when some group has items; its title comes from a string
        // resource.
        if (!items.isEmpty()) {
            Context context = this.getContext2();
            String featured = context.getString(R.string.launcher_studio_wallpaper_category_featured);
            WallpaperCategory category = new WallpaperCategory(featured, items);
            this.categories.add(category);
        }
        Iterator iterator2 = iconGroups.iterator();
        while (iterator2.hasNext()) {
            IconGroup group2 = (IconGroup) iterator2.next();
            if (!group2.items.isEmpty()) {
                String groupTitle = group2.category.label;
                WallpaperCategory newCategory = new WallpaperCategory(groupTitle, group2.items);
                this.categories.add(newCategory);
            }
        }
        // No categories: loading stops, the failure message shows and the grid is emptied; tabs
        // are not rebuilt.
        if (this.categories.isEmpty()) {
            this.setLoadingState(false, R.string.launcher_studio_wallpaper_load_failed);
            if (this.adapter != null) {
                this.adapter.setItems(new ArrayList());
            }
            return;
        }
        int nextSelected = 0;
        // A title restores the previous tab by exact match; a null title or no match selects the
        // first category.
        if (categoryTitle != null) {
            int i = 0;
            int count = this.categories.size();
            while (i < count) {
                WallpaperCategory otherCategory = (WallpaperCategory) this.categories.get(i);
                boolean matches = TextUtils.equals(categoryTitle, otherCategory.title);
                if (matches) {
                    nextSelected = i;
                    break;
                }
                i++;
            }
        }
        this.selectedIndex = nextSelected;
        // Tabs are rebuilt only when the holder exists, but selectTab always runs so the grid gets
        // the chosen items.
        if (this.views != null) {
            this.bindTabs(this.views);
        }
        this.selectTab(this.selectedIndex, false);
    }

    public final void bindTabs(Padding holder) {
        this.applyTheme(holder);
        TabLayout tabLayout = (TabLayout) holder.cloudWallpaperTabsHost;
        // Listeners are cleared before rebuilding so only the one added below stays attached.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.removeAllTabs();
        int index = 0;
        int count = this.categories.size();
        while (index < count) {
            TabLayout.Tab tab = tabLayout.newTab();
            WallpaperCategory category = (WallpaperCategory)this.categories.get(index);
            tab.setText(category.title);
            boolean selected = index == this.selectedIndex;
            // Passing true selects the tab matching selectedIndex as it is added.
            tabLayout.addTab(tab, selected);
            index++;
        }
        // The listener is attached after the tabs so adding and selecting them does not fire it.
        tabLayout.addOnTabSelectedListener(new TabChangeListener(this, 1));
        int selectedTab = this.selectedIndex;
        if (selectedTab >= 0){
            // Posted to the tab layout's message queue, so it runs after the current pass rather
            // than during the rebuild.
            ReloadTask task = new ReloadTask(this, tabLayout, selectedTab, 26, false);
            tabLayout.post(task);
        }
    }

    public final void selectTab(int index, boolean animateChange) {
        // An out-of-range index, including any index while categories is empty, only clears the
        // grid and leaves selectedIndex unchanged.
        if (index < 0 || index >= this.categories.size()) {
            if (this.adapter != null) {
                this.adapter.setItems(new ArrayList());
            }
            return;
        }
        this.selectedIndex = index;
        if (this.views != null) {
            TabLayout tabLayout = (TabLayout) this.views.cloudWallpaperTabsHost;
            // When the tabs have not been bound to this many entries the tab sync is skipped, but
            // the items below are still set.
            if (index >= 0 && index < tabLayout.getTabCount()){
                int count = tabLayout.getTabCount();
                TabLayout.Tab tab;
                if (index >= 0 && index < count){
                    tab = tabLayout.getTabAt(index);
                } else {
                    tab = null;
                }
                // An already selected tab is left alone, so no extra selection event is raised.
                if (tab != null && !tab.isSelected()){
                    tab.select();
                }
                if (index >= 0){
                    ReloadTask task = new ReloadTask(this, tabLayout, index, 26, false);
                    tabLayout.post(task);
                }
            }
        }
        List items = ((WallpaperCategory)this.categories.get(index)).items;
        if (this.adapter != null) {
            this.adapter.setItems(items);
        }
        // With animateChange the grid's current scroll is stopped before it jumps to position 1.
        if (animateChange) {
            WallpaperPickerBinding binding = (WallpaperPickerBinding)this.binding;
            binding.grid.stopScroll();
            WallpaperPickerBinding binding2 = (WallpaperPickerBinding)this.binding;
            binding2.grid.scrollToPosition(1);
        }
    }

    public final void setLoadingState(boolean loading, Integer emptyMessageRes) {
        // State is stored even without holder views; the views change only when they exist.
        this.loading = loading;
        this.emptyMessageRes = emptyMessageRes;
        if (this.views != null) {
            this.updateEmptyState(this.views);
        }
    }

    @Override
    public final int getLayoutResource() {
        return R.string.launcher_studio_choose_wallpaper_title;
    }

}
