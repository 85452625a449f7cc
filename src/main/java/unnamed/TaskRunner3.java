/*
 * A task that stores three untyped arguments and an integer kind, and on run casts the arguments
 * to the types that kind expects and performs one unrelated operation. The branches cover terminal
 * session checks and output changes, backup export results, cancellation of named work, settings
 * toggles, copying a theme, delivering HTTP responses, starting apps, emoji font setup, and upload
 * or redirect steps of a Cronet request. Some branches chain further tasks. Kind 6 runs a kind 5
 * instance inline, and kind 18 posts a kind 19 instance to the main thread. The three field names
 * say nothing about what they hold; only the kind decides that.
 */
package unnamed;

import android.content.Context;
import android.os.Trace;
import android.text.TextUtils;
import android.view.View;

import androidx.work.impl.WorkDatabase;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.chromium.net.UrlResponseInfo;

/* 带3个参数且没有返回值的任务 */

public final class TaskRunner3 implements Task {
    /**
     * Any kind outside 0 to 28 falls through to the redirect branch at the end of run.
     */
    public final int kind;
    public final Object target;
    public final Object lineBuilder;
    public final Object task;

    /**
     * The kind comes last in the constructor but first among the fields. The three objects must
     * match the casts of the chosen branch, or run throws ClassCastException.
     */
    public TaskRunner3(final Object target, final Object lineBuilder, final Object task, final int kind){
        this.kind = kind;
        this.target = target;
        this.lineBuilder = lineBuilder;
        this.task = task;
    }

