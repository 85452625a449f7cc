/*
 * Runnable that performs one of several UI or data actions chosen by the action code. receiver and
 * argument are the objects acted on, and flag is a per-action switch. The constructors fix the
 * pairing: 5 for a folder icon key check, 8 for locking the screen, 10 for a lifecycle event, and
 * the general constructor for any other code. Actions 8 and 10 also use flag so they act only once
 * per instance, and action 11 reposts itself while a swipe settles. Any throwable, checked or not,
 * is rethrown unchanged through sneakyThrow.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.launcher.R;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class UiActionRunnable implements Runnable {
    public final int action;
    public final Object argument;
    public final Object receiver;
    /**
     * Not final: actions 8 and 10 set it to true after their first run.
     */
    public boolean flag;

    public UiActionRunnable(Object receiver, Object argument, boolean flag, int action) {
        this.action = action;
        this.receiver = receiver;
        this.argument = argument;
        this.flag = flag;
    }

    /**
     * flag starts false, so the first run tries to lock.
     */
    public UiActionRunnable(DevicePolicyManager devicePolicyManager, ComponentContext componentContext) {
        this.action = 8;
        this.argument = devicePolicyManager;
        this.receiver = componentContext;
    }

    public UiActionRunnable(LargeFolderIcon largeFolderIcon, boolean checkUserPackage, String appKey) {
        this.action = 5;
        this.receiver = largeFolderIcon;
        this.flag = checkUserPackage;
        this.argument = appKey;
    }

    /**
     * The fields swap here: argument holds the registry and receiver the event.
     */
    public UiActionRunnable(androidx.lifecycle.LifecycleRegistry registry, androidx.lifecycle.Lifecycle.Event eventArgs) {
        this.action = 10;
        this.argument = registry;
        this.receiver = eventArgs;
    }

    @Override
    public final void run() {
        try {
            switch (action) {
                // Cases 0, 2 and 7 forward the argument and flag to a method on the receiver.
                case 0:
                    ((SearchResultsFragment) receiver).searchView.bindItem((LauncherAppItem) argument, this.flag);
                    return;
                case 1: {
                    // The Uri argument is imported and restored on the calling thread; results and
                    // errors are posted to the main thread.
                    Context context = ((BackupRestoreController) receiver).settings;
                    BackupArchive importBackup = null;
                    try {
                        try {
                            importBackup = BackupUtils.importBackup(context.getApplicationContext(), (Uri) argument);
                            BackupStats backupHeader = importBackup.stats;
                            // Backups holding protected content may only be restored after verification
                            if ((backupHeader.hiddenAppCount > 0 || backupHeader.lockedAppCount > 0) && !this.flag) {
                                // SecurityException is a RuntimeException, so the catch below
                                // reports it and posts the generic error runnable; it does not
                                // leave run.
                                throw new SecurityException("Restore verification required.");
                            }
                            RestoreResult restoreResult = BackupRestoreUtils.restoreBackup(context.getApplicationContext(), importBackup);
                            // Success posts the stats and restore result to the main thread.
                            ThreadUtils.runOnMain(new TaskRunnable11(this, backupHeader, restoreResult, 5));
                        } catch (BackupException e) {
                            ThreadUtils.runOnMain(new MultiTaskRunnable(this, e, false, 18));
                            // When the import itself failed there is no archive to close;
                            // otherwise control falls through to close it.
                            if (importBackup == null) {
                                return;
                            }
                        } catch (RuntimeException e) {
                            CrashState.report(e);
                            ThreadUtils.runOnMain(new ObfuscatedTaskRunner(29, this));
                            if (importBackup == null) {
                                return;
                            }
                        }
                    } catch (Throwable th) {
                        // A throwable raised in the handlers above still closes an opened archive
                        // before it is rethrown.
                        if (importBackup != null) {
                            importBackup.close();
                        }
                        throw th;
                    }
                    // Reached after success or after a handled failure with an opened archive.
                    importBackup.close();
                    return;
                }
                case 2:
                    ((CommonDialog) receiver).showIn((ViewGroup) argument, this.flag);
                    return;
                case 3: {
                    // Case 3 applies a freshly loaded category list; it does nothing while the
                    // fragment is paused or has no binding.
                    List list = (List) argument;
                    BuiltinWallpaperFragment builtinWallpaperFragment = (BuiltinWallpaperFragment) receiver;
                    ArrayList arrayList = builtinWallpaperFragment.categories;
                    if (!builtinWallpaperFragment.isPaused && builtinWallpaperFragment.binding != null) {
                        if (list != null && !list.isEmpty()) {
                            // Remembers the key of the tab selected before the list is replaced,
                            // falling back to categoryId.
                            String selectedKey = null;
                            int i3 = builtinWallpaperFragment.initialTabIndex;
                            if (i3 >= 0 && i3 < arrayList.size()) {
                                selectedKey = ((IconGroup) arrayList.get(builtinWallpaperFragment.initialTabIndex)).category.key;
                            }
                            if (selectedKey == null) {
                                selectedKey = builtinWallpaperFragment.categoryId;
                            }
                            arrayList.clear();
                            arrayList.addAll(list);
                            ((DnaBuiltinWallpaperLayoutBinding) builtinWallpaperFragment.binding).categoryTabs.removeAllTabs();
                            // This is the same list instance as arrayList, now holding the new
                            // contents.
                            ArrayList categories = builtinWallpaperFragment.categories;
                            // Keep the previously selected category if it is still present
                            int selected = -1;
                            if (selectedKey != null) {
                                for (int i = 0; i < categories.size(); i++) {
                                    if (selectedKey.equals(((IconGroup) categories.get(i)).category.key)) {
                                        selected = i;
                                        break;
                                    }
                                }
                            }
                            // If the old key is gone, the selection falls back to clampTabIndex of
                            // the old index.
                            if (selected < 0) {
                                selected = builtinWallpaperFragment.clampTabIndex(builtinWallpaperFragment.initialTabIndex);
                            }
                            builtinWallpaperFragment.initialTabIndex = selected;
                            SparseArray sparseArray = builtinWallpaperFragment.itemOffsetByTab;
                            SparseArray sparseArray2 = builtinWallpaperFragment.itemIndexByTab;
                            // Seeds the per-tab item index and offset only for a tab with no saved
                            // entry, using the fragment's current values.
                            if (sparseArray2.get(selected) == null) {
                                sparseArray2.put(builtinWallpaperFragment.initialTabIndex, builtinWallpaperFragment.itemIndex);
                            }
                            if (sparseArray.get(builtinWallpaperFragment.initialTabIndex) == null) {
                                sparseArray.put(builtinWallpaperFragment.initialTabIndex, builtinWallpaperFragment.itemOffset);
                            }
                            QuickRowAdapter.replaceItems(builtinWallpaperFragment.adapter, categories);
                            for (int i = 0; i < categories.size(); i++) {
                                IconGroup iconGroup = (IconGroup) categories.get(i);
                                com.google.android.material.tabs.TabLayout.Tab tabSelectedEvent = ((DnaBuiltinWallpaperLayoutBinding) builtinWallpaperFragment.binding).categoryTabs.newTab();
                                String label = iconGroup.category.label;
                                // The tab label falls back from label to key to the featured
                                // string whenever the earlier choice is null or empty.
                                if (label == null || label.length() <= 0) {
                                    label = iconGroup.category.key;
                                    if (label == null || label.length() == 0) {
                                        label = builtinWallpaperFragment.getStringRes(R.string.launcher_studio_wallpaper_category_featured);
                                    }
                                }
                                tabSelectedEvent.setText(label);
                                ((DnaBuiltinWallpaperLayoutBinding) builtinWallpaperFragment.binding).categoryTabs.addTab(tabSelectedEvent, i == builtinWallpaperFragment.initialTabIndex);
                            }
                            if (categories.isEmpty()) {
                                QuickRowAdapter.replaceItems(builtinWallpaperFragment.adapter, new ArrayList<>());
                                builtinWallpaperFragment.showStatus(R.string.launcher_studio_wallpaper_load_failed, false);
                            } else {
                                int currentItem = ((DnaBuiltinWallpaperLayoutBinding) builtinWallpaperFragment.binding).pager.getCurrentItem();
                                int selectedIndex = builtinWallpaperFragment.initialTabIndex;
                                // Moves the pager without animation, and only when it shows
                                // another page.
                                if (currentItem != selectedIndex) {
                                    ((DnaBuiltinWallpaperLayoutBinding) builtinWallpaperFragment.binding).pager.setCurrentItem(selectedIndex, false);
                                }
                                builtinWallpaperFragment.scrollToTab(builtinWallpaperFragment.initialTabIndex);
                                builtinWallpaperFragment.showStatus(0, false);
                                builtinWallpaperFragment.refreshCurrentTab();
                            }
                        } else if (arrayList.isEmpty() || this.flag) {
                            // A null or empty load clears the screen only when nothing was shown
                            // yet or flag forces it; otherwise the old categories stay.
                            arrayList.clear();
                            ((DnaBuiltinWallpaperLayoutBinding) builtinWallpaperFragment.binding).categoryTabs.removeAllTabs();
                            QuickRowAdapter.replaceItems(builtinWallpaperFragment.adapter, new ArrayList<>());
                            builtinWallpaperFragment.showStatus(R.string.launcher_studio_wallpaper_load_failed, false);
                        }
                    }
                    return;
                }
                case 4: {
                    // Case 4 scrolls the featured carousel to the theme's position; it does
                    // nothing when detached or when the theme is not found (-1).
                    FeaturedThemesPanel featuredThemesController = (FeaturedThemesPanel) receiver;
                    if (!featuredThemesController.detached) {
                        int m0 = featuredThemesController.indexOfTheme(((FeaturedTheme) argument).themeId);
                        if (m0 != -1) {
                            // flag selects a smooth scroll; otherwise the carousel jumps with
                            // offset 0 and posts follow-up work to the recycler.
                            if (this.flag) {
                                if (featuredThemesController.carouselLayoutManager != null && m0 != -1) {
                                    CarouselSmoothScroller carouselSmoothScroller = new CarouselSmoothScroller(featuredThemesController.getHostContext());
                                    carouselSmoothScroller.setTargetPosition(m0);
                                    featuredThemesController.carouselLayoutManager.startSmoothScroll(carouselSmoothScroller);
                                }
                            } else {
                                ((FeaturedThemesBinding) featuredThemesController.binding).featuredCarouselRecycler.stopScroll();
                                featuredThemesController.carouselLayoutManager.scrollToPositionWithOffset(m0, 0);
                                ((FeaturedThemesBinding) featuredThemesController.binding).featuredCarouselRecycler.post(new TaskRunnable6(6, this));
                            }
                        }
                    }
                    return;
                }
                case 5: {
                    // Case 5 adds a key to the folder icon's blur or excluded keys once it is
                    // found among the folder's grandchildren.
                    LargeFolderIcon largeFolderIcon = (LargeFolderIcon) receiver;
                    String str = (String) argument;
                    // With flag, the key is extractBeforeSlash of the argument; a key already in
                    // blurKeys skips the search and goes straight to the refresh.
                    if (this.flag) {
                        String extractBeforeSlash = ApkSigningBlockVerifier.extractBeforeSlash(str);
                        if (!TextUtils.isEmpty(extractBeforeSlash)) {
                            if (!largeFolderIcon.blurKeys.contains(extractBeforeSlash)) {
                                // A missing workspace model ends the action without changes.
                                WorkspaceManager rd = LauncherUtils2.getWorkspaceModel(largeFolderIcon.host, "FolderIcon.containsUserPkgInFolder", true);
                                if (rd == null) {
                                    return;
                                }
                                DeskIndex deskIndex = rd.deskIndex;
                                // Searches two levels, each child of the folder and then that
                                // child's children; the direct children themselves are not
                                // compared.
                                List items = deskIndex.getChildren(largeFolderIcon.itemInfo.id);
                                if (FutureUtil.isEmpty(items)) {
                                    return;
                                }
                                boolean found = false;
                                Iterator it = items.iterator();
                                // The label lets a match leave both loops at once.
                                search:
                                while (it.hasNext()) {
                                    LauncherItemEntity homeMetadata = (LauncherItemEntity) it.next();
                                    if (homeMetadata == null) {
                                        continue;
                                    }
                                    List nestedItems = deskIndex.getChildren(homeMetadata.id);
                                    if (FutureUtil.isEmpty(nestedItems)) {
                                        continue;
                                    }
                                    Iterator it2 = nestedItems.iterator();
                                    while (it2.hasNext()) {
                                        if (extractBeforeSlash.equals(LargeFolderIcon.resolveItemKey((LauncherItemEntity) it2.next()))) {
                                            found = true;
                                            break search;
                                        }
                                    }
                                }
                                if (!found) {
                                    return;
                                }
                            }
                            // Both layout and icon are refreshed, even when the key was already
                            // present.
                            largeFolderIcon.blurKeys.add(extractBeforeSlash);
                            largeFolderIcon.updateLayout();
                            largeFolderIcon.refreshIcon();
                        }
                    } else {
                        // Without flag, the full argument is compared with each grandchild's
                        // component key; the first match adds it to excludedKeys and updates the
                        // layout only, with no icon refresh.
                        WorkspaceManager rd2 = LauncherUtils2.getWorkspaceModel(largeFolderIcon.host, "FolderIcon.containsAppKeyInFolder", true);
                        if (rd2 != null) {
                            DeskIndex deskIndex2 = rd2.deskIndex;
                            List items = deskIndex2.getChildren(largeFolderIcon.itemInfo.id);
                            if (!FutureUtil.isEmpty(items)) {
                                Iterator it3 = items.iterator();
                                while (it3.hasNext()) {
                                    LauncherItemEntity homeMetadata2 = (LauncherItemEntity) it3.next();
                                    if (homeMetadata2 == null) {
                                        continue;
                                    }
                                    List nestedItems = deskIndex2.getChildren(homeMetadata2.id);
                                    if (FutureUtil.isEmpty(nestedItems)) {
                                        continue;
                                    }
                                    Iterator it4 = nestedItems.iterator();
                                    while (it4.hasNext()) {
                                        LauncherItemEntity homeMetadata3 = (LauncherItemEntity) it4.next();
                                        if (homeMetadata3 != null && str.equals(homeMetadata3.getComponentKey())) {
                                            largeFolderIcon.excludedKeys.add(str);
                                            largeFolderIcon.updateLayout();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
                case 6: {
                    // Case 6 toggles the app's hidden selection, stores the new list, then
                    // refreshes the adapter, the count and the slider in that order.
                    HiddenAppsPage hiddenAppsPage = (HiddenAppsPage) receiver;
                    ArrayList updateSelection = hiddenAppsPage.hiddenApps = WallpaperStateUtils.updateSelection(hiddenAppsPage.hiddenApps, ((AppEntry2) argument).id, this.flag);
                    hiddenAppsPage.adapter.setItems(updateSelection);
                    hiddenAppsPage.updateHiddenCount();
                    HiddenAppsPage.refreshSliderData(hiddenAppsPage);
                    return;
                }
                case 7:
                    ((GridCellView) receiver).onResizeAnimationEnd((Runnable) argument, this.flag);
                    return;
                case 8:
                    // Lock the screen only once; fall back to the permission dialog if locking fails
                    if (!this.flag) {
                        // flag is set before lockNow, so a failed lock is not retried by a later
                        // run of this instance.
                        this.flag = true;
                        try {
                            ((DevicePolicyManager) argument).lockNow();
                        } catch (Exception e) {
                            BaseActivity baseActivity = (BaseActivity) receiver;
                            Logger5.showLockPermissionDialog(baseActivity, 1);
                        }
                    }
                    return;
                case 9: {
                    // Case 9 updates the item's flag, stores the list, and submits it to the
                    // differ with a callback built around this runnable.
                    LockedAppsAddPage lockedAppsAddPage = (LockedAppsAddPage) receiver;
                    ArrayList updateItemFlag = lockedAppsAddPage.items = AppUtils4.updateItemFlag(lockedAppsAddPage.items, ((ImageRequestKey) argument).key, this.flag);
                    ImageStore pickerAdapter = lockedAppsAddPage.pickerAdapter;
                    ActionListener actionListener = new ActionListener(5, this);
                    pickerAdapter.differ.submitList(updateItemFlag, actionListener);
                    return;
                }
                case 10:
                    // Delivers the lifecycle event once; later runs of the same instance do
                    // nothing.
                    if (!this.flag) {
                        ((androidx.lifecycle.LifecycleRegistry) argument).handleLifecycleEvent((androidx.lifecycle.Lifecycle.Event) receiver);
                        this.flag = true;
                    }
                    return;
                case 11: {
                    // Case 11 finishes a swipe dismissal of the view argument.
                    View view = (View) argument;
                    SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) receiver;
                    // While the behavior is still settling, the runnable reposts itself for the
                    // next animation frame and checks again.
                    if (swipeDismissBehavior.getDragState() == SwipeDismissBehavior.STATE_SETTLING) {
                        view.postOnAnimation(this);
                    } else if (this.flag) {
                        SwipeDismissBehavior.OnDismissListener listener = swipeDismissBehavior.getListener();
                        if (listener != null) {
                            listener.onDismiss(view);
                        }
                    }
                    return;
                }
                default: {
                    // The default case sets the hidden state of a type 1000 page item to flag.
                    LauncherView launcherView = (LauncherView) receiver;
                    LauncherItemEntity homeMetadata4 = (LauncherItemEntity) argument;
                    boolean z3 = this.flag;
                    HashSet hashSet = launcherView.shownIds;
                    // Acts only when the page's effective hidden state differs from flag, where
                    // that state counts as hidden only if a page view exists. Example: a hidden
                    // page with no page view gives false, so flag true still applies.
                    if (homeMetadata4.itemType == 1000 && (launcherView.pageViews.containsKey(homeMetadata4.id) && homeMetadata4.hidden) != z3) {
                        homeMetadata4.hidden = z3;
                        if (z3) {
                            // Hiding the current page resets the current page first.
                            if (launcherView.currentPageId == homeMetadata4.id) {
                                launcherView.resetCurrentPage();
                            }
                            // The id leaves shownIds on both paths; only hiding also invalidates
                            // here.
                            hashSet.remove(homeMetadata4.id);
                            launcherView.invalidate();
                        } else {
                            hashSet.remove(homeMetadata4.id);
                        }
                        // The change is persisted only when a workspace model exists; the
                        // in-memory hidden flag is already set either way.
                        WorkspaceManager rd3 = LauncherUtils2.getWorkspaceModel(launcherView.host, "WorkSpace.commitPageManagementPrivateChange", true);
                        if (rd3 != null) {
                            PageChangeCallback callback = new PageChangeCallback(26);
                            if (homeMetadata4.itemType == 1000) {
                                homeMetadata4.hidden = z3;
                                long pageId = homeMetadata4.id;
                                HomeMetadataRepository pageStore = ServiceLocator2.getService(HomeMetadataRepository.class, true);
                                // The store update is handed to DaoBase.execute, and layout and
                                // redraw are requested after that hand-off.
                                DaoBase.execute(new PagePrivacyUpdateTask(pageStore, pageId, z3, callback, 1));
                            }
                        }
                        launcherView.requestLayout();
                        launcherView.invalidate();
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw only satisfies Java's flow rules.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is rethrown as is, checked or not.
        throw (T) thrown;
    }
}
