/*
 * One Runnable type covers many deferred tasks: the kind value picks a case in run. Each case
 * casts the stored objects to the types that case expects. Most cases treat position as a
 * generation stamp and drop stale work when it no longer matches the target's current generation.
 * Kind 2 applies a theme under a lock and then posts a kind 3 instance to the main thread to
 * update the page. Kinds 4 and 9 end by posting other runnables through ThreadUtils.runOnMain.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.handler.impl.main.DnaModeHomeScreenPreviewBackend;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/** Shared runnable; {@link #kind} selects which deferred task {@link #run()} performs. */
public final class TaskRunnable17 implements Runnable {
    /**
     * Values 0 to 12 pick a case; any other value runs the default upload branch.
     */
    public final int kind;
    public final Object target;
    /**
     * A generation stamp for most kinds, the event code for kind 11, and the retry attempt number
     * for the default kind.
     */
    public final int position;
    public final Object argument;
    public final Object extra;

    /**
     * Always builds a kind 2 task; the adapter argument is not stored.
     */
    public TaskRunnable17(CurrentThemePage host, ProviderAdapter adapter, Context context, SettingsData source, int position) {
        this.kind = 2;
        this.target = host;
        this.argument = context;
        this.extra = source;
        this.position = position;
    }

    /**
     * This and the next two constructors fill the same fields and differ only in parameter order,
     * so callers must match the order they use.
     */
    public TaskRunnable17(Object target, int position, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.argument = argument;
        this.extra = extra;
    }

    public TaskRunnable17(Object target, Object argument, int position, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.position = position;
        this.extra = extra;
    }

