/*
 * Runs one of many unrelated deferred actions from a single Runnable. classId picks the action and
 * target is the object it acts on; the expected type of target differs per case, so a mismatched
 * pair fails with ClassCastException at run time. A ModulePageBoardView target is handled before
 * the switch and starts a slot drag. The tick, cursor-blink and non-touch-scroll cases repost this
 * same instance while a flag on their target stays set. Case 17 sorts the installed launcher
 * activities into groups and passes them to the home metadata repository.
 */
package unnamed;

import com.lanravik.launcher.one.settings.handler.impl.main.components.ModulePageBoardView;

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
import com.lanravik.launcher.one.settings.preview.CollapsingHeaderLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

public final class DispatchRunnable4 implements Runnable {
    /**
     * Selects the action in run. Ids without their own case, such as 7 and 27, fall through to the
     * default branch.
     */
    public final int classId;
    public final Object target;
    /** ModulePageBoardView's pending long press: the pressed slot. */
    public final int position;

    public DispatchRunnable4(int i, Object obj) {
        this.classId = i;
        this.target = obj;
        // -1 marks that no slot is involved. Only the board-view constructor sets a real slot.
        this.position = -1;
    }

    /** The long press ModulePageBoardView posts on ACTION_DOWN for the pressed slot. */
    public DispatchRunnable4(ModulePageBoardView view, int position, int kind) {
        // kind only fills classId. run checks the target's type first, so a board-view runnable
        // always begins a drag whatever kind holds.
        this.classId = kind;
        this.target = view;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.target instanceof ModulePageBoardView) {
            // The long press fired: the slot's drag starts, unless another slot was pressed since.
            ModulePageBoardView.beginDrag((ModulePageBoardView) this.target, this.position);
            return;
        }
        switch (this.classId) {
            case 0:
                // The held values are unpacked by slot: secondary is the list and primary is the
                // map. Both are passed to apply on the controller reached through tertiary.
                StateHolder stateHolder = (StateHolder) this.target;
                ((ResultsController) ((ActionHandlerHost) stateHolder.tertiary).target).apply((List) stateHolder.secondary, (HashMap) stateHolder.primary);
                return;
            case 1:
                // Passes the held activity and item list to the drop handler's
                // normalizeContainers.
                ContainerTask uploadRunnable = (ContainerTask) this.target;
                ((DropHandler) uploadRunnable.dropTarget).normalizeContainers((BaseActivity) uploadRunnable.container, (ArrayList) uploadRunnable.items);
                return;
            case 2:
                // The stored runnable runs first and the host check with 2 follows. If the
                // runnable throws, the check is skipped.
                fc7 taskRunnable4 = (fc7) this.target;
                ((Runnable) taskRunnable4.payload).run();
                AnimatedViewHost.verifyIntegrity(((Task) taskRunnable4.target).getHost(), 2);
                return;
            case 3:
                ItemClickListener2 itemClickListener2 = (ItemClickListener2) this.target;
                // The theme is applied using the menu view's context and the shortcut from the
                // held info.
                ThemeManager2.applyTheme(((View) itemClickListener2.menu).getContext(), ((Callback6) itemClickListener2.info).shortcut);
                return;
            case 4:
                // Deletes every row of the table named by the store but keeps the table. The
                // statement runs on the calling thread, and getWritableDatabase may first have to
                // open the database.
                LauncherDatabase.getInstance(true).getOpenHelper().getWritableDatabase().execSQL("DELETE FROM ".concat(((AsyncDataStore) this.target).getStoreName()));
                return;
            case 5:
                BillingController billingController = (BillingController) this.target;
                // A run that is no longer the registered retry, because it was replaced or
                // cleared, does nothing. The field is cleared before the flush, so any retry
                // registered during the flush stays in place.
                if (billingController.pendingRetry == this) {
                    billingController.pendingRetry = null;
                    billingController.flushPendingPurchases();
                    return;
                }
                return;
            case 6:
                CommonDialog commonDialog = ((ScrollHolder) this.target).dialog;
                // Nothing happens when there is no content view, when the dialog is off-window, or
                // while it is dismissing.
                if (commonDialog.contentView != null && commonDialog.isAttachedToWindow() && !commonDialog.dismissing) {
                    // The offset is the free space below the content and is never negative. Unless
                    // bottomAligned is set, it is raised to at least height * minFraction.
                    // Example: height 1000, content 600 and minFraction 0.5 give 400, which is
                    // raised to 500; when bottom-aligned it stays 400.
                    float max = Math.max(0, commonDialog.getHeight() - commonDialog.contentView.getHeight());
                    float f = max;
                    if (!commonDialog.bottomAligned && f < commonDialog.getHeight() * commonDialog.minFraction) {
                        f = commonDialog.getHeight() * commonDialog.minFraction;
                    }
                    commonDialog.offset = f;
                    // Animated placement goes through applyTranslation and leaves pendingApply
                    // set. Otherwise the content moves to toTranslation(f) at once.
                    if (commonDialog.animateOffset) {
                        commonDialog.applyTranslation(commonDialog.contentView, f);
                        commonDialog.animateOffset = true;
                        commonDialog.pendingApply = true;
                        return;
                    }
                    commonDialog.contentView.setY(commonDialog.toTranslation(f));
                    return;
                }
                return;
            case 8:
                TickTask tickTask = (TickTask) this.target;
                // An inactive task ends the loop: nothing ticks and nothing is reposted.
                if (tickTask.active) {
                    tickTask.running = true;
                    // running is true only while tick runs, and it is reset even if tick throws. A
                    // throw also skips the repost below.
                    try {
                        TickTask.tick(tickTask, System.currentTimeMillis());
                    } finally {
                        tickTask.running = false;
                    }
                    // Reposts this same instance with a 1000 ms delay, so ticking repeats until
                    // active is false when a run arrives.
                    ThreadUtils.runOnMainDelayed(this, 1000L);
                    return;
                }
                return;
            case 9:
                ((CategoryAppListFragment) this.target).loadCategoryApps();
                return;
            case 10:
                FastScrollHolder fastScrollHolder = (FastScrollHolder) this.target;
                // Hands the track, thumb and list to refreshScrollHandle. classId 12 makes the
                // same call.
                RecyclerView recyclerView = fastScrollHolder.recyclerView;
                CategoryDialogUtils.refreshScrollHandle(fastScrollHolder.trackView, fastScrollHolder.thumbView, recyclerView);
                return;
            case 11:
                View view = ((VisibilityHolder) this.target).view;
                // INVISIBLE keeps the view's layout space. Clearing the tag drops whatever object
                // was attached to the view.
                view.setVisibility(View.INVISIBLE);
                view.setTag(null);
                return;
            case 12:
                FastScrollHolder fastScrollHolder2 = (FastScrollHolder) this.target;
                RecyclerView recyclerView2 = fastScrollHolder2.recyclerView;
                CategoryDialogUtils.refreshScrollHandle(fastScrollHolder2.trackView, fastScrollHolder2.thumbView, recyclerView2);
                return;
            case 13:
                ((CloudCategoryEntryManager) ((ActionHandlerHost) this.target).target).loadData();
                return;
            case 14:
                // Only a manager that is live and attached shows loading. maybeLoad waits for
                // windowReady, so before that only the loading state appears.
                if (!((CloudCategoryEntryManager) this.target).destroyed && ((CloudCategoryEntryManager) this.target).attached) {
                    CloudCategoryEntryManager cloudCategoryEntryManager = (CloudCategoryEntryManager) this.target;
                    cloudCategoryEntryManager.showLoading();
                    if (cloudCategoryEntryManager.windowReady) {
                        cloudCategoryEntryManager.maybeLoad();
                    }
                }
                return;
            case 15:
                // The category is removed before refreshList, so the rebuilt list no longer shows
                // it. requestLayout then remeasures the list view.
                DelegatingHandler delegatingHandler = (DelegatingHandler) ((MultiHolder2) this.target).value;
                ((CategoryManagePage) ((TaggedHolder) delegatingHandler.target).fourth).categories.remove((AppCategory) ((TaggedHolder) delegatingHandler.target).second);
                ((CategoryManagePage) ((TaggedHolder) delegatingHandler.target).fourth).refreshList();
                ((CategoryManagePage) ((TaggedHolder) delegatingHandler.target).fourth).categoryList.requestLayout();
                return;
            case 16:
                UnlockAnimSettingsPage unlockAnimSettingsPage = (UnlockAnimSettingsPage) this.target;
                // Defaults are reset for any context. previewReady and the posted ActivityTask
                // apply only when the context is itself an Activity.
                unlockAnimSettingsPage.resetDefaults();
                Context context = unlockAnimSettingsPage.getContext();
                if (context instanceof Activity) {
                    unlockAnimSettingsPage.previewReady = true;
                    ThreadUtils.postToMain(new ActivityTask((Activity) context, 1));
                    return;
                }
                return;
            case 17:
                MultiTypeHolder multiTypeHolder = (MultiTypeHolder) this.target;
                List<LauncherActivityInfo> list = (List) multiTypeHolder.primary;
                TaskRunnable4 taskRunnable42 = (TaskRunnable4) multiTypeHolder.secondary;
                // Grid size comes from the settings. The hot-app cap below is twice dockColumns
                // minus one, which is 7 for 4 columns.
                ClassicSettings classicSettings = ((ServiceRegistry2) AppContainer.instance).get(ClassicSettings.class);
                int dockColumns = classicSettings.getDockColumns();
                int dockRows = classicSettings.getDockRows();
                String[] stringArray = CoreApplication.instance.getResources().getStringArray(R.array.hot_apps);
                // Each package is removed from this set once matched. A package with several
                // launcher activities therefore places only its first one among the hot apps.
                HashSet hashSet = new HashSet(Arrays.asList(stringArray));
                String[] stringArray2 = CoreApplication.instance.getResources().getStringArray(R.array.essential_app_keywords);
                // Holds the indexes of keywords already matched, so each keyword claims at most
                // one app.
                HashSet hashSet2 = new HashSet();
                Iterator<LauncherActivityInfo> it = list.iterator();
                ArrayList arrayList = new ArrayList();
                List remainingApps = arrayList;
                ArrayList arrayList2 = new ArrayList();
                SparseArray sparseArray = new SparseArray();
                ArrayList arrayList3 = new ArrayList();
                ArrayList arrayList4 = new ArrayList();
                ArrayList arrayList5 = new ArrayList();
                // Launcher apps are split off only on a non-debuggable build with the resource
                // flag on. Otherwise they are sorted like any other app.
                boolean z = CoreApplication.instance.isNotDebuggable() && CoreApplication.instance.getResources().getBoolean(R.bool.is_create_launchers_folder);
                appLoop:
                while (it.hasNext()) {
                    LauncherActivityInfo next = it.next();
                    String packageName = next.getComponentName().getPackageName();
                    if (z) {
                        // Home launcher packages are looked up once and cached
                        if (AppUtils.packageSet == null) {
                            Intent intent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME");
                            AppUtils.packageSet = (java.util.Set) CoreApplication.instance.getPackageManager().queryIntentActivities(intent, 0).stream().map(new ListFactory(1)).collect(Collectors.toSet());
                        }
                        // A home app goes to the fourth group and skips every other test.
                        if (AppUtils.packageSet.contains(next.getComponentName().getPackageName())) {
                            arrayList4.add(next);
                            continue;
                        }
                    }
                    // A hot app past the cap falls through to the keyword and system tests like
                    // any other app.
                    if (arrayList3.size() < (dockColumns * 2) - 1 && hashSet.contains(packageName)) {
                        arrayList3.add(next);
                        hashSet.remove(packageName);
                    } else {
                        // Keyword matching stops once dockColumns apps have matched. A package
                        // containing several keywords takes the first free one.
                        if (sparseArray.size() < dockColumns) {
                            for (int i2 = 0; i2 < stringArray2.length; i2++) {
                                if (!hashSet2.contains(Integer.valueOf(i2)) && packageName.contains(stringArray2[i2])) {
                                    sparseArray.append(i2, next);
                                    hashSet2.add(Integer.valueOf(i2));
                                    // A keyword match keeps the app out of the remaining lists
                                    continue appLoop;
                                }
                            }
                        }
                        // Unmatched system activities form the pool that tops up the first group.
                        // All other apps stay in arrayList5, which enters the count check below.
                        if (AppUtils.isSystemActivity(next)) {
                            arrayList.add(next);
                        } else {
                            arrayList5.add(next);
                        }
                    }
                }
                // Matches enter the first group in keyword order, not install order, because the
                // sparse array is read by keyword index.
                for (int i3 = 0; i3 < stringArray2.length; i3++) {
                    LauncherActivityInfo launcherActivityInfo = (LauncherActivityInfo) sparseArray.get(i3);
                    if (launcherActivityInfo != null) {
                        arrayList2.add(launcherActivityInfo);
                    }
                }
                // Tops up the first group with system apps until it holds dockColumns. Example: 5
                // columns, 3 matches and 6 system apps move 2 up and leave 4 as remainingApps.
                // With only 1 system app it moves up, arrayList is cleared, and remainingApps,
                // which is still that same list, ends empty.
                int size = dockColumns - sparseArray.size();
                if (size > 0) {
                    if (arrayList.size() > size) {
                        arrayList2.addAll(arrayList.subList(0, size));
                        // subList is a view backed by arrayList, so arrayList must not change
                        // structurally while the result is in use.
                        remainingApps = arrayList.subList(size, arrayList.size());
                    } else {
                        arrayList2.addAll(remainingApps);
                        arrayList.clear();
                    }
                }
                GridLayoutResult gridLayoutResult = new GridLayoutResult(7, false);
                gridLayoutResult.first = arrayList2;
                gridLayoutResult.second = arrayList3;
                gridLayoutResult.third = remainingApps;
                gridLayoutResult.fourth = arrayList4;
                // Every app should land in exactly one group. A different total is only logged,
                // and the layout still goes ahead.
                if (arrayList5.size() + arrayList4.size() + remainingApps.size() + arrayList3.size() + arrayList2.size() != list.size()) {
                    Logger5.logMessage("STEP", "InitializerUtils.initOrganizingApp err", false);
                }
                HomeMetadataRepository homeMetadataRepository = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
                // The root item is inserted along with a controller carrying the grouped result,
                // the callback, the repository and the grid size.
                homeMetadataRepository.insert(ItemFactory.createRootItem(), new ExpandableDialogController(gridLayoutResult, taskRunnable42, homeMetadataRepository, dockColumns, dockRows));
                return;
            case 18:
                DynamicHolder dynamicHolder = (DynamicHolder) this.target;
                MiscUtils.fetchAndNotify((List) dynamicHolder.primary, null, (GridLayoutResult) dynamicHolder.secondary);
                return;
            case 19:
                TextPreviewView textPreviewView = (TextPreviewView) this.target;
                // Each run flips the cursor and redraws. While scheduled is set, the instance
                // reposts itself every 600 ms, producing a blink; clearing scheduled stops it
                // after one more flip.
                textPreviewView.useCursor = !textPreviewView.useCursor;
                textPreviewView.invalidate();
                if (textPreviewView.scheduled) {
                    textPreviewView.postDelayed(this, 600L);
                    return;
                }
                return;
            case 20:
                CloudCategoryCard.scrollToBottom(((CloudCategoryRunnable) this.target).owner);
                return;
            case 21:
                ((CloudCategoryCard) ((ClassifyCallback) this.target).target).tryShowAd();
                return;
            case 22:
                CloudCategoryManager cloudCategoryManager = CloudCategoryManager.instance;
                ClickHandler2 clickHandler2 = (ClickHandler2) this.target;
                long j = clickHandler2.adapter.time;
                EndIconHost endIconHost = clickHandler2.fragment;
                // Declining turns cloud categories off, tells the listener registered for the
                // adapter's time (if any) with false, and then dismisses. No consent is stored.
                ThemePackageUtils.setCloudCategoryEnabled(false);
                StateListener2 findListener = cloudCategoryManager.findListener(j);
                if (findListener != null) {
                    findListener.onStateChanged(false);
                }
                endIconHost.onDismiss();
                return;
            case 23:
                CloudCategoryManager cloudCategoryManager2 = CloudCategoryManager.instance;
                ClickHandler2 clickHandler22 = (ClickHandler2) this.target;
                ParcelableRecord parcelableRecord = clickHandler22.adapter;
                long j2 = parcelableRecord.time;
                EndIconHost endIconHost2 = clickHandler22.fragment;
                String str = parcelableRecord.name;
                // Accepting stores the consent flag without waiting, enables cloud categories and
                // notifies the listener with true before the host refreshes.
                CacheStore.getInstance().putAsync(Boolean.TRUE, "cloud_category_consent_granted");
                ThemePackageUtils.setCloudCategoryEnabled(true);
                StateListener2 findListener2 = cloudCategoryManager2.findListener(j2);
                if (findListener2 != null) {
                    findListener2.onStateChanged(true);
                }
                Context context2 = endIconHost2.getContext();
                endIconHost2.refreshState();
                // Labels are requested only when isCloudConsentGranted reports true. The
                // ContextConfig holding the manager, context and name is wrapped in handler kind
                // 11 and passed with the repository to requestAll.
                if (BackupUtils2.isCloudConsentGranted()) {
                    ContextConfig contextConfig = new ContextConfig(cloudCategoryManager2, context2, str, 1);
                    AppLabelRepository appLabelRepository = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
                    DelegatingHandler delegatingHandler2 = new DelegatingHandler(11, contextConfig);
                    appLabelRepository.requestAll(new GridWrapper(17, appLabelRepository, delegatingHandler2));
                    return;
                }
                return;
            case 24:
                CloudCategoryCard cloudCategoryCard = (CloudCategoryCard) ((AddCustomClickListener) this.target).card;
                if (!cloudCategoryCard.destroyed && cloudCategoryCard.host != null && cloudCategoryCard.state != null) {
                    // A destroyed card, or one missing its host or state, skips the cycle. The
                    // session value from beginRun goes to both the ad request and the task posted
                    // 20 seconds later.
                    int beginSession = cloudCategoryCard.beginRun();
                    cloudCategoryCard.tryShowAd();
                    cloudCategoryCard.requestAd(beginSession);
                    cloudCategoryCard.handler.postDelayed(new ClassifyTask(cloudCategoryCard, beginSession, 6), 20000L);
                    return;
                }
                return;
            case 25:
                ((ClickRouter3) this.target).owner.onDismiss();
                return;
            case 26:
                CollapsingHeaderLayout collapsingHeaderLayout = (CollapsingHeaderLayout) this.target;
                View contentView = collapsingHeaderLayout.getContentView();
                // computeScroll can end the scroll, so the flag is read again before reposting for
                // the next animation frame. The loop stops once nonTouchScrolling clears or the
                // content view is gone.
                if (collapsingHeaderLayout.nonTouchScrolling && contentView != null) {
                    contentView.computeScroll();
                    if (collapsingHeaderLayout.nonTouchScrolling) {
                        collapsingHeaderLayout.postOnAnimation(this);
                        return;
                    }
                    return;
                }
                return;
            case 28:
                CallbackHolder callbackHolder = (CallbackHolder) this.target;
                callbackHolder.callback.onResult(callbackHolder.value);
                return;
            default:
                AppController appController = (AppController) this.target;
                // Any classId without its own case lands here. The held string keys the path-cache
                // lookup for the shared static squircle path, and suppressed sets the static
                // fallback-draw flag.
                String str3 = (String) appController.view;
                AnimatedIconDrawable.squirclePath = AnimatedIconDrawable.getPathCache().getPath(str3, null);
                AnimatedIconDrawable.drawFallback = appController.suppressed;
                PoolHolder2.POOL.evictCleared();
                // Without a workspace, only the static icon state changes. With one, every
                // non-null item that getItemsByType returns for 2000 and 40001 is deleted.
                if (((BaseLauncherActivity) ((Analytics) ((TaskRunnable) appController.state).target).launcher).getWorkspace() != null) {
                    Iterator<Deletable> it2 = ((BaseLauncherActivity) ((Analytics) ((TaskRunnable) appController.state).target).launcher).getWorkspace().getLauncherItemFactory().getItemsByType(2000, 40001).iterator();
                    while (it2.hasNext()) {
                        Deletable next2 = it2.next();
                        if (next2 != null) {
                            next2.delete();
                        }
                    }
                    return;
                }
                return;
        }
    }
}
