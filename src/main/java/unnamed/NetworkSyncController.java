/*
 * Tracks the outcome of a startup attempt and manages the timeouts and retries around it.
 * startAttempt numbers each accepted attempt, stores and posts a 15-second timeout, and posts the
 * request on the main thread. applyResult takes a reported RecoveryState and records it only when
 * it changes status or newly resolves. It then cancels that attempt's timeout, may start the
 * consent-form load, and may schedule a retry. When a state check fails, resetState marks the
 * controller failed and cancels both pending tasks. Shared fields are read and written under the
 * instance lock, while runnables are posted and cancelled outside it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NetworkSyncController extends BaseConfigFragment {
    public ConnectivityManager connectivityManager;
    public boolean deferred;
    public final DelegatingHandler listener;
    public NetworkCallbackDispatcher networkCallback;
    public boolean paused;
    public boolean retryScheduled;
    /**
     * Whether the latest recorded result was resolved; resetState clears it.
     */
    public boolean restored;
    /**
     * Copies canRequestAds from the latest recorded result; resetState clears it.
     */
    public boolean enabled = true;
    public boolean ready = false;
    public boolean inProgress = false;
    public boolean failed = false;
    public boolean networkWatching = false;
    /**
     * Counts retries scheduled so far. scheduleRetryIfNeeded schedules only while this is 0, 1 or
     * 2, so at most three retries are scheduled.
     */
    public int retryCount = 0;
    public final DelayedRunnable retryRunnable = new DelayedRunnable(this, 1);
    /**
     * Incremented by each accepted startAttempt; timeouts and results carry this id so stale ones
     * can be told apart.
     */
    public int attemptId = 0;
    public RecoveryState lastResult = null;
    /**
     * Timeout of the current attempt. It is taken and cleared under the lock before being
     * cancelled.
     */
    public ReloadTask pendingTimeout = null;
    public CallbackTask pendingRetry = null;
    /**
     * Set once a changed result has been recorded. resetState also sets it, so after a reset no
     * result counts as the first.
     */
    public boolean resultHandled = false;
    /** Set once the sync has finished; a pending retry is cleared only before that. */
    public boolean finished;
    public boolean pending;
    /** While busy, a finished sync is handed to the main thread instead of being delivered. */
    public boolean busy;
    /** The host whose loader callback takes the finished sync's result. */
    public Object host;

    public NetworkSyncController(ComponentContext componentContext, DelegatingHandler delegatingHandler) {
        super(componentContext);
        this.listener = delegatingHandler;
    }

    /**
     * Takes the result for attempt i, where i is the id handed out by startAttempt. If the state
     * check fails, the controller is reset and the reason is tagged with the caller's label.
     */
    public static void applyResult(NetworkSyncController networkSyncController, RecoveryState recoveryState, String str, int i) {
        boolean shouldSkipRestamp;
        synchronized (networkSyncController) {
            shouldSkipRestamp = WallpaperStateUtils.shouldSkipRestamp(networkSyncController.ready, networkSyncController.deferred, networkSyncController.failed);
        }
        if (!shouldSkipRestamp) {
            networkSyncController.resetState("late_result:".concat(str));
            return;
        }
        boolean changed;
        boolean firstResult;
        boolean lostRestore;
        synchronized (networkSyncController) {
            RecoveryState previous = networkSyncController.lastResult;
            if (previous == null) {
                // The first result always counts as a change.
                changed = true;
            } else {
                int previousStatus = previous.status;
                int status = recoveryState.status;
                // A result only replaces the previous one when it moves to status 1 or 4 or newly restores
                changed = (status == 1 && previousStatus != 1) || (status == 4 && previousStatus != 4) || (recoveryState.resolved && !previous.resolved);
            }
            if (!changed) {
                firstResult = false;
                lostRestore = false;
            } else {
                // Captured before resultHandled is set, so only the first recorded change is
                // treated as first.
                firstResult = !networkSyncController.resultHandled;
                // A restore is lost when the previous result was resolved and this one is not.
                lostRestore = networkSyncController.restored && !recoveryState.resolved;
                networkSyncController.resultHandled = true;
                networkSyncController.restored = recoveryState.resolved;
                networkSyncController.enabled = recoveryState.canRequestAds;
                networkSyncController.lastResult = recoveryState;
            }
        }
        if (!changed) {
            // An unchanged result still clears its own attempt's timeout and may schedule a retry,
            // but it updates no flags.
            networkSyncController.cancelTimeout(i);
            networkSyncController.scheduleRetryIfNeeded(recoveryState);
            return;
        }
        // The global ready flag follows whether the latest changed result has status 3.
        AppController.ready = recoveryState.status == 3;
        networkSyncController.cancelTimeout(i);
        // A result that cannot be retried cancels any retry already pending.
        if (!recoveryState.retryable) {
            networkSyncController.cancelRetry();
        }
        if (lostRestore) {
            ThreadUtils.runOnMain(new LauncherTask(4, "".concat(ServiceLocator2.stateName(recoveryState.status))));
        }
        networkSyncController.loadConsentForm();
        networkSyncController.scheduleRetryIfNeeded(recoveryState);
        // The first recorded change stops here; every later change also posts DelayedRunnable kind
        // 0 on the main thread.
        if (firstResult) {
            return;
        }
        ServiceLocator2.stateName(recoveryState.status);
        ThreadUtils.runOnMain(new DelayedRunnable(networkSyncController, 0));
    }

    public static boolean hasInternetCapability(NetworkCapabilities networkCapabilities) {
        // 12 and 16 are NET_CAPABILITY_INTERNET and NET_CAPABILITY_VALIDATED. The network must
        // offer internet and be validated, and null capabilities count as neither.
        return networkCapabilities != null && networkCapabilities.hasCapability(12) && networkCapabilities.hasCapability(16);
    }

    public final void loadConsentForm() {
        int recent;
        synchronized (this) {
            boolean ready = this.ready;
            boolean restored = this.restored;
            boolean enabled = this.enabled;
            recent = 1;
            // Only the case where restored is set and ready is not builds the converter with true;
            // every other combination passes false. If buffered is false, nothing is loaded.
            if (!(ready ? new ResponseConverter(false) : restored ? new ResponseConverter(true) : enabled ? new ResponseConverter(false) : new ResponseConverter(false)).buffered) {
                return;
            }
            // inProgress is set under the same lock as this check, so a second call cannot start a
            // parallel load.
            if (this.inProgress || this.paused) {
                return;
            }
            this.inProgress = true;
        }
        Context context = (Context) this.context;
        DelayedRunnable callback = new DelayedRunnable(this, 2);
        DelayedRunnable fallback = new DelayedRunnable(this, 3);
        Context applicationContext = context.getApplicationContext();
        synchronized (InstallState.lock) {
            // Shown within the last minute counts as recent
            if (InstallState.lastShownTime <= 0L || System.currentTimeMillis() - InstallState.lastShownTime >= 60000L) {
                recent = 0;
            }
        }
        // Example: a last shown time 30000 ms ago keeps recent at 1, so the fallback runs at once.
        // A time 90000 ms ago, or a non-positive time, sets recent to 0 and starts the check.
        if (recent != 0) {
            fallback.run();
            return;
        }
        // The 15-second timeout and the async check get the same AtomicBoolean and fallback, which
        // gives them a shared completion flag.
        AtomicBoolean finished = new AtomicBoolean(false);
        ThreadUtils.runOnMainDelayed(new TimeoutRunnable(5, finished, fallback), 15000L);
        ThreadUtils.runAsync(new InitCheckTask(applicationContext, finished, fallback, callback));
    }

    public final void cancelTimeout(int i) {
        ReloadTask reloadTask;
        synchronized (this) {
            reloadTask = null;
            // A negative id cancels any pending timeout. Otherwise only the current attempt's
            // timeout is cancelled, so a late result from an older attempt leaves the newer
            // timeout in place.
            if (i < 0 || this.attemptId == i) {
                reloadTask = this.pendingTimeout;
                this.pendingTimeout = null;
            }
        }
        ThreadUtils.cancelRunnable(reloadTask);
    }

    public final void cancelRetry() {
        CallbackTask callbackTask;
        synchronized (this) {
            callbackTask = this.pendingRetry;
            this.pendingRetry = null;
        }
        ThreadUtils.cancelRunnable(callbackTask);
    }

    /**
     * Needs networkWatching set and no retry already scheduled. It stops watching the network,
     * then cancels any earlier post of retryRunnable before reposting it one second later, so only
     * one post is pending.
     */
    public final void scheduleNetworkRetry(String str) {
        synchronized (this) {
            if (!this.networkWatching || this.retryScheduled) {
                return;
            }
            this.retryScheduled = true;
        }
        unregisterNetworkCallback();
        ThreadUtils.cancelRunnable(this.retryRunnable);
        ThreadUtils.runOnMainDelayed(this.retryRunnable, 1000L);
    }

    public final void onNetworkAvailable(Network network, String str) {
        ConnectivityManager connectivityManager;
        synchronized (this) {
            connectivityManager = this.connectivityManager;
        }
        // A RuntimeException from querying capabilities is swallowed, so a failed lookup simply
        // skips the retry.
        try {
            if (connectivityManager == null || network == null) {
                return;
            }
            if (hasInternetCapability(connectivityManager.getNetworkCapabilities(network))) {
                scheduleNetworkRetry(str);
            }
        } catch (RuntimeException e) {
        }
    }

    public final void startIfReady() {
        boolean shouldSkipRestamp;
        synchronized (this) {
            // Same state check as applyResult: if it fails, the controller is reset instead of
            // starting the first attempt.
            shouldSkipRestamp = WallpaperStateUtils.shouldSkipRestamp(this.ready, this.deferred, this.failed);
        }
        if (!shouldSkipRestamp) {
            resetState("init_ump_call");
        } else {
            startAttempt("startup");
        }
    }

    /**
     * If the cached premium-sync provider is enabled and returns a cached entitlement event, that
     * event is sent and a premium sync is scheduled. Otherwise a billing connection is created
     * with a new premium callback and connected.
     */
    public final void checkPremiumSync() {
        BaseActivity baseActivity = (BaseActivity) ((ComponentContext) this.context);
        ManagerImpl genericAdapter = new ManagerImpl(26, this);
        ProviderUtils.providerOrDefault().refresh(baseActivity);
        if (ProviderUtils.createAdProvider(baseActivity, "premium_sync_cached").isEnabled()) {
            EntitlementState event2 = ProviderUtils.providerOrDefault().getEntitlementEvent(baseActivity, "premium_sync_cached_status");
            if (event2 != null) {
                AppUiHelper.sendEntitlementEvent(baseActivity, event2, genericAdapter);
                ProviderUtils.providerOrDefault().schedulePremiumSync(baseActivity, new TaggedHolder3(14, baseActivity, genericAdapter));
                return;
            }
        }
        BillingSetup storeListener = new BillingSetup(13);
        AdEventListener storeCallback = new AdEventListener(10);
        PremiumCallback premiumCallback = new PremiumCallback(baseActivity, genericAdapter, false, 7);
        BillingConnection connection = new BillingConnectionImpl(baseActivity, storeListener, null, false, storeCallback, premiumCallback);
        connection.setup = storeListener;
        connection.ensureConnected();
    }

    public final void scheduleRetryIfNeeded(RecoveryState recoveryState) {
        CallbackTask callbackTask;
        long delay;
        synchronized (this) {
            // No retry is scheduled once the controller is restored, while another retry is
            // pending, or after a previous result with status 4.
            if (this.restored) {
                return;
            }
            if (this.pendingRetry != null) {
                return;
            }
            RecoveryState previous = this.lastResult;
            if (previous != null && previous.status == 4) {
                return;
            }
            int attempt = this.retryCount;
            // A retry needs a result that is retryable and unresolved, with retryCount between 0
            // and 2; at 3 it stops.
            if (!(recoveryState.retryable && !recoveryState.resolved && attempt >= 0 && attempt < 3)) {
                return;
            }
            long[] delays = MiscUtils.VIBRATION_PATTERN;
            // The check above already limits attempt to 0..2, so the last branch is taken. For
            // example, attempt 1 waits delays[1] ms and retryCount becomes 2.
            if (attempt < 0) {
                delay = delays[0];
            } else if (attempt >= 3) {
                delay = delays[2];
            } else {
                delay = delays[attempt];
            }
            this.retryCount = attempt + 1;
            // The retry task captures the attempt index it was scheduled for.
            callbackTask = new CallbackTask(this, attempt, 8);
            this.pendingRetry = callbackTask;
        }
        ThreadUtils.runOnMainDelayed(callbackTask, delay);
    }

    public final void resetState(String str) {
        synchronized (this) {
            this.resultHandled = true;
            this.failed = true;
            this.restored = false;
            this.enabled = false;
            this.lastResult = null;
        }
        // The flags are cleared first, then the pending retry is cancelled, then id -1 cancels any
        // timeout regardless of its attempt.
        cancelRetry();
        cancelTimeout(-1);
        AppController.ready = false;
    }

    public final void startAttempt(String str) {
        int i;
        boolean shouldSkipRestamp;
        synchronized (this) {
            // The id is incremented under the same lock as the state check, so each accepted
            // attempt gets a distinct id starting at 1. A rejected start uses -1 and resets.
            shouldSkipRestamp = WallpaperStateUtils.shouldSkipRestamp(this.ready, this.deferred, this.failed);
            if (!shouldSkipRestamp) {
                i = -1;
            } else {
                int next = this.attemptId + 1;
                this.attemptId = next;
                i = next;
            }
        }
        if (!shouldSkipRestamp) {
            resetState("start_attempt:".concat(str));
            return;
        }
        Activity activity = (Activity) this.context;
        DialogBuilderHolder dialogBuilderHolder = new DialogBuilderHolder(this, i, 8);
        InstallState installState = new InstallState(0);
        installState.activity = activity;
        installState.callback = dialogBuilderHolder;
        // The timeout is stored before it is posted, so a result arriving right afterward can find
        // and cancel it.
        ReloadTask reloadTask = new ReloadTask(this, str, i, 9, false);
        synchronized (this) {
            this.pendingTimeout = reloadTask;
        }
        ThreadUtils.runOnMainDelayed(reloadTask, 15000L);
        // The request runs on the main thread through an InstallState that carries the activity
        // and the callback bound to attempt i.
        ThreadUtils.runOnMain(new ActionTask3(9, installState));
    }

    public final void unregisterNetworkCallback() {
        ConnectivityManager connectivityManager;
        NetworkCallbackDispatcher networkCallbackDispatcher;
        // The fields are cleared under the lock, so a concurrent call finds nothing to unregister.
        synchronized (this) {
            connectivityManager = this.connectivityManager;
            networkCallbackDispatcher = this.networkCallback;
            this.connectivityManager = null;
            this.networkCallback = null;
            this.networkWatching = false;
        }
        if (connectivityManager == null || networkCallbackDispatcher == null) {
            return;
        }
        // The platform throws if the callback is not registered; that RuntimeException is ignored
        // here.
        try {
            connectivityManager.unregisterNetworkCallback(networkCallbackDispatcher);
        } catch (RuntimeException e) {
        }
    }

    @Override
    public final void onDestroy() {
    }
}
