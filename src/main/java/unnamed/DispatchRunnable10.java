/*
 * Runs one of many small deferred actions, chosen by type, on the two objects given to the
 * constructor. The actions include restarting the app, opening folders, delivering typefaces,
 * refreshing a glance page, logging purchase analytics, renaming or deleting custom icon shapes,
 * Cronet callback steps, clearing app badges, opening an app or its store page, and writing
 * launcher items to the database. The instance holds no state beyond its three final fields. Each
 * branch casts first and second to the types it needs, does its work, and returns.
 */
package unnamed;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Trace;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.notification.service.impl.LocalNotificationService;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncher;
import com.lanravik.launcher.one.settings.preview.CollapsingHeaderLayout;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

import org.chromium.net.UrlResponseInfo;

/**
 * Runnable that performs one of several deferred actions, selected by {@code type},
 * on the two objects it was created with.
 */
public final class DispatchRunnable10 implements Runnable {
    /**
     * type selects the branch in run, and first and second are cast there to whatever that branch
     * expects, so pairing a type with the wrong objects fails with ClassCastException only when
     * run executes.
     */
    public final int type;
    public final Object first, second;

    public DispatchRunnable10(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Every branch returns right after its action. Any type outside 0 to 28 reaches the default
     * branch, which expects a MessageCallback and a List.
     */
    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                StudioSwitchPanel studioSwitchPanel = (StudioSwitchPanel) this.first;
                Context context = (Context) this.second;
                // Restarts the app through AppUtils6 with DnaLauncher as the activity class, so
                // second must be a Context.
                AppUtils6.restartApp(context, DnaLauncher.class);
                return;
            case 1:
                LargeFolderIcon largeFolderIcon = (LargeFolderIcon) this.first;
                FolderInfoHolder profileData = (FolderInfoHolder) this.second;
                // Only layout mode 2 touches the wallpaper cache here. Other modes go straight to
                // recording the source icon.
                if (AppUtils4.getLayoutMode() == 2) {
                    WallpaperCache.getInstance().addCallback(null);
                }
                long j = largeFolderIcon.itemData.id;
                // The source icon and its item id are stored in static FolderModule fields before
                // the window change is queued. The WeakReference lets the icon be garbage
                // collected if it goes away before that pending state is read.
                FolderModule.pendingSourceRef = new WeakReference(largeFolderIcon);
                FolderModule.pendingSourceId = j;
                ((LocalWindowManager) largeFolderIcon.host.getLauncherModel().windowManager).addWindow(new WindowContainerChange(7, largeFolderIcon.itemData.id, 1, new OverlayEvent(1, profileData)));
                return;
            case 2:
                ((FolderModule) this.first).animateOpen((FolderInfoHolder) this.second, 0);
                return;
            case 3:
                FolderModule folderModule = (FolderModule) this.first;
                Runnable callback3 = (Runnable) this.second;
                LabelAnimator labelAnimator = folderModule.transitionAnimator;
                // A transition animator that has started is asked to finish first. callback3 then
                // runs whether or not an animator exists or has started.
                if (labelAnimator != null && labelAnimator.started) {
                    labelAnimator.finishIfDone();
                }
                callback3.run();
                return;
            // Cases 4 and 5 both hand a typeface to a Consumer2. They differ in which slot holds
            // the consumer, and case 5 reads the typeface from a TypefaceResult.
            case 4:
                ((Consumer2) this.first).accept((Typeface) this.second);
                return;
            case 5:
                TypefaceResult typefaceResult = (TypefaceResult) this.first;
                ((Consumer2) this.second).accept(typefaceResult.typeface);
                return;
            case 6:
                GlanceRefreshTask glanceRefreshTask = (GlanceRefreshTask) this.first;
                LauncherItemEntity refreshedItem = (LauncherItemEntity) this.second;
                GlanceModule glanceModule = (GlanceModule) glanceRefreshTask.owner;
                GridPanel gridPanel = glanceModule.pageView;
                // The refreshed item is stored on the page view before the page size is synced and
                // its children are reloaded from that same item. The drag state is updated last.
                gridPanel.containerData = refreshedItem;
                gridPanel.getWidth();
                glanceModule.pageView.getHeight();
                glanceModule.syncPageSize();
                glanceModule.loadGlanceChildren(glanceModule.pageView, refreshedItem);
                glanceModule.updateDragState();
                return;
            case 7:
                ((SwipeDragCallback) this.first).setState(this.second);
                return;
            case 8:
                HoloSettingsPage holoSettingsPage = (HoloSettingsPage) this.first;
                CollapsingHeaderLayout collapsingHeaderLayout = (CollapsingHeaderLayout) this.second;
                // The header offset is set to its full collapseRange, then the scroll view jumps
                // so the content view's top edge sits at the top of the viewport.
                collapsingHeaderLayout.setOffset(collapsingHeaderLayout.collapseRange);
                HoloSettingsBinding holoSettingsBinding = (HoloSettingsBinding) holoSettingsPage.binding;
                holoSettingsBinding.scrollView.scrollTo(0, holoSettingsBinding.contentView.getTop());
                return;
            case 9:
                ArrayList arrayList = (ArrayList) this.first;
                DelegatingCallback delegatingCallback = (DelegatingCallback) this.second;
                // true if any of the items is still attached to a parent view
                boolean z = false;
                // Null entries are skipped, the scan stops at the first attached view, and an
                // empty list reports false.
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    Deletable deletable = (Deletable) it.next();
                    if (deletable != null && deletable.getView().getParent() != null) {
                        z = true;
                        break;
                    }
                }
                delegatingCallback.onResult(z);
                return;
            case 10:
                CacheEntryInfo cacheEntryInfo = (CacheEntryInfo) this.first;
                String str = cacheEntryInfo.tag;
                String m = (String) this.second;
                try {
                    // Reads the stored record of reported order ids. The purchase is logged only
                    // when containsToken does not find this order id in that record.
                    String str2 = (String) CacheStore.getInstance().getWithFallback("", "dna_analytics_reported_order_ids");
                    if (!WallpaperStateUtils.containsToken(str2, m)) {
                        AnalyticsTracker analyticsTracker = DefaultHolder3.DEFAULT;
                        boolean hasTrial = cacheEntryInfo.enabled;
                        AnalyticsParam analyticsParam = new AnalyticsParam("currency", cacheEntryInfo.source, null, null);
                        // timestamp is divided by one million for the value parameter, so a stored
                        // 4990000 becomes 4.99.
                        double d = cacheEntryInfo.timestamp / 1000000.0d;
                        if (analyticsTracker.logEvent("purchase", PurchaseAnalytics.withSource(str, new AnalyticsParam[]{analyticsParam, new AnalyticsParam("value", String.valueOf(d), d, null), new AnalyticsParam("transaction_id", m, null, null), AnalyticsParam.ofItems(PurchaseAnalytics.toPurchaseItems(cacheEntryInfo)), new AnalyticsParam("product_type", cacheEntryInfo.title, null, null), new AnalyticsParam("has_trial", String.valueOf(hasTrial), null, null)}))) {
                            // The order id is appended to the stored record only after logEvent
                            // reports success, so a failed log leaves the order eligible for
                            // another attempt. The trial event is sent only on that same success
                            // path.
                            CacheStore.getInstance().putAsync(WallpaperStateUtils.appendCsvUnique(str2, m), "dna_analytics_reported_order_ids");
                            if (hasTrial) {
                                analyticsTracker.logEvent("trial_start", PurchaseAnalytics.withSource(str, new AnalyticsParam[]{new AnalyticsParam("product_id", cacheEntryInfo.id, null, null), new AnalyticsParam("trial_days", String.valueOf(cacheEntryInfo.priority), null, null)}));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } catch (RuntimeException unused) {
                    return;
                }
            case 11:
                TextInputDialog textInputDialog = (TextInputDialog) this.first;
                ((EndIconHost) this.second).onDismiss();
                TaskCallback taskCallback = textInputDialog.callback;
                if (taskCallback != null) {
                    EditText input = textInputDialog.input;
                    // A missing input or null text yields an empty name, which the emptiness check
                    // below turns into a no-op.
                    String obj = input != null && input.getText() != null ? input.getText().toString().trim() : "";
                    IconShapePickerFragment iconShapePickerFragment = (IconShapePickerFragment) taskCallback.owner;
                    ShapeSpec shapeSpec = (ShapeSpec) taskCallback.payload;
                    String trim = obj.trim();
                    if (!TextUtils.isEmpty(trim)) {
                        // Edits a copy of the custom shapes. Only the first entry with a matching
                        // id is replaced, keeping its id and four corner values, and nothing is
                        // stored if no id matches.
                        ArrayList arrayList2 = new ArrayList(iconShapePickerFragment.shapeSettings.getCustomIconShapes());
                        for (int i = 0; i < arrayList2.size(); i++) {
                            if (TextUtils.equals(((ShapeSpec) arrayList2.get(i)).id, shapeSpec.id)) {
                                ShapeSpec existing = (ShapeSpec) arrayList2.get(i);
                                String name = trim != null ? trim.trim() : "";
                                arrayList2.set(i, new ShapeSpec(existing.id, name.length() == 0 ? existing.name : name, existing.topLeft, existing.topRight, existing.bottomRight, existing.bottomLeft));
                                // The JSON is saved first, then the selector, the preview and the
                                // key listeners are refreshed from the saved settings.
                                iconShapePickerFragment.shapeSettings.customIconShapesJson.setValue(ShapeSpec.listToJson(arrayList2));
                                ((IconShapePickerBinding) iconShapePickerFragment.binding).shapeSelector.setCustomShapes(iconShapePickerFragment.shapeSettings.getSelectedCustomIconShapeId(), arrayList2);
                                ((IconShapePickerBinding) iconShapePickerFragment.binding).shapeSelector.setIconShape(iconShapePickerFragment.shapeSettings.getIconShape(true));
                                iconShapePickerFragment.showIconShape(iconShapePickerFragment.shapeSettings.getIconShape(true), false);
                                iconShapePickerFragment.reportKeyChange(iconShapePickerFragment.shapeSettings.customIconShapesJson.key);
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                // With no callback, the dialog's cancelAction runs instead. When a callback
                // exists, cancelAction does not run even if the entered name is empty.
                Runnable runnable = textInputDialog.cancelAction;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 12:
                IconShapePickerFragment iconShapePickerFragment2 = (IconShapePickerFragment) this.first;
                ShapeSpec shapeSpec2 = (ShapeSpec) this.second;
                ArrayList arrayList3 = new ArrayList(iconShapePickerFragment2.shapeSettings.getCustomIconShapes());
                boolean z2 = false;
                // Walks backwards so that removing an entry does not shift the indices still to be
                // visited. Every entry with a matching id is removed, not just the first.
                for (int size = arrayList3.size() - 1; size >= 0; size--) {
                    if (TextUtils.equals(((ShapeSpec) arrayList3.get(size)).id, shapeSpec2.id)) {
                        arrayList3.remove(size);
                        z2 = true;
                    }
                }
                if (z2) {
                    String j2 = iconShapePickerFragment2.shapeSettings.getSelectedCustomIconShapeId();
                    String i2 = iconShapePickerFragment2.shapeSettings.getIconShape(true);
                    boolean equals = TextUtils.equals(j2, shapeSpec2.id);
                    boolean z3 = equals && TextUtils.equals(i2, "custom");
                    // If the deleted shape was selected, the first remaining shape becomes
                    // selected, or "" when the list is now empty. The icon shape changes only if
                    // it was "custom", falling back to "squircle" when no custom shapes remain.
                    // For example, deleting selected B from [A, B] with shape "custom" gives id A
                    // and shape "custom", while deleting the only shape gives "" and "squircle".
                    String id = equals ? arrayList3.isEmpty() ? "" : ((ShapeSpec) arrayList3.get(0)).id : j2;
                    String str3 = z3 ? arrayList3.isEmpty() ? "squircle" : "custom" : i2;
                    // All three settings are written before applyCurrentIconShape and the UI
                    // refresh run. A single onSettingsUpdated call then reports all three keys
                    // together.
                    iconShapePickerFragment2.shapeSettings.customIconShapesJson.setValue(ShapeSpec.listToJson(arrayList3));
                    iconShapePickerFragment2.shapeSettings.selectedCustomIconShapeId.setValue(id != null ? id : "");
                    iconShapePickerFragment2.shapeSettings.iconShape.setValue(str3);
                    iconShapePickerFragment2.shapeSettings.applyCurrentIconShape();
                    ((IconShapePickerBinding) iconShapePickerFragment2.binding).shapeSelector.setCustomShapes(id, arrayList3);
                    ((IconShapePickerBinding) iconShapePickerFragment2.binding).shapeSelector.setIconShape(str3);
                    iconShapePickerFragment2.showIconShape(str3, false);
                    iconShapePickerFragment2.onSettingsUpdated(new java.util.HashSet(Arrays.asList(iconShapePickerFragment2.shapeSettings.customIconShapesJson.key, iconShapePickerFragment2.shapeSettings.selectedCustomIconShapeId.key, iconShapePickerFragment2.shapeSettings.iconShape.key)));
                    return;
                }
                return;
            case 13:
                String str4 = (String) this.first;
                CallbackTask2 cronetRunnable = (CallbackTask2) this.second;
                // The trace section opened here is closed on both paths. If the callback throws,
                // endSection still runs, any failure from it is attached as suppressed, and the
                // original throwable is rethrown.
                TraceSection.begin("JavaUploadDataSinkBase#executeOnExecutor " + str4 + " running callback");
                try {
                    cronetRunnable.run();
                } catch (Throwable th) {
                    try {
                        Trace.endSection();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                Trace.endSection();
                return;
            case 14:
                CronetRequest cronetRequest = (CronetRequest) this.first;
                UrlResponseInfo responseDetails = (UrlResponseInfo) this.second;
                CronetCallbackHolder cronetCallbackHolder = cronetRequest.callbackHolder;
                String str5 = cronetRequest.currentUrl;
                // Forwards the redirect response and the request's current URL to the callback
                // holder, with "onRedirectReceived" as the name argument to execute.
                cronetCallbackHolder.execute(new SwitchingCallback(cronetCallbackHolder, responseDetails, str5, 13), "onRedirectReceived");
                return;
            case 15:
                CronetRequest cronetRequest2 = (CronetRequest) this.first;
                TaskCallback taskCallback2 = (TaskCallback) this.second;
                // Schedules a read task built from this request and callback through the request's
                // own execute, named "read".
                cronetRequest2.execute(new CallbackTask2(cronetRequest2, taskCallback2, 2), "read");
                return;
            case 16:
                ((JobInfoSchedulerService) this.first).jobFinished((JobParameters) this.second, false);
                return;
            case 17:
                BufferedDispatcher bufferedDispatcher = (BufferedDispatcher) this.first;
                Consumer2 consumer2 = (Consumer2) this.second;
                ReentrantLock reentrantLock = (ReentrantLock) bufferedDispatcher.pending;
                // The lock guards the callback list during compaction and delivery. An exception
                // from one callback is printed, and the loop moves on to the rest.
                reentrantLock.lock();
                try {
                    DragCallback stack = (DragCallback) bufferedDispatcher.delegate;
                    stack.compact();
                    // The size is read after compact, so the loop runs over the compacted list.
                    // Entries whose get() returns null are skipped.
                    int f = stack.size();
                    for (int i3 = 0; i3 < f; i3++) {
                        ResultCallback2 resultCallback2 = (ResultCallback2) ((ObservableValue) stack.items.get(i3)).get();
                        if (resultCallback2 != null) {
                            try {
                                consumer2.accept(resultCallback2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } finally {
                    reentrantLock.unlock();
                }
                // Posted only after the lock has been released.
                ThreadUtils.post(new LoadRunnable(13, bufferedDispatcher));
                return;
            case 18:
                AppLabelRepository labelRepository = (AppLabelRepository) this.first;
                ((AppLabelDao_Impl) labelRepository.store).updateAll((ArrayList) this.second);
                return;
            case 19:
                AppLabelRepository appLabelRepository = (AppLabelRepository) this.first;
                AppsListController stateHolder = (AppsListController) this.second;
                // clearOnce runs before the controller is told that settings changed.
                appLabelRepository.clearOnce();
                stateHolder.onSettingsChanged();
                return;
            case 20:
                ComponentContext componentContext = (ComponentContext) this.first;
                String str6 = (String) this.second;
                // Uses the host's notification listener badge store when the context resolves one,
                // and otherwise the shared BadgeStore.instance. Both branches then take the same
                // steps.
                NotificationListener notificationListener = componentContext != null ? (NotificationListener) ((BaseLauncherActivity) componentContext).getLauncherModel().notifications : null;
                if (notificationListener != null) {
                    BadgeStore badgeStore = notificationListener.badges;
                    // setCount(0) is called only when the removed count was positive, so an absent
                    // or zero count causes no update. Pending badges for the package are then
                    // removed and sent, but only if a LocalNotificationService instance exists.
                    Integer num = badgeStore.counts.remove(str6);
                    if (num != null && num.intValue() > 0) {
                        badgeStore.setCount(0, str6);
                    }
                    LocalNotificationService localNotificationService = LocalNotificationService.instance;
                    if (localNotificationService != null) {
                        localNotificationService.sendBadgeUpdates(localNotificationService.pendingBadges.removePackage(str6));
                        return;
                    }
                    return;
                }
                BadgeStore badgeStore2 = BadgeStore.instance;
                Integer num2 = badgeStore2.counts.remove(str6);
                if (num2 != null && num2.intValue() > 0) {
                    badgeStore2.setCount(0, str6);
                }
                LocalNotificationService localNotificationService2 = LocalNotificationService.instance;
                if (localNotificationService2 != null) {
                    localNotificationService2.sendBadgeUpdates(localNotificationService2.pendingBadges.removePackage(str6));
                    return;
                }
                return;
            case 21:
                // This version pops with a follow-up action only on the animated path (runs it after the fade).
                ((SettingsController2) this.first).popPage(true, (IndexedTaskRunnable) this.second);
                return;
            case 22:
                LauncherWidgetManager launcherWidgetManager = (LauncherWidgetManager) this.first;
                PendingShortcutOperation pendingShortcutOperation = (PendingShortcutOperation) this.second;
                try {
                    RoomDatabase launcherDatabase = LauncherDatabase.getInstance(false);
                    JsonCodec adsConfigLock = PackageSizes.cache;
                    // iArr is a one-element out-parameter that the transaction task writes its
                    // outcome into. It is read only after runInTransaction returns.
                    int[] iArr = {0};
                    launcherDatabase.runInTransaction(new DispatchRunnable(launcherDatabase, pendingShortcutOperation, iArr, 6));
                    int i4 = iArr[0];
                    // An outcome of 0 throws, and the catch below absorbs it, so the pending
                    // operation is kept. Any other outcome clears it.
                    if (i4 == 0) {
                        throw new IllegalStateException("legacy shortcut recovery incomplete");
                    }
                    if (i4 == 1) {
                        launcherWidgetManager.clearPendingOperation(pendingShortcutOperation);
                        return;
                    } else {
                        launcherWidgetManager.clearPendingOperation(pendingShortcutOperation);
                        return;
                    }
                } catch (RuntimeException e2) {
                    return;
                }
            case 23:
                RunGuard runGuard = (RunGuard) this.first;
                Runnable runnable2 = (Runnable) this.second;
                // The cancelled flag is checked when this runs, not when it was created, so a
                // guard cancelled in between stops runnable2.
                if (!runGuard.cancelled) {
                    runnable2.run();
                    return;
                }
                return;
            case 24:
                SettingsPage2 settingsPage2 = (SettingsPage2) this.first;
                PromoEntry appEntry = (PromoEntry) this.second;
                Context context2 = settingsPage2.getContext2();
                // A null context or package name throws NullPointerException with the given label
                // before any intent is built.
                Objects.requireNonNull(context2, "context");
                String packageName = appEntry.app.packageName;
                boolean installed = appEntry.installed;
                String productId = AppConfig.getInstance().productId;
                Objects.requireNonNull(packageName, "targetPackage");
                // open the app directly when it is installed
                if (installed) {
                    Intent launchIntent = null;
                    PackageManager packageManager = context2.getPackageManager();
                    if (packageManager != null) {
                        // Starting an activity from a non-Activity context needs
                        // FLAG_ACTIVITY_NEW_TASK. A missing launch intent or a failed start falls
                        // through to the store links.
                        Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName);
                        if (launchIntentForPackage != null) {
                            if (!(context2 instanceof Activity)) {
                                launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            launchIntent = launchIntentForPackage;
                        }
                    }
                    if (launchIntent != null) {
                        try {
                            context2.startActivity(launchIntent);
                            return;
                        } catch (ActivityNotFoundException | SecurityException e3) {
                        }
                    }
                }
                // The store intent is pinned to the store app's package. The package name is
                // normalized and URI-encoded, and the referrer comes from buildPromoUrl with the
                // product id.
                Intent marketIntent = new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + Uri.encode(LauncherUtils2.normalizePackageName(packageName)) + "&referrer=" + LauncherUtils2.buildPromoUrl(productId)));
                marketIntent.setPackage("com.android.vending");
                boolean isActivity = context2 instanceof Activity;
                if (!isActivity) {
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // Without the store app, the flow falls through to the web page. A
                // SecurityException instead shows the error toast and stops.
                try {
                    context2.startActivity(marketIntent);
                    return;
                } catch (ActivityNotFoundException e4) {
                    // no store app, fall back to the web page
                } catch (SecurityException e4) {
                    Toast.makeText(settingsPage2.getContext2(), R.string.configure_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent webIntent = new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + Uri.encode(LauncherUtils2.normalizePackageName(packageName))
                        + "&referrer=" + LauncherUtils2.buildPromoUrl(productId)));
                if (!isActivity) {
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // If the web page cannot be opened either, the same error toast is shown.
                try {
                    context2.startActivity(webIntent);
                    return;
                } catch (ActivityNotFoundException | SecurityException e5) {
                }
                Toast.makeText(settingsPage2.getContext2(), R.string.configure_error, Toast.LENGTH_SHORT).show();
                return;
            case 25:
                HomeMetadataRepository homeMetadataRepository = (HomeMetadataRepository) this.first;
                ArrayList arrayList4 = (ArrayList) this.second;
                Iterator it2 = arrayList4.iterator();
                while (it2.hasNext()) {
                    // copySpanFrom runs for every item before any is written. Cases 26 to 28 and
                    // the default case keep the same order.
                    homeMetadataRepository.copySpanFrom((LauncherItemEntity) it2.next());
                }
                ((HomeMetadataDao) homeMetadataRepository.store).updateAll(arrayList4);
                return;
            case 26:
                HomeMetadataRepository homeMetadataRepository2 = (HomeMetadataRepository) this.first;
                LauncherItemEntity homeMetadata = (LauncherItemEntity) this.second;
                homeMetadataRepository2.copySpanFrom(homeMetadata);
                ((HomeMetadataDao) homeMetadataRepository2.store).update(homeMetadata);
                return;
            case 27:
                TaskRunnable5 taskRunnable5 = (TaskRunnable5) this.first;
                LauncherItemEntity homeMetadata2 = (LauncherItemEntity) this.second;
                HomeMetadataRepository homeMetadataRepository3 = (HomeMetadataRepository) taskRunnable5.owner;
                homeMetadataRepository3.copySpanFrom(homeMetadata2);
                ((HomeMetadataDao) homeMetadataRepository3.store).update(homeMetadata2);
                return;
            case 28:
                TaskRunnable5 taskRunnable52 = (TaskRunnable5) this.first;
                List list5 = (List) this.second;
                HomeMetadataRepository homeMetadataRepository4 = (HomeMetadataRepository) taskRunnable52.owner;
                Iterator it3 = list5.iterator();
                while (it3.hasNext()) {
                    homeMetadataRepository4.copySpanFrom((LauncherItemEntity) it3.next());
                }
                ((HomeMetadataDao) homeMetadataRepository4.store).updateAll(new ArrayList(list5));
                return;
            default:
                MessageCallback messageCallback = (MessageCallback) this.first;
                List list6 = (List) this.second;
                HomeMetadataRepository homeMetadataRepository5 = messageCallback.repository;
                Iterator it4 = list6.iterator();
                while (it4.hasNext()) {
                    homeMetadataRepository5.copySpanFrom((LauncherItemEntity) it4.next());
                }
                ((HomeMetadataDao) homeMetadataRepository5.store).updateAll(new ArrayList(list6));
                return;
        }
    }
}
