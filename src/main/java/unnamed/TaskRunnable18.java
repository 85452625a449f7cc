/*
 * Single Runnable type that carries many small deferred jobs. The type code picks a case in run,
 * which casts target and argument to the types that case needs and does one short job, ranging
 * from saving touch state and querying calendars to cancelling work and updating settings. The
 * Context and ResultHolder constructor always builds type 3, which reads the device calendars and
 * then posts a type 4 task through ThreadUtils.runOnMain to show the picker dialog. Any type
 * without its own case runs the default startup-commands save.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.work.impl.WorkDatabase;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.home.manager.detail.auth.helper.AuthHelper;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

public final class TaskRunnable18 implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * argument holds the Context and target holds the holder, matching the casts in case 3.
     */
    public TaskRunnable18(Context context, ResultHolder holder) {
        this.type = 3;
        this.argument = context;
        this.target = holder;
    }

    public TaskRunnable18(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Nothing checks that target and argument fit the type code, so a mismatched pair fails
        // with ClassCastException inside the chosen case.
        int i = this.type;
        switch (i) {
            case 0: {
                TrayLauncher trayLauncher = (TrayLauncher) this.target;
                Context context = (Context) this.argument;
                TouchState state = trayLauncher.touchHelper;
                // Saves only while the touch state is marked dirty and clears the mark afterwards,
                // so a second run with no new changes writes nothing.
                if (state.dirty) {
                    AnalyticsLogger.saveState(context.getApplicationContext(), state);
                    state.dirty = false;
                    return;
                }
                return;
            }
            case 1:
                ((TrayLauncher) this.target).onHidden((QuickPanelView) this.argument);
                return;
            case 2: {
                TrayLauncher trayLauncher = (TrayLauncher) this.target;
                Runnable runnable = (Runnable) this.argument;
                // The animator reference is cleared before the optional completion runs; a null
                // completion is skipped.
                trayLauncher.animator = null;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            }
            case 3: {
                Context context = (Context) this.argument;
                ResultHolder holder = (ResultHolder) this.target;
                List list;
                // Falls back to an empty list when calendars are unavailable or the permission
                // check does not return 0, so case 4 shows its no-calendars toast instead of a
                // dialog.
                if (!CalendarObserver.isAvailable(context) || ThemePackageUtils.checkSelfPermissionCompat(context, "android.permission.READ_CALENDAR") != 0) {
                    list = Collections.EMPTY_LIST;
                } else {
                    ArrayList calendars = new ArrayList();
                    try {
                        // Rows come sorted by display name, and columns 0 to 2 of the projection
                        // are read as id, display name and account name.
                        Cursor query = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, CalendarAgendaProvider.CALENDAR_PROJECTION, null, null, "calendar_displayName ASC");
                        if (query != null) {
                            try {
                                while (query.moveToNext()) {
                                    long id = query.getLong(0);
                                    // Null names and accounts become empty strings, which case 4
                                    // relies on when it chooses a label.
                                    String displayName = query.isNull(1) ? "" : query.getString(1);
                                    String accountName = query.isNull(2) ? "" : query.getString(2);
                                    if (!query.isNull(3)) {
                                        query.getInt(3);
                                    }
                                    calendars.add(new CalendarInfo(id, displayName, accountName));
                                }
                            } catch (Throwable error) {
                                // On a failure inside the loop the cursor is closed first, a
                                // failing close is attached as suppressed, and the original error
                                // is rethrown. A RuntimeException then lands in the outer catch,
                                // while an Error propagates.
                                try {
                                    query.close();
                                } catch (Throwable closeError) {
                                    error.addSuppressed(closeError);
                                }
                                throw error;
                            }
                            query.close();
                        }
                    } catch (RuntimeException e) {
                        // Keep the calendars read before the failure.
                    }
                    // Holds every calendar read before any failure, or none if the query returned
                    // no cursor.
                    list = calendars;
                }
                // The dialog work runs as a type 4 task on the main thread and carries the same
                // holder and the loaded list.
                ThreadUtils.runOnMain(new TaskRunnable18(4, holder, list));
                return;
            }
            case 4: {
                ResultHolder holder = (ResultHolder) this.target;
                List calendars = (List) this.argument;
                BaseConfigFragment fragment = holder.result;
                FragmentHost page = (FragmentHost) fragment.host;
                // An empty list ends with a toast and no dialog, whether it comes from no
                // calendars, no permission or an early failure.
                if (calendars.isEmpty()) {
                    Toast.makeText(page.getContext2(), R.string.metro_calendars_none, Toast.LENGTH_SHORT).show();
                    return;
                }
                MetroSettings settings = MetroTileConfigFragment.getSettings();
                // The saved ids are normalized to a JSON array and parsed; the LinkedHashSet keeps
                // their order and drops duplicates.
                LinkedHashSet selectedIds = new LinkedHashSet(CalendarAgendaProvider.parseEventIds(MetroSettings.normalizeJsonArray((String) settings.calendarIds.getValue())));
                String[] names = new String[calendars.size()];
                boolean[] checked = new boolean[calendars.size()];
                for (int index = 0; index < calendars.size(); index++) {
                    CalendarInfo calendarInfo = (CalendarInfo) calendars.get(index);
                    // A calendar with an empty display name is labelled by its account name. names
                    // and checked line up with calendars by index.
                    names[index] = calendarInfo.displayName.isEmpty() ? calendarInfo.accountName : calendarInfo.displayName;
                    checked[index] = selectedIds.contains(calendarInfo.id);
                }
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(page.getContext2(), 0);
                dialogBuilder.setTitle(R.string.metro_calendars);
                // The same selectedIds set goes both to the multi-choice listener and to the save
                // listener behind OK.
                MultiChoiceListener multiChoiceListener = new MultiChoiceListener(selectedIds, calendars);
                dialogBuilder.setMultiChoiceItems(names, checked, multiChoiceListener);
                dialogBuilder.setNegativeButton(android.R.string.cancel, null);
                dialogBuilder.setPositiveButton(android.R.string.ok, new SelectionSaveListener(fragment, settings, selectedIds, 1));
                dialogBuilder.show();
                return;
            }
            case 5:
                ((RefHolder) this.target).set((ReadOnlyCollection) this.argument);
                return;
            case 6: {
                MultiTypeFactory factory = (MultiTypeFactory) this.target;
                SettingsObserver contentObserver = (SettingsObserver) this.argument;
                factory.context.getContentResolver().unregisterContentObserver(contentObserver);
                return;
            }
            case 7:
                ((Consumer) this.target).accept((LauncherAppItem) this.argument);
                return;
            case 8: {
                AppQueryHelper queryHelper = (AppQueryHelper) this.target;
                ShortcutInfo shortcutInfo = (ShortcutInfo) this.argument;
                ClampUtils.launchShortcut(queryHelper.component.terminal.getContext(), shortcutInfo);
                return;
            }
            case 9: {
                OutputChannel dispatcher = (OutputChannel) this.target;
                Executor3 session = (Executor3) this.argument;
                ConsoleManager consoleManager = dispatcher.host.defaultSession;
                boolean isActive;
                ManagerImpl listener;
                // The session check and clearing happen under the manager's lock, and the listener
                // calls below run after the lock is released, using values read inside it.
                synchronized (consoleManager) {
                    if (!consoleManager.hasSession(session)) {
                        // A session the manager no longer holds is left alone.
                        return;
                    }
                    session.lines.clear();
                    isActive = session == consoleManager.activeSession;
                    listener = consoleManager.listener;
                }
                if (listener != null) {
                    // The active session gets updateList(0, 0, true) on its panel; any other
                    // session gets only a refresh.
                    if (isActive) {
                        ((TerminalPanel) listener.target).updateList(0, 0, true);
                    } else {
                        listener.refresh();
                    }
                }
                return;
            }
            case 10: {
                OutputChannel dispatcher = (OutputChannel) this.target;
                String page = (String) this.argument;
                TerminalFragment owner = dispatcher.host.owner;
                BaseActivity activityHost = owner == null ? null : owner.presenter;
                // Without an owner or a presenter there is no activity to start settings from, so
                // the host is closed instead.
                if (activityHost == null) {
                    dispatcher.host.close();
                    return;
                }
                Activity activity = activityHost;
                // The prompt-style page is handled before the switch because it opens settings
                // with an extra cli_prompt_style_page flag rather than a bare page title.
                if ("cli_prompt_style".equals(page)) {
                    Intent putExtra = new Intent(activity, LauncherSettings.class).putExtra("com.lanravik.launcher.settings.EXTRA_INITIAL_PAGE_ID", R.string.setting_home_options).putExtra("cli_prompt_style_page", true);
                    putExtra.addFlags(603979776);
                    activity.startActivity(putExtra);
                    return;
                }
                int pageTitle;
                // Maps a page id to its settings page title, and home_screen, cli and home all
                // open the same page. A null id passes the equals check above but makes this
                // switch throw NullPointerException.
                switch (page) {
                    case "cli_startup":
                        pageTitle = R.string.cli_startup_commands;
                        break;
                    case "cli_aliases":
                        pageTitle = R.string.cli_aliases;
                        break;
                    case "search":
                        pageTitle = R.string.search_hint;
                        break;
                    case "home_screen":
                    case "cli":
                    case "home":
                        pageTitle = R.string.setting_home_options;
                        break;
                    case "gesture":
                        pageTitle = R.string.gesture_actions;
                        break;
                    case "dock":
                        pageTitle = R.string.dock;
                        break;
                    case "main":
                        pageTitle = R.string.dna_setting;
                        break;
                    case "fonts":
                        pageTitle = R.string.fonts;
                        break;
                    case "notification_badges":
                        pageTitle = R.string.notification_dot_settings;
                        break;
                    case "cli_search_engine":
                        pageTitle = R.string.setting_search_engine;
                        break;
                    case "wallpaper":
                        pageTitle = R.string.wall_paper;
                        break;
                    case "backup_restore":
                        pageTitle = R.string.backup_restore_title;
                        break;
                    case "surface_effects":
                        pageTitle = R.string.surface_effects;
                        break;
                    default:
                        pageTitle = 0;
                        break;
                }
                // A title of 0 marks an unknown id. The host then gets a type 6 message listing
                // SettingsPages.ids joined by " · ", so ids a and b read "a · b".
                if (pageTitle == 0) {
                    // Unknown page: list the available ones instead.
                    dispatcher.host.postMessage(6, "cli_pages", AppUtils3.joinWithSeparator(" · ", SettingsPages.ids));
                } else {
                    LauncherSettings.openPage(activity, pageTitle);
                }
                return;
            }
            case 11: {
                LazyCacheProvider provider = (LazyCacheProvider) this.target;
                // Each run builds a new TorchController from the controller's app context and
                // replaces whatever the provider held.
                provider.value = new TorchController(((CliController) this.argument).appContext);
                return;
            }
            case 12: {
                SetupState state = (SetupState) this.target;
                String text = (String) this.argument;
                // "clipboard" is the Context.CLIPBOARD_SERVICE name. With no manager, the text is
                // not copied and nothing reports it.
                ClipboardManager clipboardManager = (ClipboardManager) state.context.getSystemService("clipboard");
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("terminal", text));
                    return;
                }
                return;
            }
            case 13:
                ((Consumer) this.target).accept((CommandResult) this.argument);
                return;
            case 14: {
                AlarmEntry entry = (AlarmEntry) this.target;
                entry.listener.accept((CommandResult) this.argument);
                return;
            }
            case 15: {
                WrappedRequestListener requestListener = (WrappedRequestListener) this.target;
                HttpEngineRequest request = (HttpEngineRequest) this.argument;
                try {
                    // Exceptions thrown by the listener are logged and swallowed so the calling
                    // thread carries on, while Errors still propagate.
                    requestListener.onRequestFinished(request);
                    return;
                } catch (Exception e) {
                    Log.e("HttpEngineWrapper", "Exception thrown from observation task", e);
                    return;
                }
            }
            case 16: {
                SerialExecutor executor = (SerialExecutor) this.target;
                Runnable command = (Runnable) this.argument;
                try {
                    command.run();
                    return;
                } finally {
                    // scheduleNext runs even when the command throws, so later queued commands
                    // still start; the exception itself still propagates.
                    executor.scheduleNext();
                }
            }
            case 17:
                AppUtils3.updateBlurPosition((IconBackground) this.target, (LinearLayoutCompat) this.argument);
                return;
            case 18: {
                PrivateSpaceBurstController controller = (PrivateSpaceBurstController) this.target;
                ArrayList targetViews = ((BurstSnapshot) this.argument).sourceViews;
                LabelAnimator labelAnimator = controller.activeAnimator;
                // A label animation that has already started is finished first; then the burst
                // alpha is reset to 1 and any pending animator is cancelled.
                if (labelAnimator != null && labelAnimator.started) {
                    labelAnimator.finishIfDone();
                }
                controller.setBurstAlpha(1.0f);
                controller.cancelPendingAnimator();
                Iterator iterator = targetViews.iterator();
                View view;
                // Find the first view that is still attached.
                while (true) {
                    // Walks the weak references in order and stops at the first view that is still
                    // alive and attached; cleared or detached views are skipped.
                    if (iterator.hasNext()) {
                        view = (View) ((WeakReference) iterator.next()).get();
                        if (view != null && view.isAttachedToWindow()) {
                            break;
                        }
                    } else {
                        view = null;
                        break;
                    }
                }
                // With no live view there is nothing to animate, so the pending animator is
                // cancelled and an attached container is told the window is dismissed.
                if (view == null) {
                    controller.cancelPendingAnimator();
                    WindowContainerView container = controller.attachedView;
                    if (container != null) {
                        container.notifyWindowDismiss();
                        return;
                    }
                    return;
                } else if (controller.skipNextUpdate) {
                    return;
                } else {
                    controller.skipNextUpdate = true;
                    // The generation counter is bumped (for example from 4 to 5) and handed to
                    // both posted tasks; the second task runs 120 ms later.
                    int generation = controller.generation + 1;
                    controller.generation = generation;
                    view.postOnAnimation(new DispatchRunnable9(controller, view, generation, 3, 0));
                    view.postDelayed(new DeferredTask4(controller, generation, 1), 120L);
                    return;
                }
            }
            case 19: {
                AuthHelper helper = (AuthHelper) this.target;
                AuthRequest request = (AuthRequest) this.argument;
                DrawPlan authState = new DrawPlan(request.mode, request.title, request.subtitle, request.description, request.callback);
                // Only one request runs at a time. A request that arrives while another is current
                // is answered at once through notifyResult with false, false, and it is not
                // queued.
                if (helper.currentRequest != null) {
                    AuthHelper.notifyResult(authState, false, false);
                } else {
                    helper.currentRequest = authState;
                    // The flag is set to true when the lifecycle observer is added, so later
                    // requests skip adding it while the flag stays true; an absent activity adds
                    // nothing.
                    if (!helper.isCancelled) {
                        ComponentActivity activity = helper.activity;
                        if (activity != null) {
                            helper.isCancelled = true;
                            activity.getLifecycle().addObserver(helper.lifecycleObserver);
                        }
                    }
                    helper.authenticate(authState);
                }
                return;
            }
            case 20: {
                AppController appController = (AppController) this.target;
                DrawPlan authState = (DrawPlan) this.argument;
                AuthHelper helper = (AuthHelper) appController.state;
                // Acts only if the given state is still the helper's active request. It finishes
                // with false, true when authentication is unavailable or state is already saved,
                // and with true, false otherwise.
                if (helper.isActive(authState)) {
                    if (!helper.canAuthenticate() || helper.isStateSaved()) {
                        helper.finish(authState, false, true);
                        return;
                    } else {
                        helper.finish(authState, true, false);
                        return;
                    }
                }
                return;
            }
            case 21: {
                RestoreCheckpoint checkpoint = (RestoreCheckpoint) this.target;
                ShortcutUtils.removeOrphanShortcuts((LauncherDatabase) this.argument, ShortcutUtils.collectLinkedIds(checkpoint.workspaceItems));
                return;
            }
            case 22:
                ((SqliteConnectionBase) this.target).release((SqlStatement) this.argument);
                return;
            case 23: {
                androidx.work.impl.WorkManagerImpl workScheduler = (androidx.work.impl.WorkManagerImpl) this.target;
                // The work id is passed on in its UUID string form.
                String workSpecId = ((UUID) this.argument).toString();
                ThemeUtils2.cancelWorkAndDependents(workScheduler, workSpecId);
                return;
            }
            case 24: {
                WorkDatabase database = (WorkDatabase) this.target;
                androidx.work.impl.WorkManagerImpl workScheduler = (androidx.work.impl.WorkManagerImpl) this.argument;
                androidx.work.impl.model.WorkSpecDao workSpecs = database.workSpecDao();
                // Each unfinished work spec id is passed to cancelWorkAndDependents in turn.
                for (String workSpecId : workSpecs.getAllUnfinishedWork()) {
                    ThemeUtils2.cancelWorkAndDependents(workScheduler, workSpecId);
                }
                return;
            }
            case 25: {
                MultiHolder2 holder = (MultiHolder2) this.target;
                ((FolderPreviewView) holder.value).bindIcons((List) this.argument);
                return;
            }
            case 26: {
                DockSettingsFragment blurSettings = (DockSettingsFragment) this.target;
                BlurBackgroundController preview = (BlurBackgroundController) this.argument;
                // Blur is switched off on the preview before the billing manager opens.
                preview.blurDisabled = true;
                BillingNavigator.openBillingManager(((FragmentHost) blurSettings.host).getContext2());
                return;
            }
            case 27: {
                CliController cliController = (CliController) this.target;
                cliController.postMessage(4, "cli_launched", ((ComponentKey4) this.argument).label);
                return;
            }
            case 28: {
                CliConfigFragment cliSettings = (CliConfigFragment) this.target;
                TerminalSettings settings = (TerminalSettings) this.argument;
                CliSettingsBinding cliSettingsBinding = (CliSettingsBinding) cliSettings.binding;
                // The switch is flipped first and its checked state is then read back and saved,
                // so the stored value matches the switch. The key change is reported before the
                // summaries refresh.
                cliSettingsBinding.showWallpaper.toggleSwitch();
                settings.showWallpaper.setValue(cliSettingsBinding.showWallpaper.getSwitchView().isChecked());
                cliSettings.reportKeyChange(settings.showWallpaper.key);
                cliSettings.refreshSummaries();
                return;
            }
            default: {
                // Any type without a case of its own lands here and saves the startup commands
                // text from the page's binding.
                SettingsPage page = (SettingsPage) this.target;
                TerminalSettings settings = (TerminalSettings) this.argument;
                CachedResourceValue cachedResourceValue = settings.initCommands;
                cachedResourceValue.setValue(((CliStartupBinding) page.binding).commands.getText().toString());
                page.reportKeyChange(cachedResourceValue.key);
                // Only non-pro users see the saved toast; pro users get no message.
                if (!LauncherPrefs.isProUser()) {
                    Toast.makeText(page.getContext2(), R.string.cli_startup_saved_free, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
        }
    }
}