    @Override
    public final void run(){
        switch(kind){
            case 0: {
                final AppQueryHelper helper = (AppQueryHelper)this.target;
                final ActionCallback3 callback = (ActionCallback3)this.lineBuilder;
                final TaskWrapper wrapper = (TaskWrapper)this.task;
                // The activity of the bound terminal UI (TerminalFragment binds its presenter here);
                // the launcher activity is the slot store (SlotStore2) holding the CLI config.
                final BaseActivity tracker = helper.component.activity;
                // With no bound activity, the callback runs at once, and the same happens when
                // slot 3 holds no config or the config has no host.
                if(tracker == null){
                    callback.run();
                }else{
                    final ProductConfig config = (ProductConfig)((SlotStore2)tracker).getSlot(3, ProductConfig.class);
                    DeviceSecurityChecker host = null;
                    if(config != null){
                        host = config.host;
                    }

                    if(host == null){
                        callback.run();
                    }else{
                        // With a host, the wrapper and callback are handed to verify inside a
                        // DynamicHolder, so whether the callback runs is then up to that path.
                        host.verify(new DynamicHolder(wrapper, callback, false, 3));
                    }
                }

                return;
            }
            case 1: {
                final CliController controller = (CliController)this.target;
                final Runnable onAvailable = (Runnable)this.lineBuilder;
                final Runnable onUnavailable = (Runnable)this.task;
                // onAvailable runs only when the activity and the terminal are bound and the session is
                // null or accepted by the default session. Every other path runs onUnavailable.
                if(controller.root.activity != null && controller.root.terminal != null){
                    final Executor3 session = controller.session;
                    if(session == null || controller.defaultSession.hasSession(session)){
                        onAvailable.run();
                        return;
                    }
                }

                onUnavailable.run();
                return;
            }
            case 2: {
                final CliController controller = (CliController)this.target;
                final Executor3 session = (Executor3)this.lineBuilder;
                final List lines = (List)this.task;
                // Output lines are added through the default console manager, not written into the
                // session directly.
                controller.defaultSession.appendOutput(session, lines);
                return;
            }
            case 3: {
                final OutputChannel dispatcher = (OutputChannel)this.target;
                final Executor3 session = (Executor3)this.lineBuilder;
                final OutputLine line = (OutputLine)this.task;
                final ConsoleManager manager = dispatcher.host.defaultSession;
                boolean active;
                ManagerImpl listener;
                found:
                {
                    // The lookup, the removal and the reads of the active session and listener all
                    // happen under the manager's lock, so they see one consistent state.
                    synchronized(manager){
                        if(manager.hasSession(session)){
                            final ArrayList lines = session.lines;

                            // The search runs from the end and compares by identity, so only the
                            // last occurrence of this exact line object is removed.
                            for(int index = lines.size() - 1; index >= 0; --index){
                                if(lines.get(index) != line) continue;
                                lines.remove(index);
                                active = session == manager.activeSession;
                                listener = manager.listener;
                                break found;
                            }
                        }

                        // An unknown session or a missing line returns from inside the lock
                        // without notifying anyone.
                        return;
                    }
                }

                // The listener is called after the lock is released. The active session gets a
                // list update on the panel; any other session gets applyPreference.
                if(listener == null){
                    return;
                }
                if(active){
                    ((TerminalPanel)listener.target).updateList(0, 0, true);
                }else{
                    listener.applyPreference();
                }

                return;
            }
            case 4: {
                final OutputChannel dispatcher = (OutputChannel)this.target;
                final String first = (String)this.lineBuilder;
                final String second = (String)this.task;
                // With no terminal bound, the command is dropped without any notice.
                if(dispatcher.host.root.terminal != null){
                    dispatcher.host.root.terminal.submitCommand(first, second);
                }

                return;
            }
            case 5: {
                final BackupRestoreController controller = (BackupRestoreController)this.target;
                final TaggedHolder2 result = (TaggedHolder2)this.lineBuilder;
                final ProductParams params = (ProductParams)this.task;
                final BackupHeader header = (BackupHeader)result.primary;
                // A result size of 2 takes the unverified-save path: a toast, then a status with
                // code 6 that joins that string and the export summary on two lines. Any other
                // size is treated as success.
                if(result.size == 2){
                    ToastUtil.show(R.string.backup_restore_export_saved_unverified);
                    final StringBuilder builder = new StringBuilder();
                    builder.append(controller.settings.getString(R.string.backup_restore_export_saved_unverified));
                    builder.append("\n");
                    builder.append(controller.buildExportSummary(header, params));
                    final String message = builder.toString();
                    controller.publishStatus(new CodeLabel(6, message));
                }else{
                    ToastUtil.show(R.string.backup_restore_export_success);
                    final String message = controller.buildExportSummary(header, params);
                    final CodeLabel label = new CodeLabel(2, message);
                    final long createdAt = header.createdAt;
                    // On success, the label is kept in the static CodeLabel.EMPTY. The message is
                    // stored under both the last-export and last-success cache keys, together with
                    // the header's creation time, before the label is dispatched to the host.
                    CodeLabel.EMPTY = label;
                    CacheStore.getInstance().putAsync(message, "backup_restore_last_export_message_v1");
                    CacheStore.getInstance().putAsync(createdAt, "backup_restore_last_export_at_ms_v1");
                    CacheStore.getInstance().putAsync(message, "backup_restore_last_success_message_v1");
                    controller.host.dispatchEvent(2147483635, label);
                }

                return;
            }
            case 6: {
                final TaskRunnable11 runnable = (TaskRunnable11)this.target;
                final TaggedHolder2 result = (TaggedHolder2)this.lineBuilder;
                final ProductParams params = (ProductParams)this.task;
                final BackupRestoreController controller = (BackupRestoreController)runnable.target;
                // exporting is cleared before the liveness check, so the flag is reset whether or
                // not the UI is updated.
                controller.exporting = false;
                if(controller.isActivityAlive()){
                    // Kind 5 runs inline instead of being posted, so a RuntimeException it throws
                    // is caught here and recorded on the result's BackupReport as
                    // post_save_ui_failed instead of propagating.
                    final TaskRunner3 postSave = new TaskRunner3(controller, result, params, 5);

                    try{
                        postSave.run();
                    }catch(RuntimeException e){
                        final BackupReport report = (BackupReport)result.secondary;
                        report.operation = "post_save_ui";
                        report.recordError(1, "post_save_ui_failed", e);
                        report.logCurrentState();
                    }
                }

                return;
            }
            case 7: {
                final WorkDatabase database = (WorkDatabase)this.target;
                final String name = (String)this.lineBuilder;
                final androidx.work.impl.WorkManagerImpl controller = (androidx.work.impl.WorkManagerImpl)this.task;
                final androidx.work.impl.model.WorkSpecDao dao = database.workSpecDao();
                // The getClass calls throw NullPointerException for a missing DAO or name before
                // the query runs.
                dao.getClass();
                name.getClass();
                // Each unfinished work id with this name is passed to cancelWorkAndDependents, one
                // at a time.
                for(final String id : dao.getUnfinishedWorkWithName(name)){
                    ThemeUtils2.cancelWorkAndDependents(controller, id);
                }

                return;
            }
            case 8: {
                final CliController controller = (CliController)this.target;
                final ReadOnlyList list = (ReadOnlyList)this.lineBuilder;
                final SearchResult result = (SearchResult)this.task;
                // Acts only when the dispatcher still shows this exact list instance, so a result
                // picked from a list that has since been replaced is ignored.
                if(controller.getDispatcher().getList() == list){
                    controller.getDispatcher().clear(null);
                    CliController.sendInputCommand("pending_pick", "chip");
                    result.action.run();
                }

                return;
            }
            case 9: {
                final BaseConfigFragment fragment = (CliConfigFragment)this.target;
                final DnaSettingSwitch settingSwitch = (DnaSettingSwitch)this.lineBuilder;
                final CachedResourceValue value = (CachedResourceValue)this.task;
                // The switch is toggled first, so the stored value takes its new checked state
                // before the key is reported.
                settingSwitch.toggleSwitch();
                value.setValue(settingSwitch.switchWrapper.isChecked());
                fragment.reportKeyChange(value.key);
                return;
            }
            case 10: {
                final TaskOwner owner = (TaskOwner)this.target;
                final CachedResourceValue value = (CachedResourceValue)this.lineBuilder;
                // The value is set before its key is passed to the consumer and persisted, so both
                // see the new value. refresh runs last.
                value.setValue((String)this.task);
                final String key = value.key;
                owner.onResult.accept(key);
                SettingsStore.notifyChanged(owner.context, key);
                owner.refresh();
                return;
            }
            // Kinds 11 to 13 only forward the three stored objects to a single call.
            case 11:
                ((ConsoleManager)this.target).createSession((SessionLimitCheck)this.lineBuilder, (SessionStartAction)this.task);
                return;
            case 12:
                ConfigGetParameterHandler.a((com.google.firebase.remoteconfig.internal.Personalization)this.target, (String)this.lineBuilder, (ConfigContainer)this.task);
                return;
            case 13:
                CrashlyticsCore.i((CrashlyticsCore)this.target, (Throwable)this.lineBuilder, (Map)this.task);
                return;
            case 14: { /* 另存为新主题 */
                final CurrentThemePage host = (CurrentThemePage)this.target;
                final Context context = (Context)this.lineBuilder;
                final SettingsData source = (SettingsData)this.task;
                final String sourceId = source.id;
                final AtomicInteger counter = ThemeUtils.applyCounter;
                // If the source theme is the applied one, it is refreshed before its record is
                // read for copying.
                if(TextUtils.equals(WallpaperStateUtils.getAppliedThemeId(), sourceId)){
                    ThemeManager2.refreshAppliedTheme(sourceId);
                }

                // One random UUID names both the new record and its folder,
                // launcher_studio/themes/<uuid>, under the app's files directory.
                final String newId = UUID.randomUUID().toString();
                final File themeDir = new File(context.getFilesDir(), ConcatHelpers.concatTwo("launcher_studio/themes/", newId));
                SettingsData copy = null;

                try{
                    final SettingsData original = LauncherDatabase.getInstance(false).getLauncherThemeDao().getThemeById(sourceId);
                    // A missing original leaves copy null without throwing, and it is then logged
                    // and reported as a failed save.
                    if(original != null){
                        final long now = System.currentTimeMillis();
                        final SettingsData created = new SettingsData();
                        created.id = newId;
                        created.type = original.type;
                        final StringBuilder builder = new StringBuilder();
                        builder.append("Theme ");
                        // The theme count is read before the insert, so with 3 stored themes the
                        // copy is named "Theme 4".
                        builder.append(LauncherDatabase.getInstance(false).getLauncherThemeDao().countThemes() + 1);
                        created.name = builder.toString();
                        created.description = original.description;
                        created.launcherStyle = original.launcherStyle;
                        created.themeColor = original.themeColor;
                        created.settingsJson = original.settingsJson;
                        // Wallpaper and thumbnail files are copied for the new id, so the copy
                        // does not share files with the original. The copy also starts with no
                        // apply time and zero usage.
                        created.wallpaperPath = ThemeUtils.copyAssetFile(context, original.wallpaperPath, newId);
                        created.thumbnailPath = ThemeUtils.copyAssetFile(context, original.thumbnailPath, newId);
                        created.createdAt = now;
                        created.updatedAt = now;
                        created.lastAppliedAt = 0L;
                        created.usageCount = 0;
                        LauncherDatabase.getInstance(false).getLauncherThemeDao().insert(created);
                        copy = created;
                    }
                } catch(IOException | RuntimeException e){
                    // On an IOException or RuntimeException, the entries listed in the new theme
                    // folder and then the folder itself are deleted. copy stays null, because it
                    // is assigned only after a successful insert.
                    final File[] files = themeDir.listFiles();
                    if(files != null){
                        for(final File file : files){
                            ThemeUtils.deleteQuietly(file);
                        }
                    }

                    ThemeUtils.deleteQuietly(themeDir);
                }

                // Success and failure are both logged, and only a failure carries the store_failed
                // reason.
                final boolean saved = copy != null;
                Analytics.logSave(saved ? "save_as_new_success" : "save_as_new_failed", "theme_library", saved,
                        saved ? "" : "store_failed", source.launcherStyle);
                // The host is always notified on the main thread, with the copy on success or null
                // on failure.
                ThreadUtils.runOnMain(new TaskRunner(7, host, copy));
                return;
            }
            case 15: {
                final DynamicHolder holder = (DynamicHolder)this.target;
                final ResponseCallback callback = (ResponseCallback)this.lineBuilder;
                final TaggedValue response = (TaggedValue)this.task;
                final ExecutorBoundValue call = (ExecutorBoundValue)holder.secondary;
                // A canceled call reports an IOException("Canceled") instead of delivering the
                // response it received.
                if(call.delegate.isCanceled()){
                    callback.onFailure2(call, new IOException("Canceled"));
                }else{
                    callback.onResponse2(call, response);
                }

                return;
            }
            case 16: {
                final DynamicHolder holder = (DynamicHolder)this.target;
                final ResponseCallback callback = (ResponseCallback)this.lineBuilder;
                final Throwable error = (Throwable)this.task;
                // The failure is reported against the call kept in the holder's secondary slot.
                callback.onFailure2((ExecutorBoundValue)holder.secondary, error);
                return;
            }
            case 17: {
                final androidx.fragment.app.SpecialEffectsController source = (androidx.fragment.app.SpecialEffectsController)this.target;
                final View view = (View)this.lineBuilder;
                final BaseConfigFragment fragment = (BaseConfigFragment)this.task;
                // The view transition on the container ends before the fragment's callback runs.
                source.getContainer().endViewTransition(view);
                fragment.onTransitionEnd();
                return;
            }
            case 18: {
                final LaunchTracker tracker = (LaunchTracker)this.target;
                final String key = (String)this.lineBuilder;
                final TelemetryCallback event = (TelemetryCallback)this.task;
                final Object listener = tracker.listener;
                final AtomicReference reference = new AtomicReference();
                ((AppLabelRepository)ServiceLocator2.get(AppLabelRepository.class, true)).loadLabelTask(key, new CacheLoader(reference));
                // The item is read right after the load call. If the loader has not filled the
                // reference by then, item is null, and kind 19 reports it as unavailable.
                final LauncherAppItem item = (LauncherAppItem)reference.get();
                // The event comes before the item here, matching the order in which kind 19 casts
                // its slots.
                ThreadUtils.runOnMain(new TaskRunner3(tracker, event, item, 19));
                return;
            }
            case 19: {
                final LaunchTracker tracker = (LaunchTracker)this.target;
                final TelemetryCallback event = (TelemetryCallback)this.lineBuilder;
                final LauncherAppItem item = (LauncherAppItem)this.task;
                // Events the tracker does not treat as launch events are ignored, with no report.
                if(tracker.isLaunchEvent(event)){
                    // The app is started only for a non-null item that passes the default filter
                    // with mode 9. Everything else is reported as unavailable.
                    if(item != null && AppLabelRepository.defaultFilter.matchesMode(9, item)){
                        // The tracker's launch-gate factory holds the launcher activity the app is started from.
                        final ContextGate launchHost = (ContextGate)tracker.second;
                        final View anchor = (View)event.key;
                        // The three step callbacks differ only in index 0 to 2 and share the
                        // tracker and event with the supplier. The event's code is passed on as
                        // the client id.
                        final LaunchStepCallback first = new LaunchStepCallback(tracker, event, 0);
                        final LaunchStepCallback second = new LaunchStepCallback(tracker, event, 1);
                        final LaunchStepCallback third = new LaunchStepCallback(tracker, event, 2);
                        final ConditionalSupplier supplier = new ConditionalSupplier(1, tracker, event);
                        final int clientId = event.code;
                        AppUtils5.launchAppWithFallback(launchHost.context, anchor, item, first, second, third, supplier, clientId);
                    }else{
                        tracker.onEvent(event, "unavailable");
                    }
                }

                return;
            }
            case 20: {
                final LauncherLayout layout = (LauncherLayout)this.target;
                final java.util.function.Consumer consumer = (java.util.function.Consumer)this.lineBuilder;
                final DragInfo info = (DragInfo)this.task;
                final Object listener;
                // The consumer is always called; it receives the home view's scroll helper only
                // when drag info is present, and null otherwise.
                if(info != null){
                    listener = layout.homeView.scrollHelper;
                }else{
                    listener = null;
                }

                consumer.accept(listener);
                return;
            }
            // Kinds 21 and 22 set the same try-on value, using a style's key in 21 and a backdrop
            // type's name in 22.
            case 21:
                ((DeskAppearanceSetting)this.target).setTryOnValue((String)this.lineBuilder, ((BackgroundStyle)this.task).key);
                return;
            case 22:
                ((DeskAppearanceSetting)this.target).setTryOnValue((String)this.lineBuilder, ((BackdropType)this.task).name);
                return;
            case 23: {
                final GradientRenderer renderer = (GradientRenderer)this.target;
                final String key = (String)this.lineBuilder;
                final List list = (List)this.task;
                // The renderer work is handed to the main thread as a kind 16 runnable instead of
                // running on the current thread.
                ThreadUtils.runOnMain(new TaskRunnable5(renderer, key, list, 16));
                return;
            }
            case 24: {
                final AppEditState state = (AppEditState)this.target;
                final String newValue = (String)this.lineBuilder;
                final String oldValue = (String)this.task;
                final ComponentContext componentContext = state.componentContext;
                final AppInfo snapshot = state.snapshot;
                // The component context must be a BaseLauncherActivity, or this cast throws.
                final BaseLauncherActivity activity = (BaseLauncherActivity)componentContext;
                final int dockCount = activity.getWorkspace().getDockItemCount();
                // Only dock counts 1 and 4 reload from the snapshot URL. Count 4 uses the payload-updated
                // load type and count 1 uses type 2. An empty URL loads nothing.
                if(dockCount == 1 || dockCount == 4){
                    final String url = snapshot.getPackageName();
                    if(!TextUtils.isEmpty(url)){
                        if(dockCount == 4){
                            activity.getWorkspace().addDockItem(new LoadResult(DockItemKind.PAYLOAD_UPDATED, new StringParcel(url)));
                        }else{
                            activity.getWorkspace().addDockItem(new LoadResult(2, new StringParcel(url)));
                        }
                    }
                }

                // The new value is submitted only when it is non-empty, differs from the old value
                // and is not an icon pack; submitting the same value again is skipped.
                if(!TextUtils.isEmpty(newValue) && !TextUtils.equals(newValue, oldValue) && !DynamicHolder.isIconPack(newValue)){
                    SharedHolder.SHARED_POOL.submit(newValue);
                }

                return;
            }
            case 25: {
                final CliResources resources = (CliResources)this.target;
                final ToastUtil callback = (ToastUtil)this.lineBuilder;
                final ThreadPoolExecutor executor = (ThreadPoolExecutor)this.task;

                try{
                    final EmojiConfig config = LauncherUtils4.createDefaultEmojiConfig(resources.context);
                    // A null config is turned into an exception, so it takes the same path as any
                    // other setup failure.
                    if(config == null){
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }

                    final EmojiFontProvider handler = (EmojiFontProvider)config.handler;
                    // The executor is set under the handler's lock, before the callback is
                    // registered.
                    synchronized(handler.lock){
                        handler.executor = executor;
                    }

                    // From here on, the registered callback receives both the result callback and
                    // the executor.
                    handler.register(new ShutdownOnCompleteCallback(callback, executor));
                } catch(Throwable e){
                    // Any Throwable, including an Error, is passed to the callback, and the
                    // executor is shut down.
                    callback.onFailure(e);
                    executor.shutdown();
                }

                return;
            }

            case 26: {
                final FirstRunDraft draft = (FirstRunDraft)this.target;
                final ResourceHolder holder = (ResourceHolder)this.lineBuilder;
                final Logger6 logger = (Logger6)this.task;
                final AtomicBoolean running = PrefetchGuard.RUNNING;

                try{
                    // The current time is passed in as the sync timestamp, and a kind 28 handler
                    // wraps the logger.
                    FirstRunSync.execute(draft, holder, System.currentTimeMillis(), new IndexedHandler(28, logger));
                } finally{
                    // RUNNING is cleared whether execute returns or throws, so the guard is always
                    // released.
                    running.set(false);
                }

                return;
            }
            case 27:
                LargeFolderIcon.launchFromFolder((LargeFolderIcon)this.target, (LaunchSourceToken)this.lineBuilder, (LauncherItemEntity)this.task);
                return;
            case 28: {
                final UploadSink sink = (UploadSink)this.target;
                final String label = (String)this.lineBuilder;
                final Runnable callback = (Runnable)this.task;
                // The trace section is labelled with the caller's text and must be ended on every
                // path.
                SafeTrace.beginSection("Cronet JavaUploadDataSinkBase#executeOnUploadExecutor " + label + " running callback");

                try{
                    final CronetRequest request = ((OutputChannelSink)sink).request;
                    try{
                        callback.run();
                    } catch(Throwable e){
                        // A failure in the upload callback fails the request and is not rethrown.
                        request.fail(new ExceptionWrapper("Exception received from UploadDataProvider", e));
                    }
                } catch(Throwable e){
                    // Anything else that escapes ends the section first, attaches any failure from
                    // that step as suppressed, and rethrows.
                    try{
                        Trace.endSection();
                    } catch(Throwable suppressed){
                        e.addSuppressed(suppressed);
                    }

                    throw e;
                }

                Trace.endSection();
                return;
            }
            default: {
                final CronetRequest request = (CronetRequest)this.target;
                final String location = (String)this.lineBuilder;
                final UrlResponseInfo response = (UrlResponseInfo)this.task;
                // The location is resolved against the base URL, so a base ending in /x/y with
                // location z gives /x/z, while an absolute location replaces the base. The result
                // becomes the redirect URL and is appended to the URL chain before the state
                // change is posted.
                final String url = request.redirectUrl = URI.create(request.baseUrl).resolve(location).toString();
                request.urlChain.add(url);
                request.notifyState(2, 3, new DispatchRunnable10(14, request, response));
                return;
            }
        }
    }
}
