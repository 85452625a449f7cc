/*
 * Packs a kind code, a target, two operands and a boolean into a Runnable, so one of several
 * unrelated UI, storage and command operations can be posted to a thread and run later. run()
 * switches on kind and casts the operands to the types that branch needs. The constructors differ
 * only in parameter order, except the first, which fixes kind to 3. The fields are final, so a
 * task's operands cannot change after it is built. Several branches hop back to the main thread
 * through ThreadUtils.runOnMain.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.metadata.EventMetadata;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public final class DispatchTask7 implements Runnable {
    /**
     * Selects the branch in run(): 0 to 8, 14, 18 and 26 each have a case, and every other value
     * falls to the theme color dispatch in default.
     */
    public final int kind;
    /**
     * What each operand holds depends on kind. A wrong type for the chosen kind shows up only as a
     * ClassCastException when run() executes, not at construction.
     */
    public final Object target;
    public final boolean flag;
    public final Object argument;
    public final Object extra;

    public DispatchTask7(StateSyncController sync, boolean safe, int unused,
                 ProductInfo c, ConsentExtra m) {
        // Kind 3 makes run() hand flag, the product info and the consent extra to the controller's
        // handleSession.
        this.kind = 3;
        target = sync;
        flag = safe;
        argument = c;
        extra = m;
    }

    /**
     * Takes the same five values as the other constructors in a different parameter order, with
     * kind supplied by the caller.
     */
    public DispatchTask7(Object target, Object argument, Object extra, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
        this.flag = flag;
    }

    public DispatchTask7(Object target, Object argument, boolean flag, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.flag = flag;
        this.extra = extra;
    }

    /** Kind 26: the billing stand-in's purchase-query timeout (target the client, argument the listener). */
    public DispatchTask7(Object target, Object argument, boolean flag, int kind) {
        // Leaves extra null, which is harmless because kind 26 reads only target and argument.
        this(target, argument, flag, null, kind);
    }

    public DispatchTask7(Object target, boolean flag, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: queryApp((AppQueryHelper) target, (ComponentKey4) argument,
                       flag, (Consumer) extra);
                    break;
            case 1: runStartupCommands((DelegatingHandler) target, (CliController) argument,
                       (String) extra, flag);
                    break;
            case 2: removeExpiredItems();
                    break;
            case 3: ((StateSyncController) target).handleSession(
                        flag, (ProductInfo) argument,
                        (ConsentExtra) extra);
                    break;
            case 4: restoreBackup((StudioSwitchPanel) target, (Context) argument,
                        (Uri) extra, flag);
                    break;
            case 5: ((LauncherWidgetManager) target)
                        .dispatchOperation((PendingShortcutOperation) argument,
                                            (LauncherItemEntity) extra, flag);
                    break;
            case 6: updateAppList((AppDrawerView) target, flag,
                            (List) argument, (Map) extra);
                    break;
            case 7: focusGroup((NotificationListAdapter) target, flag,
                       (String) argument, (View) extra);
                    break;
            case 8: SessionReportingCoordinator.a(
                        (SessionReportingCoordinator) target,
                        (CrashlyticsReport.Session.Event) argument,
                        (EventMetadata) extra, flag);
                    break;
            case 14: {
                // Page management long press: the drag starts from the press point in content
                // coordinates.
                PageManagementView pages = (PageManagementView) target;
                PageManagementView.beginLongPressDrag(pages, (View) argument, pages.downScrollX, pages.downScrollY);
                break;
            }
            case 18: {
                // A Phenotype flag update (argument) reaches the verifier whose listener stub got
                // it: the verifier keeps the latest update's flag bytes.
                ((SignatureVerifier) target).flagUpdate = ((TaggedDelegate2) argument).update;
                break;
            }
            case 26: {
                // The same timeout result goes to the client's failure report and to the listener.
                // The listener also gets an empty purchase list, so its query still completes.
                BillingResult timeout = BillingResult.failure(-3, "Timeout");
                ((BillingClient) target).reportFailure(28, 9, timeout);
                ((QueryListener2) argument).onPurchasesLoaded(timeout, ImmutableObjectList.EMPTY);
                break;
            }
            // Any kind without its own case also ends up here, so such tasks must carry a
            // ColorState, a possibly null Integer and a Boolean.
            default: dispatchThemeColors((ColorState) target, flag,
                        (Integer) argument, (Boolean) extra);
                    break;
        }
    }

    /**
     * Must run off the main thread, as checkNotMainThread enforces. It looks the app up by
     * shortcut id through the query cache, then either posts the cli_no_apps message or posts a
     * task that hands the app to the consumer on the main thread.
     */
    private static void queryApp(AppQueryHelper h, ComponentKey4 key,
                           boolean flag, Consumer consumer) {
        CliController c = h.component;
        AppQueryHelper.checkNotMainThread();
        // The loader stores its result here. The value is read right after loadLabelTask returns,
        // so a result not stored by then is treated as no app.
        AtomicReference<LauncherAppItem> ref = new AtomicReference<>();
        AppQueryHelper.getQueryCache().loadLabelTask(key.shortcutId,
            new CacheLoader(ref));
        LauncherAppItem app = ref.get();
        // Missing and disabled apps are rejected. When flag is false, apps for which hasFlags(2)
        // holds are rejected too.
        if (app == null || !app.enabled || (!flag && app.hasFlags(2))) {
            c.postMessage(6, "cli_no_apps");
            return;
        }
        TaskRunnable18 task = new TaskRunnable18(7, consumer, app);
        ActionCallback3 callback = new ActionCallback3(c, 0);
        ThreadUtils.runOnMain(new TaskRunner3(c, task, callback, 1));
    }

    /**
     * Feeds each non-blank line of cmd to the handler as input from source init, echoing the line
     * to the terminal output first.
     */
    private static void runStartupCommands(DelegatingHandler h, CliController c,
                           String cmd, boolean fromInit) {
        ((AtomicBoolean) c.lruCache.enabled).set(false);
        CliResources strings = c.strings;
        CommandProcessor mgr = c.clearProcessor;
        if (cmd.trim().isEmpty()) return;
        // Outside initial startup, commands run only while the dispatcher is enabled; during init
        // this check is skipped.
        if (!fromInit && !c.getDispatcher().isEnabled()) return;
        if (!mgr.isEnabled()) {
            c.requireProForPackage(
                strings.getCliString("cli_startup_feature"));
            return;
        }
        // The pattern accepts both LF and CRLF breaks. For example, ls, a blank line and then "
        // cd x " joined by CRLF yields the inputs ls and cd x, and the blank line is skipped.
        for (String line : cmd.split("\\r?\\n")) {
            if (!line.trim().isEmpty()) {
                // The processor is checked again before every line, so if it becomes disabled
                // mid-run, the remaining lines are dropped after the pro prompt.
                if (!mgr.isEnabled()) {
                    c.requireProForPackage(
                        strings.getCliString("cli_startup_feature"));
                    return;
                }
                OutputChannel cb = c.eventSink;
                Executor3 s = cb.host.getSession();
                // Echoed after the terminal's prompt, as a typed command is (TerminalPanel.submitCommand).
                ThreadUtils.runOnMain(() -> {
                    TerminalPanel terminal = cb.host.root.terminal;
                    String prompt = terminal != null ? TerminalPrompt.withTrailingSpace(terminal.prefix) : "";
                    cb.host.defaultSession.appendOutput(s, java.util.Collections.singletonList(new OutputLine(2, prompt.concat(line.trim()), null)));
                });
                h.handleInput(line.trim(), c, "init");
            }
        }
    }

    /**
     * Target is the layout and argument the item list. Flag picks the clearDesktop reason over
     * undoExpired, and extra is the follow-up task.
     */
    private void removeExpiredItems() {
        LauncherLayout p = (LauncherLayout) target;
        ArrayList items = (ArrayList) argument;
        boolean isClear = flag;
        TaskRunner t = (TaskRunner) extra;
        // An empty list skips removal, but the follow-up below still runs.
        if (!items.isEmpty()) {
            DeskWidgetPinner loader = p.getContentLoader();
            String reason = isClear
                ? "DeskOS.clearDesktop" : "DeskOS.undoExpired";
            for (Object obj : items) {
                LauncherItemEntity meta = (LauncherItemEntity) obj;
                if (meta == null) continue;
                final int di = meta.itemType;
                // Only entries whose itemType is 20000 or 20001 are removed through the loader's
                // host and dropped from its pending requests by id. Null entries and other types
                // are left untouched.
                if (di != 20000 && di != 20001) continue;
                FutureUtil.removeItem(
                    loader.host, meta, reason);
                loader.pendingRequests.remove(
                    Long.valueOf(meta.id));
            }
        }
        // When destroyed4 is set, t runs at once on this thread; otherwise the layout runs it
        // after its load through runAfterLoad.
        if (p.destroyed4) t.run();
        else p.runAfterLoad(t);
    }

    /**
     * Restores a backup from uri and then informs the panel on the main thread. Success posts
     * PanelContextTask; failure posts IntDispatchTask with the BackupException code, or 0 for any
     * other failure.
     */
    private static void restoreBackup(StudioSwitchPanel panel, Context context,
                                      Uri uri, boolean flag) {
        boolean setupComplete = SetupUtils.isSetupComplete();
        boolean restored = false;
        int errorCode = 0;
        try {
            // Before setup completes, the restore only runs once its stage is saved
            if (!setupComplete && !CacheStore.getInstance().putNow(
                    "restoring", "first_run_stage")) {
                // If saving the restoring stage fails, the restore is skipped and treated as a
                // failure with code 0. Errors from the reporter are swallowed so that reporting
                // cannot stop the panel from getting the outcome.
                try {
                    ErrorReporter.report(new IllegalStateException(
                        "First-run restore stage was not persisted before the restore."));
                } catch (RuntimeException ignored) {
                }
            } else {
                ModeDispatcher.restoreBackup(context, uri, flag);
                restored = true;
            }
        } catch (BackupException ex) {
            // The BackupException error code goes to the panel. Other runtime exceptions are
            // reported and leave the code at 0.
            errorCode = ex.code;
        } catch (RuntimeException ex) {
            try {
                ErrorReporter.report(ex);
            } catch (RuntimeException ignored) {
            }
        }
        if (restored) {
            // A failure to save the next stage is only reported; the panel still gets the success
            // result.
            if (!setupComplete && !CacheStore.getInstance().putNow(
                    "restored_need_default", "first_run_stage")) {
                try {
                    ErrorReporter.report(new IllegalStateException(
                        "First-run restore stage was not persisted."));
                } catch (RuntimeException ignored) {
                }
            }
            ThreadUtils.runOnMain(new PanelContextTask(0, panel, context));
        } else {
            if (!setupComplete) {
                CacheStore.getInstance().updateValue(String.class, "first_run_stage");
            }
            ThreadUtils.runOnMain(new IntDispatchTask(panel, errorCode, 9));
        }
    }

    /**
     * When fromSearch no longer matches the drawer's category mode, the given apps and map are
     * discarded and the categories reload. Otherwise apps replaces the drawer's list contents in
     * place, cats becomes categoryMap, and the list refreshes.
     */
    private static void updateAppList(AppDrawerView d, boolean fromSearch,
                                List apps, Map cats) {
        ArrayList list = d.apps;
        if (fromSearch != d.isCategoryMode()) {
            d.reloadCategories();
        } else {
            list.clear();
            list.addAll(apps);
            d.categoryMap = cats;
            d.refreshList();
        }
    }

    /**
     * Resolves an opaque primary color, trying in order a stored manual theme color, then
     * primaryColor, then the palette level, and finally -1, which as an ARGB int is opaque white.
     * For example, with no stored manual color, a null primaryColor and no palette, primary is -1
     * and secondary is null.
     */
    private static void dispatchThemeColors(ColorState colorState, boolean animate,
                      Integer primaryColor, Boolean secondary) {
        WallpaperDelegate helper = colorState.delegate;
        Integer resolvedPrimary = null;
        try {
            LauncherPrefs prefs =
                ((ServiceRegistry2) AppContainer.instance)
                    .get(LauncherPrefs.class);
            boolean colorStored = prefs.isThemeColorStored();
            boolean sourceStored = prefs.isThemeColorSourceStored();
            String source = prefs.themeColorSourceValue;
            if (source == null) {
                // The source read from the cache is saved on prefs, so later calls skip this
                // lookup once it is non-null.
                source = (String) CacheStore.getInstance().getWithFallback(
                    "", "theme_color_source");
                prefs.themeColorSourceValue = source;
            }
            if (colorStored && sourceStored) {
                // Any source other than manual counts as wallpaper and leaves the primary
                // unresolved in this block.
                String mode = "manual".equals(source)
                    ? "manual" : "wallpaper";
                if ("manual".equals(mode)) {
                    int themeColor = LauncherPrefs.getThemeColor();
                    if (Color.alpha(themeColor) != 0 && themeColor != 0) {
                        resolvedPrimary = ColorMath.withAlpha(themeColor, 255);
                    }
                }
            }
        } catch (RuntimeException ignored) {
            // Falls back to the given color or the palette below
        }
        if (resolvedPrimary == null) {
            // A color with zero alpha counts as absent, so a transparent primaryColor falls
            // through to the palette.
            if (primaryColor != null && Color.alpha(primaryColor) != 0
                    && primaryColor != 0) {
                resolvedPrimary = ColorMath.withAlpha(primaryColor, 255);
            } else {
                LogFactory palette = helper.palette;
                if (palette != null) {
                    resolvedPrimary = ColorMath.withAlpha(palette.level, 255);
                } else {
                    resolvedPrimary = -1;
                }
            }
        }
        Integer resolvedSecondary = null;
        // The secondary comes only from primaryColor, never from prefs or the palette.
        if (primaryColor != null && Color.alpha(primaryColor) != 0
                && primaryColor != 0) {
            resolvedSecondary = ColorMath.withAlpha(primaryColor, 255);
        }
        // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed during
        // dispatch do not disturb the loop.
        CopyOnWriteArrayList<ConfigListener> listeners =
            (CopyOnWriteArrayList<ConfigListener>) helper.settings.delegate;
        int primary = resolvedPrimary;
        if (animate) {
            for (ConfigListener l : listeners)
                l.onColorsAnimated(primary, resolvedSecondary, secondary);
        } else {
            for (ConfigListener l : listeners)
                l.onColorsApplied(primary, resolvedSecondary, secondary);
        }
    }

    /**
     * With clear set, the store's current key is reset to null. Otherwise key becomes current only
     * when its group holds at least one notification, and a PreDrawAction for the anchor is
     * attached to the list's view tree observer. An empty group changes nothing and keeps the
     * previous key.
     */
    private static void focusGroup(NotificationListAdapter adapter,
                           boolean clear, String key, View anchor) {
        KeyedNotificationStore store = KeyedNotificationStore.INSTANCE;
        if (clear) {
            store.setCurrentKey(null);
        } else {
            int count = store.countInGroup(key);
            if (count > 0) {
                store.setCurrentKey(key);
                final RecyclerView rv = adapter.recyclerView;
                if (rv != null && anchor != null) {
                    rv.getViewTreeObserver().addOnPreDrawListener(
                        new PreDrawAction(rv, anchor));
                }
            }
        }
    }
}
