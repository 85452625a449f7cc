/*
 * Runs one deferred action per instance, chosen by the integer kind and applied to up to three
 * captured objects, so one Runnable type can be posted to threads, handlers and executors for many
 * unrelated jobs. The constructor fixes kind and the three slots, and run() casts each slot to the
 * type that kind expects. A wrong pairing of kind and arguments therefore fails only when run()
 * executes. Several kinds hand their result onward by building further runnables or callbacks, or
 * by writing into a caller's array.
 */
package unnamed;

import com.lanravik.core.utils.LogUtils;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import org.chromium.net.CronetException;
import org.chromium.net.UrlResponseInfo;

// Runs one of several deferred actions, selected by kind, on up to three captured arguments.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch of run(); it is final, so one instance always performs the same action.
     */
    public final int kind;
    /**
     * The meaning and type of first, second and third differ per kind and are cast in run();
     * second and third may be null only where that branch allows it.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes kind 5, the legacy shortcut cleanup. The widget manager argument is not stored, and
     * the item, shortcut and database fill the three slots in that order.
     */
    public DispatchRunnable(LauncherWidgetManager appWidgetHost2, LauncherItemEntity launcherItem, PendingShortcutOperation shortcut, LauncherDatabase launcherDb) {
        kind = 5;

        this.first = launcherItem;
        this.second = shortcut;
        this.third = launcherDb;
    }

    @Override
	public final void run() {
        switch (this.kind) {
            case 0: {
                CronetCallbackHolder task = (CronetCallbackHolder) this.first;
                UrlResponseInfo info = (UrlResponseInfo) this.second;
                CronetException error = (CronetException) this.third;

                // The request is read before the callback runs so the failure log and the counter
                // update below still have it if onFailed throws.
                CronetRequest server = task.request;
                try {
                    // An exception from the client callback is logged rather than rethrown, so
                    // completion and the counter decrement below still run.
                    task.callback.onFailed(server, info, error);
                } catch (Exception e) {
                    CronetRequest.logFailure(server, "onFailed", e);
                }

                task.complete();
                // Runs after the callback on every path, so the active request count drops once
                // per failed request.
                server.context.activeRequestCount.decrementAndGet();
                break;
            }
            case 29: {
                // The cached prompt view is released, then the module closes.
                MultiTypeHolder holder = (MultiTypeHolder) this.first;
                ProUpgradePromptView view = (ProUpgradePromptView) holder.secondary;
                if (view != null) {
                    // The holder's reference is cleared before release(), so the holder no longer
                    // points at the view while it is being released.
                    holder.secondary = null;
                    view.release();
                }
                ((Runnable) this.second).run();
                break;
            }
            case 4: {
                AppLabelRepository appIContactRepository = (AppLabelRepository) this.first;
                List<LauncherAppItem> items = (List<LauncherAppItem>) this.second;
                MultiTypeHolder callback = (MultiTypeHolder) this.third;

                // As in kinds 1 to 3, clearOnce() runs before any store access in this branch.
                appIContactRepository.clearOnce();

                List<String> dedupKeys = AppLabelRepository.toAppInfos(items);
                Map<String, Integer> signatureCounts = new HashMap<>();

                // Counts how many dedup keys share each digit prefix; keys with no digits are
                // skipped. For example, prefixes "12", "12" and "34" give {12=2, 34=1}.
                for (String key : dedupKeys) {
                    String prefix = LauncherUtils3.extractDigits(key);
                    if (prefix == null || prefix.isEmpty()) {
                        continue;
                    }
                    signatureCounts.put(prefix, signatureCounts.getOrDefault(prefix, 0) + 1);
                }

                Set<String> uniquePrefixes = new HashSet<>();
                // Only prefixes seen exactly once are kept, so in the example above the set
                // becomes {34}.
                for (Map.Entry<String, Integer> entry : signatureCounts.entrySet()) {
                    if (entry.getValue() == 1) {
                        uniquePrefixes.add(entry.getKey());
                    }
                }

                // With nothing unique, the store is not queried and the callback still fires.
                if (uniquePrefixes.isEmpty()) {
                    callback.onDone();
                    break;
                }

                List<LauncherAppItem> candidates = new ArrayList<>();
                List<LauncherAppItem> items2 = ((AppLabelDao_Impl) appIContactRepository.store).getAll();

                for (LauncherAppItem item : items2) {
                    String dedupKey = ToastUtil.buildKey(item.pkg, item.activity);
                    // A stored item is a candidate only when its built key is in the unique set.
                    if (!uniquePrefixes.contains(dedupKey)) {
                        continue;
                    }

                    // Items with both flags already set are skipped, so one item is not queued
                    // twice. Otherwise both flags are set before it is collected.
                    if (item.refreshRequested && item.refreshQueued) {
                        continue;
                    }

                    item.refreshRequested = true;
                    item.refreshQueued = true;
                    candidates.add(item);
                }

                if (!candidates.isEmpty()) {
                    // The request is made only when candidates exist. The follow-up runnable gets
                    // the same repository and candidate list.
                    appIContactRepository.requestAll(candidates, new DispatchRunnable10(18, appIContactRepository, candidates));
                }

                // The callback fires whether or not a request was started, and before that request
                // finishes.
                callback.onDone();
                break;
            }
            case 30: {
                // The settings controller's icon step (first the controller): the shape and the
                // legacy-icon style are re-read from storage here, off the main thread; then
                // SwitchTaskRunnable's default kind applies them and refreshes the home icons.
                IconPackManager iconPackSettings = (IconPackManager) this.second;
                AppController shape = new AppController(iconPackSettings.getIconShape(true), iconPackSettings.isStyleLegacyIcons(), this, 4);
                ThreadUtils.runOnMain(new SwitchTaskRunnable(29, shape));
                break;
            }
            case 1: {
                AppLabelRepository appIContactRepository = (AppLabelRepository) this.first;
                LauncherAppItem finalItem = (LauncherAppItem) this.second;
                DoneCallback callback = (DoneCallback) this.third;

                appIContactRepository.clearOnce();
                appIContactRepository.saveLabel(finalItem);
                // The callback is optional here, unlike kind 2, which calls it without a null
                // check.
                if (callback != null) {
                    callback.onDone();
                }
                break;
            } case 2: {
                AppLabelRepository appIContactRepository = (AppLabelRepository) this.first;
                List<LauncherAppItem> existing = (List<LauncherAppItem>) this.second;
                DoneCallback callback = (DoneCallback) this.third;

                appIContactRepository.clearOnce();
                // Each label is saved one by one in list order; an empty list saves nothing, and
                // the callback still fires.
                for (LauncherAppItem item : existing) {
                    appIContactRepository.saveLabel(item);
                }
                callback.onDone();
                break;
            } case 3: {
                // MultiTaskAction's delayed dispatch: the preferences go to the component as an
                // event of its mode.
                if (this.first instanceof MultiModeComponent) {
                    MultiModeComponent component = (MultiModeComponent) this.first;
                    component.onEvent(component.mode, (LauncherPreferences) this.second);
                    break;
                }
                AppLabelRepository appIContactRepository = (AppLabelRepository) this.first;
                String item = (String) this.second;
                CallbackAdapter callback = (CallbackAdapter) this.third;

                appIContactRepository.clearOnce();
                // Only the first match is delivered; when nothing matches, the callback is not
                // called at all.
                List<LauncherAppItem> found = ((AppLabelDao_Impl) appIContactRepository.store).getByAppKey(item);
                if (!found.isEmpty()) {
                    callback.accept(found.get(0));
                }
                break;
            } case 5: {
                // Removes the legacy shortcut's metadata and releases its resource once nothing refers to it.
                LauncherItemEntity launcherItem = (LauncherItemEntity) this.first;
                PendingShortcutOperation shortcut = (PendingShortcutOperation) this.second;
                LauncherDatabase launcherDb = (LauncherDatabase) this.third;

                // The live item's resource id must agree with the shortcut's. A live id of 7 with
                // a shortcut id of 0 keeps 7, a live id of 0 with a shortcut id of 9 takes 9, and
                // 7 against 9 aborts.
                long resourceId = ShortcutUtils.resolveItemId(launcherItem, false);
                long targetResourceId = shortcut.resourceId;
                if (resourceId > 0L) {
                    if (targetResourceId > 0L && targetResourceId != resourceId) {
                        LogUtils.log("legacy shortcut cleanup resource mismatch");
                        return;
                    }
                } else if (launcherItem != null && targetResourceId <= 0L) {
                    LogUtils.log("legacy shortcut cleanup resource unknown");
                    return;
                } else {
                    resourceId = targetResourceId;
                }

                // Without a positive id, no resource row is looked up, and the list is empty.
                List<ResourceEntity> resourceOwners = resourceId > 0L
                        ? launcherDb.getResourceDao().getById(resourceId)
                        : Collections.emptyList();
                // More than one row for one id means the owner cannot be told apart, so nothing is
                // deleted.
                if (resourceOwners.size() > 1) {
                    LogUtils.log("legacy shortcut cleanup resource ambiguous");
                    break;
                }

                // A single owner must be of type 2 and belong either to the shortcut's package or
                // to the live item's key. Otherwise the metadata and the resource are both left in
                // place.
                if (resourceOwners.size() == 1) {
                    ResourceEntity ownerRecord = resourceOwners.get(0);
                    boolean matchesLegacy = TextUtils.equals(ownerRecord.component, shortcut.getPackageName());
                    boolean matchesLive = launcherItem != null && TextUtils.equals(ownerRecord.component, launcherItem.itemKey);
                    if (ownerRecord.resType != 2 || (!matchesLegacy && !matchesLive)) {
                        LogUtils.log("legacy shortcut cleanup owner uncertain");
                        return;
                    }
                }

                // The metadata row is deleted even when no resource owner was found. Zeroing the
                // id keeps a later pass from deleting the same row again.
                if (launcherItem != null && launcherItem.id > 0L) {
                    launcherDb.getHomeMetadataDao().delete(launcherItem);
                    launcherItem.id = 0L;
                }

                // Remaining rows are read after the delete, so the removed item cannot count as a
                // reference.
                List<LauncherItemEntity> remaining = launcherDb.getHomeMetadataDao().getAll();

                // The resource row is deleted only when it was confirmed above and no remaining
                // item still resolves to its id.
                if (resourceId > 0L && resourceOwners.size() == 1) {
                    boolean stillReferenced = false;
                    for (LauncherItemEntity item : remaining) {
                        if (ShortcutUtils.resolveItemId(item, false) == resourceId) {
                            stillReferenced = true;
                            break;
                        }
                    }

                    if (!stillReferenced) {
                        launcherDb.getResourceDao().delete(resourceOwners.get(0));
                    }
                }
                break;
            } case 6: {
                LauncherDatabase launcherDb = (LauncherDatabase) this.first;
                PendingShortcutOperation shortcut = (PendingShortcutOperation) this.second;
                // The result goes out through element 0: 1 means the owner was relinked to the
                // found item, 2 means no item referenced a candidate, and the value is left
                // untouched when recovery aborts.
                int[] outKind = (int[]) this.third;

                List<LauncherItemEntity> items = launcherDb.getHomeMetadataDao().getAll();
                List<ResourceEntity> owners = launcherDb.getResourceDao()
                        .getByComponent(shortcut.getPackageName());

                // Candidate resource ids are the shortcut's own id, if positive, plus every type-2
                // owner registered for its package.
                Set<Long> candidateResources = new HashSet<>();
                long legacyId = shortcut.resourceId;
                if (legacyId > 0L) {
                    candidateResources.add(legacyId);
                }

                for (ResourceEntity owner : owners) {
                    if (owner.resType == 2) {
                        candidateResources.add(owner.id);
                    }
                }

                LauncherItemEntity candidate = null;
                long candidateResourceId = 0L;
                for (LauncherItemEntity item : items) {
                    long resourceId = ShortcutUtils.resolveItemId(item, false);
                    if (resourceId <= 0L || !candidateResources.contains(resourceId)) {
                        continue;
                    }

                    // Two different items pointing at candidate resources make the match
                    // ambiguous. The same item id seen again is accepted.
                    if (candidate != null && candidate.id != item.id) {
                        LogUtils.log("legacy shortcut recovery ambiguous meta");
                        return;
                    }

                    candidate = item;
                    candidateResourceId = resourceId;
                }

                if (candidate != null) {
                    List<ResourceEntity> confirmedOwners = launcherDb.getResourceDao()
                            .getById(candidateResourceId);
                    // The matched resource must be the only row for its id, be of type 2, and
                    // belong to the shortcut's package or the item's key before it is rewritten.
                    if (confirmedOwners.size() != 1
                            || confirmedOwners.get(0).resType != 2
                            || (!TextUtils.equals(confirmedOwners.get(0).component, shortcut.getPackageName())
                            && !TextUtils.equals(confirmedOwners.get(0).component, candidate.itemKey))) {
                        LogUtils.log("legacy shortcut recovery resource");
                        return;
                    }

                    int updated = launcherDb.getResourceDao()
                            .updateStringById(candidateResourceId, candidate.itemKey);
                    // The rewrite must touch exactly one row to count as success.
                    if (updated == 1) {
                        outKind[0] = 1;
                    } else {
                        LogUtils.log("legacy shortcut recovery owner");
                    }
                } else {
                    // With no referencing item, each type-2 owner of the package that no item
                    // resolves to is deleted. Kind 2 is reported even when nothing was deleted.
                    for (ResourceEntity owner : owners) {
                        if (owner.resType != 2) {
                            continue;
                        }

                        long ownerResourceId = owner.id;
                        boolean matchedMeta = false;
                        for (LauncherItemEntity item : items) {
                            if (ShortcutUtils.resolveItemId(item, false) == ownerResourceId) {
                                matchedMeta = true;
                                break;
                            }
                        }

                        if (!matchedMeta) {
                            launcherDb.getResourceDao().delete(owner);
                        }
                    }

                    outKind[0] = 2;
                }
                break;
            } case 7: {
                AppDrawerView drawer = (AppDrawerView) this.first;
                String requestedQuery = (String) this.second;
                List<LauncherAppItem> results = (List<LauncherAppItem>) this.third;

                // Results for a query that is no longer the drawer's current one are dropped, so a
                // slow search cannot overwrite newer results.
                if (!TextUtils.equals(drawer.searchQuery, requestedQuery)) {
                    break;
                }

                // A null result is treated as an empty list, so the empty view is shown.
                if (results == null) {
                    results = new ArrayList<>();
                }

                drawer.adapter.setItems(drawer.buildItems(results, false));
                drawer.updateEmptyView(results.isEmpty());
                drawer.updateHeader();

                // The contacts search uses the same query and receives the app results to combine
                // with its own.
                if (ThemeUtils2.isContactsEnabled(drawer.getContext())) {
                    ThemeUtils2.searchContacts(
                            drawer.getContext(),
                            requestedQuery,
                            5,
                            new DeferredCall(drawer, requestedQuery, results, 18)
                    );
                }
                break;
            } case 8: {
                TaskDispatcher2 dispatcher2 = (TaskDispatcher2) this.first;
                MetroSettings payload = (MetroSettings) this.second;
                ActionRunnable16 envelope = (ActionRunnable16) this.third;
                // The dispatcher's slot store is its primary; its metro state is MetroModeHandler's.
                MetroModeHandler.getMetroState((SlotStore2) dispatcher2.primary).pending.remove(payload.entry.id);
                envelope.run();
                break;
            } case 9: {
                LockedAppsRepository repository = (LockedAppsRepository) this.first;
                LauncherItemEntity item = (LauncherItemEntity) this.second;
                LauncherHost3 done = (LauncherHost3) this.third;

                // The item is cached by its id before the host is told it was pinned.
                repository.byId.put(item.id, item);
                done.onPinned(item.id, true);
                break;
            } case 10: {
                MetroScreen controller = (MetroScreen) this.first;
                OverlayEvent state = (OverlayEvent) this.second;
                Runnable finishTransition = (Runnable) this.third;

                // The page change finishes only if the page state is still the one captured when
                // this was posted; otherwise a newer change has taken over.
                if (controller.pageState == state) {
                    controller.finishPageChange();
                    controller.updateVisibility(true);
                    MetroScreen.runAfterFrame(finishTransition);
                }
                break;
            } case 11: {
                MetroScreen controller = (MetroScreen) this.first;
                List<LauncherAppItem> sorted = (List<LauncherAppItem>) this.second;
                List<LauncherAppItem> syncPkgList = (List<LauncherAppItem>) this.third;

                // The key map is rebuilt in place, so holders of the same map see the new
                // contents.
                Map<String, LauncherAppItem> mappings = controller.itemsByKey;
                Set<String> lockedPkgs = new HashSet<>();

                // Every key from the sync list starts out unmatched.
                if (syncPkgList != null) {
                    for (LauncherAppItem item : syncPkgList) {
                        lockedPkgs.add(ToastUtil.buildKey(item.pkg, item.activity));
                    }
                }

                mappings.clear();

                if (sorted != null) {
                    // Excluded items are neither mapped nor matched. With duplicate keys, the
                    // first item wins through putIfAbsent. A sync key "a" missing from the sorted
                    // list stays in the unmatched set.
                    for (LauncherAppItem item : sorted) {
                        if (item.excluded) {
                            continue;
                        }

                        String key = ToastUtil.buildKey(item.pkg, item.activity);
                        lockedPkgs.remove(key);
                        mappings.putIfAbsent(key, item);
                    }
                }

                // The leftover keys are the sync entries that had no non-excluded item in the
                // sorted list.
                controller.unmatchedKeys = lockedPkgs;
                controller.refreshScreen();
                break;
            } case 12: {
                // Frame-commit callback of the bloom gate: posts the commit task while its ready
                // callback is still the frame view's pending one.
                AnimatedFrameView frameView = (AnimatedFrameView) this.first;
                BloomCallback onReady = (BloomCallback) this.second;
                TaskRunnable13 scheduled = (TaskRunnable13) this.third;

                if (frameView.onFrameReady == onReady && frameView.isAttachedToWindow()) {
                    frameView.post(scheduled);
                }
                break;
            } case 13: {
                ((LauncherWidgetBase) this.first).applyItems((ArrayList) this.second, (Consumer5) this.third);
                break;
            } case 14: {
                ((PageHost) this.first).applyItems((ArrayList) this.second, (Consumer5) this.third);
                break;
            } case 15: {
                Context context = (Context) this.first;
                EntitlementState event = (EntitlementState) this.second;
                ManagerImpl managerImpl = (ManagerImpl) this.third;

                // Only an unverified status is recomputed from the provider. The message is the
                // token when active and empty otherwise, and a verified event passes through
                // unchanged.
                if (!"entitlement_verified".equals(event.status)) {
                    CheckResult result = ProviderUtils.createAdProvider(context, "premium_sync_billing_callback");
                    event.active = result.isEnabled();
                    event.message = event.active ? result.token : "";
                }

                managerImpl.accept(event);
                break;
            } case 16: {
                SharedStateHolder sharedState2 = (SharedStateHolder) this.first;
                String key = (String) this.second;
                SlotCallback prev = (SlotCallback) this.third;

                // The result records whether the shared store cleared the key and is passed to the
                // ledger task.
                boolean persistedInShared = sharedState2.clearPendingTerminal(key);
                if (!persistedInShared) {
                    try {
                        // A logging failure must not stop the ledger task from being queued, so it
                        // is swallowed.
                        Logger5.logMessage("ProPendingTerminal", "contradiction not persisted, key stays fail-closed",
                                true);
                    } catch (RuntimeException e) {
                        // Logging failures are ignored.
                    }
                }
                // The executor is taken from the holder's quaternary slot.
                java.util.concurrent.Executor exec = (java.util.concurrent.Executor) sharedState2.quaternary;
                exec.execute(new PendingLedgerTask(sharedState2, persistedInShared, false,
                        key, 0L, prev));
                break;
            } case 18: {
                PostHolder launchOp = (PostHolder) this.first;
                ChainedBitSet job = (ChainedBitSet) this.second;
                LauncherAppItem appForWork = (LauncherAppItem) this.third;

                // A job that is no longer active is dropped without launching or submitting.
                if (!launchOp.isActive(job)) {
                    break;
                }

                // Apps matching mode 7 of the default filter go through the launch helper, with
                // one callback for each of three outcomes. Others, including a null app, are
                // submitted to the callback.
                if (appForWork != null && AppLabelRepository.defaultFilter.matchesMode(7, appForWork)) {
                    AppUtils5.launchAppWithFallback(
                            (ComponentContext) launchOp.activity,
                            launchOp.view,
                            appForWork,
                            new LaunchCallback(launchOp, job, 1),
                            new LaunchCallback(launchOp, job, 2),
                            new LaunchCallback(launchOp, job, 3),
                            new ConditionalSupplier(2, launchOp, job),
                            0
                    );
                } else {
                    launchOp.callback.submit(job, appForWork);
                }
                break;
            } case 19: {
                SkinSettingItem skinSettingItem = (SkinSettingItem) this.first;
                String skinFile = (String) this.second;
                DefaultThemes work = (DefaultThemes) this.third;
                skinSettingItem.setTryOnValue(skinFile, work.tag);
                break;
            } case 20: {
                ServiceLocator serviceLocator = (ServiceLocator) this.first;
                String filename = (String) this.second;
                Bitmap bytes = (Bitmap) this.third;

                File mk = serviceLocator.iconDir;
                // If the icon directory is missing and cannot be created, nothing is written.
                if (!mk.isDirectory() && !mk.mkdirs()) {
                    return;
                }
                try (FileOutputStream os = new FileOutputStream(serviceLocator.fileFor(filename))) {
                    // PNG is lossless, so the quality argument of 100 does not change the output.
                    // A failed write is ignored.
                    bytes.compress(Bitmap.CompressFormat.PNG, 100, os);
                } catch (IOException ignored) {

                }
                break;
            } case 21: {
                ServiceLocator locator = (ServiceLocator) this.first;
                SearchEngine engine = (SearchEngine) this.second;
                EngineIconEntry icon = (EngineIconEntry) this.third;

                String id = engine.id;
                Bitmap bmp = null;
                try {
                    ErrorReporter decoder = (ErrorReporter) locator.decoder;
                    byte[] data = ((IconFetcher) locator.loader).fetch(icon.url);
                    // A fetch or decode failure leaves the bitmap null, and the result task is
                    // posted anyway with the engine id and entry.
                    bmp = ErrorReporter.decode(data);
                } catch (IOException | RuntimeException ignored) {

                }
                ThreadUtils.post(new BackgroundTask(locator, id, icon, bmp, 20));
                break;
            } case 22: {
                AppController appController = (AppController) this.first;
                SuccessCallback gatherer = (SuccessCallback) this.second;
                Context context = (Context) this.third;
                // Initialisation runs before the flag is read.
                CollectionUtils.ensureInitialized();
                if (FlagHolder.flag.isEnabled()) {
                    Dispatcher.instance.post(appController, new CallbackAdapter2(25, gatherer));
                } else {
                    // The default user agent is requested only for its side effect, and its value
                    // is discarded.
                    if (appController.preloadUserAgent) {
                        WebSettings.getDefaultUserAgent(context.getApplicationContext());
                    }
                    // On this path the gatherer is always resumed on the main thread.
                    new Handler(Looper.getMainLooper()).post(new DispatchRunnable7(10, gatherer));
                }
                break;
            } case 23: {
				WidgetStackView stack = (WidgetStackView) this.first;
				SizeSpec outSize = (SizeSpec) this.second;
				Runnable onMeasured = (Runnable) this.third;
				// Height is passed first, then width; the span is set before relayout so the
				// layout uses it.
				stack.setSpan(outSize.height, outSize.width);
				stack.relayout();
				if (onMeasured != null) {
					onMeasured.run();
				}
				break;
			} case 24: {
				WidgetStackView stack = (WidgetStackView) this.first;
				LauncherItemEntity meta = (LauncherItemEntity) this.second;
				Runnable onDone = (Runnable) this.third;
				Deletable widget = null;
				// Finds the child card whose metadata id equals the given one, so its view can be
				// reused.
				for (int i = 0; i < stack.getChildCount(); i++) {
					View child = stack.getChildAt(i);
					if (child instanceof Deletable) {
						Deletable card = (Deletable) child;
						if (card.getMetaData().id == meta.id) {
							widget = card;
							break;
						}
					}
				}
				ItemModel gridHost = ClampUtils.toItemModel(stack);
				if (widget != null) {
					stack.removeView(widget.getView());
				}
				// All children are removed and the delegate is reset, whether or not a matching
				// card was found.
				stack.removeAllViews();
				stack.delegate.reset();
				if (gridHost != null) {
					// A card that was not found is created from the workspace's item factory. It
					// is added back only when the stack maps to a grid host.
					if (widget == null) {
						widget = ((BaseLauncherActivity) stack.controller).getWorkspace().getLauncherItemFactory().createItem(meta);
					}
					if (widget != null) {
						gridHost.addView(widget.getView(), AnalyticsLogger.createLayoutParams(meta, gridHost.getGridSpec(), null));
					}
				}
				if (onDone != null) {
					onDone.run();
				}
				break;
			} case 25: {
				// A service's lifecycle event (TaggedHolder5.postEvent): handed to the registry once,
				// whether the next post runs it early or its turn in the queue comes.
				if (((java.util.concurrent.atomic.AtomicBoolean) this.third).compareAndSet(false, true)) {
					((androidx.lifecycle.LifecycleRegistry) this.first).handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.values()[((LifecycleEvent) this.second).ordinal()]);
				}
				break;
			} default: {
                // Every kind without its own case reaches this branch, so its three slots must be
                // of these types.
                dramerex.qs2 adCapture = (dramerex.qs2) this.first;
                HashMap params = (HashMap) this.second;
                Context context = (Context) this.third;

                adCapture.a(params, context);
            }
        }
    }

    /** Kind 29: the pro upgrade prompt's decline (first the prompt holder, second the module's decline step). */
    public DispatchRunnable(int kind, Object first, Object second) {
        // The third slot is null, so this form suits only kinds that do not read third.
        this(first, second, null, kind);
    }

    /**
     * Unlike the three-argument form, kind comes last here.
     */
    public DispatchRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;

        this.first = first;
        this.second = second;
        this.third = third;
    }
}
