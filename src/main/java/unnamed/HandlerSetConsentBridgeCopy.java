// handleAction, createFontManager, handleConsentAction and getExecutor of HandlerSet, moved out of it: copies of the Google User Messaging Platform SDK's consent-form internals (the form WebView's JS command handler for load_complete/show/dismiss/error/browser, the Dagger factory of its component set, the consent:// action router and its handler executor), over SDK classes (ConsentState, LifecycleWatcher, ErrorDispatcher, ConsentDataSource, ActivityRoot) that no served jar holds; HandlerSet is only built as the theme DAO (LauncherDatabase_Impl) and the font loader (AppComponents, no-argument), never with the eight consent providers, so they stay out of the build (left-out.txt).
package unnamed;

final class HandlerSetConsentBridgeCopy {
    /**
     * Returns true once a command is handled, even if handling it failed, and false only for an
     * unknown command so the caller can pass it on.
     */
    @Override
    public boolean handleAction(JSONObject args, String command) {
        ConsentState consentState = (ConsentState) this.fontState;
        switch (command) {
            case "load_complete": {
                // getAndSet(null) makes a repeated "load_complete" a no-op, so the pending
                // callback fires at most once.
                PendingCallback pending = (PendingCallback) consentState.pendingCallback.getAndSet(null);
                if (pending == null) {
                    return true;
                }
                // An error is dispatched only if the form is neither loading nor shown. The
                // callback still receives onLoaded afterwards.
                if (!consentState.loading && !consentState.shown) {
                    consentState.errorDispatcher.dispatch(
                            (Queue) consentState.errorDispatcher.queue.get(), 4, 5, null);
                }
                pending.onLoaded(consentState);
                return true;
            }
            case "configure_app_assets": {
                Runnable assetConfigTask = new AssetConfigTask(this, 1);
                ((Executor) this.executor).execute(assetConfigTask);
                return true;
            }
            case "browser": {
                String url = args.optString("url");
                // result unused
                TextUtils.isEmpty(url);
                Uri uri = Uri.parse(url);
                // A url without a scheme is still handed to ACTION_VIEW.
                if (uri.getScheme() == null) {
                    // message is built but not used
                    "Action[browser]: empty scheme: ".concat(String.valueOf(url));
                }
                // If no activity can open the url, the exception is swallowed and the command
                // still counts as handled.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    ((ActivityHost) this.themeDao).startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // message is built but not used
                    "Action[browser]: can not open url: ".concat(String.valueOf(url));
                }
                return true;
            }
            case "dismiss": {
                String consentStatus = args.optString("status");
                int status;
                // Known signals map to stored status 3, or to 1 for "not required". Any other
                // value, including a missing "status" (optString gives ""), takes the error path.
                switch (consentStatus) {
                    case "CONSENT_SIGNAL_NON_PERSONALIZED_ADS":
                    case "personalized":
                    case "CONSENT_SIGNAL_SUFFICIENT":
                    case "CONSENT_SIGNAL_PERSONALIZED_ADS":
                    case "non_personalized":
                        status = 3;
                        break;
                    case "CONSENT_SIGNAL_NOT_REQUIRED":
                        status = 1;
                        break;
                    default: {
                        // Error path: tears down like a normal dismiss, then reports the error
                        // instead of storing a status.
                        ConsentError consentError = new ConsentError(1, "We are getting something wrong with the webview.");
                        Dialog dialog = consentState.dialog;
                        if (dialog != null) {
                            dialog.dismiss();
                            consentState.dialog = null;
                        }
                        consentState.activityHolder.activity = null;
                        LifecycleWatcher watcher = (LifecycleWatcher) consentState.lifecycleWatcherRef.getAndSet(null);
                        if (watcher != null) {
                            watcher.owner.application.unregisterActivityLifecycleCallbacks(watcher);
                        }
                        // getAndSet(null) lets only the first dismissal report, and a null
                        // callback skips the error report entirely.
                        ConsentCallback callback = (ConsentCallback) consentState.formCallback.getAndSet(null);
                        if (callback == null) {
                            return true;
                        }
                        consentState.notifyError(consentError);
                        callback.onResult(consentError.asError());
                        return true;
                    }
                }
                // The teardown order is: dismiss the dialog, drop the activity, unregister the
                // lifecycle watcher. The dialog field is cleared so a second dismiss does nothing.
                Dialog dialog = consentState.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    consentState.dialog = null;
                }
                consentState.activityHolder.activity = null;
                LifecycleWatcher watcher = (LifecycleWatcher) consentState.lifecycleWatcherRef.getAndSet(null);
                if (watcher != null) {
                    watcher.owner.application.unregisterActivityLifecycleCallbacks(watcher);
                }
                ConsentCallback callback = (ConsentCallback) consentState.formCallback.getAndSet(null);
                if (callback == null) {
                    return true;
                }
                // The status is persisted only when a callback was waiting. commit() writes
                // synchronously, so the value is stored before the callback runs.
                consentState.storage.preferences.edit().putInt("consent_status", status).commit();
                callback.onResult(null);
                return true;
            }
            default:
                return false;
        }
    }


    @Override
    public ConsentComponents createFontManager() {
        // Provider role: each field is a provider for one component, and the results are passed in
        // the order the ConsentComponents constructor takes them.
        Application application = (Application) ((ApplicationHolder) this.database).value;
        ConsentDataSource dataSource = (ConsentDataSource) ((InstanceProvider) this.themeDao).get();
        Handler mainHandler = MainThreadUtils.mainHandler;
        BundleUtils.requireNonNull(mainHandler);
        RenderDelegate renderDelegate = MainThreadUtils.renderDelegate;
        BundleUtils.requireNonNull(renderDelegate);
        ConsentStorage storage = (ConsentStorage) ((InstanceProvider) this.themeDeleter).get();
        ConsentFormLoader consentFormLoader = (ConsentFormLoader) ((InstanceProvider) this.executor).get();
        IndexedTuple indexedTuple = (IndexedTuple) ((ObjectSupplier) this.themeUpdater).get();
        ActivityRoot scriptEnvironment = ((SharedState) this.clearThemesStatement).create();
        ActionDispatcher actionDispatcher = (ActionDispatcher) ((InstanceProvider) this.fontState).get();
        ErrorDispatcher errorDispatcher = (ErrorDispatcher) ((InstanceProvider) this.lastAppliedStatement).get();
        return new ConsentComponents(application, mainHandler, renderDelegate, storage, consentFormLoader, indexedTuple, scriptEnvironment, actionDispatcher, errorDispatcher);
    }

    public void handleConsentAction(String url) {
        // message is built but not used
        "Receive consent action: ".concat(String.valueOf(url));
        Uri uri = Uri.parse(url);
        // getQueryParameter returns null for an absent parameter, so the action may run with a
        // null name or argument.
        String actName = uri.getQueryParameter("action");
        String actArg = uri.getQueryParameter("args");
        ActionDispatcher dispatcher = (ActionDispatcher) this.themeUpdater;
        // The action is run on the dispatcher's executor, offered to this instance and to the
        // shared state as targets.
        Runnable task = new CapturingRunnable(29, actName, actArg,
                new EventTarget[] { this, (SharedState) this.clearThemesStatement}, false);
        dispatcher.executor.execute(task);
    }

    @Override
    public Executor getExecutor() {
        // Needs themeDeleter to hold a Handler; a null handler throws NullPointerException here
        // instead of later.
        Handler handler = (Handler)themeDeleter;
        Objects.requireNonNull(handler);
        return new HandlerBackedExecutor(handler, 7);
    }

}
