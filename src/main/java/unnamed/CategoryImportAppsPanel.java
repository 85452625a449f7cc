/*
 * Builds a selectable app list for one target category and hands the chosen apps on. setupViews
 * reads the target from StateHolder4, builds the adapter and a list, passes that list to
 * LauncherUtils3.setupRecyclerView, puts the list the returned controller manages into appListHost
 * and wires the add button. refreshAppList then loads the catalog asynchronously unless no target
 * is set. updateSelectedCount shows the count and enables the add button only for a positive
 * count, and addSelectedApps passes the chosen apps and the target id to
 * LauncherUtils.fetchItemsChain. applyTheme sets every color and runs again on each configuration
 * change.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.CollapseRecyclerFrameLayout;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

/**
 * Settings page that lists apps for the category in StateHolder4 (the one whose app list opened
 * it) and adds the selected ones to it.
 */
public final class CategoryImportAppsPanel extends BaseSettingsPage implements SearchCallback {
    /**
     * Fetched in setupViews and used only by addSelectedApps, as the repository fetchItemsChain
     * works on.
     */
    public AppLabelRepository categoryService;
    /**
     * Loaded again on every refreshAppList that has a target, with the result handed to a
     * DelegatingHandler.
     */
    public AppCategoryStore appCatalog;
    public CategoryAppListAdapter appListAdapter;
    /**
     * The list built in setupViews; onQueryChanged scrolls it through its layout manager.
     */
    public RecyclerView appRecyclerView;
    /**
     * Copied from StateHolder4 once in setupViews, so later changes to StateHolder4.lastId do not
     * update it.
     */
    public int categoryId;
    public String categoryName;

    @Override
    public int getLayoutId() {
        return R.string.category_import_dialog_title;
    }

