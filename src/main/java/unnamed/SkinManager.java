/*
 * Manages the pro entitlement: it reads the locally stored entitlement, decides when to ask the
 * backend to refresh it, verifies purchases through a remote function call, and passes the outcome
 * to callbacks and registered listeners. Only one refresh request is in flight at a time. The
 * pending flag and an increasing sequence number guard it, callers that arrive meanwhile join the
 * waiter list, and finishRequest notifies them together and schedules the next refresh on the
 * main-thread handler. verifyPurchase can answer from a cached negative decision keyed by the
 * purchase token. applyVerification stores any returned token, syncs the user's premium preference
 * and reports restore stages. Error reason strings are turned into numeric kinds by matching
 * colon-separated codes against fixed lists.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lanravik.launcher.pro.entitlement.DnaProEntitlementBootstrap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class SkinManager implements ProStateSource {
    private static final String TAG                    = "ProEntitlement";
    /**
     * Both the refresh request timeout and a restore's timeout use this 120000 ms (two minutes).
     */
    private static final long   REFRESH_TIMEOUT_MS     = 120000L;
    /**
     * First backoff step after a failed refresh that keeps refreshing, 900000 ms (15 minutes).
     * finishRequest doubles it per consecutive failure, capped by the next constant at 21600000 ms
     * (six hours).
     */
    private static final long   FAILURE_BACKOFF_BASE_MS = 900000L;
    private static final long   FAILURE_BACKOFF_MAX_MS  = 21600000L;

    /**
     * Negative codes passed to EntitlementState.unverified or fromEntitlement to tell which stage
     * failed. cacheVerifyDecision refuses to cache anything that carries the backend-failed code.
     */
    private static final int ERROR_CODE_CHECK_FAILED         = -50;
    private static final int ERROR_CODE_BACKEND_FAILED       = -60;
    private static final int ERROR_CODE_BACKEND_NOT_STARTED  = -70;
    private static final int ERROR_CODE_VERIFY_FAILED        = -20;
    private static final int ERROR_CODE_BACKEND_UNAVAILABLE  = -10;

    public static volatile SkinManager instance;

    /**
     * Double-checked locking: the volatile read skips the lock once a manager exists, and the
     * second read under the class lock keeps two threads from each constructing one. The context
     * matters only on the first call; later calls return the existing manager whatever context
     * they pass.
     */
    public static SkinManager getInstance(Context context) {
        SkinManager snapshot = instance;
        if (snapshot != null) {
            return snapshot;
        }
        synchronized (SkinManager.class) {
            snapshot = instance;
            if (snapshot == null) {
                snapshot = new SkinManager(context);
                instance = snapshot;
            }
            return snapshot;
        }
    }

    /**
     * Every timeout and scheduled refresh is posted here, so they all run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * notifyProStateChanged iterates a copy of this list, so listeners can be added or removed
     * while a notification is running.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    /**
     * ProCallbacks waiting on the current refresh. It is only touched under this object's lock and
     * is drained by finishRequest.
     */
    public final ArrayList waiters = new ArrayList();
    /**
     * Set while a restore started by an install-id error is running. restoreDeadline lets a later
     * caller take over once elapsedRealtime passes it; a deadline of 0 never allows that.
     */
    public final AtomicBoolean restoreInFlight = new AtomicBoolean(false);
    public final AtomicLong   restoreDeadline    = new AtomicLong();
    /**
     * register starts the retry loop only once, and scheduleRetry counts the attempts until it
     * gives up.
     */
    public final AtomicBoolean commandRegistered = new AtomicBoolean(false);
    public final AtomicInteger commandFailures   = new AtomicInteger();

    public final Context           appContext;
    public final String            installIdHash;
    public final MultiHolder  store;
    public final PageManager       functions;
    public final RefreshIntervalPolicy     refreshPolicy;
    public final AdEventListener             cache;
    public final SharedStateHolder premiumCache;
    /** The installed version name, reported with the billing analytics context. */
    public final String            buildTag;
    public final RemoteConfigState remoteConfigState = new RemoteConfigState();

    /**
     * Both fields are read and written under this object's lock. sequence only grows, so a stale
     * request id fails isPendingFor and is ignored by finishRequest.
     */
    public boolean pending;
    public int     sequence;
    public CacheLoadTask timeoutTask;
    public Runnable      refreshRunnable;
    /**
     * Number of consecutive failed refreshes that asked to keep refreshing; it sets the backoff
     * exponent in finishRequest.
     */
    public int failureCount;
    /**
     * Request id whose entitlement id and token hash are cached in the next two fields.
     * fetchResult and tokenFor only answer for this id.
     */
    public int activeRequestId = -1;
    public String cachedToken = "";
    public String cachedTokenHash = "";
    /**
     * When cachedRequestId matches, fetchResult returns lastResult directly without dispatching
     * anything.
     */
    public int cachedRequestId = -1;
    public int reservedSlot = -1;
    public boolean lastResult;
    public volatile Command command;

    /**
     * Builds the collaborators first and assigns the fields afterwards. The bootstrap's configure
     * call returns the install id hash that getParams sends with every backend call. Only the
     * application context is kept, so the singleton does not hold a shorter-lived context.
     */
    public SkinManager(Context context) {
        MultiHolder entitlementStore = new MultiHolder(1, EntitlementStore.getInstance(context.getApplicationContext()));
        PageManager functionsClient = new PageManager(15);
        String hash = DnaProEntitlementBootstrap.configure(context.getApplicationContext());
        AdEventListener decisionCache = new AdEventListener(11);
        SharedStateHolder holder = new SharedStateHolder(14);
        this.appContext      = context.getApplicationContext();
        this.installIdHash   = hash;
        this.store           = entitlementStore;
        this.functions       = functionsClient;
        this.refreshPolicy   = RefreshIntervalPolicy.INSTANCE;
        this.cache           = decisionCache;
        this.premiumCache    = holder;
        this.buildTag = BuildInfo.get().versionName;
    }

    /**
     * Always keeps the newest observer. Only the first registration since the last give-up resets
     * the failure count and starts the retry loop; later calls just swap the observer.
     */
    @Override
    public final void register(Command observer) {
        this.command = observer;
        if (!this.commandRegistered.compareAndSet(false, true)) return;
        this.commandFailures.set(0);
        scheduleRetry();
    }

    /**
     * Each call counts one attempt. The first three post DispatchTask8 after 30 seconds. The
     * fourth clears the observer and the registered flag, so a later register starts again with a
     * fresh count.
     */
    public final void scheduleRetry() {
        if (this.commandFailures.incrementAndGet() > 3) {
            this.command = null;
            this.commandRegistered.set(false);
            return;
        }
        handler.postDelayed(new DispatchTask8(21, this), 30000L);
    }

    /**
     * Wraps the callback in two CallbackAdapter2 layers and asks premiumCache to dispatch a
     * request under the legacy_premium_cache key.
     */
    @Override
    public final void refreshState(DispatchAdapter callback) {
        CallbackAdapter2 wrapped = new CallbackAdapter2(2, callback);
        premiumCache.dispatchRequest("legacy_premium_cache", 1,
                "legacy_premium_cache", new CallbackAdapter2(4, wrapped));
    }

    /**
     * Same key as refreshState, but it goes through submitWithCounter, with the observer wrapped
     * in two CallbackAdapter2 layers.
     */
    @Override
    public final void requestState(SwitchingCallback observer) {
        premiumCache.submitWithCounter("legacy_premium_cache",
                new CallbackAdapter2(5, new CallbackAdapter2(3, observer)));
    }

    /**
     * Reasons that mean the stored entitlement failed on the install id. resolveState answers any
     * of them by trying to start a restore.
     */
    public static boolean isEntitlementInstallIdError(String reason) {
        return "install_id_mismatch".equals(reason)
                || "install_id_provisional".equals(reason)
                || "install_id_window_untrackable".equals(reason)
                || "install_id_provisional_expired".equals(reason);
    }

    /**
     * Unless forced, this asks the backend only when the resolved state is 3, 4 or 5, or when the
     * entitlement's next refresh time has passed. Otherwise it reschedules and reports not_due.
     * Callers that arrive while a refresh is pending join the waiter list and receive that
     * refresh's result.
     */
    public final void refreshIfDue(String reason, boolean force, ProCallback callback) {
        StoreResult a = resolveState(System.currentTimeMillis());
        // Without a valid record there is nothing to refresh, so the callback gets false with
        // missing_token and no request starts.
        if (!a.flag || (Entitlement) a.payload == null) {
            if (callback != null) callback.onResult(false, "missing_token", false);
            return;
        }
        boolean isPremiumState = false;
        if (!force) {
            int state = a.index;
            isPremiumState = state == 3 || state == 4 || state == 5;
            if (!isPremiumState) {
                long now = System.currentTimeMillis();
                long t = RefreshScheduler.nextRefreshTime((Entitlement) a.payload);
                // A non-positive next refresh time never counts as due.
                isPremiumState = t > 0 && now >= t;
            }
            if (!isPremiumState) {
                scheduleRefresh(a);
                if (callback != null) callback.onResult(true, "not_due", false);
                return;
            }
        }
        // The state is read again just before the request, and a record that has disappeared by
        // now ends with missing_token.
        StoreResult fresh = resolveState(System.currentTimeMillis());
        Entitlement freshRecord = (Entitlement) fresh.payload;
        if (!fresh.flag || freshRecord == null) {
            if (callback != null) callback.onResult(false, "missing_token", false);
            return;
        }
        String productId = freshRecord.productId;
        // Only the two known product ids pass true as startRefresh's last argument; any other id
        // passes false.
        boolean knownProduct = "pro_subs".equals(productId) || "pro_lifetime".equals(productId);
        int requestId;
        synchronized (this) {
            // While a refresh is pending, the caller is queued on the same waiter list and no
            // second request starts. addWaiter drops duplicate callbacks.
            if (pending) { addWaiter(callback); return; }
            pending   = true;
            addWaiter(callback);
            // The new request id is the incremented sequence. Its timeout task fires after two
            // minutes unless finishRequest removes it first.
            requestId = ++sequence;
            timeoutTask = new CacheLoadTask(this, requestId, 17);
            handler.postDelayed(timeoutTask, REFRESH_TIMEOUT_MS);
        }
        // startRefresh runs after the lock is released, so the remote call is not made while
        // holding it.
        startRefresh(fresh, reason, requestId, knownProduct);
    }

    /** BillingController's pro purchase, verified like any other; the holder gets the state. */
    public final void submit(AppCache purchase, MultiTypeHolder callbackHolder) {
        // Builds an Entitlement from the purchase's product id, token and package name with an
        // empty list. Product type and logger are copied in afterwards, and the request then goes
        // through the same verifyPurchase path with the holder's onPurchaseVerified as callback.
        Entitlement request = new Entitlement((String) purchase.productId, (String) purchase.token, null, null, null, null, null, new ArrayList(), (String) purchase.packageName);
        request.productType = (String) purchase.productType;
        request.eventLogger = (EventLogger) purchase.logger;
        verifyPurchase(request, callbackHolder::onPurchaseVerified);
    }

    /**
     * An empty token is rejected at once. Otherwise the call may be answered from a cached
     * negative decision, or it goes to the remote verify function, whose reply GridLayoutResult
     * handles. Restore requests (those with a logger) and confirmed replacements never consult the
     * cache.
     */
    public final void verifyPurchase(Entitlement purchaseEvent, Callback4 callback) {
        String productId = (String) purchaseEvent.productId;
        boolean confirmReplace = purchaseEvent.replaceOldest;
        EventLogger restoreLogger = (EventLogger) purchaseEvent.eventLogger;
        String purchaseToken = (String) purchaseEvent.purchaseToken;
        if (purchaseToken.isEmpty()) {
            deliverStatus(callback, EntitlementState.unverified(ERROR_CODE_BACKEND_UNAVAILABLE, "entitlement_backend"));
            return;
        }
        if (restoreLogger == null && !confirmReplace) {
            String source = (String) purchaseEvent.source;
            // The cache is read only when the source is none of purchase_update,
            // item_already_owned or acknowledge; those three sources always reach the backend.
            boolean skipCache = !"purchase_update".equals(source)
                    && !"item_already_owned".equals(source)
                    && !"acknowledge".equals(source);
            if (skipCache) {
                // A stored decision has the form "kind|savedAtMillis|reason" and is reused until the kind's ttl ends.
                ValueParser cached = null;
                try {
                    String key = AdEventListener.negativeCacheKey(purchaseToken);
                    String stored = (String) CacheStore.getInstance().getWithFallback("", key);
                    if (!stored.isEmpty()) {
                        // The split limit of 3 keeps any further '|' inside the reason part. For
                        // example, "K|1000|a|b" gives the parts K, 1000 and "a|b".
                        String[] parts = stored.split("\\|", 3);
                        if (parts.length == 3) {
                            DecisionKind kind = null;
                            // Linear search for the DecisionKind whose code equals the first part.
                            // An unknown code leaves kind null, and the entry is ignored.
                            for (DecisionKind candidate : DecisionKind.values()) {
                                if (candidate.code.equals(parts[0])) {
                                    kind = candidate;
                                    break;
                                }
                            }
                            // A non-numeric timestamp throws NumberFormatException, which the
                            // catch below turns into "no cached decision".
                            long savedAt = Long.parseLong(parts[1]);
                            long age = System.currentTimeMillis() - savedAt;
                            // An entry is used only if it was saved at a positive time in the past
                            // and is younger than its kind's ttl. A clock set backwards gives a
                            // negative age and skips it. For example, with a ttl of 60000, an
                            // entry saved 30000 ms ago is reused and one saved 70000 ms ago is
                            // not.
                            if (kind != null && savedAt > 0L && age >= 0L && age < kind.ttlMs) {
                                String savedReason = parts[2];
                                // An empty saved reason falls back to the kind's default reason.
                                cached = new ValueParser(kind.state,
                                        savedReason.isEmpty() ? kind.defaultReason : savedReason, 3);
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    cached = null;
                }
                if (cached != null) {
                    int state = cached.position;
                    String reason = cached.text;
                    EntitlementState status;
                    // State 6 becomes an unverified status with the reason as detail. Any other
                    // state is built from the state itself, with the product id as payload and
                    // status "unknown".
                    if (state == 6) {
                        status = EntitlementState.unverified(ERROR_CODE_VERIFY_FAILED, "entitlement_backend");
                        status.detail = reason;
                    } else {
                        status = EntitlementState.fromEntitlement(state, "", "", reason, "entitlement_backend", ERROR_CODE_VERIFY_FAILED);
                        status.payload = productId;
                        status.status = "unknown";
                    }
                    deliverStatus(callback, status);
                    return;
                }
            }
        }
        String productType = (String) purchaseEvent.productType;
        if (productType.isEmpty()) {
            // A missing product type is inferred: pro_subs means subs, and any other product means
            // inapp.
            productType = "pro_subs".equals(productId) ? "subs" : "inapp";
        }
        HashMap params = getParams();
        params.put("purchaseToken", purchaseToken);
        params.put("productId", productId);
        params.put("productType", productType);
        // confirmReplaceOldest is sent only when true. Restore attempts also send their attempt id
        // and a hash of the purchase token.
        if (confirmReplace) params.put("confirmReplaceOldest", Boolean.TRUE);
        if (restoreLogger != null) {
            params.put("restoreAttemptId", restoreLogger.attemptId);
            params.put("clientPurchaseTokenHash", TokenHasher.hashToken(purchaseToken));
        }
        // The store's token fingerprint taken at call time goes to GridLayoutResult, together with
        // the callback and the purchase event.
        String fingerprint = ((EntitlementStore) store.delegate).getTokenFingerprint();
        functions.callFunction("verifyGooglePlayEntitlementV2", params,
                new GridLayoutResult(this, callback, purchaseEvent, fingerprint, 15, false));
    }

    /**
     * Turns a backend response into an EntitlementState, delivers it to the callback and returns
     * it. A response that carries a token has it checked by the store, and the saved record
     * overrides the response fields. Without a token, a state that needs verification applies only
     * when it concerns the local entitlement and verifyAndStore accepts it. Listeners are notified
     * on every path except a rejected verifyAndStore.
     */
    public final EntitlementState applyVerification(Map response, Callback4 callback, Entitlement purchaseEvent, String expectedHash) {
        // Each field accepts several key spellings. The first non-empty value wins, and a missing
        // field becomes an empty string.
        String token      = firstNonEmpty(response, "entitlementToken", "entitlement_token", "token");
        int    type       = AppUtils2.parseState(firstNonEmpty(response, "state", "status", "entitlementState"));
        String reason     = firstNonEmpty(response, "riskCode", "risk_code", "lastRiskCode");
        String productId  = firstNonEmpty(response, "productId", "product_id");
        String entitleId  = firstNonEmpty(response, "entitlementId", "entitlement_id");

        boolean applied;
        boolean stored;
        if (!token.isEmpty()) {
            StoreResult verified;
            try {
                // A RuntimeException from the store is reported as local_save_failed with the
                // exception's class name, and the call ends with the backend-failed code.
                verified = store.checkEntitlement(System.currentTimeMillis(), token);
            } catch (RuntimeException e) {
                reportStage(purchaseEvent, "local_save_failed", "failed",
                        e.getClass().getSimpleName(), null, true);
                EntitlementState s = EntitlementState.unverified(ERROR_CODE_BACKEND_FAILED, "entitlement_backend");
                s.detail = "local_entitlement_save_failed";
                notifyProStateChanged();
                deliverStatus(callback, s);
                return s;
            }
            String verifyLocked = (String) verified.owner;
            Entitlement record = (Entitlement) verified.payload;
            if (record == null) {
                // A null record means the store rejected the token. Its owner string, or
                // invalid_entitlement_token if that is empty, is lowercased and sanitized into the
                // detail. For example, "Bad Token!" becomes
                // local_entitlement_save_failed:bad_token.
                String code = verifyLocked.isEmpty() ? "invalid_entitlement_token" : verifyLocked;
                reportStage(purchaseEvent, "local_save_failed", "failed", code, null, true);
                EntitlementState s = EntitlementState.unverified(ERROR_CODE_BACKEND_FAILED, "entitlement_backend");
                String lower = code.trim().toLowerCase(Locale.US);
                s.detail = !lower.isEmpty()
                        ? "local_entitlement_save_failed:".concat(sanitizeCode(lower))
                        : "local_entitlement_save_failed";
                notifyProStateChanged();
                deliverStatus(callback, s);
                return s;
            }
            String savedId = extractId(verified);
            LegacyKmsSerialization saved = new LegacyKmsSerialization(29);
            // The saved entitlement id, or the product id when that is empty, is submitted to
            // premiumCache with a new LegacyKmsSerialization.
            premiumCache.submitWithCounter(savedId, saved);
            reportStage(purchaseEvent, "entitlement_saved", "running", "", verified, false);
            // From here on, the stored record rather than the raw response decides the state,
            // product, entitlement id and risk code.
            type       = verified.index;
            productId  = record.productId;
            entitleId  = record.entitlementId;
            reason     = record.lastRiskCode;
            stored   = true;
            applied  = true;
        } else {
            if (AppUtils2.needsVerification(type)) {
                if (purchaseEvent != null) {
                    Entitlement local = (Entitlement) resolveState(System.currentTimeMillis()).payload;
                    // For a purchase event, the response applies only when its entitlement id
                    // equals the locally stored one, and an empty id never matches. Refresh
                    // responses, which have no event, always apply.
                    applied = local != null && !entitleId.isEmpty() && entitleId.equals(local.entitlementId);
                } else {
                    applied = true;
                }
                // An applied state must be accepted by the store against the expected hash. If it
                // is not, the call ends with the check-failed code and without notifying
                // listeners.
                if (applied && !store.verifyAndStore(type, expectedHash, reason)) {
                    EntitlementState s = EntitlementState.unverified(ERROR_CODE_CHECK_FAILED, "entitlement_backend");
                    s.detail = reason;
                    deliverStatus(callback, s);
                    return s;
                }
            } else {
                applied = true;
            }
            stored = false;
        }
        // State 6 from either branch ends as an unverified status, with the risk code as detail.
        if (type == 6) {
            EntitlementState s = EntitlementState.unverified(ERROR_CODE_CHECK_FAILED, "entitlement_backend");
            s.detail = reason;
            notifyProStateChanged();
            deliverStatus(callback, s);
            return s;
        }
        // Only applied states change the user's premium preference. A state that was not applied
        // is still returned, but marked "unknown".
        if (applied) syncUserConfig(type, productId);
        EntitlementState result = EntitlementState.fromEntitlement(type, productId, entitleId, reason, "entitlement_backend", 0);
        if (!applied) result.status = "unknown";
        notifyProStateChanged();
        // A non-active result without a stored token is reported as verify_denied. Otherwise, a
        // restore attempt gets a read-back report that compares the result with the local check
        // and the user config.
        if (!stored && !result.active) {
            reportStage(purchaseEvent, "verify_denied", "failed", reason, null, false);
        } else if (purchaseEvent != null) {
            EventLogger restoreLogger = (EventLogger) purchaseEvent.eventLogger;
            if (restoreLogger != null) {
                try {
                    CheckResult localResult = currentCheckResult();
                    boolean configPro = entitlementManager() != null && LauncherPrefs.isPremiumPurchased(null);
                    boolean effectiveAfter = localResult.isEnabled();
                    // matched needs all three to hold: the backend says active, the local check
                    // result is enabled, and the user config says premium. Any mismatch is logged
                    // as failed with local_state_readback_mismatch.
                    boolean matched = result.active && effectiveAfter && configPro;
                    String eventType = matched ? "local_state_applied" : "local_state_mismatch";
                    HashMap attrs = restoreLogger.createEvent(eventType, matched ? "success" : "failed");
                    attrs.put("productId", (String) purchaseEvent.productId);
                    attrs.put("productType", (String) purchaseEvent.productType);
                    attrs.put("clientPurchaseTokenHash", TokenHasher.hashToken((String) purchaseEvent.purchaseToken));
                    attrs.put("localState", buildLocalState(type, localResult.hasEntitlementToken(),
                            effectiveAfter, configPro, !matched,
                            matched ? "" : "local_state_readback_mismatch"));
                    BillingHelper.logRestoreEvent(attrs);
                } catch (RuntimeException e) {
                    // A failure while reporting is only logged; the result is still delivered
                    // below.
                    logError(e, "restore_local_state_report");
                }
            }
        }
        deliverStatus(callback, result);
        return result;
    }

    /**
     * Applies a refresh response using the token hash cached for this request, which is null if
     * another request id has since become active. State 6 finishes as a failure with the response
     * detail or backend_unknown and keeps refreshing. Any other state finishes as a success.
     */
    public static void onRefreshResponse(SkinManager manager, Map response, int requestId) {
        EntitlementState status = manager.applyVerification(response, null, null, manager.tokenFor(requestId));
        if (AppUtils2.parseState(status.tier) == 6) {
            String reason = status.detail;
            manager.finishRequest(requestId, reason != null && !reason.isEmpty() ? status.detail : "backend_unknown",
                    false, true);
            return;
        }
        manager.finishRequest(requestId, "", true, false);
    }

    /**
     * Stores a negative decision for the purchase token so that verifyPurchase can answer later
     * without the backend. The backend-failed code and the daily activation limit reason are never
     * cached.
     */
    public static void cacheVerifyDecision(SkinManager manager, Entitlement purchaseEvent, String reason,
                                           int state, int code) {
        if (code == ERROR_CODE_BACKEND_FAILED) return;
        if (reason == null) reason = "";
        if (matchesError(reason, "purchase_token_daily_activation_limit")) return;
        int kind = errorKind(reason);
        // The reason's kind replaces the given state, unless the reason is unclassified (6) and
        // the state is already 5, 7 or 8. Examples: subscription_expired gives 5 whatever the
        // state; "foo" with state 7 keeps 7; "foo" with state 2 becomes 6.
        if (kind != 6 || state != 5 && state != 7 && state != 8) {
            state = kind;
        }
        if (state == 5) {
            String productType = (String) purchaseEvent.productType;
            if (productType.isEmpty()) {
                productType = "pro_subs".equals((String) purchaseEvent.productId) ? "subs" : "inapp";
            }
            // Expired subscriptions are not cached.
            if ("subs".equals(productType)) return;
        }
        String purchaseToken = (String) purchaseEvent.purchaseToken;
        // Caching is best effort: any RuntimeException while choosing the kind or writing is
        // swallowed. Every state other than 5, 7 or 8 is cached as TRANSIENT.
        try {
            DecisionKind decision = state == 5 ? DecisionKind.EXPIRED
                    : state == 7 ? DecisionKind.BLOCKED
                    : state == 8 ? DecisionKind.REAUTH
                    : DecisionKind.TRANSIENT;
            String key = AdEventListener.negativeCacheKey(purchaseToken);
            // The value is the kind code, the save time and the reason joined by '|', which is the
            // format verifyPurchase parses. A reason that contains '|' survives, because the
            // reader splits with a limit of 3.
            String value = decision.code + "|" + System.currentTimeMillis() + "|" + reason;
            CacheStore.getInstance().putAsync(value, key);
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Acts only while requestId is still the pending refresh. Creating the listener or connecting
     * can throw; either way the request fails with subscription_billing_exception, which
     * handleFailure treats as unclassified.
     */
    public static void startSubscriptionBilling(SkinManager manager, String purchaseToken, int requestId, Map params) {
        if (!manager.isPendingFor(requestId)) return;
        manager.bindLogger();
        SubscriptionBillingListener listener;
        try {
            listener = new SubscriptionBillingListener(manager, purchaseToken, requestId, params, 28);
        } catch (Exception e) {
            manager.handleFailure(requestId, "subscription_billing_exception");
            return;
        }
        try {
            Context app = manager.appContext;
            BillingSetup setup = new BillingSetup(13);
            AdEventListener billingCache = new AdEventListener(10);
            BillingConnection connection = new BillingConnectionImpl(app, setup, null, false, billingCache, listener);
            connection.setup = setup;
            connection.ensureConnected();
        } catch (Exception e) {
            manager.handleFailure(requestId, "subscription_billing_exception");
        }
    }

    /**
     * Answers true or false for a request. It returns the cached lastResult if cachedRequestId
     * matches, and false if the id is no longer the active one. Otherwise it dispatches to
     * premiumCache with the cached entitlement id and token hash, and ResultCallback10 completes
     * the answer. In the first two cases onComplete runs while the lock is held.
     */
    public final void fetchResult(int requestId, int kind, SlotCallback onComplete) {
        String currentToken;
        String currentTokenHash;
        synchronized (this) {
            if (cachedRequestId == requestId) {
                onComplete.onResult(lastResult);
                return;
            }
            if (activeRequestId != requestId) {
                onComplete.onResult(false);
                return;
            }
            currentToken  = cachedToken;
            currentTokenHash = cachedTokenHash;
        }
        premiumCache.dispatchRequest(currentToken, kind, currentTokenHash,
                new ResultCallback10(this, requestId, onComplete, 2));
    }

    /**
     * Base parameters for every remote call: the install id hash, the channel and a fixed version
     * code. Callers add their own keys to this fresh map.
     */
    public final HashMap getParams() {
        HashMap params = new HashMap();
        params.put("installIdHash", installIdHash);
        params.put("channel", "google");
        params.put("versionCode", 1050);
        return params;
    }

    /**
     * True only for the newest request, and only while it is pending. Calls for timed-out or
     * replaced requests see false.
     */
    public final boolean isPendingFor(int requestId) {
        synchronized (this) {
            return pending && sequence == requestId;
        }
    }

    /**
     * Returns null unless requestId is the request whose token hash is cached.
     */
    public final synchronized String tokenFor(int requestId) {
        return activeRequestId == requestId ? cachedTokenHash : null;
    }

    /**
     * The preference values are read only when the preference service resolves; otherwise the
     * result is "not purchased" with an empty method.
     */
    public final CheckResult currentCheckResult() {
        StoreResult state   = resolveState(System.currentTimeMillis());
        boolean   purchased = false;
        String method = "";
        if (entitlementManager() != null) {
            purchased = LauncherPrefs.isPremiumPurchased(state);
            method    = LauncherPrefs.getPremiumPayMethod();
        }
        return CheckResult.of(state, purchased, method);
    }

    /**
     * Reads the stored entitlement and normalizes its state. An invalid or missing record is
     * returned as is, and an install-id error also tries to start a restore. For a valid record,
     * state 0 becomes 6, state 4 becomes 3 within two hours (7200000 ms) after expiry, and state 2
     * becomes 3 once its next refresh time has passed. A new StoreResult is built only when the
     * state changes.
     */
    public final StoreResult resolveState(long now) {
        StoreResult result = ((EntitlementStore) store.delegate).checkEntitlement(now);
        String reason      = (String) result.owner;
        int    type        = result.index;
        Entitlement entitlementData = (Entitlement) result.payload;
        if (!result.flag || entitlementData == null) {
            if (isEntitlementInstallIdError(reason)) {
                // Only one restore runs at a time unless the previous one's deadline has passed.
                boolean start = false;
                // The first compareAndSet lets only one caller start a restore. Another caller may
                // take over only after a positive deadline has passed, and the compareAndSet on
                // the deadline lets just one of them win.
                if (restoreInFlight.compareAndSet(false, true)) {
                    start = true;
                } else {
                    long deadline = restoreDeadline.get();
                    if (deadline > 0L && SystemClock.elapsedRealtime() >= deadline) {
                        start = restoreDeadline.compareAndSet(deadline, 0L);
                    }
                }
                if (start) {
                    startRestore(new RestoreStarterCallback(1, this), new RestoreQueryImpl(this));
                }
            }
            return result;
        }
        int normalized = type == 0 ? 6 : type;
        // Example: with expiresAtMs 1000000 and now 8000000, 8000000 <= 8200000, so 4 becomes 3;
        // at now 8300000 it stays 4. An expiry of 0 or less never gets this grace.
        if (normalized == 4 && entitlementData.expiresAtMs > 0 && now <= entitlementData.expiresAtMs + 7200000L) {
            normalized = 3;
        } else if (normalized == 2) {
            long refreshAt = RefreshScheduler.nextRefreshTime(entitlementData);
            if (refreshAt > 0 && now >= refreshAt) normalized = 3;
        }
        return normalized == type ? result : new StoreResult(true, normalized, entitlementData, reason);
    }

    /**
     * Reads the state once and passes the same CheckResult to each listener. A failed read skips
     * the whole notification; a failing listener is logged and the remaining listeners still run.
     */
    public final void notifyProStateChanged() {
        CheckResult latest;
        try { latest = currentCheckResult(); }
        catch (RuntimeException e) { logError(e, "notify_read_state"); return; }
        ArrayList snapshot = new ArrayList(listeners);
        for (Object obj : snapshot) {
            try { ((ResultListener) obj).onResult(latest); }
            catch (RuntimeException e) { logError(e, "listener_on_pro_state_changed"); }
        }
    }

    /** Runs a membership restore or backup request of first run on the main thread. */
    public final void enqueue(Object request, MembershipCallback callback) {
        // Posting defers the callback to a later turn of the main thread, even when enqueue is
        // called on it.
        handler.post(() -> callback.run(request));
    }

    /**
     * Points BillingHelper at this manager, wraps the callback in a RestoreCallback, arms a
     * two-minute timeout only when there is a callback, and then runs the query. A
     * RuntimeException thrown synchronously delivers an unverified backend-not-started status
     * through the same RestoreCallback.
     */
    public final void startRestore(Callback4 callback, RestoreQuery query) {
        bindLogger();
        RestoreCallback complete = new RestoreCallback(this, callback);
        if (complete.callback != null) {
            complete.timeoutTask = new ActionListener(19, complete);
            handler.postDelayed(complete.timeoutTask, REFRESH_TIMEOUT_MS);
        }
        try {
            query.executeRequest(new Dispatcher(10), new ItemFilter(20, complete));
        } catch (RuntimeException e) {
            logError(e, "restore_query");
            EntitlementState s = EntitlementState.unverified(ERROR_CODE_BACKEND_NOT_STARTED, "entitlement_backend");
            s.detail = "restore_query_exception";
            complete.deliver(s);
        }
    }

    /**
     * Points BillingHelper's static client, reporter and client factory at this manager. It is
     * called at the start of startRestore and startSubscriptionBilling.
     */
    public final void bindLogger() {
        BillingHelper.client = this;
        BillingHelper.reporter = new ReporterImpl();
        BillingHelper.clientFactory = new MultiHolder(0, this);
    }

    /**
     * A null callback is allowed; applyVerification receives null on the refresh path. Exceptions
     * from the callback are logged, not rethrown.
     */
    public static void deliverStatus(Callback4 callback, EntitlementState s) {
        if (callback == null) return;
        try { callback.accept(s); }
        catch (RuntimeException e) { logError(e, "deliver_pro_status"); }
    }

    /**
     * When the request id is new, caches its entitlement id and token hash under the lock. It then
     * calls the refresh function with the entitlement token and the reason; a result without a
     * record sends an empty token. The reply goes to a StoreResult that carries this manager, the
     * request id, the flag and the reason.
     */
    public final void startRefresh(StoreResult loadNextPage, String isNullMask, int ownerBinder, boolean targetSnapshot) {
        synchronized (this) {
            if (activeRequestId != ownerBinder) {
                activeRequestId = ownerBinder;
                cachedToken = extractId(loadNextPage);
                cachedTokenHash = tokenHash(loadNextPage);
            }
        }
        HashMap params = getParams();
        Entitlement data = (Entitlement) loadNextPage.payload;
        params.put("entitlementToken", data == null ? "" : data.token);
        params.put("reason", isNullMask);
        functions.callFunction("refreshEntitlementV2", params,
                new StoreResult(this, ownerBinder, targetSnapshot, isNullMask));
    }

    /**
     * A classified reason (kind 5, 7 or 8) first asks fetchResult for that kind, and MultiCallback
     * decides the outcome. An unclassified reason finishes the request as failed and keeps
     * refreshing.
     */
    public final void handleFailure(int requestId, String reason) {
        if (!isPendingFor(requestId)) return;
        int savedSlot = errorKind(reason);
        if (savedSlot != 6) {
            fetchResult(requestId, savedSlot, new MultiCallback(this, requestId, reason, savedSlot));
            return;
        }
        finishRequest(requestId, reason, false, true);
    }

    /**
     * Completes a request only once: a stale id or a second call returns early. Under the lock it
     * clears pending, cancels the timeout, updates failureCount and takes the waiters. Outside the
     * lock it schedules the next refresh and then notifies the waiters on the calling thread.
     */
    public final void finishRequest(int requestId, String reason, boolean isShowProgress, boolean keepRefreshing) {
        ArrayList notify;
        synchronized (this) {
            if (!pending || sequence != requestId) return;
            pending     = false;
            if (timeoutTask != null) { handler.removeCallbacks(timeoutTask); timeoutTask = null; }
            // The counter resets on success or when refreshing should not continue, and grows by
            // one for each failure that keeps refreshing.
            failureCount = isShowProgress || !keepRefreshing ? 0 : failureCount + 1;
            notify      = new ArrayList(waiters);
            waiters.clear();
        }
        StoreResult completed = resolveState(System.currentTimeMillis());
        if (keepRefreshing && completed.flag && (Entitlement) completed.payload != null) {
            if (refreshRunnable != null) { handler.removeCallbacks(refreshRunnable); refreshRunnable = null; }
            // Exponential backoff after failed refreshes, shorter while in state 4.
            long base = completed.index == 4 ? 300000L : FAILURE_BACKOFF_BASE_MS;
            // The shift is failureCount minus 1, clamped to 0 through 5. Example: the third
            // failure at base 900000 gives 900000<<2 = 3600000 ms. From the sixth failure on,
            // 900000<<5 = 28800000, which is capped at 21600000. At base 300000 the largest step
            // is 9600000.
            long backoff = Math.min(FAILURE_BACKOFF_MAX_MS, base << Math.min(Math.max(failureCount - 1, 0), 5));
            // nextLong(60001) adds 0 to 60000 ms of random jitter.
            long jitter = ThreadLocalRandom.current().nextLong(60001L);
            refreshRunnable = new RefreshTask(this, 1);
            handler.postDelayed(refreshRunnable, backoff + jitter);
        } else {
            // Without keep-refreshing or a valid record, the normal schedule based on the
            // entitlement's next refresh time applies.
            scheduleRefresh(completed);
        }
        // Waiters are notified after the lock is released, and each gets the same three values.
        for (Object obj : notify) ((ProCallback) obj).onResult(isShowProgress, reason, keepRefreshing);
    }

    /**
     * Cancels any pending refresh, then schedules one at the next refresh time, but never sooner
     * than 15 minutes, plus up to 60 seconds of jitter. Examples: a target 5 minutes away gives
     * 900000 ms plus jitter; a target 2 hours away gives about 7200000 ms plus jitter. With no
     * record or a non-positive target, nothing is scheduled.
     */
    public final void scheduleRefresh(StoreResult a) {
        if (refreshRunnable != null) { handler.removeCallbacks(refreshRunnable); refreshRunnable = null; }
        if (a == null || !a.flag || (Entitlement) a.payload == null) return;
        long target = RefreshScheduler.nextRefreshTime((Entitlement) a.payload);
        if (target <= 0) return;
        long delay = Math.max(900000L, target - System.currentTimeMillis());
        delay = ThreadLocalRandom.current().nextLong(60001L) + delay;
        refreshRunnable = new RefreshTask(this, 0);
        handler.postDelayed(refreshRunnable, delay);
    }

    /**
     * States 2, 3 and 4 record the product as purchased, and 1, 5, 7 and 8 clear it. Other states,
     * such as 0 or 6, leave the preference unchanged.
     */
    public static void syncUserConfig(int type, String productId) {
        try {
            if (entitlementManager() == null) return;
            if (type == 2 || type == 3 || type == 4) {
                LauncherPrefs.setPremiumPurchase(productId, true);
            } else if (type == 5 || type == 7 || type == 8 || type == 1) {
                LauncherPrefs.setPremiumPurchase("", false);
            }
        } catch (RuntimeException e) { logError(e, "sync_user_config"); }
    }

    /**
     * Returns null when the registry lookup throws, and callers then skip the preference reads and
     * writes.
     */
    public static LauncherPrefs entitlementManager() {
        try {
            return (LauncherPrefs) ((ServiceRegistry) AppContainer.instance).get(LauncherPrefs.class);
        } catch (Exception e) { return null; }
    }

    /**
     * Null and duplicate callbacks are dropped. The only shown call sites run under this object's
     * lock.
     */
    public final void addWaiter(ProCallback callback) { if (callback != null && !waiters.contains(callback)) waiters.add(callback); }

    /**
     * Logs only when the event carries a logger. The createTime argument is treated as error text:
     * it is classified into lastErrorCode and passed on as the local apply error code.
     */
    public static void reportStage(Entitlement event, String eventName, String reasonName,
                                     String createTime, StoreResult detail, boolean enableScrollbars) {
        EventLogger logger = event != null ? (EventLogger) event.eventLogger : null;
        if (logger == null) return;
        try {
            HashMap attrs = logger.createEvent(eventName, reasonName);
            attrs.put("productId",  (String) event.productId);
            attrs.put("productType", (String) event.productType);
            attrs.put("clientPurchaseTokenHash", TokenHasher.hashToken((String) event.purchaseToken));
            String code = classifyFailure(eventName, createTime);
            if (!code.isEmpty()) attrs.put("lastErrorCode", code);
            // A local state block is added when a detail result is given or the last flag is set.
            // Without a detail, it reports state 6 and no token.
            if (detail != null || enableScrollbars) {
                int ts = detail == null ? 6 : detail.index;
                attrs.put("localState", buildLocalState(ts,
                        detail != null && detail.flag,
                        AppUtils2.isInProgress(ts),
                        false, true, createTime));
            }
            BillingHelper.logRestoreEvent(attrs);
        } catch (RuntimeException e) {
            logError(e, "restore_stage_report");
        }
    }

    /**
     * Maps the positional arguments to fixed keys. The error code key is left out when it is null
     * or empty.
     */
    public static HashMap buildLocalState(int tokenType, boolean hasToken,
                                                    boolean isLightMode, boolean isPremiumState,
                                                    boolean isScroll, String errorCode) {
        HashMap s = new HashMap();
        s.put("entitlementStoreState", AppUtils2.toPlanName(tokenType));
        s.put("hasEntitlementToken",   hasToken);
        s.put("effectivePremium",      isLightMode);
        s.put("userConfigPremium",     isPremiumState);
        s.put("uiStillShowsFree",      isScroll);
        if (errorCode != null && !errorCode.isEmpty()) s.put("localApplyErrorCode", errorCode);
        return s;
    }

    /**
     * Lowercases the text and maps it to a stable code by ordered substring checks for
     * begin_verification_failed and integrity_failed events; the first match wins. For example,
     * "UNAVAILABLE: timed out" on a begin event gives begin_network_unavailable. Other events get
     * the sanitized text, and local_save_failed events also get a local_save_ prefix.
     */
    public static String classifyFailure(String eventName, String createTime) {
        String lower = createTime == null ? "" : createTime.trim().toLowerCase(Locale.US);
        if ("begin_verification_failed".equals(eventName)) {
            if (lower.contains("app_check_token_already_consumed")) return "begin_app_check_token_consumed";
            if (lower.contains("app_check_required") || lower.contains("unauthenticated")) return "begin_app_check_required";
            if (lower.contains("app_check_app_mismatch")) return "begin_app_check_app_mismatch";
            // This check runs before the invalid-argument one, so text that mentions both a
            // timeout and an invalid field is classified as network.
            if (lower.contains("unavailable") || lower.contains("deadline-exceeded")
                    || lower.contains("network") || lower.contains("timeout") || lower.contains("timed out"))
                return "begin_network_unavailable";
            if (lower.contains("invalid-argument") || lower.contains("invalid_request")
                    || lower.contains("invalid_action") || lower.contains("invalid_channel")
                    || lower.contains("invalid_install_id_hash") || lower.contains("invalid_version_code")
                    || lower.contains("invalid_product_id") || lower.contains("invalid_product_type")
                    || lower.contains("invalid_restore_attempt_id")) return "begin_client_payload_invalid";
            if (lower.contains("permission-denied")) return "begin_permission_denied";
            if (lower.contains("internal"))          return "begin_functions_internal_error";
            return "begin_unknown_failure";
        }
        if ("integrity_failed".equals(eventName)) {
            if (lower.contains("network_error") || lower.contains("client_transient_error")
                    || lower.contains("too_many_requests")) return "integrity_network_unavailable";
            if (lower.contains("app_uid_mismatch") || lower.contains("app_certificate_mismatch")
                    || lower.contains("app_package_mismatch") || lower.contains("request_package_mismatch")
                    || lower.contains("app_version_mismatch") || lower.contains("official_app_not_recognized")
                    || lower.contains("app_not_play_recognized") || lower.contains("official_version_not_allowed"))
                return "integrity_app_or_package_rejected";
            if (lower.contains("request_hash_mismatch") || lower.contains("request_hash_too_long"))
                return "integrity_request_hash_invalid";
            if (lower.contains("device_integrity_failed")) return "integrity_device_rejected";
            if (lower.contains("play_store_not_found") || lower.contains("play_services_not_found")
                    || lower.contains("play_store_version_outdated") || lower.contains("play_services_version_outdated")
                    || lower.contains("api_not_available") || lower.contains("cannot_bind_to_service")
                    || lower.contains("google_server_unavailable")) return "integrity_play_environment_unavailable";
            if (lower.contains("internal_error") || lower.contains("unexpected_error"))
                return "integrity_internal_error";
            return "integrity_unknown_failure";
        }
        if ("local_save_failed".equals(eventName))
            return lower.isEmpty() ? "local_save_failed" : "local_save_".concat(sanitizeCode(lower));
        // Empty text yields an empty code, which reportStage leaves out.
        return lower.isEmpty() ? "" : sanitizeCode(lower);
    }

    /**
     * Keeps lowercase letters, digits, '_' and '-'. Each run of other characters, uppercase
     * included, becomes one '_', though an input '_' is still kept after one. It stops after 80
     * kept characters and trims trailing underscores. For example, "net err::x" becomes net_err_x,
     * and text with nothing kept becomes unknown_failure.
     */
    public static String sanitizeCode(String raw) {
        StringBuilder safe = new StringBuilder();
        for (int i = 0; i < raw.length() && safe.length() < 80; i++) {
            char c = raw.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')) {
                safe.append(c);
            } else if (c == '_' || c == '-') {
                safe.append(c);
            } else if (safe.length() == 0 || safe.charAt(safe.length() - 1) != '_') {
                safe.append('_');
            }
        }
        while (safe.length() > 0 && safe.charAt(safe.length() - 1) == '_') safe.deleteCharAt(safe.length() - 1);
        return safe.length() == 0 ? "unknown_failure" : safe.toString();
    }

    /**
     * The first 16 hex characters of the token's SHA-256 hash, or "none" when there is no token or
     * the hash is shorter than 16 characters.
     */
    public static String tokenHash(StoreResult a) {
        Entitlement d = a == null ? null : (Entitlement) a.payload;
        String token = d == null ? "" : d.token;
        if (!token.isEmpty()) {
            String hash = EntitlementStore.sha256Hex(token);
            if (hash.length() >= 16) return hash.substring(0, 16);
        }
        return "none";
    }
    /**
     * The entitlement id, falling back to the product id, or empty when there is no record.
     */
    public static String extractId(StoreResult a)    { Entitlement d = a == null ? null : (Entitlement) a.payload; return d == null ? "" : !d.entitlementId.isEmpty() ? d.entitlementId : d.productId; }
    /**
     * Non-string values are converted with String.valueOf, and a null map yields an empty string.
     */
    public static String firstNonEmpty(Map map, String... keys) {
        if (map == null) return "";
        for (String k : keys) { Object v = map.get(k); if (v != null) { String s = String.valueOf(v); if (!s.isEmpty()) return s; } }
        return "";
    }
    /**
     * Logs only the reason and the exception's class name. Failures while logging are swallowed,
     * so this never throws on an error path.
     */
    public static void logError(RuntimeException e, String reason) {
        try { Logger5.logMessage(TAG, "entitlement_chain_" + reason + ":" + e.getClass().getSimpleName(), true); }
        catch (RuntimeException ignored) {}
    }

    /**
     * Reason codes used by errorKind. A code matches exactly, or after one of the
     * PLAY_INTEGRITY_PREFIXES is stripped.
     */
    public static final String[] EXPIRED_ERRORS = {
            "subscription_expired", "subscription_not_active", "purchase_not_active"
    };
    public static final String[] MISMATCH_ERRORS = {
            "install_id_mismatch", "entitlement_package_mismatch", "stored_package_mismatch",
            "entitlement_product_mismatch", "entitlement_payload_invalid",
            "device_limit_confirmation_required", "device_limit_replaced",
            "purchase_token_daily_activation_limit"
    };
    public static final String[] INTEGRITY_ERRORS = {
            "request_hash_mismatch", "request_package_mismatch",
            "app_check_app_mismatch", "app_package_mismatch", "app_certificate_mismatch",
            "app_uid_mismatch", "app_not_play_recognized", "official_app_not_recognized",
            "app_version_mismatch", "official_version_not_allowed", "device_integrity_failed",
            "purchase_product_mismatch", "subscription_product_mismatch", "session_product_mismatch"
    };
    public static final String[] PLAY_INTEGRITY_PREFIXES = {
            "play_integrity_request_", "play_integrity_prepare_"
    };

    /**
     * The order matters: a reason that holds both an expired code and an integrity code is 5.
     * Anything unmatched is 6.
     */
    public static int errorKind(String reason) {
        if (matchesAny(reason, EXPIRED_ERRORS))    return 5;
        if (matchesAny(reason, INTEGRITY_ERRORS))  return 7;
        if (matchesAny(reason, MISMATCH_ERRORS))   return 8;
        return 6;
    }

    public static boolean matchesAny(String reason, String[] patterns) {
        for (String pattern : patterns) {
            if (matchesError(reason, pattern)) return true;
        }
        return false;
    }

    /**
     * Splits the reason on ':' and trims each part. A part matches if it equals the pattern, or
     * equals it once a known prefix is removed. For example, "x:
     * play_integrity_request_device_integrity_failed" matches device_integrity_failed.
     */
    public static boolean matchesError(String reason, String pattern) {
        for (String part : reason.split(":")) {
            String code = part.trim();
            if (code.equals(pattern)) return true;
            for (String prefix : PLAY_INTEGRITY_PREFIXES) {
                if (code.startsWith(prefix) && code.substring(prefix.length()).equals(pattern))
                    return true;
            }
        }
        return false;
    }
}
