/*
 * Runs one of many small UI and data actions, picked by kind, and casts the payload to the type
 * that kind expects; a payload of another type throws ClassCastException when run. The actions
 * include reporting failed backup export, import and restore, handing loaded app lists to a list,
 * placing a bottom sheet, loading category pages, and applying a cloud category consent choice.
 * Kind 19 sorts installed apps into groups for the home organisation and stores them. The default
 * branch applies an icon shape and refreshes home items.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

public final class SwitchTaskRunnable
        implements Runnable {

    /**
     * Picks the branch in run(). Kinds 11 and 13 share a branch, and any kind not listed falls to
     * the default branch, which expects an AppController payload.
     */
    public final int kind;
    /**
     * Its type depends on kind: each branch casts it once or more and reads fields from it.
     */
    public final Object payload;

    public SwitchTaskRunnable(final int kind, final Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Export failure: exporting is cleared whether or not the activity is alive, so the
            // flag never stays set. The event and the status post happen only while
            // isActivityAlive holds.
            case 0: {
                final BackupRestorePresenter presenter =
                        ((PresenterHolder) this.payload).presenter;
                presenter.exporting = false;
                if (BackupRestorePresenter.isActivityAlive(
                        ((PresenterHolder) this.payload).presenter)) {
                    ApkSigningBlockVerifier.dispatchIntEvent(
                            R.string.backup_restore_export_failed);
                    final BackupRestorePresenter current =
                            ((PresenterHolder) this.payload).presenter;
                    // The status text uses the same string resource as the dispatched event and is
                    // resolved through the presenter's activity.
                    current.postStatus(new CodeLabel(4, 
                            current.activity.getString(R.string.backup_restore_export_failed)
                    ));
                }
                return;
            }
            // Import failure follows the same pattern as kind 0, but it clears importing and takes
            // the presenter from a BackgroundTask target.
            case 1: {
                final BackupRestorePresenter presenter =
                        (BackupRestorePresenter) ((BackgroundTask) this.payload).target;
                presenter.importing = false;
                if (BackupRestorePresenter.isActivityAlive(
                        (BackupRestorePresenter) ((BackgroundTask) this.payload).target)) {
                    ApkSigningBlockVerifier.dispatchIntEvent(
                            R.string.backup_restore_import_failed);
                    final BackupRestorePresenter current =
                            (BackupRestorePresenter) ((BackgroundTask) this.payload).target;
                    current.postStatus(new CodeLabel(4, 
                            current.activity.getString(R.string.backup_restore_import_failed)
                    ));
                }
                return;
            }
            // Restore failure also clears importing, not a separate flag, and takes the presenter
            // from TaskRunnable14.first.
            case 2: {
                final BackupRestorePresenter target =
                        (BackupRestorePresenter) ((TaskRunnable14) this.payload).first;
                target.importing = false;
                if (BackupRestorePresenter.isActivityAlive(
                        (BackupRestorePresenter) ((TaskRunnable14) this.payload).first)) {
                    ApkSigningBlockVerifier.dispatchIntEvent(
                            R.string.backup_restore_restore_failed);
                    final BackupRestorePresenter current =
                            (BackupRestorePresenter) ((TaskRunnable14) this.payload).first;
                    current.postStatus(new CodeLabel(4, 
                            current.activity.getString(R.string.backup_restore_restore_failed)
                    ));
                }
                return;
            }
            case 3: {
                // Delivers the loaded list (second) and map (first) to the listener's target. A
                // RecyclerListView gets onItemsLoaded; any other target must be a
                // BaseListController and gets setApps.
                final Dispatcher dispatcher = (Dispatcher) this.payload;
                final Object listTarget = ((DispatchingListener) dispatcher.third).target;
                if (listTarget instanceof RecyclerListView) {
                    ((RecyclerListView) listTarget).onItemsLoaded((List) dispatcher.second, (HashMap) dispatcher.first);
                    return;
                }
                ((BaseListController) listTarget).setApps(
                        (List) dispatcher.second,
                        (HashMap) dispatcher.first);
                return;
            }
            case 4: {
                // Passes the container, as a BaseActivity, and the item list to the drop target's
                // normalizeContainers.
                final ContainerTask containerTask = (ContainerTask) this.payload;
                ((DropHandler) containerTask.dropTarget).normalizeContainers(
                        (BaseActivity) containerTask.container,
                        (ArrayList) containerTask.items);
                return;
            }
            case 5: {
                // The wrapped action runs first, so getDbState reads the state after it finishes.
                // That state then fills the format argument of the string resource, and the text
                // is stored through CacheStore.putAsync.
                final Object[] argument = new Object[1];
                final BackgroundTask backgroundTask = (BackgroundTask) this.payload;
                ((Runnable) backgroundTask.action).run();
                final int dbState = ((BaseLauncherTask) backgroundTask.target).getDbState();
                final CacheStore preferenceStore2 = CacheStore.getInstance();
                final Context context = DnaLauncherApp.instance;
                argument[0] = dbState;
                final String string = context.getString(R.string.os_db_initialization_state,
                        argument);
                preferenceStore2.putAsync(2, string);
                return;
            }
            case 6: {
                // Launches the popup's shortcut info with the menu view's context.
                final ActionClickListener3 actionClickListener3 = (ActionClickListener3) this.payload;
                ClampUtils.launchShortcut(((MinimalMenuView) actionClickListener3.third).getContext(),
                        ((PopupInfo) actionClickListener3.second).info);
                return;
            }
            case 7: {
                // Empties the DAO's table on the writable database. The table name is concatenated
                // into the SQL, so it must be a plain table identifier.
                LauncherDatabase.getInstance(true).getOpenHelper().getWritableDatabase().execSQL(
                        "DELETE FROM ".concat(((DaoBase) (this.payload)).getTableName()));
                return;
            }
            case 8: {
                // Places the sheet's scroll view. max is the sheet height minus the content
                // height, never below 0. With the panel open the target is max; otherwise the
                // target is at least heightRatio of the sheet height. Example: sheet 1000, content
                // 800 and ratio 0.4 give max 200, which is raised to 400 when the panel is closed.
                final DialogView sheet = ((SheetHolder) this.payload).sheet;
                // Nothing is done without a scroll view, or for a detached or dismissed sheet.
                if ((sheet.scrollView != null) && sheet.isAttachedToWindow() && (!sheet.dismissed)) {
                    final int max = Math.max(0, sheet.getHeight() - sheet.scrollView.getHeight());
                    float n;
                    if (sheet.panelOpen) {
                        n = (float) max;
                    } else {
                        n = (float) max;
                        if (n < sheet.getHeight() * sheet.heightRatio) {
                            n = sheet.getHeight() * sheet.heightRatio;
                        }
                    }
                    sheet.targetY = n;
                    // An expanded sheet animates to targetY and marks itself shown; otherwise the
                    // scroll view jumps straight to the clamped target.
                    if (sheet.expanded) {
                        sheet.animateTo(sheet.scrollView, sheet.targetY);
                        sheet.expanded = true;
                        sheet.wasShown = true;
                    } else {
                        sheet.scrollView.setY(sheet.clampY(sheet.targetY));
                    }
                }
                return;
            }
            // Asks the category page to load its category.
            case 10: {
                ((CategoryAppListPage) this.payload).loadCategory();
                return;
            }
            case 11:
            case 13: {
                // Refreshes the scroll handle between the top and bottom spacers for the handler's
                // recycler view.
                final SearchClickHandler searchClickHandler = (SearchClickHandler) this.payload;
                final RecyclerView messageList = searchClickHandler.recyclerView;
                CategoryDialogUtils.refreshScrollHandle(searchClickHandler.topSpacer,
                        searchClickHandler.bottomSpacer,
                        messageList);
                return;
            }
            case 12: {
                final View view = ((ViewRunnable) this.payload).view;
                // The view keeps its space in the layout.
                view.setVisibility(View.INVISIBLE);
                view.setTag(null);
                return;
            }
            // Starts data loading on the wrapped cloud category manager.
            case 14: {
                ((CloudCategoryEntryManager) ((TaggedWrapper2) this.payload).target).loadData();
                return;
            }
            case 15: {
                // Loading is shown only for a panel that is attached and not destroyed, and loading
                // also waits for windowReady.
                if (!((CloudCategoryEntryManager) this.payload).destroyed && ((CloudCategoryEntryManager) this.payload).attached) {
                    ((CloudCategoryEntryManager) this.payload).showLoading();
                    if (((CloudCategoryEntryManager) this.payload).windowReady) {
                        ((CloudCategoryEntryManager) this.payload).maybeLoad();
                        return;
                    }
                }
                return;
            }
            case 16: {
                // Removes the category from the page's list, then refreshes the list and observes
                // state again. The removal comes first so the refresh no longer shows it.
                final ObfuscatedHolder holder = (ObfuscatedHolder) ((TaggedWrapper2) this.payload).target;
                final TaggedHolder roles = (TaggedHolder) holder.target;
                ((CategoryManagePage) roles.fourth).categories.remove((AppCategory) roles.second);
                ((CategoryManagePage) ((TaggedHolder) holder.target).fourth).refreshList();
                ((CategoryManagePage) ((TaggedHolder) holder.target).fourth).observeState();
                return;
            }
            case 17: {
                // prepare runs before the context is read. Only an Activity context is finished:
                // finishing is set, then a FinishActivityTask is posted to the main thread.
                final LaunchTask launchTask = (LaunchTask) this.payload;
                launchTask.prepare();
                final Context activityContext = launchTask.getActivityContext();
                if (activityContext instanceof Activity) {
                    final Activity activity = (Activity) activityContext;
                    launchTask.finishing = true;
                    ThreadUtils.postToMain(new FinishActivityTask(activity, 1));
                    return;
                }
                return;
            }
            // Gives the bound container a new LayoutTransition, so later child additions and
            // removals are animated.
            case 18: {
                ((ContainerBinding) ((ViewPresenterHolder) this.payload).presenter.bindingRoot).container.setLayoutTransition(new LayoutTransition());
                return;
            }
            case 19: {
                // Sorts the controller's LauncherActivityInfo list into groups and sends them,
                // with both grid sizes, to HomeMetadataRepository. The groups are a first group of
                // essentials plus system apps, hot apps, leftover system apps, other apps, and
                // launcher apps (list7).
                final HoloGridController target3 = (HoloGridController) ((BackgroundTask) this.payload).target;
                final List list = (List) target3.data;
                final BackgroundTask backgroundTask2 = (BackgroundTask) target3.holder;
                final ClassicSettings classicSettings = AppComponents.components.serviceContainer.get(ClassicSettings.class);
                final int iconGridSize = classicSettings.getRows();
                final int labelGridSize = classicSettings.getColumns();
                final String[] stringArray = DnaLauncherApp.instance.getResources().getStringArray(R.array.hot_apps);
                final HashSet<String>  set = new HashSet<>(Arrays.asList(stringArray));
                final String[] stringArray2 = DnaLauncherApp.instance.getResources().getStringArray(R.array.essential_app_keywords);
                final HashSet<Integer>  set2 = new HashSet<>();
                final Iterator iterator = list.iterator();
                final ArrayList<LauncherActivityInfo>  list3 = new ArrayList<>();
                List list2 = list3;
                final ArrayList<LauncherActivityInfo>  list4 = new ArrayList<>();
                final SparseArray keepAliveHolder = new SparseArray<LauncherActivityInfo>();
                final ArrayList<LauncherActivityInfo>  list5 = new ArrayList<>();
                final ArrayList<LauncherActivityInfo>  list6 = new ArrayList<>();
                final ArrayList<LauncherActivityInfo>  list7 = new ArrayList<>();
                // Apps offering a home screen are split out only when isNotDebuggable is true and
                // the is_create_launchers_folder resource is set.
                final boolean b3 = DnaLauncherApp.instance.isNotDebuggable() && DnaLauncherApp.instance.getResources().getBoolean(R.bool.is_create_launchers_folder);
                // The loop ends only through the exhausted-iterator branch, which builds the
                // result and returns.
                while (true) {
                    if (!iterator.hasNext()) {
                        // Essentials enter the first group in keyword order, not list order;
                        // keyword slots with no match are skipped.
                        for (int j = 0; j < stringArray2.length; ++j) {
                            final LauncherActivityInfo o2 = (LauncherActivityInfo) keepAliveHolder.get(j);
                            if (o2 != null) {
                                list4.add(o2);
                            }
                        }
                        // The first group's remaining slots, iconGridSize minus essentials found,
                        // are filled from system apps; the rest become the third group. Example:
                        // iconGridSize 4, one essential and five system apps give n2 = 3, so the
                        // first group holds 4 apps and the third group holds 2.
                        final int n2 = iconGridSize - keepAliveHolder.size();
                        if (n2 > 0) {
                            if (list3.size() > n2) {
                                list4.addAll(list3.subList(0, n2));
                                // subList is a view backed by list3, so list3 must not change
                                // after this point.
                                list2 = list3.subList(n2, list3.size());
                            } else {
                                // Here list2 is still list3, so all system apps move to the first
                                // group, and clearing list3 also empties the third group.
                                list4.addAll(list2);
                                list3.clear();
                            }
                        }
                        final GridLayoutResult sharedState = new GridLayoutResult(7, false);
                        sharedState.first = list4;
                        sharedState.second = list5;
                        sharedState.third = list2;
                        sharedState.fourth = list6;
                        // Each input app lands in exactly one of the five lists, so a size
                        // mismatch is only logged. list7 is counted but left out of the result.
                        if (list4.size() + list5.size() + list2.size() + list6.size() + list7.size() != list.size()) {
                            ViewHelper.logEvent("STEP", "InitializerUtils.initOrganizingApp err", false);
                        }
                        final HomeMetadataRepository fingerprintPolicy = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
                        // The repository inserts a new root item, and the controller gets the
                        // groups, the callback task and both grid sizes.
                        fingerprintPolicy.insert(ItemFactory.createRootItem(), new ExpandableDialogController(sharedState, backgroundTask2, fingerprintPolicy, iconGridSize, labelGridSize));
                        return;
                    }
                    final LauncherActivityInfo launcherActivityInfo = (LauncherActivityInfo) iterator.next();
                    final String packageName = launcherActivityInfo.getComponentName().getPackageName();
                    if (b3) {
                        final Context instance = DnaLauncherApp.instance;
                        // The set built from activities answering the MAIN intent with the HOME
                        // category is queried once and cached in the static AppUtils.packageSet
                        // for later runs.
                        if (AppUtils.packageSet == null) {
                            AppUtils.packageSet = (java.util.Set) instance.getPackageManager().queryIntentActivities(new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME"), 0).stream().map(new ListFactory(1)).collect(Collectors.toSet());
                        }
                        // An app whose package has a home activity goes to list7 and to no other
                        // group.
                        if (AppUtils.packageSet.contains(launcherActivityInfo.getComponentName().getPackageName())) {
                            list7.add(launcherActivityInfo);
                            continue;
                        }
                    }
                    // Hot apps are capped at 2*iconGridSize-1, so 7 when iconGridSize is 4.
                    // Removing the package sends a second activity from the same package through
                    // the later checks. Once the cap is reached, hot-listed apps are handled like
                    // any other app.
                    if (list5.size() < iconGridSize * 2 - 1 && set.contains(packageName)) {
                        list5.add(launcherActivityInfo);
                        set.remove(packageName);
                    } else {
                        // Up to iconGridSize essentials are kept. The first unused keyword found
                        // in the package name claims the app, so each keyword matches at most one
                        // app.
                        if (keepAliveHolder.size() < iconGridSize) {
                            String matchedKeyword = null;
                            for (int i = 0; i < stringArray2.length; ++i) {
                                if (!set2.contains(i)) {
                                    final String s = stringArray2[i];
                                    if (packageName.contains(s)) {
                                        keepAliveHolder.append(i, launcherActivityInfo);
                                        set2.add(i);
                                        matchedKeyword = s;
                                        break;
                                    }
                                }
                            }
                            // An app matched by an essential keyword is kept only there.
                            if (matchedKeyword != null) {
                                continue;
                            }
                        }
                        // Apps in no earlier group are split by AppUtils.isSystemActivity into
                        // system apps (list3) and other apps (list6).
                        if (AppUtils.isSystemActivity(launcherActivityInfo)) {
                            list3.add(launcherActivityInfo);
                        } else {
                            list6.add(launcherActivityInfo);
                        }
                    }
                }
            }
            case 20: {
                // Passes the controller's list and shared state to CommonUtils3.loadWithCallback,
                // with null as the middle argument.
                final HoloGridController target4 = ((HoloGridController) this.payload);
                final List list8 = (List) target4.data;
                final SharedState sharedState2 = (SharedState) target4.holder;
                CommonUtils3.loadWithCallback(list8, null, sharedState2);
                return;
            }
            case 21: {
                CloudCategoryCard.scrollToBottom(((ScrollHolder) this.payload).card);
                return;
            }
            case 22: {
                ((CloudCategoryCard) ((AdStateListener) this.payload).target).tryShowAd();
                return;
            }
            case 23: {
                // Consent declined: the cloud category is disabled, the tracker for this category
                // id is told if one exists, and the dispatcher is released.
                final CategoryResumeTracker instance2 = CategoryResumeTracker.INSTANCE;
                final ClickHandler8 clickHandler8 = (ClickHandler8) this.payload;
                final long categoryId = clickHandler8.callbacks.categoryId;
                final Loadable dispatcher2 = clickHandler8.dispatcher;
                // Only throws NullPointerException if INSTANCE is null; the result is unused.
                instance2.getClass();
                BackupUtils2.setCloudCategoryEnabled(false);
                final StateListener2 tracker = instance2.findTracker(categoryId);
                if (tracker != null) {
                    tracker.onStateChanged(false);
                }
                dispatcher2.release();
                return;
            }
            case 24: {
                // Consent granted: the consent flag is stored asynchronously and the cloud
                // category is enabled before any tracker is told. The host context is read before
                // the dispatcher refreshes.
                final CategoryResumeTracker instance3 = CategoryResumeTracker.INSTANCE;
                final ClickHandler8 clickHandler9 = (ClickHandler8) this.payload;
                final ClickCallbacks consentInfo2 = clickHandler9.callbacks;
                final long categoryId2 = consentInfo2.categoryId;
                final Loadable dispatcher3 = clickHandler9.dispatcher;
                final String categoryName = consentInfo2.categoryName;
                instance3.getClass();
                CacheStore.getInstance().putAsync(Boolean.TRUE, "cloud_category_consent_granted");
                BackupUtils2.setCloudCategoryEnabled(true);
                final StateListener2 tracker2 = instance3.findTracker(categoryId2);
                if (tracker2 != null) {
                    tracker2.onStateChanged(true);
                }
                final Context hostContext = dispatcher3.getHostContext();
                dispatcher3.refresh();
                // When consent is granted, every app label is requested, and the results go
                // through a MultiRoleHolder2 that wraps a QuickLabelsResolver for this category
                // name.
                if (BackupUtils2.isCloudConsentGranted()) {
                    final QuickLabelsResolver resumeTask = new QuickLabelsResolver(instance3, hostContext, categoryName, 1);
                    final AppLabelRepository appLabelRepository = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
                    final TaggedWrapper2 referenceCounter = new TaggedWrapper2(11, resumeTask);
                    appLabelRepository.requestAll(new MultiRoleHolder2(13, appLabelRepository, referenceCounter)::onResults);
                }
                return;
            }
            case 25: {
                final CloudCategoryCard cloudCategoryCard = (CloudCategoryCard) ((ClickDispatcher2) this.payload).target;
                // A destroyed card, or one without a host or state, is left alone.
                if (cloudCategoryCard.destroyed || cloudCategoryCard.host == null || cloudCategoryCard.state == null) {
                    return;
                }
                // The run number from beginRun is passed to the ad request and to a ClassifyTask
                // posted on the card's handler 20000 ms later.
                final int beginRun = cloudCategoryCard.beginRun();
                cloudCategoryCard.tryShowAd();
                cloudCategoryCard.requestAd(beginRun);
                cloudCategoryCard.handler.postDelayed(new ClassifyTask(cloudCategoryCard, beginRun, 7), 20000L);
                return;
            }
            case 26: {
                ((ViewHolderRef) this.payload).target.release();
                return;
            }
            case 28: {
                final PendingCall pendingCall = (PendingCall) this.payload;
                // Hands the stored argument to the stored handler.
                pendingCall.handler.handle(pendingCall.argument);
                return;
            }
            default: {
                final String s2 = (String) ((AppController) this.payload).view;
                // The shape path and skip flag are set before the shared icon loader
                // (PoolHolder2.POOL) reloads, so the reload uses them. Then every non-null home
                // item is refreshed.
                ShapedIconDrawable.sDefaultPath = ShapedIconDrawable.getShapeManager().getShapePath(s2, null);
                ShapedIconDrawable.sSkipCustom = ((AppController) this.payload).suppressed;
                PoolHolder2.POOL.evictCleared();
                // The workspace is reached through the payload's state: a DispatchRunnable whose
                // first is the settings controller that holds the activity. With no workspace, the
                // refresh is skipped.
                final LauncherFragment homeView = ((BaseLauncherActivity) ((LauncherSettingsController) ((DispatchRunnable) ((AppController) this.payload).state).first).activity).getWorkspace();
                if (homeView != null) {
                    // Items fetched by the two type codes are refreshed one by one, and null
                    // entries are skipped.
                    final Iterator<Deletable> iterator2 = ((ArrayList<Deletable>) homeView.getLauncherItemFactory().getItemsByType(2000, 40001)).iterator();
                    while (iterator2.hasNext()) {
                        final Deletable draggableItem = iterator2.next();
                        if (draggableItem == null) {
                            continue;
                        }
                        draggableItem.refreshState();
                    }
                }
            }
        }
    }
}
