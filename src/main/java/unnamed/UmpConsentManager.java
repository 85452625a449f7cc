/*
 * Coordinates a consent request flow. requestConsent numbers each attempt, arms a 15-second
 * timeout and posts the request. onConsentResult applies results, and scheduleRetry backs off for
 * up to three retries. Shared flags are read and written while synchronized on this, and scheduler
 * calls happen after the lock is released. Whenever ColorUtils.canProceed rejects the ready,
 * adsEnabled and startupDone flags, disableConsent ends the flow with ads not allowed and cancels
 * pending work. startInitCheck runs at most one init check at a time and reuses a check made in
 * the last minute, while a validated network brings a retry one second later.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.concurrent.atomic.AtomicBoolean;

public final class UmpConsentManager extends ViewDelegate {

    /**
     * Starts true and changes only when a result is applied or disableConsent runs.
     */
    public boolean canRequestAds = true;
    public final LauncherHolder formHelper;
    public boolean ready;
    public boolean resolved;
    public boolean resultApplied;
    public boolean startupDone;
    public boolean adsEnabled;
    public boolean checkInProgress;
    public boolean paused;
    public boolean networkCallbackRegistered;
    public boolean retryScheduled;
    /**
     * Id of the latest request; timeouts and callbacks carry their own id, so clearTimeout can
     * tell current work from stale work.
     */
    public int attemptId;
    public int retryCount;
    public ActionRunnable2 timeoutTask;
    public TaskRunnable8 pendingTask;
    public RecoveryState lastResult;
    public ConnectivityManager connectivityManager;
    public NetworkCallbackAdapter networkCallback;
    public final RetryRunnable retryRunnable = new RetryRunnable(this, 1);

    public UmpConsentManager(WindowHost windowHost, LauncherHolder formHelper) {
        super(windowHost);
        this.formHelper = formHelper;
    }

    public static void onConsentResult(UmpConsentManager manager, RecoveryState result, String source, int attempt) {
        boolean allowed;
        synchronized (manager) {
            allowed = ColorUtils.canProceed(manager.ready, manager.adsEnabled, manager.startupDone);
        }
        if (!allowed) {
            manager.disableConsent("late_result:".concat(source));
            return;
        }
        boolean changed;
        boolean firstResult;
        boolean lostResolution;
        synchronized (manager) {
            RecoveryState previous = manager.lastResult;
            if (previous != null) {
                int previousStatus = previous.status;
                int newStatus = result.status;
                // A result counts as changed only if the status becomes 1 or 4 from a different
                // status, or resolved turns true; for example, status 2 after status 2 with
                // resolved false both times is unchanged, so only the timeout is cleared and a
                // retry considered.
                changed = !((newStatus != 1 || previousStatus == 1)
                        && (newStatus != 4 || previousStatus == 4)
                        && (!result.resolved || previous.resolved));
            } else {
                changed = true;
            }
            if (!changed) {
                firstResult = false;
                lostResolution = false;
            } else {
                // firstResult is true only for the first applied result; lostResolution is true
                // when a resolved state gives way to an unresolved one.
                firstResult = !manager.resultApplied;
                lostResolution = manager.resolved && !result.resolved;
                manager.resultApplied = true;
                manager.resolved = result.resolved;
                manager.canRequestAds = result.canRequestAds;
                manager.lastResult = result;
            }
        }
        if (!changed) {
            manager.clearTimeout(attempt);
            manager.scheduleRetry(result);
            return;
        }
        // The shared flag is true only for status 3.
        ConsentState.active = result.status == 3;
        manager.clearTimeout(attempt);
        // A result that cannot be retried also removes any queued retry.
        if (!result.retryable) {
            manager.cancelPendingTask();
        }
        if (lostResolution) {
            String event = "ump_".concat(StatusNames.nameOf(result.status));
            TaskScheduler.post(new EventTask(4, event));
        }
        manager.startInitCheck();
        manager.scheduleRetry(result);
        // The first applied result stops here; later changed results also post the mode-0
        // RetryRunnable.
        if (firstResult) {
            return;
        }
        StatusNames.nameOf(result.status);
        TaskScheduler.post(new RetryRunnable(manager, 0));
    }

    public static boolean isValidatedInternet(NetworkCapabilities capabilities) {
        // Capabilities 12 and 16 are the Android INTERNET and VALIDATED capabilities, so a network
        // must have both.
        return capabilities != null && capabilities.hasCapability(12) && capabilities.hasCapability(16);
    }

    @Override
    public final void init() {
    }

    public final void startInitCheck() {
        boolean recentlyChecked;
        synchronized (this) {
            boolean ready = this.ready;
            boolean resolved = this.resolved;
            boolean canRequestAds = this.canRequestAds;
            recentlyChecked = true;
            // Of these branches, only "not ready but resolved" enables the check; every other
            // combination returns without starting it.
            if (!(ready ? new CheckDecision(false)
                    : resolved ? new CheckDecision(true)
                    : canRequestAds ? new CheckDecision(false) : new CheckDecision(false)).enabled) {
                return;
            }
            // The in-progress flag is set under the lock, so a second caller returns until the
            // check ends; paused also blocks it.
            if (this.checkInProgress || paused) {
                return;
            }
            this.checkInProgress = true;
        }
        Context context = (Context) this.context;
        RetryRunnable onChecked = new RetryRunnable(this, 2);
        RetryRunnable onFinished = new RetryRunnable(this, 3);
        Context applicationContext = context.getApplicationContext();
        // A check that completed within the last minute is reused
        synchronized (ConsentRequest.LOCK) {
            // A zero or negative time means no earlier check; for example, a check 30 seconds ago
            // keeps recentlyChecked true and onFinished runs at once.
            if (ConsentRequest.lastCheckTime <= 0L || System.currentTimeMillis() - ConsentRequest.lastCheckTime >= 60000L) {
                recentlyChecked = false;
            }
        }
        if (recentlyChecked) {
            onFinished.run();
            return;
        }
        // The same AtomicBoolean goes to both the 15-second timeout task and the check task.
        AtomicBoolean done = new AtomicBoolean(false);
        TaskScheduler.postDelayed(new TimeoutTask(9, done, onFinished), 15000L);
        TaskScheduler.execute(new InitCheckTask(applicationContext, done, onFinished, onChecked));
    }

    public final void clearTimeout(int attempt) {
        ActionRunnable2 task;
        synchronized (this) {
            task = null;
            // A negative attempt clears whatever timeout is stored; otherwise only the current
            // attempt's timeout is cleared, so a late callback from an older attempt leaves the
            // newer one armed.
            if (attempt < 0 || attemptId == attempt) {
                task = timeoutTask;
                timeoutTask = null;
            }
        }
        TaskScheduler.remove(task);
    }

    public final void cancelPendingTask() {
        TaskRunnable8 task;
        synchronized (this) {
            task = this.pendingTask;
            this.pendingTask = null;
        }
        TaskScheduler.remove(task);
    }

    public final void onNetworkAvailable(String reason) {
        synchronized (this) {
            // Acts only while a network callback is registered, and at most once until the flag is
            // reset.
            if (!networkCallbackRegistered || retryScheduled) {
                return;
            }
            retryScheduled = true;
        }
        unregisterNetworkCallback();
        // Removing before posting keeps retryRunnable from being queued twice.
        TaskScheduler.remove(retryRunnable);
        TaskScheduler.postDelayed(retryRunnable, 1000L);
    }

    public final void checkNetwork(Network network, String reason) {
        ConnectivityManager manager;
        synchronized (this) {
            manager = this.connectivityManager;
        }
        try {
            if (manager != null && network != null && isValidatedInternet(manager.getNetworkCapabilities(network))) {
                onNetworkAvailable(reason);
            }
        } catch (RuntimeException e) {
            // ignored
        }
    }

    public final void start() {
        boolean allowed;
        synchronized (this) {
            allowed = ColorUtils.canProceed(ready, adsEnabled, startupDone);
        }
        if (!allowed) {
            disableConsent("init_ump_call");
            return;
        }
        requestConsent("startup");
    }

    public final void syncEntitlements() {
        BaseActivity activity = (BaseActivity) (WindowHost) this.host;
        activity.getClass();
        EntitlementCallback callback = new EntitlementCallback(19, this);
        EntitlementStore store = EntitlementStore.getInstance(activity);
        store.load();
        // With the cache config enabled, the cached entitlement file is read and a due check runs;
        // otherwise a service client is built and connected unless its connector state is already
        // 2.
        if (store.getCacheConfig().isEnabled()) {
            CacheConfig config = store.getCacheConfig();
            CacheReader.read(CacheFile.create(config.storage, (String) config.namespace, (String) config.key,
                    (String) config.suffix, "entitlement_cache", 0), store, callback);
            store.checkDue("premium_sync_due_check", false, new SyncDueCallback(callback, store, activity));
            return;
        }
        ClientListener listener = new ClientListener(0);
        ClientOptions options = new ClientOptions(18);
        EntitlementQueryCallback queryCallback = new EntitlementQueryCallback(callback, store, activity);
        ServiceClient client = new DefaultServiceClient(activity, listener, options, queryCallback);
        client.listener = listener;
        ClientConnector connector = client.connector;
        if (connector != null) {
            int state;
            synchronized (connector.lock) {
                state = connector.state;
            }
            if (state == 2) {
                return;
            }
        }
        client.connector.connect(client);
    }

    public final void scheduleRetry(RecoveryState result) {
        long delay;
        TaskRunnable8 task;
        synchronized (this) {
            // No retry is queued once resolved, while one is already pending, or after a last
            // status of 4.
            if (resolved || pendingTask != null) {
                return;
            }
            RecoveryState last = this.lastResult;
            if (last != null && last.status == 4) {
                return;
            }
            int count = this.retryCount;
            // Only counts 0 to 2 pass, so there are at most three retries; for example, count 1
            // uses delays[1] and sets the count to 2.
            if (!result.retryable || result.resolved || count < 0 || count >= 3) {
                return;
            }
            long[] delays = RetryPolicy.delays;
            delay = count < 0 ? delays[0] : count >= 3 ? delays[2] : delays[count];
            this.retryCount = count + 1;
            task = new TaskRunnable8(this, count, 10);
            pendingTask = task;
        }
        TaskScheduler.postDelayed(task, delay);
    }

    public final void disableConsent(String reason) {
        synchronized (this) {
            // lastResult is cleared, so the next applied result always counts as changed.
            resultApplied = true;
            startupDone = true;
            resolved = false;
            canRequestAds = false;
            lastResult = null;
        }
        cancelPendingTask();
        // Passing -1 clears the stored timeout whichever attempt armed it.
        clearTimeout(-1);
        ConsentState.active = false;
    }

    public final void requestConsent(String reason) {
        boolean allowed;
        int attempt;
        synchronized (this) {
            allowed = ColorUtils.canProceed(ready, adsEnabled, startupDone);
            if (!allowed) {
                attempt = -1;
            } else {
                // The id is increased under the lock, so each request gets a new, higher attempt
                // number.
                attempt = attemptId + 1;
                attemptId = attempt;
            }
        }
        if (!allowed) {
            disableConsent("start_attempt:".concat(reason));
            return;
        }
        Activity activity = (Activity) (WindowHost) this.host;
        ConsentCallback callback = new ConsentCallback(this, attempt, 8);
        ConsentRequest request = new ConsentRequest();
        request.activity = activity;
        request.callback = callback;
        ActionRunnable2 timeout = new ActionRunnable2(attempt, 9, this, reason, false);
        // The timeout is stored before it is posted, so clearTimeout can find and remove it.
        synchronized (this) {
            timeoutTask = timeout;
        }
        TaskScheduler.postDelayed(timeout, 15000L);
        TaskScheduler.post(new RequestTask(15, request));
    }

    public final void unregisterNetworkCallback() {
        ConnectivityManager manager;
        NetworkCallbackAdapter callback;
        synchronized (this) {
            manager = this.connectivityManager;
            callback = this.networkCallback;
            // The fields are cleared under the lock and the system call is made outside it; any
            // RuntimeException from unregistering is ignored.
            this.connectivityManager = null;
            this.networkCallback = null;
            networkCallbackRegistered = false;
        }
        if (manager != null && callback != null) {
            try {
                manager.unregisterNetworkCallback(callback);
            } catch (RuntimeException e) {
                // ignored
            }
        }
    }
}
