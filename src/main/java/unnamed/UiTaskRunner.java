/*
 * One Runnable that performs one of many unrelated UI and data tasks, chosen by switching_field,
 * with target and argument read as whatever types that case casts them to. Most cases deliver a
 * result computed elsewhere onto views, and many first compare a request id or generation so that
 * a result from an older request is dropped. Kinds 22 and 21 chain: 22 loads launcher activities
 * and posts a 21 runner that hands them to the callback in its own argument. Kinds 24 to 26 run
 * icon pack queries through IconPackDao.
 */
package unnamed;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.StrictMode;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.R;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd;
import com.module.holo.view.HoloSettingsPreviewView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UiTaskRunner implements Runnable {
    /**
     * Selects the case in run; any value outside 0 to 28 goes to the default case.
     */
    public final int switching_field;
    public final Object target;
    public final Object argument;

    public UiTaskRunner(int i, Object target, Object argument) {
        this.switching_field = i;
        this.target = target;
        this.argument = argument;
    }

    /**
     * This constructor takes its arguments in a different order (argument, target, flag, kind).
     * The boolean flag is not stored, so it has no effect on run.
     */
    public UiTaskRunner(Object argument, Object target, boolean flag, int i) {
        this.switching_field = i;
        this.argument = argument;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case casts target and argument to its own types, so a runner built with objects of
        // the wrong types throws ClassCastException when run.
        switch (this.switching_field) {
            // Kinds 0 and 1 do the same thing: they put the String argument into the holder's
            // label.
            case 0:
                ((LabelHolder) this.target).label.setText((String) this.argument);
                break;
            case 1:
                ((LabelHolder) this.target).label.setText((String) this.argument);
                break;
            case 2:
                // Runs the argument Runnable as a pool task. When the factory's daemon flag is
                // set, a StrictMode policy is installed first, so any network call on this thread
                // kills the process.
                NamedThreadFactory6 namedThreadFactory6 = (NamedThreadFactory6) this.target;
                boolean z2 = namedThreadFactory6.daemon;
                if (z2) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                // A throwable from the task is caught and only logged, not rethrown, so the thread
                // that runs this keeps going.
                try {
                    ((Runnable) this.argument).run();
                    break;
                } catch (Throwable th) {
                    namedThreadFactory6.priority.getClass();
                    // Level 6 is Log.ERROR; the error is written only when that level is loggable
                    // for the tag.
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", th);
                    }
                    break;
                }
            case 3:
                ListingResponseHandler listingResponseHandler = (ListingResponseHandler) this.target;
                int i = listingResponseHandler.requestId;
                TileGridView tileGridView = listingResponseHandler.owner;
                // Stale-result guard: the icon is applied only if no newer request was issued. For
                // example, requestId 3 when requestCount has already reached 4 drops the result.
                if (i == tileGridView.requestCount) {
                    tileGridView.setBadgeIcon((GridDrawable) this.argument, "");
                }
                break;
            case 4:
                // The stored TileGridView is used through its BadgeView type to reach itemInfo and
                // host.
                BadgeView badgeIconView = (TileGridView) this.target;
                PreviewTransition previewTransition = (PreviewTransition) this.argument;
                // A non-null transition is stored in the static
                // PrivateSpaceHeader.pendingTransition; a null one leaves any earlier value in
                // place.
                if (previewTransition != null) {
                    PrivateSpaceHeader.pendingTransition = previewTransition;
                }
                // The same OverlayEvent goes into two operations for the item's id. They are
                // dispatched in order, with third argument 1 and then 2.
                OverlayEvent itemUpdates = new OverlayEvent(1, badgeIconView.itemInfo);
                ((LocalWindowManager) badgeIconView.host.getLauncherModel().windowManager).dispatchOperation(new WindowContainerChange(10, badgeIconView.itemInfo.id, 1, itemUpdates));
                ((LocalWindowManager) badgeIconView.host.getLauncherModel().windowManager).dispatchOperation(new WindowContainerChange(10, badgeIconView.itemInfo.id, 2, itemUpdates));
                break;
            // Here argument holds the callback and target holds the value passed to it, the
            // reverse of most cases.
            case 5:
                // A delay posted by MainThreadHandler is over: resume here, on the handler's thread.
                ((CallbackHolder) this.argument).onEvent(this.target);
                break;
            case 6:
                // The page comes from the wrapper's payload. The page field and the adapter
                // receive the same list object, then the count and the slider are refreshed.
                HiddenAppsPage hiddenAppsPage = (HiddenAppsPage) ((TaggedWrapper) this.target).payload;
                ArrayList arrayList = (ArrayList) this.argument;
                hiddenAppsPage.hiddenApps = arrayList;
                hiddenAppsPage.adapter.setItems(arrayList);
                hiddenAppsPage.updateHiddenCount();
                HiddenAppsPage.refreshSliderData(hiddenAppsPage);
                break;
            case 7:
                LockedAppsPage appsPage = (LockedAppsPage) ((CallbackAdapter) this.target).delegate;
                ArrayList arrayList2 = (ArrayList) this.argument;
                appsPage.lockedApps = arrayList2;
                // updateSummary hands the list to the adapter too.
                LockedAppsPage.updateSummary(appsPage);
                break;
            case 8:
                // Clears the flag on entries of the current locked list that match the entry's
                // title. The result passes through filterFlaggedItems and becomes the new locked
                // list before the summary is refreshed.
                LockedAppsPage appsPage2 = (LockedAppsPage) this.target;
                ArrayList arrayList3 = appsPage2.lockedApps;
                AppEntry appEntry = (AppEntry) this.argument;
                String str = appEntry.title;
                appsPage2.lockedApps = ThemeUtils2.filterFlaggedItems(ThemeUtils2.setItemFlagByPackage(arrayList3, str, false));
                LockedAppsPage.updateSummary(appsPage2);
                break;
            case 9:
                LabelItem iconItem = (LabelItem) ((DelegatingCallback2) this.target).payload;
                ShapedIconDrawable shapedIconDrawable = (ShapedIconDrawable) this.argument;
                iconItem.icon = shapedIconDrawable;
                // A Drawable draws only inside its bounds, so the new icon is sized to a square of
                // the item's size before the owner view is invalidated to redraw.
                shapedIconDrawable.setBounds(0, 0, iconItem.size, iconItem.size);
                iconItem.owner.invalidate();
                break;
            case 10:
                List list = (ArrayList) this.argument;
                MultiRoleHolder multiRoleHolder = (MultiRoleHolder) this.target;
                LauncherItemEntity itemBase = (LauncherItemEntity) multiRoleHolder.secondary;
                EffectSearchBar effectSearchBar = (EffectSearchBar) multiRoleHolder.extra;
                ColumnGridView launchBar = (ColumnGridView) multiRoleHolder.primary;
                // Rebuilds the dock grid only while the search bar still shows this launch bar and
                // its pending item has the same id as the item this load was for; otherwise the
                // loaded list is dropped.
                if (effectSearchBar.dockView == launchBar) {
                    LauncherItemEntity pendingItem = effectSearchBar.pendingItem;
                    if (pendingItem != null && pendingItem.id == itemBase.id) {
                        // batchUpdating is raised around removeAllViews and lowered on both the
                        // normal and the throwing path.
                        launchBar.grid.batchUpdating = true;
                        try {
                            launchBar.grid.removeAllViews();
                        } catch (Throwable th2) {
                            launchBar.grid.batchUpdating = false;
                            throw th2;
                        }
                        launchBar.grid.batchUpdating = false;
                        // An entity whose factory item is null is skipped but still uses up its
                        // index, so positions follow list order. For example, if entry 1 yields no
                        // item, the others stay at positions 0 and 2.
                        for (int i2 = 0; i2 < list.size(); i2++) {
                            LauncherItemEntity launcherItemEntity = (LauncherItemEntity) list.get(i2);
                            Deletable item = ((BaseLauncherActivity) launchBar.host).getWorkspace().getLauncherItemFactory().createItem(launcherItemEntity);
                            if (item != null) {
                                View view = item.getView();
                                // Dock chips as GridScrollView styles its icons: mode 2, dock scale.
                                if (view instanceof IconLabelView) {
                                    IconLabelView chipView = (IconLabelView) view;
                                    chipView.setDisplayMode(2);
                                    chipView.applyConfig(new AnimationConfig(ColumnGridView.ITEM_SCALE, 0.17f, true, false), null);
                                    chipView.setHideLabelType(2);
                                }
                                // Each view is placed at position i2 on the first axis and 0 on
                                // the second.
                                GridLayoutParams anchorLayoutParams2 = new GridLayoutParams(GridLayoutParams.WRAP_CONTENT, GridLayoutParams.WRAP_CONTENT, MetricsValues.create(i2, 0.9f, 1), MetricsValues.create(0, 0.9f, 1));
                                launchBar.grid.addView(item.getView(), anchorLayoutParams2);
                            }
                        }
                        // A list size is never negative, so itemCount equals it. The column count
                        // is clamped to at least 1, so an empty list gives itemCount 0 with 1
                        // column.
                        launchBar.grid.itemCount = Math.max(0, list.size());
                        launchBar.grid.rebuildCells();
                        launchBar.grid.requestLayout();
                        launchBar.grid.setColumnCount(MathUtils.clamp(list.size(), 1, Integer.MAX_VALUE));
                        launchBar.grid.setPadding(0, 0, 0, 0);
                        launchBar.grid.finishBinding();
                        // After binding, each non-null entity is registered in the search bar's
                        // subscriptions under the pending item's id.
                        for (LauncherItemEntity launcherItemEntity2 : (List<LauncherItemEntity>) list) {
                            if (launcherItemEntity2 != null) {
                                effectSearchBar.getSubscriptions().addChild(itemBase.id, launcherItemEntity2);
                            }
                        }
                    }
                }
                break;
            case 11:
                EffectSearchBar effectSearchBar2 = (EffectSearchBar) this.target;
                Carousel scaleController = effectSearchBar2.effectView.animator;
                // The carousel's handlers are cleared and its offset zeroed before the new items
                // are set, so the new set starts at offset 0 with no handlers left from the
                // previous one.
                scaleController.registry.handlers.clear();
                scaleController.setOffset(0.0f, 0.0f);
                effectSearchBar2.applyAllSettings();
                ArrayList items = (ArrayList) this.argument;
                effectSearchBar2.effectView.setItems(items);
                ParallaxView parallaxView = effectSearchBar2.effectView;
                long pendingId = effectSearchBar2.pendingThirdId;
                // A pending id is used only once: it is cleared whenever there are items, even if
                // none match. For example, pendingThirdId 42 with no item of id 42 ends with no
                // scroll and pendingThirdId 0.
                if (pendingId > 0L && parallaxView != null && !items.isEmpty()) {
                    effectSearchBar2.pendingThirdId = 0L;
                    LabelItem targetItem = null;
                    if (pendingId > 0L) {
                        for (LabelItem next : (ArrayList<LabelItem>) items) {
                            if (next != null) {
                                AppInfo appInfo = next.model;
                                // Only items whose model is a LauncherItemEntity can match, and
                                // the first match wins.
                                if ((appInfo instanceof LauncherItemEntity) && ((LauncherItemEntity) appInfo).id == pendingId) {
                                    targetItem = next;
                                    break;
                                }
                            }
                        }
                    }
                    if (targetItem != null) {
                        // The scroll to the matched item is posted on the view to run 450 ms later
                        // rather than run at once.
                        parallaxView.postDelayed(new ScrollToItemTask(effectSearchBar2, parallaxView, targetItem, 0), 450L);
                    }
                }
                // The pre-draw listener and the three listeners set below each receive this runner
                // as their payload.
                ViewUtils.addPreDrawListener(effectSearchBar2.effectView, new TaskRunnable2(21, this), false);
                EffectSearchBar.addBackgroundView(effectSearchBar2);
                EffectSearchBar.addEffectView(effectSearchBar2);
                TextPaint textPaint = new TextPaint();
                // -1 is 0xFFFFFFFF, opaque white; the text size is 12 dp converted to pixels.
                textPaint.setColor(-1);
                textPaint.setTextSize(LauncherUtils.dpToPxInt(12.0f));
                effectSearchBar2.effectView.setTextPaint(textPaint);
                effectSearchBar2.effectView.setOnTagTapListener(new TaggedWrapper(15, this));
                effectSearchBar2.effectView.setOnClickListener(new ClickDispatcher2(23, this));
                effectSearchBar2.effectView.setOnLongPressedListener(new CallbackAdapter(17, this));
                effectSearchBar2.requestLayout();
                effectSearchBar2.scheduleAnimation();
                effectSearchBar2.syncState();
                // animationScheduled is set before posting, so the 600 ms show task is not posted
                // a second time while the flag stays set.
                if (effectSearchBar2.wantsShow && !effectSearchBar2.animationScheduled && effectSearchBar2.effectView != null) {
                    effectSearchBar2.animationScheduled = true;
                    ThreadUtils.postDelayedScheduled(new SearchBarTask(effectSearchBar2, 1), 600L);
                }
                break;
            case 12:
                ((HomeMetadataRepository) this.argument).loadInRange(2, 206, new MultiDispatcher(13, this));
                break;
            case 13:
                PreviewHolder previewHolder = (PreviewHolder) this.target;
                int i3 = previewHolder.index;
                HoloSettingsPreviewView holoSettingsPreviewView = (HoloSettingsPreviewView) previewHolder.previewView;
                // Items are applied only if the holder's index still equals the view's
                // loadRequestId, so a later load makes this result stale. The carousel is reset
                // first, as in kind 11.
                if (i3 == holoSettingsPreviewView.loadRequestId) {
                    Carousel scaleController2 = holoSettingsPreviewView.animator;
                    scaleController2.registry.handlers.clear();
                    scaleController2.setOffset(0.0f, 0.0f);
                    holoSettingsPreviewView.setItems((ArrayList) this.argument);
                }
                break;
            case 14:
                PreviewEntry previewEntry = (PreviewEntry) this.target;
                int i4 = previewEntry.index;
                HoloSettingsPreviewView holoSettingsPreviewView2 = previewEntry.previewView;
                // Uses the same guard with drawRequestId. The icons list is cleared and refilled
                // in place, so the view keeps the same list object, then the view redraws.
                if (i4 == holoSettingsPreviewView2.drawRequestId) {
                    holoSettingsPreviewView2.icons.clear();
                    holoSettingsPreviewView2.icons.addAll((ArrayList) this.argument);
                    holoSettingsPreviewView2.invalidate();
                }
                break;
            case 15:
                // Under the controller's lock, reset runs only if a contract is current and its
                // bits equal the argument's bits. releaseSnapshot then runs outside the lock
                // whether or not they matched.
                synchronized (((ReturnAnimationController) this.target).lock) {
                    ChainedBitSet adResult = ((ReturnAnimationController) this.target).currentContract;
                    if (adResult != null && adResult.bits == ((ChainedBitSet) this.argument).bits) {
                        ((ReturnAnimationController) this.target).reset();
                    }
                }
                ((ReturnAnimationController) this.target).releaseSnapshot();
                break;
            case 16:
                // runningAnimation is cleared under the lock, and the follow-up runner runs on
                // this thread after the lock is released.
                synchronized (((ReturnAnimationController) this.target).lock) {
                    ((ReturnAnimationController) this.target).runningAnimation = null;
                }
                ((UiTaskRunner) this.argument).run();
                break;
            case 17:
                ClassicPageHost pageHost = ((LegacyClassicRebuildTask) this.target).host;
                LegacyRebuildHelper legacyRebuildHelper2 = (LegacyRebuildHelper) this.argument;
                // The rebuild notice is dispatched only while the host is attached and has a
                // window token. A RuntimeException from the dispatch is logged with its message
                // and not rethrown.
                if (pageHost.isAttachedToWindow() && pageHost.getWindowToken() != null) {
                    try {
                        ((LocalWindowManager) ((BaseLauncherActivity) pageHost.itemFactory).getLauncherModel().windowManager).dispatchOperation(new WindowContainerChange(16, 10002, 1, new OverlayEvent(0, pageHost.buildRebuildNotice(legacyRebuildHelper2))));
                    } catch (RuntimeException e) {
                        ViewHelper.logEvent("LegacyV2ClassicAppendOffer", "show failed: " + e.getMessage(), false);
                    }
                }
                break;
            case 18:
                ClassicPageHost classicPageHost = (ClassicPageHost) this.target;
                // Children are laid out at the host's current size for its page index before the
                // grid span is applied to the dock container.
                classicPageHost.layoutChildren(classicPageHost.getWidth(), classicPageHost.getHeight(), classicPageHost.pageIndex);
                // The grid size ClassicPageHost posts (columns as position, rows as length).
                GuidePosition gridSize = (GuidePosition) this.argument;
                ViewSpan viewSpan = new ViewSpan(gridSize.position, gridSize.length, gridSize.kind);
                ((PageContainer) classicPageHost.dockLayoutHelper.primary).applyLayout(viewSpan, null);
                break;
            case 19:
                // Pending shapes are cleared when a page manager exists; the argument task runs
                // whether or not there is one.
                PageContainer pageContainer2 = ((ClassicPageHost) this.target).pageManager;
                if (pageContainer2 == null) {
                    pageContainer2 = null;
                }
                if (pageContainer2 != null) {
                    pageContainer2.clearPendingShapes();
                }
                ((TaskRunnable2) this.argument).run();
                break;
            case 20:
                AdHolder adHolder = (AdHolder) this.target;
                ClassicHomeView adPage = (ClassicHomeView) adHolder.page;
                // The loaded banner is shown only if it is still the page's banner view, page
                // management is active, the feature flag reads false and ads are available. Any
                // other outcome falls through to the cleanup below.
                if (adPage.bannerAdView == (AdView) adHolder.adView && adPage.isPageManagementActive()) {
                    View pageView = (ClassicHomeView) ((AdHolder) this.target).page;
                    boolean zAppEnabled = true;
                    // If the flag lookup throws, the value stays at its default of true, which
                    // sends the banner to cleanup.
                    try {
                        zAppEnabled = FeatureFlagHelper.isFeatureEnabled(pageView.getContext(), "page_management_banner");
                    } catch (Exception e2) {
                    }
                    if (!zAppEnabled && ((ClassicHomeView) ((AdHolder) this.target).page).isAdsAvailable()) {
                        AdHolder adHolder2 = (AdHolder) this.target;
                        ((ClassicHomeView) adHolder2.page).bannerLoading = false;
                        AdOwner owner = (AdOwner) adHolder2.owner;
                        if (ClassicHomeView.adConfigProvider != null) {
                            KeyValueCode keyValueCode = AdKeys.buildKey(owner);
                            if (keyValueCode != null) {
                                AdManager analyticsHub = DefaultHolder.DEFAULT;
                                AdPlacement adPlacement = AdPlacement.PAGE_MANAGEMENT_BANNER;
                                // Under the AdManager's lock, removes the noFillAt entry keyed by
                                // this placement, the owner's key and value, and the normalized
                                // empty keyword list.
                                synchronized (analyticsHub) {
                                    List emptyKeywords = Collections.EMPTY_LIST;
                                    analyticsHub.noFillAt.remove(new AdCacheKey(adPlacement, keyValueCode.key, keyValueCode.value, AdManager.normalizeKeywords(emptyKeywords)));
                                }
                            }
                        }
                        AdHolder adHolder3 = (AdHolder) this.target;
                        BannerAd bannerAd = (BannerAd) this.argument;
                        AdOwner owner2 = (AdOwner) adHolder3.owner;
                        // The event callback is attached before the banner is laid out and its
                        // container made visible; the break then skips the cleanup path.
                        bannerAd.setAdEventCallback(new MultiRoleHolder2(owner2, bannerAd, false, 7));
                        ((ClassicHomeView) ((AdHolder) this.target).page).layoutAdBanner();
                        ((FrameLayout) ((AdHolder) this.target).container).setVisibility(View.VISIBLE);
                        break;
                    }
                }
                AdHolder adHolder4 = (AdHolder) this.target;
                ClassicHomeView pageHost4 = (ClassicHomeView) adHolder4.page;
                AdView currentAdView = pageHost4.bannerAdView;
                AdView loadedAdView = (AdView) adHolder4.adView;
                // Cleanup: if the loaded view is still the page's banner, the page removes it.
                // Otherwise the page no longer holds it as its banner, and the loaded view is
                // destroyed directly.
                if (currentAdView == loadedAdView) {
                    pageHost4.removeBanner();
                } else {
                    ClassicHomeView.destroyAdView(loadedAdView);
                }
                break;
            case 21:
                // The target is the kind 22 runner that posted this one: its argument is the
                // callback, and its target is the Runnable passed along with the list.
                UiTaskRunner uiTaskRunner = (UiTaskRunner) this.target;
                ((RebuildCallback) uiTaskRunner.argument).onRebuildComplete((Runnable) uiTaskRunner.target, (List) this.argument);
                break;
            case 22:
                // Loads the launcher activities here, then posts a kind 21 runner with this runner
                // as target, so the list is delivered on the main thread. A kind 22 runner must
                // therefore hold a Runnable as target and a RebuildCallback as argument.
                final List listReverse = AppUtils.getLauncherActivities(null, null, true);
                ThreadUtils.runOnMainThread(new UiTaskRunner(21, this, listReverse));
                break;
            case 23:
                PendingLoader pendingLoader = (PendingLoader) this.target;
                AtomicBoolean atomicBoolean = pendingLoader.busy;
                // busy is reset in finally, so it returns to false even when reload throws.
                try {
                    pendingLoader.reload();
                } finally {
                    atomicBoolean.set(false);
                }
                break;
            case 24:
                // Deletes the pack's row (the DAO's DELETE FROM icon_packs WHERE pkg_name = ?).
                ((IconPackDao) ((AsyncDataStore) this.target).store).delete((String) this.argument);
                break;
            case 25:
                IconPackDao iconPackDao2 = (IconPackDao) ((AsyncDataStore) this.target).store;
                iconPackDao2.getClass();
                // Reads all icon pack rows sorted by name, maps each column by its name into an
                // IconPackEntity, and passes the list to the callback.
                SqliteStatement2 roomSQLiteQueryAcquire = SqliteStatement2.obtain(0, "SELECT * FROM icon_packs ORDER BY name ASC");
                RoomDatabase databaseHolder2 = iconPackDao2.db;
                databaseHolder2.assertNotSuspendingTransaction();
                Cursor cursorQuery = LauncherCompatUtils.queryCursor(databaseHolder2, roomSQLiteQueryAcquire);
                ArrayList arrayList4;
                // The cursor is closed and the statement released on both the throwing and the
                // normal path; the callback runs only after a successful read.
                try {
                    int columnIndexOrThrow = MiscUtils.getColumnIndexOrThrow("pkg_name", cursorQuery);
                    int columnIndexOrThrow2 = MiscUtils.getColumnIndexOrThrow("activity_name", cursorQuery);
                    int columnIndexOrThrow3 = MiscUtils.getColumnIndexOrThrow("name", cursorQuery);
                    int columnIndexOrThrow4 = MiscUtils.getColumnIndexOrThrow("version", cursorQuery);
                    int columnIndexOrThrow5 = MiscUtils.getColumnIndexOrThrow("is_enable", cursorQuery);
                    int columnIndexOrThrow6 = MiscUtils.getColumnIndexOrThrow("priority", cursorQuery);
                    int columnIndexOrThrow7 = MiscUtils.getColumnIndexOrThrow("all_count", cursorQuery);
                    int columnIndexOrThrow8 = MiscUtils.getColumnIndexOrThrow("matched_count", cursorQuery);
                    int columnIndexOrThrow9 = MiscUtils.getColumnIndexOrThrow("applied_background", cursorQuery);
                    int columnIndexOrThrow10 = MiscUtils.getColumnIndexOrThrow("backgrounds", cursorQuery);
                    int columnIndexOrThrow11 = MiscUtils.getColumnIndexOrThrow("mask", cursorQuery);
                    int columnIndexOrThrow12 = MiscUtils.getColumnIndexOrThrow("overlay", cursorQuery);
                    // The list is sized to the cursor's row count up front.
                    arrayList4 = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        IconPackEntity iconPack3 = new IconPackEntity();
                        // Nullable text columns turn SQL NULL into a null field rather than
                        // reading the column with getString.
                        if (cursorQuery.isNull(columnIndexOrThrow)) {
                            iconPack3.pkgName = null;
                        } else {
                            iconPack3.pkgName = cursorQuery.getString(columnIndexOrThrow);
                        }
                        if (cursorQuery.isNull(columnIndexOrThrow2)) {
                            iconPack3.activityName = null;
                        } else {
                            iconPack3.activityName = cursorQuery.getString(columnIndexOrThrow2);
                        }
                        if (cursorQuery.isNull(columnIndexOrThrow3)) {
                            iconPack3.name = null;
                        } else {
                            iconPack3.name = cursorQuery.getString(columnIndexOrThrow3);
                        }
                        iconPack3.version = cursorQuery.getLong(columnIndexOrThrow4);
                        // is_enable is stored as an integer: any nonzero value reads as true, and
                        // 0 reads as false.
                        iconPack3.enabled = cursorQuery.getInt(columnIndexOrThrow5) != 0;
                        iconPack3.priority = cursorQuery.getInt(columnIndexOrThrow6);
                        iconPack3.allCount = cursorQuery.getInt(columnIndexOrThrow7);
                        iconPack3.matchedCount = cursorQuery.getInt(columnIndexOrThrow8);
                        iconPack3.appliedBackground = cursorQuery.getLong(columnIndexOrThrow9);
                        // backgrounds is stored as a single string and converted to a list; a NULL
                        // column passes null to the converter.
                        iconPack3.backgrounds = Converters.toList(cursorQuery.isNull(columnIndexOrThrow10) ? null : cursorQuery.getString(columnIndexOrThrow10));
                        iconPack3.mask = cursorQuery.getLong(columnIndexOrThrow11);
                        iconPack3.overlay = cursorQuery.getLong(columnIndexOrThrow12);
                        arrayList4.add(iconPack3);
                    }
                } catch (Throwable th5) {
                    cursorQuery.close();
                    roomSQLiteQueryAcquire.release();
                    throw th5;
                }
                cursorQuery.close();
                roomSQLiteQueryAcquire.release();
                ((ResultsCallback) this.argument).onResults(arrayList4);
                break;
            case 26:
                IconPackDao iconPackDao3 = (IconPackDao) ((AsyncDataStore) this.target).store;
                iconPackDao3.getClass();
                // Only pkg_name is selected, so it is read at column index 0; a NULL name is kept
                // as a null entry in the list.
                SqliteStatement2 roomSQLiteQueryAcquire2 = SqliteStatement2.obtain(0, "SELECT pkg_name FROM icon_packs ORDER BY name ASC");
                RoomDatabase databaseHolder3 = iconPackDao3.db;
                databaseHolder3.assertNotSuspendingTransaction();
                Cursor cursorQuery2 = LauncherCompatUtils.queryCursor(databaseHolder3, roomSQLiteQueryAcquire2);
                ArrayList arrayList5;
                try {
                    arrayList5 = new ArrayList(cursorQuery2.getCount());
                    while (cursorQuery2.moveToNext()) {
                        arrayList5.add(cursorQuery2.isNull(0) ? null : cursorQuery2.getString(0));
                    }
                } catch (Throwable th6) {
                    cursorQuery2.close();
                    roomSQLiteQueryAcquire2.release();
                    throw th6;
                }
                cursorQuery2.close();
                roomSQLiteQueryAcquire2.release();
                ((MultiModeHandler) this.argument).onResults(arrayList5);
                break;
            case 27:
                BackgroundTask3 backgroundTask3 = (BackgroundTask3) this.target;
                // BackgroundTask3 kind 6 carries the adapter, its bind generation, the row and its
                // name pair.
                AppIconHolder iconRow = (AppIconHolder) backgroundTask3.extra;
                // The bitmap is applied only if the adapter has not rebound since the load began
                // (its generation still equals the task's number) and the row still shows the same
                // label; otherwise the bitmap is dropped.
                if (backgroundTask3.number == ((ItemListAdapter) backgroundTask3.target).generation && TextUtils.equals(iconRow.label, ((StringPair3) backgroundTask3.subject).second)) {
                    Bitmap bitmap = (Bitmap) this.argument;
                    // A null bitmap clears the icon instead of leaving the previous one showing.
                    if (bitmap == null) {
                        iconRow.iconView.setImageDrawable(null);
                    } else {
                        iconRow.iconView.setImageBitmap(bitmap);
                    }
                    break;
                }
                break;
            case 28:
                ActionRunnable2 actionRunnable2 = (ActionRunnable2) this.target;
                IconPackResourcesFragment iconPackResourcesFragment = (IconPackResourcesFragment) actionRunnable2.target;
                // Results are dropped while the fragment is paused, or when a newer load has
                // changed loadGeneration.
                if (!iconPackResourcesFragment.paused && actionRunnable2.arg == iconPackResourcesFragment.loadGeneration) {
                    ArrayList arrayList6 = (ArrayList) this.argument;
                    IconResourceAdapter resourcesAdapter = iconPackResourcesFragment.adapter;
                    // The adapter's generation is incremented and its items are replaced in place
                    // before notifyDataSetChanged.
                    resourcesAdapter.generation++;
                    ArrayList adapterItems = resourcesAdapter.items;
                    adapterItems.clear();
                    adapterItems.addAll(arrayList6);
                    resourcesAdapter.notifyDataSetChanged();
                    // An empty result hides the list and shows the empty state. Otherwise the
                    // status shows the item count and the list scrolls back to the top.
                    if (arrayList6.isEmpty()) {
                        ((IconPackResourcesBinding) iconPackResourcesFragment.binding).resourceList.setVisibility(View.GONE);
                        ((IconPackResourcesBinding) iconPackResourcesFragment.binding).emptyState.setVisibility(View.VISIBLE);
                        ((IconPackResourcesBinding) iconPackResourcesFragment.binding).resourceStatus.setText(R.string.icon_pack_resources_empty);
                    } else {
                        ((IconPackResourcesBinding) iconPackResourcesFragment.binding).resourceList.setVisibility(View.VISIBLE);
                        ((IconPackResourcesBinding) iconPackResourcesFragment.binding).emptyState.setVisibility(View.GONE);
                        ((IconPackResourcesBinding) iconPackResourcesFragment.binding).resourceStatus.setText(iconPackResourcesFragment.getFormattedString(R.string.icon_pack_resources_result_count, Integer.valueOf(arrayList6.size())));
                        ((IconPackResourcesBinding) iconPackResourcesFragment.binding).resourceList.scrollToPosition(0);
                    }
                }
                break;
            default:
                // Any kind other than 0 to 28 lands here and shows the argument list as preview
                // icons at the holder's index.
                PreviewHolder previewHolder2 = (PreviewHolder) this.target;
                ((IconThemePage) previewHolder2.previewView).showPreviewIcons(previewHolder2.index, (ArrayList) this.argument);
                break;
        }
    }
}
