/*
 * Connects the app to the store's billing client, turns purchase updates into PurchaseRecords,
 * acknowledges them and hands verified purchases to BillingHelper.client, logging each step as an
 * analytics event. A purchase usually enters at launchBillingFlow, which remembers the product id,
 * and returns through onPurchasesUpdated, which branches on the response code and passes accepted
 * results to handlePurchaseResult. From there acknowledgePurchases starts one acknowledgement per
 * record and counts the replies in onAcknowledgeResponse; when the last reply arrives,
 * sendPurchaseEvent submits the purchase or reports an error. The batch fields are shared between
 * those calls and are cleared by resetState. scheduleReconnect decides afterwards whether to end
 * the connection now or retry in 30 seconds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public abstract class BillingController {
    /**
     * Shared by every instance and guarded by synchronizing on the map itself;
     * flushPendingPurchases removes a token here only when its stored time equals the time it had
     * in pendingTokens, so a newer time stored for the same token stays.
     */
    public static final HashMap recentTokenTimes = new HashMap();
    /**
     * Maps each available ISO currency code to its symbol in the default locale; it is filled
     * once, in the constructor.
     */
    public final ArrayMap currencySymbols;
    /**
     * While this is above zero, scheduleReconnect posts a delayed retry instead of ending the
     * connection; flushPendingPurchases sets it back to zero.
     */
    public final AtomicInteger pendingAckCount;
    public final Context appContext;
    /**
     * Maps each token to its time, in insertion order, and is guarded by synchronizing on itself;
     * flushPendingPurchases drains it.
     */
    public final LinkedHashMap pendingTokens = new LinkedHashMap<>();
    public final BillingClientDelegate billingClient;
    public final Handler mainHandler;
    /**
     * When true, the end of an acknowledgement batch does not call scheduleReconnect;
     * acknowledgePurchases sets it and resetState clears it.
     */
    public boolean deferRetry;
    /**
     * Together with failureCode, this is set by any non-zero acknowledgement reply; when several
     * replies fail, the code of the last one is kept.
     */
    public boolean hasFailure;
    public RewardRequest purchaseQueryResult;
    /**
     * Set by queryPurchasesAsync; toPurchaseRecords uses it to type each SKU, and
     * reconcilePurchases skips its query while it is null.
     */
    public ProductIdProvider productConfig;
    /**
     * Set by launchBillingFlow before the flow starts; it feeds the listener calls, the logs and
     * the product check for an already-owned reply.
     */
    public String lastProductId;
    public BillingResult lastResult;
    public PurchaseRecord lastRecord;
    public EventLogger eventLogger;
    /**
     * Number of acknowledgement replies still expected for the current batch; the batch ends when
     * onAcknowledgeResponse brings it to zero or below.
     */
    public int remainingPurchases;
    public int failureCode;
    /**
     * True while a delayed retry is posted by scheduleReconnect; it is volatile because it is read
     * after the main-thread Handler posts.
     */
    public volatile boolean retryScheduled;
    /**
     * The posted retry runnable is kept here so cancelScheduledRetry can remove it from
     * mainHandler.
     */
    public DispatchRunnable4 pendingRetry;
    public StatusCallback listener;

    /**
     * Called by onSetupFinished only when setup answers with code 0.
     */
    public abstract void onBillingSetupComplete(BillingController controller);

    /**
     * Receives every failure result: failed setup, failed acknowledgements, and results that are
     * not successful, not pro or have no record, or that arrive when there is no
     * BillingHelper.client.
     */
    public abstract void onBillingError(BillingResult result);

    /**
     * Builds the currency symbol map, then builds the billing delegate through a
     * BillingClientBuilder that carries the application context, this controller as listener and
     * an ObjectPool.
     */
    public BillingController(Context context) {
        this.currencySymbols = new ArrayMap<>();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.pendingAckCount = new AtomicInteger(0);
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext;
        Set<Currency> currencies = Currency.getAvailableCurrencies();
        for (Currency currency : currencies) {
            currencySymbols.put(currency.getCurrencyCode(), currency.getSymbol());
        }
        BillingClientBuilder builder = new BillingClientBuilder(applicationContext);
        builder.listener = this;
        builder.pendingPurchases = new ObjectPool(9);
        // Each check logs its message and then uses throw null, which raises a
        // NullPointerException and stops the construction.
        if (applicationContext == null) {
            Logger3.error("Please provide a valid Context.");
            throw null;
        }
        if ((BillingController) builder.listener == null) {
            Logger3.error("Please provide a valid listener for purchases updates.");
            throw null;
        }
        if ((ObjectPool) builder.pendingPurchases == null) {
            Logger3.error("Pending purchases for one-time products must be supported.");
            throw null;
        }
        ((ObjectPool) builder.pendingPurchases).getClass();
        BillingController controller = (BillingController) builder.listener;
        ObjectPool objectPool = (ObjectPool) builder.pendingPurchases;
        BillingClientDelegate delegate;
        if (controller != null) {
            BillingController controller2 = (BillingController) builder.listener;
            // hasExtendedSupport picks BillingListener over the plain BillingClientDelegate; both
            // receive the same pool, context and builder.
            if (builder.hasExtendedSupport()) {
                delegate = new BillingListener(objectPool, applicationContext, controller2, builder);
            } else {
                delegate = new BillingClientDelegate(objectPool, applicationContext, controller2, builder);
            }
        } else if (builder.hasExtendedSupport()) {
            delegate = new BillingListener(objectPool, applicationContext, builder);
        } else {
            delegate = new BillingClientDelegate(objectPool, applicationContext, builder);
        }
        this.billingClient = delegate;
    }

    /**
     * For each non-null purchase, every non-empty SKU drops its cached entry. If none was found
     * (null list, empty list, or only blank SKUs), the most recently cached checkout entry is dropped
     * instead.
     */
    public static void logPurchaseTokens(List list) {
        boolean collected = false;
        if (list != null) {
            Iterator it = list.iterator();
            Purchase purchase;
            while (it.hasNext()) {
                purchase = (Purchase) it.next();
                if (purchase == null) {
                    continue;
                }
                ArrayList<String> skus = purchase.a();
                Iterator skuIt = skus.iterator();
                while (skuIt.hasNext()) {
                    String s = (String) skuIt.next();
                    if (s != null && !s.isEmpty()) {
                        PurchaseAnalytics.removeCached(s);
                        collected = true;
                    }
                }
            }
        }
        if (!collected) {
            PurchaseAnalytics.clearLastKey();
        }
    }

    /** queryData is a RewardRequest of type 3: the stats (primary), candidates (secondary) and selected reason (tertiary). */
    public static void trackBillingQuery(EventLogger eventLogger, String event, String stage, RewardRequest queryData, String responseCode) {
        if (eventLogger == null) {
            return;
        }
        // The base parameters are copied into a new map, so the query data added below goes into
        // the copy and not into the map that baseParams returned.
        HashMap params = new HashMap<>(eventLogger.baseParams(event, stage));
        if (queryData != null) {
            HashMap queryParams = new HashMap<>();
            ArrayList proCandidatesList = new ArrayList<>();
            for (PurchaseItem candidate : (List<PurchaseItem>) queryData.secondary) {
                String tokenHash = candidate.clientPurchaseTokenHash;
                String normalizedOrderId = candidate.normalizedOrderId;
                HashMap item = new HashMap<>();
                item.put("productId", candidate.productId);
                item.put("productType", candidate.productType);
                item.put("purchaseState", candidate.purchaseState);
                item.put("acknowledged", candidate.acknowledged);
                item.put("purchaseTimeMs", candidate.purchaseTimeMs);
                String orderId = candidate.orderId;
                // orderId, normalizedOrderId and the token hash are read without null checks;
                // empty values are left out of the candidate map.
                if (!orderId.isEmpty()) {
                    item.put("orderId", orderId);
                }
                if (!normalizedOrderId.isEmpty()) {
                    item.put("normalizedOrderId", normalizedOrderId);
                }
                if (!tokenHash.isEmpty()) {
                    item.put("clientPurchaseTokenHash", tokenHash);
                }
                proCandidatesList.add(item);
            }
            BillingQueryStats stats = (BillingQueryStats) queryData.primary;
            HashMap statsData = new HashMap<>();
            statsData.put("inappResponseCode", stats.inappResponseCode);
            statsData.put("subsResponseCode", stats.subsResponseCode);
            statsData.put("inappPurchaseCount", stats.inappPurchaseCount);
            statsData.put("subsPurchaseCount", stats.subsPurchaseCount);
            statsData.put("matchedProCandidateCount", stats.matchedProCandidateCount);
            statsData.put("ignoredPurchaseCount", stats.ignoredPurchaseCount);
            statsData.put("pendingCandidateCount", stats.pendingCandidateCount);
            statsData.put("queryElapsedMs", stats.queryElapsedMs);
            queryParams.put("billingQuery", statsData);
            queryParams.put("proCandidates", proCandidatesList);
            // The result has three parts: the stats map goes under "billingQuery", the list of
            // candidate maps under "proCandidates", and the reason string under
            // "selectedCandidateReason".
            queryParams.put("selectedCandidateReason", (String) queryData.tertiary);
            params.putAll(queryParams);
        }
        // responseCode must not be null; an empty string means there is no error code to add.
        if (!responseCode.isEmpty()) {
            params.put("lastErrorCode", responseCode);
        }
        BillingHelper.logRestoreEvent(params);
    }

    /**
     * The event's parameter list begins with action=eventName and then holds the given params in
     * their order; it is logged as "dna_billing_event".
     */
    public static void logBillingEvent(String eventName, AnalyticsParam... params) {
        ArrayList paramList = new ArrayList<>();
        paramList.add(new AnalyticsParam("action", eventName, null, null));
        for (AnalyticsParam param : params) {
            paramList.add(param);
        }
        DefaultHolder3.DEFAULT.logEventInternal("dna_billing_event", paramList);
    }

    public final void flushPendingPurchases() {
        LinkedHashMap snapshot;
        // The map is copied and cleared while the lock is held, so tokens added during the flush
        // wait for the next flush, and the cleanup below runs without the lock.
        synchronized (pendingTokens) {
            if (pendingTokens.isEmpty()) {
                return;
            }
            snapshot = new LinkedHashMap(pendingTokens);
            pendingTokens.clear();
        }
        // Any posted retry is removed and the acknowledgement count is set to zero. If a retry was
        // scheduled, the scheduleReconnect call at the end then finds the count at zero and ends
        // the connection.
        cancelScheduledRetry();
        pendingAckCount.set(0);
        for (Map.Entry entry : (Set<Map.Entry>) snapshot.entrySet()) {
            String token = (String) entry.getKey();
            long timestamp = ((Long) entry.getValue()).longValue();
            HashMap recentTokenTimes = BillingController.recentTokenTimes;
            synchronized (recentTokenTimes) {
                Long existing = (Long) recentTokenTimes.get(token);
                // For example, if the snapshot holds token t at time 100 and the static map now
                // holds t at time 250, the entry for t is kept.
                if (existing != null && existing.longValue() == timestamp) {
                    recentTokenTimes.remove(token);
                }
            }
        }
        if (retryScheduled) {
            retryScheduled = false;
            scheduleReconnect();
        }
    }

    public final void cancelScheduledRetry() {
        DispatchRunnable4 runnable = pendingRetry;
        pendingRetry = null;
        if (runnable != null) {
            mainHandler.removeCallbacks(runnable);
        }
    }

    /**
     * The TaggedHolder carries four parts: first is the records to acknowledge, second is the
     * saved record, third is the BillingResult and fourth is the unacknowledged purchases. While
     * BillingHelper is not initialized, each record is acknowledged and the result is sent later
     * from onAcknowledgeResponse; once it is initialized, the result is sent at once.
     */
    public final void acknowledgePurchases(TaggedHolder result, Consumer2 callback, boolean deferReconnect, EventLogger eventLogger, RewardRequest queryData, boolean silent) {
        if (!BillingHelper.isInitialized()) {
            List<PurchaseRecord> records = (List) result.first;
            BillingResult billingResult = (BillingResult) result.third;
            PurchaseRecord savedRecord = (PurchaseRecord) result.second;
            // The batch count and saved state are set before any acknowledgement is started, so
            // onAcknowledgeResponse can count the replies down against them.
            remainingPurchases = records.size();
            lastResult = billingResult;
            lastRecord = savedRecord;
            hasFailure = false;
            failureCode = 0;
            deferRetry = deferReconnect;
            this.eventLogger = eventLogger;
            this.purchaseQueryResult = queryData;
            for (PurchaseRecord record : records) {
                String token = record.token;
                BillingClientDelegate delegate = billingClient;
                // A record is acknowledged only while the delegate reports it is ready; no request
                // is sent for records met while it is not ready.
                if (delegate != null && delegate.isReady()) {
                    if (token == null) {
                        Logger3.error("Purchase token must be set");
                        return;
                    }
                    TokenRequest request = new TokenRequest();
                    request.purchaseToken = token;
                    delegate.acknowledgePurchase(request, this);
                }
            }
            // With an empty record list no reply will come, so the batch is closed here, and the
            // reconnect is scheduled unless deferReconnect is set.
            if (remainingPurchases <= 0) {
                resetState();
                if (!deferReconnect) {
                    scheduleReconnect();
                }
            }
        } else {
            sendPurchaseEvent((BillingResult) result.third, (PurchaseRecord) result.second, (List) result.fourth, callback, deferReconnect, eventLogger, queryData, silent);
        }
    }

    /**
     * When there are records to acknowledge, they go through acknowledgePurchases; otherwise the
     * result is sent directly. Both paths pass deferReconnect as true, an empty RewardRequest and
     * no callback.
     */
    public final void handlePurchaseResult(TaggedHolder holder) {
        SkinManager client = BillingHelper.client;
        if (!((List) holder.first).isEmpty()) {
            acknowledgePurchases(holder, null, true, null, RewardRequest.createEmpty(), false);
        } else {
            RewardRequest queryResult = RewardRequest.createEmpty();
            sendPurchaseEvent((BillingResult) holder.third, (PurchaseRecord) holder.second, (List) holder.fourth, null, true, null, queryResult, false);
        }
    }

    public final void sendPurchaseEvent(BillingResult result, PurchaseRecord record, List unacknowledgedPurchases, Consumer2 callback, boolean deferReconnect, EventLogger eventLogger, RewardRequest queryData, boolean deferred) {
        try {
            // A result counts as accepted only when it is successful, pro and has a record; any
            // other result goes to onBillingError.
            if (!result.isSuccess() || !result.isPro || record == null) {
                onBillingError(result);
                if (callback != null) {
                    // The callback gets isSuccess && isPro, not whether the result was accepted.
                    // For example, a successful pro result with a null record calls onBillingError
                    // and still passes true to the callback.
                    callback.accept(result.isSuccess() && result.isPro);
                }
            } else {
                String source = result.source;
                // The holder carries this controller and the callback into client.submit, together
                // with the AppCache built from the record and the query data.
                MultiTypeHolder callbackHolder = new MultiTypeHolder(19, this, callback);
                SkinManager client = BillingHelper.client;
                if (client != null) {
                    client.submit(new AppCache(record.productId, record.productType, record.token, source, record.products, eventLogger, queryData, unacknowledgedPurchases, deferred), callbackHolder);
                } else {
                    onBillingError(result);
                    if (callback != null) {
                        callback.accept(result.isSuccess() && result.isPro);
                    }
                }
            }
        } finally {
            // Because this is in a finally block, the reconnect is scheduled even if
            // onBillingError, the callback or submit throws.
            if (!deferReconnect) {
                scheduleReconnect();
            }
        }
    }

    /**
     * While acknowledgements are still counted, any earlier retry is replaced by a new one posted
     * 30,000 ms (30 seconds) later on the main looper. With no count left, the retry flag is
     * cleared and the connection is ended.
     */
    public final void scheduleReconnect() {
        if (pendingAckCount.get() > 0) {
            retryScheduled = true;
            cancelScheduledRetry();
            DispatchRunnable4 retry = new DispatchRunnable4(5, this);
            pendingRetry = retry;
            mainHandler.postDelayed(retry, 30000L);
        } else {
            retryScheduled = false;
            cancelScheduledRetry();
            billingClient.endConnection();
        }
    }

    /**
     * The listener gets lastProductId when it is set. Otherwise it gets the first string of the
     * first purchase whose a() list is not empty. For example, with lastProductId "" and purchases
     * whose lists are [] and ["x","y"], the listener gets "x". When no purchase has a string, it
     * gets lastProductId as it stands.
     */
    public final void notifyProductFromPurchases(List purchases) {
        if (listener != null) {
            String productId = lastProductId;
            if (productId == null || productId.isEmpty()) {
                productId = lastProductId;
                if (purchases != null) {
                    Iterator iterator = purchases.iterator();
                    while (iterator.hasNext()) {
                        ArrayList<String> skus = ((Purchase) iterator.next()).a();
                        if (!skus.isEmpty()) {
                            productId = skus.get(0);
                            break;
                        }
                    }
                }
            }
            listener.onSelected(productId);
        }
    }

    /**
     * Every reply counts down remainingPurchases, whether it succeeds or fails; the batch is
     * finished only after the last expected reply.
     */
    public final void onAcknowledgeResponse(BillingSetupResult result) {
        int code = result.responseCode;
        if (code == 0) {
            logBillingEvent("ack_success", new AnalyticsParam("response_code", String.valueOf(code), null, null));
        } else {
            logBillingEvent("ack_failed", new AnalyticsParam("response_code", String.valueOf(code), null, null));
            hasFailure = true;
            failureCode = result.responseCode;
        }
        // For example, with a batch of two records where the first reply has code 0 and the second
        // has code 5, the second reply brings the count to zero with hasFailure set, so
        // onBillingError gets failure(5, "acknowledge").
        if (--remainingPurchases <= 0) {
            if (hasFailure) {
                onBillingError(BillingResult.failure(failureCode, "acknowledge"));
                // deferRetry is read before resetState clears it, so the caller's choice about
                // reconnecting is kept.
                boolean deferReconnect = deferRetry;
                resetState();
                if (!deferReconnect) {
                    scheduleReconnect();
                }
            } else {
                // When every reply succeeded, the saved result is marked with source
                // "acknowledge". The batch state is copied into locals before resetState, and then
                // sendPurchaseEvent handles the reconnect itself.
                BillingResult billingResult = lastResult;
                if (billingResult != null) {
                    billingResult.source = "acknowledge";
                    PurchaseRecord record = lastRecord;
                    boolean deferReconnect = deferRetry;
                    EventLogger logger = eventLogger;
                    RewardRequest queryData = purchaseQueryResult;
                    resetState();
                    sendPurchaseEvent(billingResult, record, null, null, deferReconnect, logger, queryData, false);
                } else {
                    boolean deferReconnect = deferRetry;
                    resetState();
                    if (!deferReconnect) {
                        scheduleReconnect();
                    }
                }
            }
        }
    }

    /**
     * retryScheduled is read before the flush because the flush clears it. When no retry was
     * scheduled, a new connection is started. When one was scheduled, no connection is started
     * here, and a flush that finds tokens ends the connection.
     */
    public final void onBillingResumed() {
        boolean wasConnected = retryScheduled;
        flushPendingPurchases();
        if (!wasConnected) {
            billingClient.startConnection(this);
        }
    }

    /**
     * Only code 0 counts as a successful setup; every other code is logged and reported through
     * onBillingError with the source "billing_setup".
     */
    public final void onSetupFinished(BillingSetupResult result) {
        int code = result.responseCode;
        if (code == 0) {
            logBillingEvent("billing_setup_success", new AnalyticsParam("response_code", String.valueOf(code), null, null));
            onBillingSetupComplete(this);
            SkinManager client = BillingHelper.client;
        } else {
            logBillingEvent("billing_setup_failed", new AnalyticsParam("response_code", String.valueOf(code), null, null));
            onBillingError(BillingResult.failure(result.responseCode, "billing_setup"));
        }
    }

    /**
     * The update is logged first and then handled by its response code. Codes 0, 1 and 7 each have
     * their own case that returns early. Any other code is logged as "purchase_failed" and
     * reported to the listener through onReplaced.
     */
    public void onPurchasesUpdated(BillingSetupResult result, List purchases) {
        int purchaseCount = purchases == null ? 0 : purchases.size();
        String productId = lastProductId;
        if (productId == null) {
            productId = "";
        }

        logBillingEvent(
                "purchase_update",
                new AnalyticsParam("response_code", String.valueOf(result.responseCode), null, null),
                new AnalyticsParam("purchase_count", String.valueOf(purchaseCount), null, null),
                new AnalyticsParam("last_product_id", productId, null, null)
        );

        switch (result.responseCode) {
            case 0:
                // Under code 0, three kinds of result go to handlePurchaseResult: records that
                // still need acknowledging, a successful pro result, and a status that marks a
                // pending payment. Everything else, including a null purchase list, falls through
                // to reconcilePurchases.
                notifyProductFromPurchases(purchases);
                if (purchases != null) {
                    // The type is passed as "", so only SKUs that match productConfig get "subs"
                    // or "inapp".
                    ArrayList records = toPurchaseRecords("", purchases);
                    TaggedHolder holder = AppUtils3.buildPurchaseResult(result.responseCode, records, productConfig, "purchase_update");
                    BillingResult billingResult = (BillingResult) holder.third;

                    if (!((List) holder.first).isEmpty()) {
                        logBillingEvent(
                                "purchase_pending_ack",
                                new AnalyticsParam("is_pro", String.valueOf(billingResult.isPro), null, null),
                                new AnalyticsParam("source", billingResult.source, null, null)
                        );

                        // A RuntimeException from scheduleEntries is swallowed, so it cannot stop
                        // the purchase from being handled.
                        try {
                            ArrayList some = toPurchaseRecords("", purchases);
                            AppUtils4.scheduleEntries(some, new Logger3(2), new Logger3(3));
                        } catch (RuntimeException ignored) {
                        }

                        handlePurchaseResult(holder);
                        return;
                    }

                    if (billingResult.isSuccess() && billingResult.isPro) {
                        logBillingEvent(
                                "purchase_success",
                                new AnalyticsParam("product_name", billingResult.productName, null, null),
                                new AnalyticsParam("source", billingResult.source, null, null)
                        );

                        try {
                            ArrayList some = toPurchaseRecords("", purchases);
                            AppUtils4.scheduleEntries(some, new Logger3(2), new Logger3(3));
                        } catch (RuntimeException ignored) {
                        }

                        handlePurchaseResult(holder);
                        return;
                    }

                    String operationId = billingResult.status;
                    // Only the status text marks a pending payment; a null status never matches.
                    if (operationId != null && (operationId.contains("purchase_pending") || billingResult.status.contains("pending_payment"))) {
                        logBillingEvent(
                                "purchase_pending_payment",
                                new AnalyticsParam("product_name", billingResult.productName, null, null),
                                new AnalyticsParam("source", billingResult.source, null, null)
                        );
                        handlePurchaseResult(holder);
                        return;
                    }
                }

                reconcilePurchases("ok_no_verified_purchase");
                return;
            // The listener is told with onRemoved, the cancel is logged, and the cached entries
            // for the SKUs are dropped through logPurchaseTokens.
            case 1:
                if (listener != null) {
                    listener.onRemoved(lastProductId);
                }

                String productId2 = lastProductId;
                if (productId2 == null) {
                    productId2 = "";
                }

                logBillingEvent("purchase_cancel", new AnalyticsParam("product_id", productId2, null, null));
                logPurchaseTokens(purchases);
                return;
            case 7:
                notifyProductFromPurchases(purchases);

                // The flag is set when any non-null purchase has purchaseState 4 in its JSON; a
                // missing purchaseState counts as 1. When the flag is set, the cached entries are
                // kept.
                boolean potentialAlreadyOwned = false;
                if (purchases != null) {
                    Iterator iterator = purchases.iterator();
                    while (iterator.hasNext()) {
                        Purchase purchase = (Purchase) iterator.next();
                        if (purchase != null) {
                            JSONObject jsonObject = purchase.c;
                            if (jsonObject.optInt("purchaseState", 1) == 4) {
                                potentialAlreadyOwned = true;
                                break;
                            }
                        }
                    }
                }

                // The result is handled only when lastProductId is a known product; for any other
                // id this case only decides whether the tokens are dropped.
                if (AppUtils3.isKnownProductId(lastProductId, productConfig)) {
                    if (purchases != null && !purchases.isEmpty()) {
                        // The result is built with code 0 and source "item_already_owned", and it
                        // is checked in the same order as under code 0.
                        TaggedHolder holder = AppUtils3.buildPurchaseResult(0, toPurchaseRecords("", purchases), productConfig, "item_already_owned");
                        BillingResult billingResult = (BillingResult) holder.third;

                        if (!((List) holder.first).isEmpty()) {
                            logBillingEvent(
                                    "item_already_owned_pending_ack",
                                    new AnalyticsParam("source", billingResult.source, null, null)
                            );
                            handlePurchaseResult(holder);
                        } else if (billingResult.isSuccess() && billingResult.isPro) {
                            logBillingEvent(
                                    "item_already_owned_success",
                                    new AnalyticsParam("product_name", billingResult.productName, null, null)
                            );
                            handlePurchaseResult(holder);
                        } else {
                            String operationId = billingResult.status;
                            if (operationId != null && (operationId.contains("purchase_pending") || billingResult.status.contains("pending_payment"))) {
                                logBillingEvent(
                                        "item_already_owned_pending_payment",
                                        new AnalyticsParam("product_name", billingResult.productName, null, null)
                                );
                                handlePurchaseResult(holder);
                            } else {
                                reconcilePurchases("item_already_owned");
                            }
                        }
                    } else {
                        reconcilePurchases("item_already_owned");
                    }
                }

                if (!potentialAlreadyOwned) {
                    logPurchaseTokens(purchases);
                }
                return;
        }

        if (listener != null) {
            listener.onReplaced(result.responseCode, lastProductId);
        }

        String lastProductId2 = lastProductId;
        if (lastProductId2 == null) {
            lastProductId2 = "";
        }

        logBillingEvent(
                "purchase_failed",
                new AnalyticsParam("response_code", String.valueOf(result.responseCode), null, null),
                new AnalyticsParam("product_id", lastProductId2, null, null)
        );

        // These five codes keep the cached entries; every other failure code drops them through
        // logPurchaseTokens.
        switch (result.responseCode) {
            case -3:
            case -1:
            case 2:
            case 6:
            case 12:
                return;
            default:
                logPurchaseTokens(purchases);
        }
    }

    /**
     * Asks for the details of one "inapp" product. When holder.delegate is still null after
     * setProducts, an error is logged and no query is sent.
     */
    public final void queryInAppProductDetails(String productId, ResultCallback11 callback) {
        ArrayList products = new ArrayList<>();
        ProductParams product = new ProductParams();
        product.productId = productId;
        product.productType = "inapp";
        products.add(product.build());

        MultiHolder holder = new MultiHolder(2, false);
        holder.setProducts(products);

        if ((ProductList) holder.delegate != null) {
            ImageLoader params = new ImageLoader(holder);
            billingClient.queryProductDetailsAsync(params, callback);
        } else {
            Logger3.error("Product list must be set to a non empty list.");
        }
    }

    /**
     * This is the same as queryInAppProductDetails, except the single product has the type "subs".
     */
    public final void querySubsProductDetails(String productId, ResultCallback11 callback) {
        ArrayList products = new ArrayList<>();
        ProductParams product = new ProductParams();
        product.productId = productId;
        product.productType = "subs";
        products.add(product.build());

        MultiHolder holder = new MultiHolder(2, false);
        holder.setProducts(products);

        if ((ProductList) holder.delegate != null) {
            ImageLoader params = new ImageLoader(holder);
            billingClient.queryProductDetailsAsync(params, callback);
        } else {
            Logger3.error("Product list must be set to a non empty list.");
        }
    }

    /** Subscription details of several products; the listener hears the store's answer. */
    public final void querySubsProductDetails(List<String> productIds, ProductDetailsListener listener) {
        ArrayList products = new ArrayList<>();
        for (String productId : productIds) {
            ProductParams product = new ProductParams();
            product.productId = productId;
            product.productType = "subs";
            products.add(product.build());
        }
        MultiHolder holder = new MultiHolder(2, false);
        holder.setProducts(products);
        if ((ProductList) holder.delegate != null) {
            billingClient.queryProductDetailsAsync(new ImageLoader(holder),
                    (result, details) -> listener.onPurchaseResult(result, DetailsQueryResult.empty()));
        } else {
            Logger3.error("Product list must be set to a non empty list.");
        }
    }

    /** The user's "subs" purchases, for the products of productIds; the callback hears them. */
    public final void queryPurchases(List<String> productIds, QueryListener2 callback) {
        PurchaseQueryParams subsParams = new PurchaseQueryParams();
        subsParams.enabled = false;
        subsParams.productType = "subs";
        billingClient.queryPurchasesAsync(subsParams.build(), new PurchaseQueryCallback() {
            @Override
            public void onQueryResult(BillingSetupResult result, List purchases) {
                callback.onPurchasesLoaded(new BillingResult(result.responseCode, "subs"), purchases);
            }
        });
    }

    /**
     * The productIdProvider becomes productConfig before the query starts, so toPurchaseRecords
     * and reconcilePurchases can use it. The start time comes from elapsedRealtime, which is
     * monotonic, and it goes to the listener together with the caller's arguments. The first query
     * asks for "inapp" purchases.
     */
    public final void queryPurchasesAsync(ProductIdProvider productIdProvider, Consumer2 consumer, boolean deferReconnect, EventLogger eventLogger, boolean silent) {
        productConfig = productIdProvider;
        long queryStart = SystemClock.elapsedRealtime();
        trackBillingQuery(eventLogger, "billing_query_started", "running", null, "");
        PurchaseQueryParams inappParams = new PurchaseQueryParams();
        inappParams.enabled = false;
        inappParams.productType = "inapp";
        PurchaseQueryParams inappRequest = inappParams.build();
        PurchaseQueryListener listener = new PurchaseQueryListener(this, productIdProvider, consumer, deferReconnect, eventLogger, silent, queryStart);
        billingClient.queryPurchasesAsync(inappRequest, listener);
    }

    /**
     * Without productConfig, the skip is logged and nothing is queried. Otherwise the purchases
     * are queried again with a ReconcileCallback that holds the reason, with deferReconnect true
     * and no event logger.
     */
    public final void reconcilePurchases(String reason) {
        if (productConfig == null) {
            logBillingEvent(
                    "purchase_reconcile_skipped",
                    new AnalyticsParam("source", reason, null, null),
                    new AnalyticsParam("reason", "missing_product_config", null, null)
            );
            return;
        }

        String productId = lastProductId != null ? lastProductId : "";
        logBillingEvent(
                "purchase_reconcile_query",
                new AnalyticsParam("source", reason, null, null),
                new AnalyticsParam("last_product_id", productId, null, null)
        );

        ReconcileCallback callback = new ReconcileCallback(this, reason);
        queryPurchasesAsync(productConfig, callback, true, null, false);
    }

    /**
     * Clears only the acknowledgement batch state; productConfig, lastProductId, the listener and
     * the connection state are left as they are.
     */
    public final void resetState() {
        remainingPurchases = 0;
        lastResult = null;
        lastRecord = null;
        hasFailure = false;
        failureCode = 0;
        deferRetry = false;
        eventLogger = null;
        purchaseQueryResult = null;
    }

    public final void ensureConnected() {
        BillingClientDelegate delegate = billingClient;
        boolean connected = false;
        if (delegate != null) {
            // The connection state is read under the delegate's own lock. Only state 2 counts as
            // connected, and any other state starts a new connection with this controller as the
            // listener.
            synchronized (delegate.lock) {
                connected = delegate.connectionState == 2;
            }
        }

        if (!connected) {
            billingClient.startConnection(this);
        }
    }

    public final void launchBillingFlow(Activity activity, BillingFlowRequest registry, String productId) {
        // lastProductId is stored before the launch so that later purchase updates and logs can
        // refer to the product.
        lastProductId = productId;
        BillingSetupResult billingResult = billingClient.launchBillingFlow(activity, registry);
        if (listener != null) {
            listener.onUpdated(billingResult.responseCode, productId);
        }

        logBillingEvent(
                "billing_flow_launch",
                new AnalyticsParam("product_id", productId, null, null),
                new AnalyticsParam("response_code", String.valueOf(billingResult.responseCode), null, null)
        );

        // When the launch answers with any code other than 0, the cached entry for the product is
        // dropped.
        if (billingResult.responseCode != 0) {
            PurchaseAnalytics.removeCached(productId);
        }
    }

    /**
     * Makes one record for each string in every purchase's a() list. For example, a purchase with
     * ["a","b"] gives two records that share its token, time and full list. A null purchase list
     * gives an empty result.
     */
    public final ArrayList toPurchaseRecords(String type, List purchases) {
        ArrayList result = new ArrayList<>();
        if (purchases != null) {
            Iterator iterator = purchases.iterator();
            while (iterator.hasNext()) {
                Purchase purchase = (Purchase) iterator.next();
                ArrayList skus = purchase.a();
                JSONObject details = purchase.c;
                Iterator skuIterator = skus.iterator();
                while (skuIterator.hasNext()) {
                    String sku = (String) skuIterator.next();
                    String resolvedType = type;
                    // A SKU equal to the subs id gets "subs" and one equal to the inapp id gets
                    // "inapp"; any other SKU, or any SKU when productConfig is null, keeps the
                    // given type.
                    if (productConfig != null) {
                        if (sku != null && sku.equals(productConfig.getSubsProductId())) {
                            resolvedType = "subs";
                        } else if (sku != null && sku.equals(productConfig.getInappProductId())) {
                            resolvedType = "inapp";
                        } else {
                            resolvedType = type;
                        }
                    }

                    // A JSON purchaseState of 4 becomes 2; any other value, including a missing
                    // one read as 1, becomes 1.
                    int purchaseState = details.optInt("purchaseState", 1) != 4 ? 1 : 2;
                    // A missing "acknowledged" counts as true. The token is read from "token"
                    // first and then from "purchaseToken". An empty orderId is stored as null.
                    PurchaseRecord purchaseRecord = new PurchaseRecord(
                            sku,
                            purchaseState,
                            details.optBoolean("acknowledged", true),
                            details.optLong("purchaseTime"),
                            details.optString("token", details.optString("purchaseToken")),
                            resolvedType,
                            purchase.a(),
                            TextUtils.isEmpty(details.optString("orderId")) ? null : details.optString("orderId")
                    );
                    result.add(purchaseRecord);
                }
            }
        }
        return result;
    }
}
