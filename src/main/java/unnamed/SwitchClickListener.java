/*
 * Routes every click through one switch on actionId, casting firstArg and secondArg to the types
 * that branch expects. Because nothing is cast at construction, a listener built with the wrong
 * pair for its id fails with ClassCastException only when clicked. The branches start drags from
 * list holders, launch apps, group apps into folders, toggle selections, edit categories and
 * wallpapers, drive dialog buttons and settings controls, and set or clear launcher filters. The
 * listener keeps no state beyond its three final fields; each branch reads and updates state on
 * the objects it was given, and several end by handing control to another listener or callback.
 */
package unnamed;

import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.core.utils.CoreUtils;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncher;
import com.lanravik.launcher.setting.ui.group.DnaSettingRadioGroup;
import com.lanravik.launcher.setting.ui.normal.DnaSettingCheckbox;
import com.lanravik.launcher.setting.ui.normal.checkable.DnaSettingCheckableItemView;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Click listener shared by many views; {@code actionId} selects the action and
 * {@code firstArg} / {@code secondArg} carry the objects that action works on.
 */
public final class SwitchClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 to 29 have their own case, and any other value,
     * negatives included, runs the default branch.
     */
    public final int actionId;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Nothing is checked here; every cast happens in onClick.
     */
    public SwitchClickListener(int actionId, Object firstArg, Object secondArg) {
        this.actionId = actionId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            // Branches 0, 1, 2 and 9 differ only in their casts. Each passes the holder's view and
            // its binding adapter position to the drag listener held by firstArg, and the position
            // is read at click time rather than when the listener was created.
            case 0: {
                DragListener listener = ((ListItemFactory) firstArg).dragListener;
                BaseViewHolder holder = (ViewHolder2) secondArg;
                listener.onDragStart(holder.view, holder.getBindingAdapterPosition());
                return;
            }
            case 1: {
                DragListener listener = ((ListItemFactory) firstArg).dragListener;
                BaseViewHolder holder = (CategoryItemViewHolder) secondArg;
                listener.onDragStart(holder.view, holder.getBindingAdapterPosition());
                return;
            }
            case 2: {
                DragListener listener = ((AppDrawerAdapter) firstArg).dragListener;
                BaseViewHolder holder = (ItemViewHolder) secondArg;
                listener.onDragStart(holder.view, holder.getBindingAdapterPosition());
                return;
            }
            case 3:
                // Delegates entirely to the static AppDrawerAdapter.showFolderContent, passing
                // along the clicked view.
                AppDrawerAdapter.showFolderContent((AppDrawerAdapter) firstArg, (DragSource) secondArg, view);
                return;
            case 4: {
                AppDrawerPanel panel = (AppDrawerPanel) firstArg;
                // The return value is discarded, and the call runs before the launch.
                // panel.context must be a ComponentContext, or the cast below fails.
                panel.getOrCreateCache();
                AppUtils5.launchAppWithLock((ComponentContext) panel.context, view, (LauncherAppItem) secondArg);
                return;
            }
            // Collects the group's member ids and asks the folder repository to group them only
            // when at least two distinct positive ids remain. Otherwise the callback gets status 5
            // directly and no task is started.
            case 5: {
                FolderActionController controller = ((AppDrawerPanel) firstArg).actionController;
                FolderGroup group = (FolderGroup) secondArg;
                ArrayList<Long> ids = new ArrayList<>();
                for (GroupMember member : group.members) {
                    ids.add(Long.valueOf(member.id));
                }
                IndexedCallback callback = new IndexedCallback(17, this);
                AppDrawerPanel panel = ((PanelBinding) controller.binding).panel;
                FolderInfo folder = panel.currentFolder;
                // inFolder and folderId both treat a null or detached current folder as no folder,
                // so folderId is -1 whenever inFolder is false.
                boolean inFolder = folder == null ? false : !folder.isDetached();
                FolderInfo current = panel.currentFolder;
                int folderId = current == null || current.isDetached() ? -1 : current.folderId;
                int inFolderFlag = inFolder ? 1 : 0;
                List uniqueIds;
                if (ids.isEmpty()) {
                    uniqueIds = Collections.EMPTY_LIST;
                } else {
                    // Drop null and non-positive ids while keeping the original order.
                    LinkedHashSet<Long> unique = new LinkedHashSet<>();
                    for (Long id : ids) {
                        if (id != null && id > 0L) {
                            unique.add(id);
                        }
                    }
                    uniqueIds = new ArrayList<>(unique);
                }
                // Worked example: member ids 7, 7, 0 and 9 reduce to 7 and 9, so status becomes 0
                // and the task runs. Ids 7 and 7 reduce to a single id and stay at status 5, as
                // does an empty group.
                int status = 5;
                if (uniqueIds.size() > 1) {
                    status = 0;
                }
                // Outside a folder the task gets flag 0 and target -1; inside one, it gets flag 1
                // and the current folder's id.
                int targetFolderId = inFolderFlag == 0 ? -1 : folderId;
                List copiedIds = ServiceLocator2.immutableCopy(uniqueIds);
                if (status == 0) {
                    DrawerFolderDao repository = controller.getRepository();
                    FolderResultCallback resultCallback = new FolderResultCallback(controller, callback, false, 13);
                    // Only this path goes through ThreadUtils.executeParallel; the other path
                    // reports at once through notifyResult.
                    ThreadUtils.executeParallel(new FolderTask(repository, inFolderFlag, targetFolderId, copiedIds, resultCallback, 1));
                } else {
                    FolderActionController.notifyResult(status, callback);
                }
                return;
            }
            case 6: {
                AppPickerAdapter selectionStore = (AppPickerAdapter) firstArg;
                AbstractCollection selectedKeys = selectionStore.selectedIds;
                LauncherAppItem item = (LauncherAppItem) secondArg;
                // Toggles the item's package in selectedIds: a present package is removed and an
                // absent one is added, so two taps restore the original set.
                if (selectedKeys.contains(item.pkg)) {
                    selectedKeys.remove(item.pkg);
                } else {
                    selectedKeys.add(item.pkg);
                }
                SharedStateHolder shared = selectionStore.scrollHelper;
                String key = item.pkg;
                // With a shared scrollHelper, the primary store, the secondary QuickRowAdapter and
                // two frames are refreshed together. The tertiary frame is hidden with GONE (8)
                // when the secondary list has no filtered items and shown with VISIBLE (0)
                // otherwise. The IndexedTaskRunner is posted to the quaternary frame, so it runs
                // after this click returns. Without a helper, only this store's selection is
                // updated.
                if (shared != null) {
                    ((SelectionStore) shared.primary).updateSelection(key);
                    QuickRowAdapter secondary = (QuickRowAdapter) shared.secondary;
                    secondary.applyOrder();
                    ((FrameLayout) shared.tertiary).setVisibility((((ArrayList) secondary.filteredItems).size() == 0 ? 8 : 0));
                    ((FrameLayout) shared.quaternary).post(new IndexedTaskRunner(14, shared));
                } else {
                    selectionStore.updateSelection(key);
                }
                return;
            }
            case 7: {
                QuickRowAdapter adapter = (QuickRowAdapter) firstArg;
                AbstractCollection source = (LinkedHashSet) adapter.source;
                LauncherAppItem app = (LauncherAppItem) secondArg;
                // Unlike branch 6, this branch only removes: if the package was not in source,
                // remove returns false and nothing is refreshed. A removal refreshes the shared
                // stores the same way branch 6 does, or just reorders this adapter when there is
                // no helper.
                if (source.remove(app.pkg)) {
                    SharedStateHolder shared = (SharedStateHolder) adapter.helper;
                    if (shared != null) {
                        String key = app.pkg;
                        ((SelectionStore) shared.primary).updateSelection(key);
                        QuickRowAdapter secondary = (QuickRowAdapter) shared.secondary;
                        secondary.applyOrder();
                        ((FrameLayout) shared.tertiary).setVisibility((((ArrayList) secondary.filteredItems).size() == 0 ? 8 : 0));
                        ((FrameLayout) shared.quaternary).post(new IndexedTaskRunner(14, shared));
                    } else {
                        adapter.applyOrder();
                    }
                }
                return;
            }
            case 8: {
                ComponentContext comp = ((FolderContainerView) firstArg).componentContext;
                // A null componentContext means the tap is ignored rather than launched.
                if (comp != null) {
                    AppUtils5.launchAppWithLock(comp, view, (LauncherAppItem) secondArg);
                }
                return;
            }
            case 9: {
                DragListener listener = ((DragItemFactory) firstArg).dragListener;
                BaseViewHolder holder = (DragItemHolder) secondArg;
                listener.onDragStart(holder.view, holder.getBindingAdapterPosition());
                return;
            }
            case 10:
                com.lanravik.core.utils.AppUtils.openAppDetails(((AppMenuView) firstArg).getContext(), ((AppInfo) secondArg).getPackageName());
                return;
            // Toggles pkg.primary in selectedPackages, then redraws every row with
            // notifyDataSetChanged before updateSelectionState runs.
            case 11: {
                CategoryAppListAdapter adapter = ((ImageLoadRequest) firstArg).adapter;
                ImageKey pkg = (ImageKey) secondArg;
                HashSet selected = adapter.selectedPackages;
                String packageName = pkg.primary;
                if (selected.contains(packageName)) {
                    selected.remove(packageName);
                } else {
                    selected.add(packageName);
                }
                adapter.notifyDataSetChanged();
                adapter.updateSelectionState();
                return;
            }
            case 12: {
                CategoryAppListFragment fragment = (CategoryAppListFragment) firstArg;
                SortMode mode = (SortMode) secondArg;
                // The mode is kept on the fragment and written under sort_mode with apply(), which
                // saves asynchronously. The in-memory field drives the sorts that follow.
                fragment.sortMode = mode;
                fragment.requireContext()
                        .getSharedPreferences("category_app_list_prefs", Context.MODE_PRIVATE)
                        .edit()
                        .putString("sort_mode", mode.key)
                        .apply();
                fragment.updateSortLabel();
                AppUtils.sortApps(fragment.filteredApps, fragment.sortMode);
                ArrayList selectedApps = fragment.selectedApps;
                AppUtils.sortApps(selectedApps, fragment.sortMode);
                // Both lists are sorted in place, but only selectedApps is handed to the adapter.
                // The list scrolls to the top only when it has rows.
                fragment.adapter.setItems(selectedApps, false);
                if (!selectedApps.isEmpty()) {
                    fragment.binding.categoryAppList.scrollToPosition(0);
                }
                return;
            }
            case 13: {
                CategoryCache state = (CategoryCache) ((WallpaperPickerAdapter) firstArg).cache;
                String title = (String) secondArg;
                // The two branches are identical except for the header string: mode 0 uses
                // category_edit_title, and any other mode uses new_category.
                switch (state.mode) {
                    case 0: {
                        IconSelection pair = state.pair;
                        // Setting pair.value first makes the second preview bind show the same
                        // title as the first.
                        pair.value = title;
                        Context ctx = state.context;
                        ImageView icon = state.iconView;
                        TextView titleLabel = state.titleView;
                        CategoryDialogUtils.bindIconPreview(icon, titleLabel, title);
                        ImageView colorIcon = state.colorView;
                        TextView colorLabel = state.colorLabel;
                        CategoryDialogUtils.bindIconPreview(colorIcon, colorLabel, pair.value);
                        CategoryDialogUtils.setupCategoryDialog(R.string.category_edit_title,
                                state.headerContainer, state.headerTitle, state.headerBack, state.headerAction,
                                state.nameInput, state.nameContainer, state.iconContainer, state.colorContainer);
                        state.changeState.compressed = false;
                        CategoryDialogUtils.bindPreviews(pair, icon, titleLabel, colorIcon, colorLabel);
                        break;
                    }
                    default: {
                        IconSelection pair = state.pair;
                        pair.value = title;
                        Context ctx = state.context;
                        ImageView icon = state.iconView;
                        TextView titleLabel = state.titleView;
                        CategoryDialogUtils.bindIconPreview(icon, titleLabel, title);
                        ImageView colorIcon = state.colorView;
                        TextView colorLabel = state.colorLabel;
                        CategoryDialogUtils.bindIconPreview(colorIcon, colorLabel, pair.value);
                        CategoryDialogUtils.setupCategoryDialog(R.string.new_category,
                                state.headerContainer, state.headerTitle, state.headerBack, state.headerAction,
                                state.nameInput, state.nameContainer, state.iconContainer, state.colorContainer);
                        state.changeState.compressed = false;
                        CategoryDialogUtils.bindPreviews(pair, icon, titleLabel, colorIcon, colorLabel);
                        break;
                    }
                }
                return;
            }
            // Hands the tapped category to the adapter's host, which must be a MultiTypeHolder.
            case 14:
                ((MultiTypeHolder) ((CategoryViewHolder) firstArg).adapter.host).onValue((AppCategory) secondArg);
                return;
            case 15: {
                WallpaperPickerAdapter adapter = (WallpaperPickerAdapter) firstArg;
                ArrayList items = (ArrayList) adapter.items;
                int pos = ((WallpaperItemHolder) secondArg).getPosition();
                // Adapter positions sit one ahead of items. With three items, position 3 maps to
                // items[2], while position 0 or 4 returns without doing anything.
                if (pos <= 0 || pos > items.size()) {
                    return;
                }

                PagerController2 fragment = (PagerController2) adapter.selected;
                WallpaperItem item = (WallpaperItem) items.get(pos - 1);

                String url = item.getDownloadUrl();
                if (url.isEmpty()) {
                    ToastUtil.show(R.string.launcher_studio_wallpaper_download_failed);
                    return;
                }

                // A blank sourceTag falls back to wallpapers. The bundle carries the fragment's
                // initialTabIndex and is stored through setSharedBundle before publish is called
                // with the editor title.
                Bundle sessionData = ActionDispatcher.cloudBundle(
                        url,
                        !WallpaperItem.isBlank(item.sourceTag) ? item.sourceTag : "wallpapers",
                        item.buildCacheKey(),
                        fragment.initialTabIndex
                );
                ActionDispatcher.setSharedBundle(sessionData);
                fragment.publish(Integer.MAX_VALUE, R.string.launcher_studio_wallpaper_editor_title);
                return;
            }
            case 16: {
                CommonDialog dialog = (CommonDialog) firstArg;
                // The dialog is dismissed before the button's own listener runs, and it is
                // dismissed even when that listener is null.
                dialog.dismiss();
                View.OnClickListener buttonAction = ((ButtonSpec) secondArg).clickListener;
                if (buttonAction != null) {
                    buttonAction.onClick(view);
                }
                return;
            }
            case 17: {
                AttributeBoundView handle = (DnaSettingCheckableItemView) secondArg;
                ThemeStyleStepFragment fragment = (ThemeStyleStepFragment) firstArg;
                // Clicks are ignored while actionsDisabled is set, or when the tapped row's icon
                // is already the selected indicator. Re-tapping the current style therefore logs
                // nothing and refreshes nothing.
                if (fragment.actionsDisabled) {
                    return;
                }
                if (fragment.selectedIndicator == ((CheckableItemHolder) handle.holder).selectIcon) {
                    return;
                }
                if (fragment.selectedIndicator != null) {
                    // INVISIBLE keeps the old icon's space in the layout, so the row's layout
                    // doesn't change when the selection moves.
                    fragment.selectedIndicator.setVisibility(View.INVISIBLE);
                }
                ((CheckableItemHolder) handle.holder).selectIcon.setVisibility(View.VISIBLE);
                fragment.selectedIndicator = ((CheckableItemHolder) handle.holder).selectIcon;
                // selectedStyle takes its index from the row's PageState setting; that index is
                // logged, and then the preview is refreshed.
                fragment.selectedStyle = ((PageState) handle.setting).index;
                LauncherUtils5.logLauncherMode(
                        fragment.selectedStyle,
                        "settings_style_select",
                        "select_draft"
                );
                fragment.refreshPreview();
                return;
            }
            // isChecked reads the state before toggle(). An unchecked box is always checked. A
            // checked box is unchecked only when another of the three boxes stays checked; the
            // clicked box is excluded through the identity test.
            case 18: {
                DnaSettingCheckbox checkbox = (DnaSettingCheckbox) secondArg;
                if (checkbox.checkboxView.isChecked()) {
                    CheckboxGroup group = (CheckboxGroup) firstArg;
                    boolean checkedA = group.boxA != checkbox && CheckboxGroup.isCheckedBox(group.boxA);
                    boolean checkedB = group.boxB != checkbox && CheckboxGroup.isCheckedBox(group.boxB);
                    boolean checkedC = group.boxC != checkbox && CheckboxGroup.isCheckedBox(group.boxC);
                    if (!AppListUtils.anyOf(checkedA, checkedB, checkedC)) {
                        return;
                    }
                }
                checkbox.checkboxView.toggle();
                return;
            }
            case 19: {
                int position = ((PositionHolder) secondArg).position();
                WallpaperListAdapter adapter = (WallpaperListAdapter) firstArg;
                // indexOfPosition returns -1 for a position with no wallpaper, which ends the
                // click.
                int index = adapter.indexOfPosition(position);
                if (index == -1) {
                    return;
                }
                BuiltinWallpaperFragment fragment = adapter.fragment;
                WallpaperItem wallpaper = (WallpaperItem) adapter.items.get(index);
                String assetPath = wallpaper.getDownloadUrl();
                if (assetPath.isEmpty()) {
                    ToastUtil.show(R.string.launcher_studio_wallpaper_download_failed);
                    return;
                }

                // saveSelection is reached only after the URL check passes, so it is not called
                // for an empty URL.
                fragment.saveSelection();
                String sourceTag = "wallpapers";
                if (!WallpaperItem.isBlank(wallpaper.sourceTag)) {
                    sourceTag = wallpaper.sourceTag;
                }
                String cacheKey = wallpaper.buildCacheKey();
                // Only styles 1..6 are passed on; anything else falls back to 0.
                int launcherStyle = 0;
                LauncherPrefs prefs = ((ServiceRegistry) AppContainer.instance).get(LauncherPrefs.class);
                // A missing LauncherPrefs service also leaves launcherStyle at 0.
                if (prefs != null) {
                    int style = prefs.getLauncherStyle();
                    if (style == 1 || style == 2 || style == 3 || style == 4 || style == 5 || style == 6) {
                        launcherStyle = style;
                    }
                }
                Bundle editorArgs = ActionDispatcher.cloudBundle(assetPath, sourceTag, cacheKey, launcherStyle);
                // Branch 15 passes the tab index and stores cloudBundle's result as it is. This
                // branch instead copies the result and adds direct_wallpaper true before storing
                // the copy.
                Bundle directEditorArgs = new Bundle(editorArgs);
                directEditorArgs.putBoolean("direct_wallpaper", true);
                ActionDispatcher.setSharedBundle(directEditorArgs);
                fragment.pushPage(R.string.launcher_studio_wallpaper_editor_title);
                return;
            }
            case 20: {
                SessionState session = (SessionState) secondArg;
                // The hint is shown only when the session is ready; otherwise the tap does
                // nothing.
                if (session.ready) {
                    ((HintController) firstArg).showHint();
                }
                return;
            }
            case 21: {
                ((Dialog) secondArg).dismiss();
                ManagerImpl adapter = (ManagerImpl) firstArg;
                LauncherUtils5.logEvent(
                        "dna_permission_event",
                        LauncherUtils5.makeParam("default_home", "permission"),
                        LauncherUtils5.makeParam("set_default_click", "action"),
                        LauncherUtils5.makeParam("startup_dialog", "source")
                );
                // The context is reached through a chain of casts and must be a DnaLauncher.
                Context context = (DnaLauncher) ((WeatherCache) ((ActionTask3) adapter.target).target).cache;
                // On API level Q and later, the branch returns without opening settings when
                // RoleHelper reports the role as available and not held, and CoreUtils.isHomeRole
                // accepts RoleHelper's role holder. In every other case, including older API
                // levels, home settings are opened.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    RoleManager roleManager = context.getSystemService(RoleManager.class);
                    if (roleManager != null
                            && com.lanravik.core.utils.RoleHelper.isRoleAvailable(roleManager)
                            && !com.lanravik.core.utils.RoleHelper.isRoleHeld(roleManager)
                            && CoreUtils.isHomeRole(context, com.lanravik.core.utils.RoleHelper.getRoleHolder(roleManager))) {
                        return;
                    }
                }
                CoreUtils.openHomeSettings(context);
                return;
            }
            case 22: {
                ((Dialog) secondArg).dismiss();
                // As in branch 16, the dialog is closed before the optional action runs.
                Runnable secondaryAction = ((PaywallDialogFactory) firstArg).secondaryAction;
                if (secondaryAction != null) {
                    secondaryAction.run();
                }
                return;
            }
            case 23: {
                ProGateState gate = (ProGateState) firstArg;
                // Nothing happens unless proEnabled is set. The flag is read again after
                // handleFeatureRequest, so upgradeAction runs only if it is still true at that
                // point.
                if (gate.proEnabled) {
                    LauncherUtils5.logEvent(
                            "dna_pro_gate",
                            LauncherUtils5.makeParam("upgrade_click", "action"),
                            LauncherUtils5.makeParam("home_upgrade_prompt", "feature")
                    );
                    ColorUtils.handleFeatureRequest(ProFeature.BILLING_ENTRY, RewardRequest.fromActivity((SlotStore2) secondArg));
                    if (gate.proEnabled) {
                        UpgradeAction action = gate.upgradeAction;
                        if (action != null) {
                            action.run();
                        }
                    }
                }
                return;
            }
            // The add-custom listener gets the same clicked view first; the panel refresh follows
            // only when a pending refresh handle exists.
            case 24: {
                ((AddCustomClickListener) secondArg).onClick(view);
                RefreshHandle handle = ((ActionHost) firstArg).pendingRefresh;
                if (handle != null) {
                    ((PanelRefreshHandle) handle).target.refresh();
                }
                return;
            }
            case 25: {
                View target = (View) secondArg;
                // Selection state is read from the clicked view, while secondArg's target is the
                // view whose selection changes.
                boolean selected = view.isSelected();
                DnaSettingRadioGroup group = (DnaSettingRadioGroup) firstArg;
                if (selected) {
                    // A tap on the option already selected goes to the repeat listener
                    OnItemRepeatClickListener repeatListener = group.itemRepeatClickListener;
                    if (repeatListener != null) {
                        repeatListener.onItemRepeatClick(target);
                    }
                } else {
                    View previous = group.selectedView;
                    if (previous != null) {
                        previous.setSelected(false);
                    }
                    target.setSelected(true);
                    group.selectedView = target;
                    // The repeat listener receives target, but the selection listener receives the
                    // clicked view.
                    OnItemClickListener listener = group.itemSelectedListener;
                    if (listener != null) {
                        listener.onItemClick(view);
                    }
                }
                return;
            }
            case 26: {
                SwipeState state = (SwipeState) firstArg;
                // dispatchToViews runs with the labels before any host check, so it happens even
                // when no host is attached or the target is disabled.
                SwipeState.dispatchToViews(state, view, state.labels.toArray(new View[0]));
                SwipeTarget target = (SwipeTarget) secondArg;
                LauncherHost host = state.host;
                if (host != null && !target.disabled) {
                    // A successful trySwipe records the target. A refused one cancels the swipe
                    // and clears selectedTarget, so the field only ever holds a target the
                    // controller accepted.
                    if (((BaseLauncherActivity) host.getScreenState()).controller().trySwipe(new GuidePosition(target.kind, target.position, 10))) {
                        state.selectedTarget = target;
                    } else {
                        ((BaseLauncherActivity) state.host.getScreenState()).controller().cancelSwipe();
                        state.selectedTarget = null;
                    }
                }
                return;
            }
            case 27: {
                SwipeState state = (SwipeState) firstArg;
                String title = (String) secondArg;
                // pendingTitle and the title views are updated even when no host is attached.
                state.pendingTitle = title;
                SwipeState.dispatchToViews(state, view, state.titleViews.toArray(new View[0]));
                state.updateTitleViews();
                if (state.host != null) {
                    AppQuery currentQuery = SwipeState.getCurrentQuery();
                    if (currentQuery == null) {
                        ((BaseLauncherActivity) state.host.getScreenState()).controller().clearFilter();
                        state.pendingQuery = null;
                    } else {
                        // Tapping the title of the active query clears the filter, so a second tap
                        // acts as a toggle. For example, with Games active, tapping Games clears
                        // the filter and tapping Tools tries to set Tools. If trySetQuery refuses,
                        // the filter is cleared and pendingQuery stays null.
                        boolean sameTitle = TextUtils.equals(currentQuery.getTitle(true), title);
                        LauncherHost host = state.host;
                        if (sameTitle) {
                            ((BaseLauncherActivity) host.getScreenState()).controller().clearFilter();
                            state.pendingQuery = null;
                        } else if (((BaseLauncherActivity) host.getScreenState()).controller().trySetQuery(title)) {
                            state.pendingQuery = title;
                        } else {
                            ((BaseLauncherActivity) state.host.getScreenState()).controller().clearFilter();
                            state.pendingQuery = null;
                        }
                    }
                }
                return;
            }
            case 28: {
                SwipeState state = (SwipeState) firstArg;
                SwipeState.dispatchToViews(state, view, state.hiddenViews.toArray(new View[0]));
                ApplyParams params = (ApplyParams) secondArg;
                if (state.host != null) {
                    // A cleared params object does nothing beyond the dispatch above.
                    boolean cleared = params.cleared;
                    int count = params.count;
                    if (!cleared) {
                        AppQuery currentQuery = SwipeState.getCurrentQuery();
                        if (currentQuery == null) {
                            ((BaseLauncherActivity) state.host.getScreenState()).controller().clearAllFilters();
                            state.pendingText = null;
                            state.pendingNote = null;
                            state.pendingValue = null;
                        } else {
                            String target = params.title;
                            // A null title is compared and stored as an empty string.
                            if (target == null) {
                                target = "";
                            }
                            // When both the text and the count match the active query, the filter
                            // is toggled off and all three pending fields are cleared.
                            if (TextUtils.equals(currentQuery.getText(true), target) && currentQuery.getStatus(true) == count) {
                                ((BaseLauncherActivity) state.host.getScreenState()).controller().clearAllFilters();
                                state.pendingText = null;
                                state.pendingNote = null;
                                state.pendingValue = null;
                            } else {
                                // The pending fields are assigned before trySetRange is called. If
                                // it refuses, all filters are cleared but the fields keep those
                                // values.
                                state.pendingText = target;
                                state.pendingValue = count;
                                state.pendingNote = params.text;
                                if (!((BaseLauncherActivity) state.host.getScreenState()).controller().trySetRange(count, target)) {
                                    ((BaseLauncherActivity) state.host.getScreenState()).controller().clearAllFilters();
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 29: {
                // AppDrawerAdapter's app rows: the row's app opens as a folder-row slot's does (8).
                LauncherAppItem app = ((com.lanravik.adapter.ui.list.applist.adapter.viewholder.DraggableLinearContainer) view).dragItem;
                // iconStyle is used as the launch context when it is set; otherwise the view's own
                // context is used if it is a ComponentContext. The clicked view must be a
                // DraggableLinearContainer, whose dragItem supplies the app, and a null context or
                // app skips the launch.
                ComponentContext comp = ((AppDrawerAdapter) firstArg).iconStyle;
                if (comp == null && view.getContext() instanceof ComponentContext) {
                    comp = (ComponentContext) view.getContext();
                }
                if (comp != null && app != null) {
                    AppUtils5.launchAppWithLock(comp, view, app);
                }
                return;
            }
            default: {
                AppEditState state2 = (AppEditState) secondArg;
                AppCategory category = (AppCategory) firstArg;
                LauncherAppItem item = state2.item;
                // A null item or a busy edit state means the click is ignored.
                if (item == null) {
                    return;
                }
                if (state2.busy) {
                    return;
                }
                // Only a real category change clears customLabel and starts a label refresh. The
                // category label is updated in either case.
                if (item.category != category.categoryId) {
                    // Example: an item in category 3 tapped onto category 3 keeps its customLabel.
                    // Tapped onto category 5, it moves there, loses customLabel and triggers
                    // refreshAsync.
                    item.category = category.categoryId;
                    item.customLabel = null;
                    ServiceLocator2.getService(AppLabelRepository.class, true).refreshAsync(item, null);
                }
                IconEditHelper.updateCategoryLabel(state2);
                return;
            }
        }
    }

    /** Same as the main constructor with the two arguments swapped; the flag is not used. */
    public SwitchClickListener(Object secondArg, Object firstArg, boolean flag, int actionId) {
        this.actionId = actionId;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
    }
}
