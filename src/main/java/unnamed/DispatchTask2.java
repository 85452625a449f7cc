package unnamed;

/**
 * Runnable whose work is chosen by kind: 0 passes a deferred result on, any other kind runs a
 * runner inside a trace node (13, 15 and 16: the theme preview load and share). owner, input and
 * extra are cast per kind, so their types must match the kind.
 */
public final class DispatchTask2 implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object input;
    public final Object extra;
    public final Object callback;

    public DispatchTask2(Object owner, Object input, Object extra, int kind) {
        this(owner, input, extra, null, kind);
    }

    /** Kind 8: owner the drawer-folder store, input the apps, extra the categories. */
    public DispatchTask2(Object owner, Object input, Object extra, Object callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.input = input;
        this.extra = extra;
        this.callback = callback;
    }

    /** Kind 22: owner the unlock wait's future, input its started flag, extra the context, callback the receiver. */
    public DispatchTask2(Object owner, Object input, Object extra, Object callback, int kind, boolean unused) {
        this(owner, input, extra, callback, kind);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                // A menu's delayed hover step: the menus after the hovered one close at once, then
                // a hovered item with a submenu opens it, keeping this menu open.
                MenuPopup popup = (MenuPopup) ((SwitchDelegate) this.owner).target;
                if (this.input != null) {
                    popup.shouldCloseImmediately = true;
                    ((ItemPlacement) this.input).second.close(false);
                    popup.shouldCloseImmediately = false;
                }
                android.view.MenuItem item = (android.view.MenuItem) this.extra;
                if (item.isEnabled() && item.hasSubMenu()) {
                    ((androidx.appcompat.view.menu.MenuBuilder) this.callback).performItemAction(item, 4);
                }
                return;
            }
            case 22:
                // The unlock wait was cancelled before the broadcast came: the receiver goes.
                if (((java.util.concurrent.Future) this.owner).isCancelled()
                        && ((java.util.concurrent.atomic.AtomicBoolean) this.input).compareAndSet(false, true)) {
                    try {
                        ((android.content.Context) this.extra).unregisterReceiver((android.content.BroadcastReceiver) this.callback);
                    } catch (IllegalArgumentException e) {
                        android.util.Log.w("DirectBootUtils", "Failed to unregister receiver", e);
                    }
                }
                return;
            case 0: {
                SharedStateHolder holder = (SharedStateHolder) this.owner;
                FallbackDelegate deferred = (FallbackDelegate) this.input;
                com.google.common.util.concurrent.SettableFuture completer = (com.google.common.util.concurrent.SettableFuture) this.extra;
                Object result;
                try {
                    // If reading the result throws, the completer gets the original deferred
                    // rather than holder.senary.
                    result = com.google.common.util.concurrent.Futures.getDone(deferred);
                } catch (Throwable ignored) {
                    completer.setFuture(deferred);
                    return;
                }
                FallbackDelegate target = (FallbackDelegate) holder.senary;
                target.set(result);
                completer.setFuture(target);
                return;
            }
            case 13:
                // ThemePreviewFragment's custom theme load: TaskRunner2 9 (fragment, theme id, app context, preview size).
                new TaskRunner2(this.owner, this.input, this.extra, this.callback, 9).run();
                return;
            case 15: {
                // ThemeImportShareController's share, off the main thread: the builder's export request
                // is packaged (a null request: no known wallpaper), then kind 16 shares the file.
                ThemeImportShareController controller = (ThemeImportShareController) this.owner;
                Object result;
                try {
                    ThemeExportRequest request = ((ThemePackageBuilder) this.input).buildThemePackage(controller.activity);
                    result = request == null ? new CodedException("Unknown current wallpaper.", 1)
                            : ThemePackageUtils.exportThemePackage(controller.activity.getApplicationContext(), request);
                } catch (Exception e) {
                    result = e;
                }
                ThreadUtils.runOnMain(new DispatchTask2(controller, result, this.extra, this.callback, 16));
                return;
            }
            case 16: {
                // On the main thread: the package goes to the share sheet, or the failure is logged and shown.
                ThemeImportShareController controller = (ThemeImportShareController) this.owner;
                String source = (String) this.extra;
                SettingsData theme = (SettingsData) this.callback;
                controller.sharing = false;
                boolean alive = controller.isActivityAlive();
                if (alive && this.input instanceof java.io.File) {
                    DispatchRunnable5.shareThemeFile(controller.activity, (java.io.File) this.input, source, theme);
                    return;
                }
                String reason = "export_failed";
                int message = ThemeImportShareController.getErrorMessageRes(controller, 3, false);
                if (this.input instanceof ThemeException && ((ThemeException) this.input).errorCode != null) {
                    reason = ((ThemeException) this.input).errorCode.name().toLowerCase(java.util.Locale.US);
                    message = ThemeShareController.getErrorMessageRes(null, ((ThemeException) this.input).errorCode, false);
                } else if (this.input instanceof CodedException) {
                    reason = "code_" + ((CodedException) this.input).code;
                    message = ThemeImportShareController.getErrorMessageRes(controller, ((CodedException) this.input).code, false);
                }
                ViewHelper.logThemeEvent("share_failed", source, LauncherUtils5.param("failure", "result"),
                        LauncherUtils5.param(alive ? reason : "activity_not_alive", "reason"), AnalyticsLogger.themeParam(theme));
                if (alive) {
                    ToastUtil.show(message);
                }
                return;
            }
            case 17: {
                // A page-management child move ended: its state is dropped unless a newer move
                // replaced it, the page is laid out at its slot, then onComplete runs.
                PageManagementView view = (PageManagementView) this.owner;
                ChildAnimState state = (ChildAnimState) this.extra;
                state.animator = null;
                if (view.childAnimators.get(this.input) == state) {
                    view.childAnimators.remove(this.input);
                }
                view.requestLayout();
                if (this.callback != null) {
                    ((Runnable) this.callback).run();
                }
                return;
            }
            case 4: {
                // On the serial queue: the edited item's label and custom icon are stored, then
                // the callback runs.
                LauncherItemEntity entity = (LauncherItemEntity) this.owner;
                new RunnableTask2(ServiceLocator2.get(HomeMetadataRepository.class, true), entity.componentName, (String) this.input, this.extra, entity.userId, 3).run();
                ((Runnable) this.callback).run();
                return;
            }
            case 5: {
                LauncherAppItem row = (LauncherAppItem) this.owner;
                new RunnableTask2(ServiceLocator2.get(AppLabelRepository.class, true), row.component, (String) this.input, this.extra, row.user, 2).run();
                ((Runnable) this.callback).run();
                return;
            }
            case 28: {
                // The measurement service's event (ServiceBridge.onBundleEvent) on its handler: the
                // stand-in's component logs it.
                ComponentContext2 component = ((na7) ((ServiceBridge) this.owner).target).l;
                LogService log = component.logService;
                ComponentContext2.checkInitialized(log);
                log.logger.logValues(this.input, this.extra, "Logging event. app id, name");
                return;
            }
            case 8:
                // On the database queue: the folders with their items go to the callback.
                ((ResultsCallback) this.callback).onResults(((DrawerFolderDao) this.owner).getFoldersWithItems());
                return;
            default: {
                // The runner only starts while the guard has no failure; otherwise the skip is
                // reported and nothing runs.
                if (((TaskGuard) this.owner).failure == null) {
                    TraceSpan node = (TraceSpan) this.input;
                    TaskRunner2 runner = (TaskRunner2) this.extra;
                    TraceSpan span = TraceManager.current();
                    // swap installs node as the current trace and returns the one it replaced. It
                    // is swapped back on both the normal and the throwing path.
                    TraceSpan previous = TraceManager.swap(span, node);
                    try {
                        runner.run();
                    } catch (Throwable t) {
                        try {
                            ErrorReporter.report(t);
                            // The error is reported and then rethrown, so the caller still sees
                            // it.
                            throw t;
                        } finally {
                            TraceManager.swap(span, previous);
                        }
                    }
                    TraceManager.swap(span, previous);
                    return;
                }
                ErrorReporter5.reportSkipped();
                return;
            }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1: {
                TaskRunner2 runner = (TaskRunner2) this.extra;
                int length = runner.toString().length();
                // 14 is the length of "propagating=[" (13) plus "]" (1), so the builder never
                // grows.
                StringBuilder sb = new StringBuilder(length + 14);
                sb.append("propagating=[");
                sb.append(runner);
                sb.append("]");
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }
}
