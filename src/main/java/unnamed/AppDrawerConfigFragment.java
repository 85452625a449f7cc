/*
 * Builds the app drawer settings screen: createBinding looks up each required view in the inflated
 * layout, setupViews fetches AppDrawerSettings from the app container and seeds every control from
 * it, and onRefresh re-reads the settings and applies them again. Stored values are turned into
 * spinner positions before being applied, and each spinner gets a DrawerSpinnerListener carrying
 * its own number. syncStyleSetting, applyLayoutSelection, updateDisabledPositions and
 * updateSpinnerVisibility keep the tab-content spinner, the side slider spinner and the list-only
 * controls consistent with the settings and with each other.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.adapter.ui.window.details.impl.appcollections.appdrawer.AppDrawerPreviewView;
import com.lanravik.launcher.R;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSingleLineSwitch;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSpinner;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;

public final class AppDrawerConfigFragment extends BaseSettingFragment {

    /**
     * Assigned only in setupViews; onRefresh and the sync and update methods all read it, so they
     * depend on setupViews having run first.
     */
    public AppDrawerSettings viewModel;
    /**
     * While false, updateSpinnerVisibility leaves the side slider style spinner enabled whatever
     * the category tabs switch says.
     */
    public boolean ready;
    public boolean listening;

    /**
     * A disabled spinner is dimmed to 45% opacity and an enabled one gets full opacity back, so
     * the state can be seen as well as felt.
     */
    public static void setSpinnerEnabled(DnaSettingSpinner s, boolean enabled) {
        s.setEnabled(enabled);
        s.setAlpha(enabled ? 1.0f : 0.45f);
    }

    @Override
    public final int getTitleRes() {
        return R.string.app_drawer_config_title;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_drawer_config_layout;
    }

    @Override
    public final void setupViews() {
        // Must come first: every step below reads settings through viewModel.
        viewModel = ((ServiceRegistry2) AppContainer.instance).get(AppDrawerSettings.class);

        // Runs before the tab-content spinner is seeded, because it may rewrite the stored
        // icon/label layout that applyLayoutSelection reads further down. Each spinner below is
        // marked to ignore store and notify, has its selection applied, and only then gets its
        // listener. Stored values are shifted to positions where needed: list row style minus one
        // and column count minus three, so a stored column count of 5 selects position 2.
        syncStyleSetting();
        ((AppDrawerConfigBinding) binding).layoutForm.setIgnoreStore(true);
        ((AppDrawerConfigBinding) binding).layoutForm.setIgnoreNotify(true);
        ((AppDrawerConfigBinding) binding).layoutForm.applySelection(viewModel.getLayoutForm());
        ((AppDrawerConfigBinding) binding).layoutForm.setOnSpinnerSelectionListener(new DrawerSpinnerListener(this, 5));

        ((AppDrawerConfigBinding) binding).listRowStyle.setIgnoreStore(true);
        ((AppDrawerConfigBinding) binding).listRowStyle.setIgnoreNotify(true);
        ((AppDrawerConfigBinding) binding).listRowStyle.applySelection(viewModel.getListRowStyle() - 1);
        ((AppDrawerConfigBinding) binding).listRowStyle.setOnSpinnerSelectionListener(new DrawerSpinnerListener(this, 4));

        ((AppDrawerConfigBinding) binding).searchBarPosition.setIgnoreStore(true);
        ((AppDrawerConfigBinding) binding).searchBarPosition.setIgnoreNotify(true);
        ((AppDrawerConfigBinding) binding).searchBarPosition.applySelection(viewModel.getSearchBarPosition());
        ((AppDrawerConfigBinding) binding).searchBarPosition.setOnSpinnerSelectionListener(new DrawerSpinnerListener(this, 0));

        ((AppDrawerConfigBinding) binding).columnCount.setIgnoreStore(true);
        ((AppDrawerConfigBinding) binding).columnCount.setIgnoreNotify(true);
        ((AppDrawerConfigBinding) binding).columnCount.applySelection(viewModel.getColumnCount() - 3);
        ((AppDrawerConfigBinding) binding).columnCount.setOnSpinnerSelectionListener(new DrawerSpinnerListener(this, 3));

        ((AppDrawerConfigBinding) binding).categoryTabsSwitch.setIgnoreNotify(true);
        ((AppDrawerConfigBinding) binding).categoryTabsSwitch.setOnCheckedChangeListener(new DrawerSwitchListener(0, this));

        ((AppDrawerConfigBinding) binding).tabPosition.setIgnoreNotify(true);
        ((AppDrawerConfigBinding) binding).tabPosition.setOnSpinnerSelectionListener(new DrawerSpinnerListener(this, 2));

        ((AppDrawerConfigBinding) binding).tabContent.setIgnoreStore(true);
        ((AppDrawerConfigBinding) binding).tabContent.setIgnoreNotify(true);
        // Seeds the tab-content spinner from the resolved tab mode before DrawerSpinnerListener 1
        // is attached below.
        applyLayoutSelection();
        // Sets which tab-content positions are disabled, also before that spinner's listener is
        // attached.
        updateDisabledPositions();
        ((AppDrawerConfigBinding) binding).tabContent.setOnSpinnerSelectionListener(new DrawerSpinnerListener(this, 1));

        // Applies enabled states and list-only visibility once every control has been seeded; it
        // runs updateDisabledPositions again as well.
        updateSpinnerVisibility();

        bindClick(((AppDrawerConfigBinding) binding).noCategoryEntry, new ObfuscatedTaskRunner(9, this));
        // onRefresh schedules the same MultiCallback, so this work runs both at setup and on every
        // refresh.
        ContextChecks.execute(new MultiCallback(30, this));
    }

    @Override
    public final SettingBinding createBinding(LayoutInflater inflater) {
        // Inflated with no parent; the root must be a DnaDampedNestContainer, since it is cast to
        // one for the binding.
        View root = inflater.inflate(R.layout.app_drawer_config_layout, null, false);
        // i always holds the id of the view currently being looked up, so when a lookup fails the
        // error below can name that view.
        int i = R.id.app_drawer_preview;
        AppDrawerPreviewView previewView = (AppDrawerPreviewView) ViewFinder2.findViewByIdRecursive(root, R.id.app_drawer_preview);
        // Each lookup runs only if the one before it succeeded; the first missing view ends the
        // chain with i still set to its id.
        if (previewView != null) {
            i = R.id.category_tabs_enabled;
            DnaSettingSingleLineSwitch categoryTabsSwitch = (DnaSettingSingleLineSwitch) ViewFinder2.findViewByIdRecursive(root, R.id.category_tabs_enabled);
            if (categoryTabsSwitch != null) {
                i = R.id.column_count;
                DnaSettingSpinner columnCount = (DnaSettingSpinner) ViewFinder2.findViewByIdRecursive(root, R.id.column_count);
                if (columnCount != null) {
                    i = R.id.group_host;
                    LinearLayoutCompat groupHost = (LinearLayoutCompat) ViewFinder2.findViewByIdRecursive(root, R.id.group_host);
                    if (groupHost != null) {
                        i = R.id.layout_form;
                        DnaSettingSpinner layoutForm = (DnaSettingSpinner) ViewFinder2.findViewByIdRecursive(root, R.id.layout_form);
                        if (layoutForm != null) {
                            i = R.id.list_row_style;
                            DnaSettingSpinner listRowStyle = (DnaSettingSpinner) ViewFinder2.findViewByIdRecursive(root, R.id.list_row_style);
                            if (listRowStyle != null) {
                                i = R.id.list_row_style_divider;
                                View listRowStyleDivider = ViewFinder2.findViewByIdRecursive(root, R.id.list_row_style_divider);
                                if (listRowStyleDivider != null) {
                                    i = R.id.no_category_divider;
                                    View noCategoryDivider = ViewFinder2.findViewByIdRecursive(root, R.id.no_category_divider);
                                    if (noCategoryDivider != null) {
                                        i = R.id.no_category_entry;
                                        DnaSettingItemView noCategoryEntry = (DnaSettingItemView) ViewFinder2.findViewByIdRecursive(root, R.id.no_category_entry);
                                        if (noCategoryEntry != null) {
                                            i = R.id.search_bar_position;
                                            DnaSettingSpinner searchBarPosition = (DnaSettingSpinner) ViewFinder2.findViewByIdRecursive(root, R.id.search_bar_position);
                                            if (searchBarPosition != null) {
                                                i = R.id.side_slider_style;
                                                DnaSettingSpinner sideSliderStyle = (DnaSettingSpinner) ViewFinder2.findViewByIdRecursive(root, R.id.side_slider_style);
                                                if (sideSliderStyle != null) {
                                                    i = R.id.tab_bar_style;
                                                    DnaSettingSpinner tabBarStyle = (DnaSettingSpinner) ViewFinder2.findViewByIdRecursive(root, R.id.tab_bar_style);
                                                    if (tabBarStyle != null) {
                                                        i = R.id.tab_content;
                                                        DnaSettingSpinner tabContent = (DnaSettingSpinner) ViewFinder2.findViewByIdRecursive(root, R.id.tab_content);
                                                        if (tabContent != null) {
                                                            i = R.id.tab_position;
                                                            DnaSettingSpinner tabPosition = (DnaSettingSpinner) ViewFinder2.findViewByIdRecursive(root, R.id.tab_position);
                                                            if (tabPosition != null) {
                                                                // Reached only when all fourteen lookups succeed;
                                                                // groupHost must exist but is not passed into the
                                                                // binding.
                                                                return new AppDrawerConfigBinding((DnaDampedNestContainer) root, previewView, categoryTabsSwitch, columnCount, layoutForm, listRowStyle, listRowStyleDivider, noCategoryDivider, noCategoryEntry, searchBarPosition, sideSliderStyle, tabBarStyle, tabContent, tabPosition);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its resource name for the message, so a
        // missing tab_position view is reported under that id's name.
        ErrorReporter5.throwError("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onRefresh() {
        // The tab-content selection is applied again only when syncStyleSetting had to correct the
        // stored tab mode; otherwise that spinner keeps its current selection.
        if (syncStyleSetting()) applyLayoutSelection();
        updateDisabledPositions();
        ((AppDrawerConfigBinding) binding).layoutForm.applySelection(viewModel.getLayoutForm());
        ((AppDrawerConfigBinding) binding).listRowStyle.applySelection(viewModel.getListRowStyle() - 1);
        ((AppDrawerConfigBinding) binding).searchBarPosition.applySelection(viewModel.getSearchBarPosition());
        // Updates enabled states and visibility after the layout form selection may have changed,
        // and only then is the preview redrawn in full.
        updateSpinnerVisibility();
        ((AppDrawerConfigBinding) binding).previewView.refreshFull();
        ContextChecks.execute(new MultiCallback(30, this));
    }

    // Stores the effective tab mode when the view mode is the default one; returns whether it changed.
    public final boolean syncStyleSetting() {
        // Any item style other than 1 or 2 is treated as 0, the default view mode.
        int viewMode = (Integer) viewModel.categoryTabsItemStyle.getValue();
        if (viewMode != 1 && viewMode != 2) {
            viewMode = 0;
        }
        // The stored icon/label layout is clamped to 0 or 1 in the same way.
        int tabPos = (Integer) viewModel.categoryTabsIconLabelLayout.getValue();
        if (tabPos != 1) {
            tabPos = 0;
        }
        int effectiveTabs = AppDrawerSettings.resolveTabsState(
                viewModel.getTabsPosition(),
                viewMode,
                tabPos
        );
        // Nothing is written for view modes 1 and 2, or when the resolved value already equals the
        // stored one. For example, mode 0 with stored layout 0 and a resolved value of 1 writes 1
        // and returns true.
        if (viewMode != 0 || effectiveTabs == tabPos) return false;
        viewModel.categoryTabsIconLabelLayout.setValue(effectiveTabs);
        return true;
    }

    public final void updateSpinnerVisibility() {
        // The side slider style spinner is disabled only when ready is set and category tabs are
        // enabled.
        boolean disableSlider = ready && (Boolean) viewModel.categoryTabsEnabled.getValue();
        setSpinnerEnabled(((AppDrawerConfigBinding) binding).sideSliderStyle, !disableSlider);

        // Layout form 1 counts as list. The row style spinner and its divider are shown only in
        // that form, and the column count spinner is disabled in it.
        boolean isList = viewModel.getLayoutForm() == 1;
        int vis = isList ? View.VISIBLE : View.GONE;
        ((AppDrawerConfigBinding) binding).listRowStyle.setVisibility(vis);
        ((AppDrawerConfigBinding) binding).listRowStyleDivider.setVisibility(vis);
        setSpinnerEnabled(((AppDrawerConfigBinding) binding).columnCount, !isList);
        // Called here so that position disabling follows every visibility update, whether it comes
        // from setupViews or from onRefresh.
        updateDisabledPositions();
    }

    public final void updateDisabledPositions() {
        // When isGridLayout holds for the tabs position, tab-content position 3 is disabled;
        // otherwise the call with no arguments clears all disabled positions. Position 3 is the
        // one applyLayoutSelection picks in the default mode when the resolved tab state is not 1.
        boolean isScrollSlider = AppDrawerSettings.isGridLayout(
                viewModel.getTabsPosition());
        if (isScrollSlider) {
            ((AppDrawerConfigBinding) binding).tabContent.setDisabledPositions(3);
        } else {
            ((AppDrawerConfigBinding) binding).tabContent.setDisabledPositions();
        }
    }

    /**
     * Maps settings to a tab-content position: item style 1 gives position 1 and item style 2
     * gives position 0. Any other style resolves the tab state and gives 2 when that state is 1,
     * otherwise 3.
     */
    public final void applyLayoutSelection() {
        int viewMode = (Integer) viewModel.categoryTabsItemStyle.getValue();
        if (viewMode != 1 && viewMode != 2) {
            viewMode = 0;
        }
        int sel;
        if (viewMode == 1) {
            sel = 1;
        } else if (viewMode == 2) {
            sel = 0;
        } else {
            int style = viewModel.getTabsPosition();
            int tabPos = (Integer) viewModel.categoryTabsIconLabelLayout.getValue();
            if (tabPos != 1) {
                tabPos = 0;
            }
            int effectiveTabs = AppDrawerSettings.resolveTabsState(
                    style,
                    viewMode,
                    tabPos
            );
            // For example, the default mode with a resolved tab state of 0 selects position 3.
            sel = effectiveTabs == 1 ? 2 : 3;
        }
        ((AppDrawerConfigBinding) binding).tabContent.applySelection(sel);
    }
}
