/*
 * Carries up to four untyped arguments and a kind number. On run it switches on that kind and
 * casts each slot to the type that branch expects, so the constructor's kind and argument types
 * must agree or the cast throws. The branches launch search and contact intents, schedule
 * transport events, decode a picked image, commit legacy shortcuts, write home metadata with
 * success and failure callbacks, and refresh several screens. Some branches create further
 * instances: kind 6 runs kind 8 inside a database transaction, and kind 21 posts a kind 22 to the
 * main thread for each pending entry whose app is found. Results usually reach the main thread
 * through ThreadUtils.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.impl.WorkDatabase;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingRadioButton;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public final class BackgroundTask implements Runnable {
    /**
     * The meaning of the four slots depends on kind. For example, kind 0 reads target as the
     * provider, action as the query, data as the name and extra as the suggestion.
     */
    public final Object target;
    public final Object action;
    public final Object data;
    public final Object extra;
    public final int kind;

    /**
     * Kind 2 only: the prompt action, which handlePromptAction answers with the handler,
     * controller, action and input.
     */
    public BackgroundTask(DelegatingHandler target, CliController extra, String action, String data) {
        this.kind = 2;
        this.target = target;
        this.extra = extra;
        this.action = action;
        this.data = data;
    }

    /**
     * The general form that most kinds use. Nothing checks that kind matches the slot types, so a
     * mismatch only surfaces as a ClassCastException when run executes.
     */
    public BackgroundTask(Object target, Object action, Object data, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.action = action;
        this.data = data;
        this.extra = extra;
    }

    /**
     * The batch picker's load step (BatchActionWindow.onDataUpdate). It is always kind 21; data is
     * the index of the first of the controller's pending entries to resolve (0: all of them).
     */
    public BackgroundTask(BatchActionWindow window, int first) {
        this.kind = 21;
        this.target = window;
        this.action = null;
        this.data = first;
        this.extra = null;
    }

    /** An ItemListObserver's result for its CategoryManagePage (kinds 24 and 25). */
    public BackgroundTask(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.action = null;
        this.data = data;
        this.extra = null;
    }

    /**
     * The database-initialization step a BaseLauncherTask hands to scheduleTask: SwitchTaskRunnable
     * kind 5 runs action and then reads the task's db state.
     */
    public BackgroundTask(int kind, BaseLauncherTask target, Runnable action) {
        this.kind = kind;
        this.target = target;
        this.action = action;
        this.data = null;
        this.extra = null;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                LazyCacheProvider provider = (LazyCacheProvider) target;
                String query = (String) action;
                String bestMatchName = (String) data;
                String suggest = (String) extra;

                Intent intent;
                // Each named query builds its own intent. For example, query "map" with the name
                // "Main St" gives geo:0,0?q=Main%20St.
                switch (query) {
                    case "map":
                        Uri geoUri = Uri.parse("geo:0,0?q=" + Uri.encode(bestMatchName));
                        intent = new Intent(Intent.ACTION_VIEW, geoUri);
                        break;

                    case "msg":
                        Uri smsUri = Uri.fromParts("sms", bestMatchName, null);
                        intent = new Intent(Intent.ACTION_SENDTO, smsUri);
                        // The message body is attached only for a non-empty suggestion, so the
                        // suggestion must not be null on this path.
                        if (!suggest.isEmpty()) {
                            intent.putExtra("sms_body", suggest);
                        }
                        break;

                    case "mail":
                        Uri mailUri = Uri.fromParts("mailto", bestMatchName, null);
                        intent = new Intent(Intent.ACTION_SENDTO, mailUri);
                        break;

                    case "call":
                        Uri telUri = Uri.fromParts("tel", bestMatchName, null);
                        intent = new Intent(Intent.ACTION_DIAL, telUri);
                        break;

                    case "play":
                        Uri playUri = Uri.parse("market://search?q=" + Uri.encode(bestMatchName));
                        intent = new Intent(Intent.ACTION_VIEW, playUri);
                        break;

                    case "search":
                        String searchUrl;
                        // The suggestion doubles as the engine choice. "playstore" searches the
                        // store, an empty string uses the engine resolved from the search view
                        // model, and any other value is looked up by name, falling back to GOOGLE
                        // when nothing matches.
                        if (suggest.equals("playstore")) {
                            searchUrl = "market://search?q=" + Uri.encode(bestMatchName);
                        } else {
                            SearchEngine engine = suggest.isEmpty()
                                    ? AppUtils4.resolveSearchProvider(((ServiceRegistry) AppContainer.instance).get(SearchEngineViewModel.class))
                                    : SearchEngines.findByName(suggest);

                            if (engine == null) {
                                engine = SearchEngines.GOOGLE;
                            }

                            searchUrl = LauncherUtils5.fillUrlTemplate(engine.searchUrl, bestMatchName);
                        }

                        Uri searchUri = Uri.parse(searchUrl);
                        intent = new Intent(Intent.ACTION_VIEW, searchUri);
                        break;

                    // An unknown query treats the name itself as the URI to view.
                    default:
                        Uri fallbackUri = Uri.parse(bestMatchName);
                        intent = new Intent(Intent.ACTION_VIEW, fallbackUri);
                        break;
                }

                // Store searches first try the market: URI. If tryStartActivity reports false, the
                // same query opens the web store search instead. Every other intent is launched
                // directly.
                if ((query.equals("play") || (query.equals("search") && suggest.equals("playstore")))) {
                    if (!provider.tryStartActivity(intent)) {
                        Uri playWebUri = Uri.parse("https://play.google.com/store/search?c=apps&q=" + Uri.encode(bestMatchName));
                        provider.launchIntent(new Intent(Intent.ACTION_VIEW, playWebUri));
                    }
                } else {
                    provider.launchIntent(intent);
                }
                return;
            }
            case 1: {
                GesturePageHandler app = (GesturePageHandler) target;
                String providerType = (String) action;
                String userInput = (String) data;
                AlertDialogHolder holder = (AlertDialogHolder) extra;

                // Adds or overwrites the entry for providerType in the parsed config and saves the
                // whole JSON back into the aliases setting. It then reports the key change and
                // rebuilds the list before closing the dialog. On a JSONException it logs and
                // returns early, which leaves the setting untouched and the dialog open.
                JSONObject config = app.parseConfigJson();
                try {
                    config.put(providerType, userInput);
                } catch (JSONException e) {
                    Logger2.error(e);
                    return;
                }
                ((TerminalSettings) app.state).aliases.setValue(config.toString());
                app.reportKeyChange(((TerminalSettings) app.state).aliases.key);
                app.populateConfigEntries();
                holder.dismiss();
                return;
            }
            case 2:
                handlePromptAction((DelegatingHandler) target, (CliController) extra, (String) action, (String) data);
                return;
            case 3: {
                TokenRefresher tokenRefresher = (TokenRefresher) target;
                TransportContext r = (TransportContext) action;
                String backendName = r.backendName;
                ErrorListener callback = (ErrorListener) data;
                EventInternal ev = (EventInternal) extra;
                Logger logger = TokenRefresher.logger;
                // Any exception from the lookup, from prepare or from handing off to the executor
                // goes to the callback instead of escaping run.
                try {
                    EventBackend transport = tokenRefresher.tokenStore.get(backendName);
                    // An unregistered backend name is reported as an IllegalArgumentException
                    // carrying the same text as the warning.
                    if (transport == null) {
                        String msg = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(msg);
                        callback.onError(new IllegalArgumentException(msg));
                        return;
                    }
                    EventInternal ev2 = ((EventUploadBackend) transport).prepare(ev);
                    // Stored and scheduled for upload in one critical section of the store.
                    SwitchingCallback persist = new SwitchingCallback(tokenRefresher, r, ev2, 7);
                    tokenRefresher.executor.execute(() -> tokenRefresher.retryPolicy.runTask(persist));
                    // Null signals success to the callback. It is sent as soon as the persist step
                    // is queued, before the executor has run it.
                    callback.onError(null);
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.onError(e);
                }
                return;
            }
            case 4: {
                ProfilePickerLauncher profilePickerLauncher = (ProfilePickerLauncher) target;
                TaskCallback callback = (TaskCallback) action;
                StreamDecoder imageDecoder = (StreamDecoder) data;
                Context context = (Context) extra;
                ResultItem<byte[]> result;
                try {
                    // The Uri and the activity come from the callback's owner and payload, not
                    // from target. Try-with-resources closes the stream after decoding.
                    ProfilePickerLauncher profilePickerLauncher1 = (ProfilePickerLauncher) callback.owner;
                    Uri uri = (Uri) callback.payload;
                    try (InputStream in = profilePickerLauncher1.activity.getContentResolver().openInputStream(uri)) {
                        result = imageDecoder.decodeStream(context, in);
                    }
                } catch (Exception e) {
                    result = ResultItem.failure(5);
                }
                ResultItem<byte[]> finalResult = result;
                ThreadUtils.runOnMain(new TaskRunner(14, profilePickerLauncher, finalResult));
            }
            return;
            case 5: {
                CardView cardView = (CardView) target;
                AtomicBoolean processed = (AtomicBoolean) action;
                ShortcutEntry shortcutEntry = (ShortcutEntry) data;
                final AtomicBoolean hasFocus = (AtomicBoolean) extra;

                // compareAndSet lets only the first run sharing this flag proceed, and only if the
                // card still matches the entry. cancelOnFocusLoss is set when the view had no
                // focus at that moment.
                if (processed.compareAndSet(false, true) && cardView.matchesRequest(shortcutEntry)) {
                    shortcutEntry.cancelOnFocusLoss = !hasFocus.get();
                    cardView.pendingRequest = shortcutEntry;
                    cardView.scheduleFocusUpdate();
                }
                return;
            }
            case 6: {
                LauncherWidgetManager launcherWidgetManager = (LauncherWidgetManager) target;
                PendingShortcutOperation op = (PendingShortcutOperation) action;
                CallbackAdapter callbackAdapter = (CallbackAdapter) data;
                LauncherItemEntity homeMetadata = (LauncherItemEntity) extra;
                boolean success = false;
                try {
                    // A superseded operation is finished as unsuccessful without touching the
                    // database.
                    if (!launcherWidgetManager.isCurrentOperation(op)) {
                        callbackAdapter.markFinished(false);
                        return;
                    }
                    LauncherDatabase db = LauncherDatabase.getInstance(false);
                    // A one-element array lets kind 8 hand the inserted id back out of the
                    // transaction Runnable. The id stays 0 when kind 8 returns early on a failed
                    // check, so success is false then too.
                    long[] insertedId = new long[]{0L};
                    db.runInTransaction(new BackgroundTask(db, op, homeMetadata, insertedId, 8));
                    homeMetadata.id = insertedId[0];
                    success = insertedId[0] > 0;
                } catch (RuntimeException e) {
                    homeMetadata.id = 0;
                }
                // On every path past the current-operation check, both the adapter and the
                // main-thread DispatchTask7 learn the outcome.
                callbackAdapter.markFinished(success);
                ThreadUtils.runOnMain(new DispatchTask7(launcherWidgetManager, op, homeMetadata, success, 5));
                return;
            }
            case 7: {
                LauncherWidgetManager launcherWidgetManager = (LauncherWidgetManager) target;
                PendingShortcutOperation op = (PendingShortcutOperation) action;
                Intent data1 = (Intent) data;
                ResolveInfo info = (ResolveInfo) extra;
                LauncherItemEntity meta = null;
                try {
                    // A stale operation does nothing at all.
                    if (launcherWidgetManager.isCurrentOperation(op)) {
                        Context context = launcherWidgetManager.context.getApplicationContext();
                        meta = ItemFactory.createLegacyShortcut(context, data1, info, op.getPackageName());
                        // No shortcut could be built, so the pending operation is cleared rather
                        // than deferred.
                        if (meta == null) {
                            launcherWidgetManager.clearPendingOperation(op);
                            return;
                        }
                        long packageSize = PackageSizes.getPackageSize(meta);
                        // The operation advances in two steps, keyed by the package size value. A
                        // null from either step defers launch with the last operation that did
                        // advance.
                        PendingShortcutOperation committed = launcherWidgetManager.operationStore.advanceOperation(op, "RESOURCE_COMMITTED", packageSize);
                        if (committed == null) {
                            launcherWidgetManager.launchDeferred(op, meta);
                            return;
                        }
                        PendingShortcutOperation placing = launcherWidgetManager.operationStore.advanceOperation(committed, "PLACEMENT_COMMITTING", packageSize);
                        if (placing == null) {
                            launcherWidgetManager.launchDeferred(committed, meta);
                            return;
                        }
                        // The new operation is published under the manager's lock. The success and
                        // failure bindings are then stored together under the cache's lock, so
                        // readers see one consistent pending request.
                        synchronized (launcherWidgetManager) {
                            launcherWidgetManager.pendingOperation = placing;
                        }
                        SlotBinding success = new SlotBinding(launcherWidgetManager, placing, 1);
                        SlotBinding failure = new SlotBinding(launcherWidgetManager, placing, 2);
                        synchronized (RequestCache.lock) {
                            RequestCache.pendingRequest = new PendingEntry(placing, success);
                            RequestCache.expiryTime = placing.resourceId;
                            RequestCache.loadedAd = failure;
                        }
                        ThreadUtils.runOnMain(new PlacementCommitTask(launcherWidgetManager, placing, meta, 1));
                        return;
                    }
                } catch (RuntimeException e) {
                    // The clean-up depends on how far the branch got. Before the shortcut entity
                    // exists the operation is cleared; after that it is deferred with the original
                    // operation.
                    if (meta == null) {
                        launcherWidgetManager.clearPendingOperation(op);
                    } else {
                        launcherWidgetManager.launchDeferred(op, meta);
                    }
                }
                return;
            }
            case 8: {
                LauncherDatabase launcherDatabase = (LauncherDatabase) target;
                PendingShortcutOperation op = (PendingShortcutOperation) action;
                LauncherItemEntity meta = (LauncherItemEntity) data;
                long[] newMetaId = (long[]) extra;
                // This step runs inside the transaction that kind 6 starts. The component must
                // have exactly one resource row, with the operation's id and resType 2. The entity
                // must also be unsaved (id 0), with a package size equal to that id. Any miss logs
                // and returns, leaving newMetaId at 0.
                ResourceDao resourceDao = launcherDatabase.getDrawerFolderDao();
                String component = op.getPackageName();
                long opId = op.resourceId;
                ArrayList<ResourceEntity> entities = resourceDao.getByComponent(component);
                if (entities.size() != 1) {
                    Logger3.warn("legacy shortcut marker cardinality");
                    return;
                }
                ResourceEntity entity = entities.get(0);
                if (entity.id != opId || entity.resType != 2 || meta.id != 0 || PackageSizes.getPackageSize(meta) != opId) {
                    Logger3.warn("legacy shortcut ownership mismatch");
                    return;
                }
                newMetaId[0] = launcherDatabase.getHomeMetadataDao().insert(meta);
                // The insert must yield a positive id and delete exactly one resource row.
                // Otherwise it throws, so kind 6 sees a failure and the transaction ends with an
                // exception.
                if (newMetaId[0] <= 0 || launcherDatabase.getDrawerFolderDao().deleteByIdAndComponent(entity.id, meta.componentName) != 1) {
                    Logger3.warn("legacy shortcut commit rejected");
                    throw new IllegalStateException("legacy shortcut commit rejected");
                }
                // A read-back after the commit that only logs a mismatch; it does not change the
                // result.
                LauncherItemEntity committed = launcherDatabase.getHomeMetadataDao().findById(newMetaId[0]);
                ArrayList<ResourceEntity> final_entities = launcherDatabase.getDrawerFolderDao().getById(entity.id);
                if (committed == null
                        || PackageSizes.getPackageSize(committed) != entity.id
                        || final_entities.size() != 1
                        || final_entities.get(0).resType != 2
                        || !TextUtils.equals(final_entities.get(0).component, meta.componentName)) {
                    Logger3.warn("legacy shortcut commit verify failed");
                }
                return;
            }
            case 9: {
                View v = (View) target;
                UiActionRunnable fn = (UiActionRunnable) action;
                ViewGroup vg = (ViewGroup) data;
                HostContext context = (HostContext) extra;

                TaskRunnable5 task = new TaskRunnable5(v, fn, vg, false, 3);
                // The cast throws for a host that is not a BaseActivity and getClass throws on
                // null, so the task is posted only for a real activity. The delay is twice the tap
                // timeout, for example 200 ms for a 100 ms tap timeout.
                BaseActivity activity = (BaseActivity) context;
                activity.getClass(); // Null check

                long delay = android.view.ViewConfiguration.getTapTimeout() * 2L;
                ThreadUtils.runOnMainDelayed(task, delay);

                return;
            }
            // Kinds 10 to 14 share one pattern. A RuntimeException is logged under the operation's
            // label and handed to the failure callback, and the success callback runs only when
            // the work completed.
            case 10: {
                HomeMetadataRepository repository = (HomeMetadataRepository) target;
                ArrayList<LauncherItemEntity> entities = (ArrayList<LauncherItemEntity>) action;
                FailureCallback3 failureCallback = (FailureCallback3) data;
                Callback2 successCallback = (Callback2) extra;
                try {
                    // The update runs as DispatchRunnable10 kind 25 inside the repository's
                    // exclusive section for these items.
                    repository.runExclusiveForItems(entities, new DispatchRunnable10(25, repository, entities));
                } catch (RuntimeException e) {
                    HomeMetadataRepository.logLoadFailure("updateList", e, failureCallback);
                    return;
                }
                successCallback.onEvent();
                return;
            }
            case 11: {
                HomeMetadataRepository repository = (HomeMetadataRepository) target;
                List<LauncherItemEntity> list = (List<LauncherItemEntity>) action;
                FailureCallback3 failureCallback = (FailureCallback3) data;
                Callback2 successCallback = (Callback2) extra;
                try {
                    LauncherDatabase db = LauncherDatabase.getInstance(false);
                    // A failure here is logged under the label deleteList. The list itself goes to
                    // insertShortcuts on the shared database.
                    ShortcutUtils.insertShortcuts(db, list);
                } catch (RuntimeException e) {
                    HomeMetadataRepository.logLoadFailure("deleteList", e, failureCallback);
                    return;
                }
                successCallback.onEvent();
                return;
            }
            case 12: {
                HomeMetadataRepository repository = (HomeMetadataRepository) target;
                LauncherItemEntity homeMetadata = (LauncherItemEntity) action;
                FailureCallback3 failureCallback = (FailureCallback3) data;
                ResultCallback3 successCallback = (ResultCallback3) extra;
                // Validation and the delayed update run outside the try, so their exceptions leave
                // run instead of reaching failureCallback. Only the insert is guarded, and its id
                // is written back before the entity is passed on.
                HomeMetadataRepository.validateMeta(homeMetadata);
                repository.scheduleDelayedUpdate(homeMetadata);
                try {
                    long id = ((HomeMetadataDao) repository.store).insert(homeMetadata);
                    homeMetadata.id = id;
                } catch (RuntimeException e) {
                    HomeMetadataRepository.logLoadFailure("insert", e, failureCallback);
                    return;
                }
                successCallback.onResult(homeMetadata);
                return;
            }
            case 13: {
                HomeMetadataRepository repository = (HomeMetadataRepository) target;
                LauncherItemEntity homeMetadata = (LauncherItemEntity) action;
                FailureCallback3 failureCallback = (FailureCallback3) data;
                Callback2 successCallback = (Callback2) extra;
                try {
                    // Same as kind 10 for a single item, using DispatchRunnable10 kind 26.
                    repository.runExclusiveForItem(homeMetadata, new DispatchRunnable10(26, repository, homeMetadata));
                } catch (RuntimeException e) {
                    HomeMetadataRepository.logLoadFailure("update", e, failureCallback);
                    return;
                }
                successCallback.onEvent();
                return;
            }
            case 14: {
                HomeMetadataRepository repository = (HomeMetadataRepository) target;
                Consumer action1 = (Consumer) action;
                FailureCallback3 failureCallback = (FailureCallback3) data;
                Callback2 successCallback = (Callback2) extra;
                try {
                    // The consumer runs through TransactionRunnable kind 0 inside the repository's
                    // transaction.
                    repository.runInTransaction(new TransactionRunnable(repository, action1, 0), null);
                } catch (RuntimeException e) {
                    HomeMetadataRepository.logLoadFailure("runInTransaction", e, failureCallback);
                    return;
                }
                successCallback.onEvent();
                return;
            }
            case 15: {
                AppDrawerView appDrawerView = (AppDrawerView) target;
                String query = (String) action;
                ArrayList<IconInfo> resultList = (ArrayList<IconInfo>) data;
                List<AppInfo> allApps = (List<AppInfo>) extra;
                // Results are dropped when their query is no longer the drawer's current one, and
                // when there are no contacts; in both cases the list stays as it is.
                if (!TextUtils.equals(appDrawerView.searchQuery, query)
                        || resultList.isEmpty()) {
                    return;
                }

                AppsAdapter adapter = appDrawerView.adapter;
                ArrayList<ListEntry> newEntries = appDrawerView.buildItems(allApps, false);
                if (!resultList.isEmpty()) {
                    // After the app entries come a header entry of type 2 with the contacts label,
                    // then one type 3 entry per contact. For example, two contacts add three
                    // entries.
                    String label = appDrawerView.getContext().getString(R.string.metro_search_contacts);
                    newEntries.add(new ListEntry(2, label, null, null,false));
                    for (IconInfo info : resultList) {
                        newEntries.add(new ListEntry(3, null, null, (ContactItem) info, false));
                    }
                }

                adapter.setItems(newEntries);
                appDrawerView.updateEmptyView(allApps.isEmpty() && resultList.isEmpty());
                return;
            }
            case 16: {
                Context context = (Context) target;
                HostContext host = (HostContext) action;
                AppInfo snapshot = (AppInfo) data;
                ShortcutHolder holder = (ShortcutHolder) extra;
                ShortcutInfo shortcutInfo = holder.info;
                String packageName = shortcutInfo.getPackage();
                // The snapshot's package label and user id, together with the shortcut's package,
                // decide whether the shortcut may launch. TaskRunnable13 kind 7 starts it only
                // when the app is not hidden for that user.
                String className = snapshot.getPackageLabel();
                long timestamp = snapshot.getUserId();
                AbstractHiddenAppStore repository = (AbstractHiddenAppStore) ServiceLocator2.get(AppLabelRepository.class, true);
                Runnable launchCallback = new TaskRunnable13(7, context, shortcutInfo);
                AppUtils5.runIfNotHiddenForUser((ComponentContext) host, repository, timestamp, packageName, className, launchCallback);
                return;
            }
            case 17: {
                LockAndSummaryFragment fragment = (LockAndSummaryFragment) target;
                String pkg = (String) action;
                String label = (String) data;
                DnaSettingItemView view = (DnaSettingItemView) extra;
                MetroSettings settings = ((ServiceRegistry) AppContainer.instance).get(MetroSettings.class);
                // Nothing is shown unless the summary setting is exactly TRUE; null counts as off.
                if (!Boolean.TRUE.equals(settings.notificationSummary.getValue())) {
                    return;
                }
                String[] displayItems = new String[3];
                for (int i = 0; i < displayItems.length; i++) {
                    displayItems[i] = fragment.levelLabel(LockAndSummaryFragment.levels[i]);
                }

                Context context = fragment.requireContext();
                ThemedDialogBuilder builder = new ThemedDialogBuilder(context, 0);
                ((DialogParams) builder.params).title = label;
                List<NotificationLevel> levelsList = Arrays.asList(LockAndSummaryFragment.levels);
                Set<String> summarySet = (LinkedHashSet<String>) fragment.adapterOrSelection;
                Set<String> lockSet = (LinkedHashSet<String>) fragment.secondarySet;
                NotificationLevel current;
                // The lock set takes precedence, so a package in both sets shows HIDDEN, and a
                // package in neither shows TEXT. That level's index in levels is preselected.
                if (lockSet != null && lockSet.contains(pkg)) {
                    current = NotificationLevel.HIDDEN;
                } else if (summarySet != null && summarySet.contains(pkg)) {
                    current = NotificationLevel.COUNT;
                } else {
                    current = NotificationLevel.TEXT;
                }
                int initialIndex = levelsList.indexOf(current);
                builder.setSingleChoiceItems(displayItems, initialIndex, new LevelClickListener(fragment, pkg, view, 2));
                builder.show();
                return;
            }
            case 18: {
                MetroScreen s = (MetroScreen)target;
                AtomicBoolean flag = (AtomicBoolean)action;
                AtomicLong timer = (AtomicLong) data;
                Consumer5 consumer = (Consumer5)extra;
                // The flag is read twice. The consumer gets its value at report time, which can
                // differ from the value that decided whether TaskRunnable13 kind 11 was posted.
                if (flag.get()) s.postOrRun(new TaskRunnable13(11,s,timer));
                boolean state = flag.get();
                if (consumer != null) {
                    consumer.accept(state);
                }
                return;
            }
            case 19: {
                List<androidx.work.impl.Scheduler> tasks = (List<androidx.work.impl.Scheduler>) target;
                androidx.work.impl.model.WorkGenerationalId workId = (androidx.work.impl.model.WorkGenerationalId) action;
                androidx.work.Configuration configuration = (androidx.work.Configuration) data;
                WorkDatabase workDatabase = (WorkDatabase) extra;
                // Cancels the work spec on every scheduler first, then asks all of them to
                // schedule the eligible work again.
                for (androidx.work.impl.Scheduler task : tasks) {
                    task.cancel(workId.getWorkSpecId());
                }
                androidx.work.impl.Schedulers.schedule(configuration, workDatabase, tasks);
                return;
            }
            case 20: {
                ServiceLocator s = (ServiceLocator) target;
                String engineName = (String) action;
                EngineIconEntry iconEntry = (EngineIconEntry) data;
                Bitmap bitmap = (Bitmap) extra;
                HashMap map = (HashMap)s.requests;
                // This is an identity check: only the entry still registered for this engine may
                // complete. A result for a replaced request is dropped.
                if (map.get(engineName) != iconEntry) return;
                map.remove(engineName);
                // A null bitmap is not cached, and no listener gets an icon. A decoded bitmap is
                // cached in memory and handed to DispatchRunnable kind 20.
                if (bitmap != null) {
                    LruCache cache = (LruCache)s.memoryCache;
                    cache.put(engineName, bitmap);
                    ThreadUtils.execute(new DispatchRunnable(s,engineName,bitmap,20));
                }
                ArrayList<EngineIconListener> listeners = iconEntry.listeners;
                for (EngineIconListener listener : listeners) {
                    if (bitmap != null) {
                        SearchEngineSettings settings = listener.settings;
                        DnaSettingRadioButton button = (DnaSettingRadioButton) settings.buttonsByKey.get(engineName);
                        // Skips settings screens that are already destroyed or that lack a button
                        // for this engine.
                        if (!settings.destroyed && button != null) {
                            settings.setButtonIcon(button, bitmap);
                        }
                    } else {
                        listener.getClass();
                    }
                }
                return;
            }
            // The category page gets its app counts per category (24) or its reordered
            // categories (25) and rebuilds its list.
            // Kind 21 looks up, off the main thread, the enabled app of each pending stored entry
            // of the batch picker (by component and user) and has kind 22 select it in the window
            // on the main thread, in stored order. Entries whose app is gone are skipped.
            case 21: {
                BatchActionWindow window = (BatchActionWindow) target;
                // Copies the pending entries so the loop reads a fixed snapshot. For each entry,
                // only the first enabled app found is selected.
                ArrayList pending = new ArrayList(window.controller.pending);
                AppLabelDao_Impl dao = LauncherDatabase.getInstance(true).getAppLabelDao();
                for (int i = (Integer) data; i < pending.size(); i++) {
                    LauncherItemEntity entity = (LauncherItemEntity) pending.get(i);
                    ArrayList apps = dao.getEnabledByComponentAndUser(entity.userId, entity.componentName);
                    if (!apps.isEmpty()) {
                        ThreadUtils.runOnMainThread(new BackgroundTask(window, apps.get(0), null, null, 22));
                    }
                }
                // Then every app, to pick from, once the stored ones are selected.
                ArrayList all = dao.getAll();
                ThreadUtils.runOnMainThread(() -> window.controller.showApps(all));
                return;
            }
            case 22:
                ((BatchActionWindow) target).setItemSelected((AppInfo) action, true);
                return;
            case 24: {
                CategoryManagePage page = ((ItemListObserver) target).owner;
                // Clearing and then filling replaces the contents in place, so the page keeps the
                // same map and list objects.
                page.categoryCounts.clear();
                page.categoryCounts.putAll((HashMap) data);
                page.refreshList();
                return;
            }
            case 25: {
                CategoryManagePage page = ((ItemListObserver) target).owner;
                page.categories.clear();
                page.categories.addAll((List) data);
                page.refreshList();
                return;
            }
            case 27:
                // A category was detached (DispatchingListener.onDetach): the app list loader
                // reloads, as its CategoryWatcher does when a category changes.
                ((PendingLoader) target).reload();
                return;
            default:
                // Every kind without its own case, including 23 and 26, is forwarded to
                // UserMetadata.c with the slots cast to String, Map and List.
                UserMetadata.c((UserMetadata) target, (String) action, (Map) data, (List) extra);
                return;
        }
    }

    /**
     * Sets the controller's flag to false for "init" and to true for any other action, null
     * included, then passes the input on. The flag is set before handleInput so the handler
     * already sees it.
     */
    private void handlePromptAction(DelegatingHandler target, CliController extra, String action, String data) {
        boolean always = !"init".equals(action);
        AtomicBoolean v = (AtomicBoolean) extra.lruCache.flag;
        v.set(always);
        target.handleInput(data, extra, action);
    }
}