    @Override
    public void setupViews() {
        categoryService = ServiceLocator2.getService(AppLabelRepository.class, true);
        appCatalog = ServiceLocator2.getService(AppCategoryStore.class, true);
        // The target is read once here, and a null id is stored as -1. refreshAppList checks
        // StateHolder4 again on every refresh.
        Integer targetCategoryId = StateHolder4.lastId;
        categoryId = targetCategoryId != null ? targetCategoryId : -1;
        categoryName = StateHolder4.lastTag;

        // 1. 初始化适配器
        appListAdapter = new CategoryAppListAdapter();
        // The footer is switched off before any items arrive; the list is redrawn only when the flag
        // actually changes.
        if (appListAdapter.showFooter) {
            appListAdapter.showFooter = false;
            appListAdapter.notifyDataSetChanged();
        }
        appListAdapter.actionCallback = new ActionState(this, 1);

        // 2. 初始化 RecyclerView
        appRecyclerView = new RecyclerView(getContext2());
        appRecyclerView.setLayoutManager(new LinearLayoutManager(getContext2()));
        appRecyclerView.setAdapter(appListAdapter);
        appRecyclerView.setTag("collapse_scroll_source");
        // With clipToPadding off, rows scroll into the padding instead of being cut at it; the 34
        // dp end padding keeps rows clear of that strip, and the 8 dp bottom padding lets the last
        // row scroll above the edge.
        appRecyclerView.setClipToPadding(false);
        appRecyclerView.setPadding(0, 0, AppUtils5.dipToPx(34), AppUtils5.dipToPx(8));

        // 3. 配置 SettingsRecyclerView 滑条
        SliderOverlayController sliderViewManager = LauncherUtils3.setupRecyclerView(
                appRecyclerView,
                appListAdapter,
                this,
                AppUtils5.dipToPx(8)
        );
        // The controller's scroll container is the view holding appListHost, not the host itself.
        sliderViewManager.scrollContainer = (View) ((CategoryImportAppsBinding) binding).appListHost.getParent();
        // The list the controller manages carries the slider in its overlay, so the list itself is
        // what goes into the layout.
        RecyclerView settingsRecyclerView = sliderViewManager.recyclerView2;
        // Prepared before it is added to appListHost at index 0, beneath the host's other
        // children: a list still attached elsewhere is detached first.
        if (settingsRecyclerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) settingsRecyclerView.getParent()).removeView(settingsRecyclerView);
        }

        // 4. 将 SettingsRecyclerView 添加到布局中
        // 将滑条添加到 content 容器
        ((CategoryImportAppsBinding) binding).appListHost.addView(settingsRecyclerView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 5. 设置按钮点击事件
        ((CategoryImportAppsBinding) binding).addSelected.setOnClickListener(new ClickListener2(6, this));

        // Starting at zero keeps the add button disabled until a positive count arrives; onShow
        // calls refreshAppList too, so the list is reloaded each time the page is shown.
        updateSelectedCount(0);
        applyTheme();
        refreshAppList();
    }

    @Override
    public void onConfigChanged(Configuration newConfig) {
        // Colors come from resources and the theme, which can differ between configurations such
        // as night mode, so they are read again.
        applyTheme();
    }

    /**
     * 滚动到指定应用位置
     *
     * @param query 应用标签
     */
    @Override
    public void onQueryChanged(String query) {
        RecyclerView.LayoutManager layoutManager = appRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // getSectionPosition gives -1 for a query with no match; a match is scrolled to the
            // top edge, since the offset is 0.
            int position = appListAdapter.getSectionPosition(query);

            // 只有当应用存在时才滚动
            if (position != -1) {
                linearLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }

    @Override
    public ContentBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.category_import_apps_layout, null, false);
        // As in the agenda binding, missingId follows each lookup so the error names the first
        // absent view; the collapse viewport, list stage and group host are only checked for
        // presence and not kept in the binding.
        int missingId = R.id.action_bar;
        ConstraintLayout actionBar = (ConstraintLayout) ViewLookup.findById(view, R.id.action_bar);
        if (actionBar != null) {
            missingId = R.id.add_selected;
            MaterialButton addSelected = (MaterialButton) ViewLookup.findById(view, R.id.add_selected);
            if (addSelected != null) {
                missingId = R.id.app_list_host;
                FrameLayout appListHost = (FrameLayout) ViewLookup.findById(view, R.id.app_list_host);
                if (appListHost != null) {
                    missingId = R.id.category_import_apps_collapse_viewport;
                    if ((CollapseRecyclerFrameLayout) ViewLookup.findById(view, R.id.category_import_apps_collapse_viewport) != null) {
                        missingId = R.id.category_import_apps_list_stage;
                        if ((FrameLayout) ViewLookup.findById(view, R.id.category_import_apps_list_stage) != null) {
                            missingId = R.id.empty_state;
                            TextView emptyState = (TextView) ViewLookup.findById(view, R.id.empty_state);
                            if (emptyState != null) {
                                missingId = R.id.group_host;
                                if ((ConstraintLayout) ViewLookup.findById(view, R.id.group_host) != null) {
                                    // The inflated root itself must be a LinearLayout, as this
                                    // cast assumes.
                                    LinearLayout root = (LinearLayout) view;
                                    missingId = R.id.selected_count;
                                    TextView selectedCount = (TextView) ViewLookup.findById(view, R.id.selected_count);
                                    if (selectedCount != null) {
                                        missingId = R.id.target_hint;
                                        TextView targetHint = (TextView) ViewLookup.findById(view, R.id.target_hint);
                                        if (targetHint != null) {
                                            return new CategoryImportAppsBinding(root, actionBar, addSelected, appListHost, emptyState, selectedCount, targetHint);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public void onShow() {
        refreshAppList();
    }

    public void refreshAppList() {
        // This checks StateHolder4.lastId afresh rather than categoryId, so a target cleared after
        // setup empties the page: the hint shows the empty text, the adapter gets an empty list
        // and the empty state is shown.
        if (StateHolder4.lastId == null) {
            ((CategoryImportAppsBinding) binding).targetHint.setText(R.string.category_apps_empty);
            appListAdapter.setItems(new ArrayList<>(), true);
            updateEmptyState();
            return;
        }

        // The result is handled by the DelegatingHandler, not here, so updateEmptyState is not
        // called on this path.
        appCatalog.loadAsync(new DelegatingHandler(3, this));
    }

    public void applyTheme() {
        int titleColor = getContext2().getColor(R.color.panel_title_color);
        int subtitleColor = getContext2().getColor(R.color.panel_subtitle_color);
        int backgroundColor = LauncherUtils5.getBackgroundColor(getContext2());
        int primaryColor = ClampMath.resolvePrimaryColor(getContext2());
        // The text and icon color is chosen to contrast with the primary color that fills the
        // enabled button.
        int onPrimaryColor = ClampMath.contrastColor(primaryColor);

        // ColorStateList uses the first matching state set, so enabled views take the first color
        // and disabled ones the second; a disabled add button gets a background blended from the
        // background color and the primary at 0.12, with subtitle-colored text and icon.
        int[][] enabledStates = new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{-android.R.attr.state_enabled}};
        ((CategoryImportAppsBinding) binding).targetHint.setTextColor(subtitleColor);
        ((CategoryImportAppsBinding) binding).emptyState.setTextColor(subtitleColor);
        ((CategoryImportAppsBinding) binding).selectedCount.setTextColor(titleColor);
        ((CategoryImportAppsBinding) binding).actionBar.setBackgroundColor(LauncherUtils5.getBackgroundColor(getContext2()));
        ((CategoryImportAppsBinding) binding).addSelected.setBackgroundTintList(new ColorStateList(enabledStates, new int[]{primaryColor, ColorMath.blend(backgroundColor, 0.12f, primaryColor)}));
        ((CategoryImportAppsBinding) binding).addSelected.setTextColor(new ColorStateList(enabledStates, new int[]{onPrimaryColor, subtitleColor}));
        ((CategoryImportAppsBinding) binding).addSelected.setIconTint(new ColorStateList(enabledStates, new int[]{onPrimaryColor, subtitleColor}));
    }

    /**
     * The plural form follows the count, and the same count fills the placeholder, so 1 and 3 can
     * pick different wording; the add button is enabled only for a count above zero.
     */
    public void updateSelectedCount(int selectedCount) {
        ((CategoryImportAppsBinding) binding).selectedCount.setText(getContext2().getResources().getQuantityString(R.plurals.category_selected_count, selectedCount, selectedCount));
        ((CategoryImportAppsBinding) binding).addSelected.setEnabled(selectedCount > 0);
    }

    public void updateEmptyState() {
        // An empty list shows only the empty-state text, hiding both the list host and the action
        // bar with its add button.
        boolean isEmpty = appListAdapter.getItemCount() == 0;
        ((CategoryImportAppsBinding) binding).emptyState.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        ((CategoryImportAppsBinding) binding).appListHost.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        ((CategoryImportAppsBinding) binding).actionBar.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * An empty selection only shows a toast. Otherwise the button is disabled before the chain
     * starts, so further taps are ignored until something enables it again, such as
     * updateSelectedCount with a positive count.
     */
    public void addSelectedApps(int targetCategoryId, ArrayList selectedApps) {
        if (selectedApps.isEmpty()) {
            ToastUtil.show(R.string.category_select_app_first);
            return;
        }

        ((CategoryImportAppsBinding) binding).addSelected.setEnabled(false);
        // The target id comes from the argument rather than from categoryId, and the outcome goes
        // to a ManagerImpl callback.
        LauncherUtils.fetchItemsChain(categoryService, selectedApps, targetCategoryId, new ManagerImpl(3, this));
    }

    public void onRelease() {}
}