    public TaskRunnable17(Object target, Object argument, Object extra, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
        this.position = position;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                PrivateSpaceBurstController controller = (PrivateSpaceBurstController) this.target;
                int position = this.position;
                ScrollableCarouselView carousel = (ScrollableCarouselView) this.argument;
                List infos = (List) this.extra;
                // Nothing happens unless the controller reports the anchor at this position as
                // ready.
                if (controller.isAnchorReady(position)) {
                    // Only profile state 2 fills the carousel; any other state just calls
                    // canSwipeBack.
                    if (PrivateSpaceHelper.getProfileState() != 2) {
                        controller.attachedView.canSwipeBack();
                    } else {
                        // Integer half-width times 0.19999999, halved, then truncated: a
                        // 1000-pixel view gives 500 × 0.19999999 / 2, just under 50, so the
                        // padding is 49.
                        int padding = (int) (controller.attachedView.getWidth() / 2 * 0.19999999F / 2.0F);
                        carousel.setPadding(padding, padding, padding, padding);
                        int size = infos.size();
                        int added = 0;
                        for (int index = 0; index < size; index++) {
                            LauncherActivityInfo info = (LauncherActivityInfo) infos.get(index);
                            // An entry is skipped only when its info is non-null and its component
                            // key is already in controller.listeners; a null info is still passed
                            // to the item factory.
                            if (info == null || !controller.listeners.contains(CliSetupUtils.buildComponentKey(info))) {
                                LauncherItemEntity metadata = ItemFactory.createFromLauncherActivity(-2L, 100003, info);
                                metadata.screenId = -2;
                                Deletable item = controller.helper.createItem(metadata);
                                // Cells fill the grid row by row, starting at the second row.
                                GridLayoutParams params = new GridLayoutParams(-2, -2,
                                        MetricsValues.create(added % carousel.getGridCol(), 0.8F, 1),
                                        MetricsValues.create(added / carousel.getGridCol() + 1, 0.8F, 1));
                                carousel.addView(item.getView(), params);
                                // added counts only placed items, so skipped entries leave no
                                // gaps; with 4 columns the sixth placed item (added 5) lands in
                                // column 1, row 2.
                                added++;
                            }
                        }
                        carousel.requestLayout();
                    }
                }
                return;
            }
            case 1: {
                CloudCategoryEntryManager manager = (CloudCategoryEntryManager) this.target;
                int generation = this.position;
                ArrayList items = (ArrayList) this.argument;
                HashSet keptIds = (HashSet) this.extra;
                // Results from an older load or for a destroyed manager are discarded.
                if (!manager.destroyed && generation == manager.generation) {
                    manager.loadPending = false;
                    manager.pendingItems = items;
                    manager.keptIds = keptIds;
                    // dataReady is set only when the manager is not attached.
                    manager.dataReady = !manager.attached;
                    manager.rebuildGrid("dataReady");
                }
                return;
            }
            case 2: {
                CurrentThemePage host = (CurrentThemePage) this.target;
                Context context = (Context) this.argument;
                SettingsData source = (SettingsData) this.extra;
                int generation = this.position;
                AppController result;
                // Applies run under applyLock, so two theme applies never overlap inside
                // ThemeManager2.applyTheme.
                synchronized (ThemeUtils.applyLock) {
                    result = ThemeManager2.applyTheme(context, source);
                }
                // The suppressed flag of the result is read as the success flag.
                boolean applied = result.suppressed;
                // A failure reports result.state as the reason, and a success reports an empty
                // string.
                AnalyticsLogger.logApplyResult("theme_library", source, applied, applied ? "" : (String) result.state, (Set) result.view);
                // Posts a kind 3 task carrying the same generation, so the UI update can tell
                // whether the page has moved on.
                ThreadUtils.runOnMain(new TaskRunnable17(host, context, result, generation, 3));
                return;
            }
            case 3: {
                CurrentThemePage host = (CurrentThemePage) this.target;
                Context context = (Context) this.argument;
                AppController result = (AppController) this.extra;
                int generation = this.position;
                // applying is cleared first, whatever the outcome.
                host.applying = false;
                boolean hostGone = true;
                if (!host.released) {
                    Activity activity = CurrentThemePage.findActivity(host.getHostContext());
                    // The host counts as present when it is not released and its activity is
                    // either unknown or neither finishing nor destroyed.
                    if (activity == null || !activity.isFinishing() && !activity.isDestroyed()) {
                        hostGone = false;
                    }
                }

                if (!hostGone) {
                    host.showPendingSheet();
                }

                if (!result.suppressed) {
                    if (!hostGone) {
                        ToastUtil.show(R.string.apply_failed_try_again);
                        // The sheet is told of the failure only if it still belongs to the
                        // generation that started this apply.
                        if (host.themeSheet != null && generation == host.generation) {
                            host.themeSheet.onApplyFailed();
                        }
                    }
                } else {
                    MySetupsPanel.notifyRefresh();
                    Set packages = (Set) result.view;
                    if (!packages.isEmpty()) {
                        AppUiHelper.markEnabledPackages(packages);
                        // With no live host, the change is broadcast through SettingsStore using
                        // the captured context instead of the page.
                        if (hostGone) {
                            SettingsStore.notifyChanged(context, packages);
                        } else {
                            host.applyChangedKeys(packages);
                        }
                    }

                    if (!hostGone) {
                        host.applyColors();
                        host.updateThemeName();
                        host.loadPreview();
                        host.cachedWidth = host.themeRequestId;
                        host.cachedHeight = host.previewRequestId;
                        if (host.themeSheet != null && host.themeSheet.isShowing()) {
                            MySetupsPanel setupsPanel = host.themeSheet.content;
                            if (setupsPanel != null) {
                                setupsPanel.refresh();
                            }
                        }
                    }
                }
                return;
            }
            case 4: {
                DeskWorkspace folder = (DeskWorkspace) this.target;
                HashMap stamps = (HashMap) this.argument;
                Context context = (Context) this.extra;
                int generation = this.position;
                ArrayList changed = new ArrayList<>();
                // Each entry maps a file key to the stamp recorded earlier; a key is reported when
                // its current stamp differs.
                for (Map.Entry entry : (Set<Map.Entry>) stamps.entrySet()) {
                    File file = LauncherUtils.resolveFile(context, (String) entry.getKey());
                    long stamp;
                    if (file != null && file.isFile()) {
                        // The stamp is length plus lastModified × 31; a 10-byte file with
                        // lastModified 1000 gives 31010.
                        stamp = file.length() + file.lastModified() * 31L;
                    } else {
                        // A missing path or non-file gets -1, so a file recorded as -1 that is
                        // still missing counts as unchanged.
                        stamp = -1L;
                    }

                    if (stamp != ((Long) entry.getValue()).longValue()) {
                        changed.add((String) entry.getKey());
                    }
                }

                // A follow-up task is posted only when at least one key changed.
                if (!changed.isEmpty()) {
                    ThreadUtils.runOnMain(new IndexedTaskRunnable(folder, generation, changed, 6));
                }
                return;
            }
            case 5: {
                ListenerHolder holder = (ListenerHolder) this.target;
                int generation = this.position;
                Consumer4 consumer = (Consumer4) this.argument;
                ChangeEvent event = (ChangeEvent) this.extra;
                // The event is delivered only if the holder is not cancelled and no newer
                // generation has replaced this one.
                if (!holder.cancelled && generation == holder.generation) {
                    consumer.accept(event);
                }
                return;
            }
            case 6: {
                PendingCallback callback = (PendingCallback) this.target;
                int generation = this.position;
                DispatchConsumer2 consumer = (DispatchConsumer2) this.argument;
                ResultEvent event = (ResultEvent) this.extra;
                // Same rule as kind 5: cancelled or superseded callbacks receive nothing.
                if (!callback.cancelled && generation == callback.generation) {
                    consumer.accept(event);
                }
                return;
            }
            case 7: {
                DnaModeHomeScreenPreviewBackend backend = (DnaModeHomeScreenPreviewBackend) this.target;
                int generation = this.position;
                BitmapResult bitmapInfo = (BitmapResult) this.argument;
                Bitmap bitmap = bitmapInfo.bitmap;
                ThemePreviewSection wallpaper = (ThemePreviewSection) this.extra;
                // Requires a matching generation and a live config; otherwise the new bitmap is
                // recycled below.
                if (generation == backend.generation && backend.config != null) {
                    // The previous bitmap is recycled before it is replaced, so the backend holds
                    // one bitmap at a time.
                    if (backend.bitmap != null && !backend.bitmap.isRecycled()) {
                        backend.bitmap.recycle();
                    }

                    backend.wallpaper = wallpaper;
                    backend.bitmap = bitmap;
                    LauncherSettings3 config = backend.config;
                    if (config != null) {
                        // hasCustomBackground takes the failed flag, and fontFamily holds the
                        // unavailable-wallpaper message on failure or null on success.
                        config.fontFamily = (config.hasCustomBackground = bitmapInfo.failed)
                                ? backend.view.getContext().getString(R.string.launcher_studio_third_party_wallpaper_unavailable)
                                : null;
                    }

                    backend.createScene();
                    // createScene may leave scene null, in which case the wallpaper is stored but
                    // not applied.
                    if (backend.scene != null) {
                        backend.scene.setWallpaper(backend.wallpaper, backend.bitmap);
                    }
                } else if (bitmap != null && !bitmap.isRecycled()) {
                    // The result is stale; release its bitmap.
                    bitmap.recycle();
                }
                return;
            }
            case 8: {
                CardView card = (CardView) this.target;
                ShortcutEntry entry = (ShortcutEntry) this.argument;
                int generation = this.position;
                StateHolder state = (StateHolder) this.extra;
                // Acts only if this entry is still the card's pending request and focus has not
                // changed since the task was scheduled.
                if (card.pendingRequest == entry && generation == card.focusGeneration) {
                    if (!card.matchesRequest(entry)) {
                        card.invalidateRequests();
                    } else if (card.hasWindowFocus()) {
                        card.pendingRequest = null;
                        for (ShortcutWrapper wrapper : (ArrayList<ShortcutWrapper>) state.primary) {
                            ShortcutInfo info = wrapper.info;
                            if (!info.getId().equals(entry.shortcutId)) {
                                continue;
                            }

                            // A "simulated" state ends here without launching the shortcut.
                            if ("simulated".equals((String) state.tertiary)) {
                                info.getId();
                                return;
                            }

                            try {
                                ClampUtils.startShortcut(card.getContext(), info);
                                return;
                            } catch (RuntimeException e) {
                                card.scheduleLoad();
                                return;
                            }
                        }

                        // Reached only when no shortcut in state.primary has the requested id.
                        card.setContent(state);
                    }
                }
                return;
            }
            case 9: {
                StudioSwitchPanel panel = (StudioSwitchPanel) this.target;
                Context context = (Context) this.argument;
                Uri uri = (Uri) this.extra;
                int generation = this.position;
                LauncherSettings4 settings = null;
                int errorCode = 0;
                try {
                    ((ModeDispatcher) panel.rows).getClass();
                    settings = ModeDispatcher.readLauncherSettings(context, uri);
                } catch (BackupException e) {
                    // The exception's code travels to the result; any other failure leaves
                    // settings null and the code at 0.
                    errorCode = e.code;
                } catch (RuntimeException e) {
                    // Any other failure is reported as a null result with no error code.
                }

                IconCacheLimit executor = (IconCacheLimit) panel.oldAccent;
                // The result is built for the main thread with null settings on failure, so the
                // receiver must handle both.
                ThumbnailTask result = new ThumbnailTask(panel, generation, uri, settings, errorCode);
                executor.getClass();
                ThreadUtils.runOnMain(result);
                return;
            }
            case 10: {
                ListEntranceAnimator animator = (ListEntranceAnimator) this.target;
                int generation = this.position;
                ValueAnimator[] animators = (ValueAnimator[]) this.argument;
                ViewTransformState transform = (ViewTransformState) this.extra;
                if (generation == animator.generation) {
                    // Only the first animator in the array is removed from the tracked set.
                    animator.animators.remove(animators[0]);
                    // Applies the final frame at progress 1.0 before deciding whether to restore
                    // the transform.
                    animator.applyFrame(transform, 1.0F);
                    if (animator.entering) {
                        ViewTransformState.restore(transform);
                    }

                    // When the last item finishes, the state becomes "idle" when entering,
                    // otherwise "launched" with a pending handoff and "handoff" without one.
                    if (--animator.itemCount == 0) {
                        animator.state = animator.entering ? "idle" : (animator.pendingHandoff ? "launched" : "handoff");
                    }
                }
                return;
            }
            case 11: {
                EventBus notifier = (EventBus) this.target;
                int code = this.position;
                Object payload = this.argument;
                HashSet listeners = (HashSet) this.extra;
                if (!notifier.released && !notifier.released) {
                    // Iterates the listener set captured when the task was created, not the
                    // notifier's current set.
                    for (Listener2 listener : (HashSet<Listener2>) listeners) {
                        listener.onEvent(code, payload);
                    }
                }
                return;
            }
            case 12: {
                TaskDispatcher2 dispatcher = (TaskDispatcher2) this.target;
                int generation = this.position;
                MetroSettings settings = (MetroSettings) this.argument;
                ActionRunnable16 action = (ActionRunnable16) this.extra;
                dispatcher.getClass();
                LockedAppsRepository repository = new LockedAppsRepository();
                TaskCallback callback = new TaskCallback(dispatcher, settings, action, 8);
                // Load uses the settings currently registered in AppContainer, while the captured
                // settings only go to the callback.
                MetroSettings current = ((ServiceRegistry2) AppContainer.instance).get(MetroSettings.class);
                // The reload task carries the generation so its result can be matched to this
                // request.
                repository.load(current.columnCount(), new LockedAppsReloadTask(repository, generation, current, callback));
                return;
            }
            default: {
                AdConsentManager manager = (AdConsentManager) this.target;
                TransportContext request = (TransportContext) this.argument;
                int attempt = this.position;
                Runnable onDone = (Runnable) this.extra;
                EventStore store = (EventStore) manager.view;
                try {
                    EventStore cache = (EventStore) manager.cache;
                    Objects.requireNonNull(cache);
                    // A database task on the cache runs before the connectivity check.
                    store.runTask(new DatabaseTask(cache, 1));
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) ((Context) manager.owner)
                            .getSystemService("connectivity")).getActiveNetworkInfo();
                    // With an active connected network the upload starts at once; otherwise a
                    // ResultCallback10 is queued on the store.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        manager.upload(request, attempt);
                        return;
                    }

                    store.runTask(new ResultCallback10(manager, request, attempt));
                } catch (RejectedException e) {
                    ((UploadScheduler) manager.previous).scheduleUpload(request, attempt + 1, false);
                } finally {
                    // onDone runs on every path, including the early return and a rejected task.
                    onDone.run();
                }
                return;
            }
        }
    }
}
