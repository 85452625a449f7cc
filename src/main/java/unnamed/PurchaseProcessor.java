/*
 * Runs a billing connection and the purchase flow around it; subclasses receive the outcome
 * through onBillingReady and onPurchaseResult. The constructor builds the client with this object
 * as its listener. connectBilling starts the connection, and onSetupFinished reports ready or
 * failure. onPurchasesUpdated routes each update by response code. handlePurchaseList either hands
 * a purchase straight to dispatchVerifiedPurchase or acknowledges each record.
 * onAcknowledgeResponse then counts the acknowledgements down and finishes the batch. The batch
 * fields from pendingCount through queryResult are shared between those two steps, and resetState
 * clears them. queryPurchases and reconcilePurchases start a fresh purchase query.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.lanravik.revenue.page.RevenueActivity;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public abstract class PurchaseProcessor {
    /**
     * Holds the application context rather than the Context passed to the constructor; the client
     * is built from this same value.
     */
    public final Context context;
    public final BillingClient billingClient;
    /**
     * Count of acknowledgements still outstanding in the current batch. handlePurchaseList sets it
     * to the number of records, and onAcknowledgeResponse decrements it and closes the batch once
     * it reaches zero or below.
     */
    public int pendingCount;
    /**
     * Entitlement and primary record kept from handlePurchaseList. onAcknowledgeResponse passes
     * them to dispatchVerifiedPurchase if no acknowledgement failed.
     */
    public EntitlementState lastResult;
    public PurchaseRecord lastPurchase;
    /**
     * Set by any failed acknowledgement in the batch. Each failure overwrites errorCode, so the
     * last failing code is the one reported.
     */
    public boolean hasError;
    public int errorCode;
    /**
     * When true, finishing a batch leaves the billing connection open; when false,
     * endBillingSession runs.
     */
    public boolean notifyOnly;
    public unnamed.AnalyticsSink analytics;

    /**
     * Product configuration from the latest queryPurchases. toPurchaseRecords uses it to assign
     * product types, and reconcilePurchases skips its query while it is null.
     */
    public ProductProvider productConfig;
    /** The purchase request this connection serves, as its opener set it. */
    public ConsentKey consentKey;
    public unnamed.CompositeHolder queryResult;
    /**
     * Product id of the purchase attempt in progress. It is used in log parameters and passed to
     * the activity, and it is logged as "" when null.
     */
    public String lastProductId;
    /**
     * Its target is cast to RevenueActivity; while it is null, every UI update in the purchase
     * callbacks is skipped.
     */
    public TaggedCallbackHolder activityHolder;
    /**
     * Currency code to symbol, filled once by the constructor from every currency the JVM reports.
     */
    public final android.util.ArrayMap currencySymbols = new android.util.ArrayMap();

    public abstract void onBillingReady(PurchaseProcessor processor);

    public abstract void onPurchaseResult(EntitlementState result);

    public PurchaseProcessor(Context context) {
        this.context = context.getApplicationContext();
        // Initialize currency symbols
        for (Currency currency : Currency.getAvailableCurrencies()) {
            currencySymbols.put(currency.getCurrencyCode(), currency.getSymbol());
        }

        // Build BillingClient
        Context appContext = this.context;
        // The builder receives this processor as its listener and a pending-purchases option. The
        // client type is then chosen by hasExtendedSupport.
        BillingClientBuilder builder = new BillingClientBuilder(appContext);
        builder.listener = this;
        builder.pendingOption = new LegacyRebuildHelper(17);
        // Each required builder value is checked in turn. A missing one is reported with a message
        // and then thrown.
        if (appContext == null) {
            ErrorReporter.report("Please provide a valid Context.");
            throw null;
        }
        if (builder.listener == null) {
            ErrorReporter.report("Please provide a valid listener for purchases updates.");
            throw null;
        }
        if (builder.pendingOption == null) {
            ErrorReporter.report("Pending purchases for one-time products must be supported.");
            throw null;
        }
        PurchaseProcessor listener = (PurchaseProcessor) builder.listener;
        LegacyRebuildHelper pendingOption = (LegacyRebuildHelper) builder.pendingOption;
        BillingClient client;
        // The listener was set just above, so construction takes this branch. The client is either
        // extended or plain depending on the builder's extended support.
        if (listener != null) {
            PurchaseProcessor updatesListener = (PurchaseProcessor) builder.listener;
            client = builder.hasExtendedSupport()
                    ? new ExtendedBillingClient(pendingOption, appContext, updatesListener, builder)
                    : new BillingClient(pendingOption, appContext, updatesListener, builder);
        } else {
            client = builder.hasExtendedSupport()
                    ? new ExtendedBillingClient(pendingOption, appContext, builder)
                    : new BillingClient(pendingOption, appContext, builder);
        }
        billingClient = client;
    }

    /**
     * Records one event whose parameter list starts with action, followed by the given params in
     * order. For example, logEvent("ack_success", p) yields [action=ack_success, p].
     */
    public static void logEvent(java.lang.String action, unnamed.AnalyticsParam... params) {
        ArrayList<unnamed.AnalyticsParam> mergedParams = new java.util.ArrayList<>();
        mergedParams.add(new unnamed.AnalyticsParam("action", action));
        for (unnamed.AnalyticsParam param : params) {
            mergedParams.add(param);
        }
        unnamed.EventTracker.instance.record("dna_billing_event", mergedParams);
    }

    /**
     * Does nothing when analytics is null. Otherwise it starts from analytics.newEvent, then adds
     * the query details and the error code, and passes the result to Analytics5.dispatchRestore.
     */
    public static void logBillingQuery(unnamed.AnalyticsSink analytics, java.lang.String action, java.lang.String status,
            unnamed.CompositeHolder queryResult, java.lang.String errorCode) {
        if (analytics == null)
            return;
        // The newEvent map is copied into a new HashMap, so the additions below do not change the
        // map newEvent returned.
        java.util.HashMap<String, Object> params = new java.util.HashMap<>(analytics.newEvent(action, status));
        if (queryResult != null) {
            java.util.HashMap<String, Object> queryData = new java.util.HashMap<>();
            ArrayList<java.util.HashMap<String, Object>> candidates = new java.util.ArrayList<>();
            // In the composite, secondary holds the candidate list, primary the query statistics,
            // and tertiary the reason the candidate was selected.
            for (ProCandidate candidate : (List<ProCandidate>) queryResult.secondary) {
                java.lang.String clientPurchaseTokenHash = candidate.clientPurchaseTokenHash;
                java.lang.String normalizedOrderId = candidate.normalizedOrderId;
                java.util.HashMap<String, Object> candidateMap = new java.util.HashMap<>();
                candidateMap.put("productId", candidate.productId);
                candidateMap.put("productType", candidate.productType);
                candidateMap.put("purchaseState", candidate.purchaseState);
                candidateMap.put("acknowledged", candidate.acknowledged);
                candidateMap.put("purchaseTimeMs", candidate.purchaseTimeMs);
                java.lang.String candidateOrderId = candidate.orderId;
                // Empty order ids and token hashes are left out of the candidate map rather than
                // sent as "".
                if (!candidateOrderId.isEmpty()) {
                    candidateMap.put("orderId", candidateOrderId);
                }
                if (!normalizedOrderId.isEmpty()) {
                    candidateMap.put("normalizedOrderId", normalizedOrderId);
                }
                if (!clientPurchaseTokenHash.isEmpty()) {
                    candidateMap.put("clientPurchaseTokenHash", clientPurchaseTokenHash);
                }
                candidates.add(candidateMap);
            }
            // The statistics are nested under "billingQuery", next to "proCandidates" and
            // "selectedCandidateReason", at the top level of the event.
            BillingQueryStats queryStats = (BillingQueryStats) queryResult.primary;
            java.util.HashMap<String, Object> statsMap = new java.util.HashMap<>();
            statsMap.put("inappResponseCode", queryStats.inappResponseCode);
            statsMap.put("subsResponseCode", queryStats.subsResponseCode);
            statsMap.put("inappPurchaseCount", queryStats.inappPurchaseCount);
            statsMap.put("subsPurchaseCount", queryStats.subsPurchaseCount);
            statsMap.put("matchedProCandidateCount", queryStats.matchedProCandidateCount);
            statsMap.put("ignoredPurchaseCount", queryStats.ignoredPurchaseCount);
            statsMap.put("pendingCandidateCount", queryStats.pendingCandidateCount);
            statsMap.put("queryElapsedMs", queryStats.queryElapsedMs);
            queryData.put("billingQuery", statsMap);
            queryData.put("proCandidates", candidates);
            queryData.put("selectedCandidateReason", (String) queryResult.tertiary);
            params.putAll(queryData);
        }
        // queryPurchases passes "" here for its start event, so no lastErrorCode key is added to
        // it.
        if (!errorCode.isEmpty()) {
            params.put("lastErrorCode", errorCode);
        }
        Analytics5.dispatchRestore(params);
    }

    /**
     * When Analytics5.dispatcher is set, the purchase goes straight to dispatchVerifiedPurchase
     * with no acknowledgement here. Otherwise the batch state is stored, and an acknowledgement is
     * requested for each record's token.
     */
    public final void handlePurchaseList(unnamed.TaggedHolder purchaseResult, Consumer2 onVerified,
            boolean notifyOnly, unnamed.AnalyticsSink analytics,
            unnamed.CompositeHolder queryResult, boolean launchUpdateDialog) {
        if (unnamed.Analytics5.dispatcher != null) {
            dispatchVerifiedPurchase((EntitlementState) purchaseResult.third,
                    (PurchaseRecord) purchaseResult.second, (List) purchaseResult.fourth,
                    onVerified, notifyOnly, analytics, queryResult, launchUpdateDialog);
        } else {
            List<PurchaseRecord> records = (List<PurchaseRecord>) purchaseResult.first;
            EntitlementState state = (EntitlementState) purchaseResult.third;
            PurchaseRecord primaryRecord = (PurchaseRecord) purchaseResult.second;
            // The batch state is stored before any acknowledge call, so onAcknowledgeResponse
            // finds it however soon it runs.
            pendingCount = records.size();
            lastResult = state;
            lastPurchase = primaryRecord;
            hasError = false;
            errorCode = 0;
            this.notifyOnly = notifyOnly;
            this.analytics = analytics;
            this.queryResult = queryResult;
            for (PurchaseRecord record : records) {
                java.lang.String purchaseToken = record.token;
                // A record is acknowledged only while the client reports ready.
                if (billingClient != null && billingClient.isReady()) {
                    if (purchaseToken != null) {
                        PrefixKind params = new PrefixKind();
                        params.label = purchaseToken;
                        billingClient.acknowledgePurchase(params, this);
                    } else {
                        ErrorReporter.report("Purchase token must be set");
                        return;
                    }
                }
            }
            // This is reached at once with an empty record list, where pendingCount is 0. In that
            // case the batch is cleared and, unless notifyOnly is set, the connection is closed.
            if (pendingCount <= 0) {
                resetState();
                if (!notifyOnly) {
                    endBillingSession();
                }
            }
        }
    }

    /**
     * Short-circuits unless the state is both verified and active and a record exists. In that
     * case the state goes to onPurchaseResult and the same flag goes to onVerified. For example, a
     * verified, active state with a null record still passes true. Otherwise the record details,
     * analytics and query result go to the dispatcher for verification, with a callback wrapping
     * this and onVerified.
     */
    public final void dispatchVerifiedPurchase(EntitlementState state, PurchaseRecord purchaseRecord,
            List<PurchaseRecord> localRecords, Consumer2 onVerified,
            boolean notifyOnly, unnamed.AnalyticsSink analytics,
            unnamed.CompositeHolder queryResult, boolean launchUpdateDialog) {
        if (!(state.isVerified() && state.active) || purchaseRecord == null) {
            onPurchaseResult(state);
            if (onVerified != null) {
                onVerified.accept((state.isVerified() && state.active));
            }
            if (!notifyOnly) {
                endBillingSession();
            }
            return;
        }
        java.lang.String sourceForAnalytics = state.receipt;
        AppLibraryAdapter2 callback = new AppLibraryAdapter2(20, this, onVerified);
        // The dispatcher is read again here because onAcknowledgeResponse calls this method
        // whether or not a dispatcher is set.
        unnamed.AnalyticsDispatcher adapter = unnamed.Analytics5.dispatcher;
        if (adapter != null) {
            adapter.verifyPurchase(new ThemeColorController(purchaseRecord.productId, purchaseRecord.productType, purchaseRecord.token, sourceForAnalytics, purchaseRecord.products, analytics, queryResult, localRecords, launchUpdateDialog), callback);
            // The connection closes as soon as the verify call returns, without waiting for its
            // callback.
            if (!notifyOnly) {
                endBillingSession();
            }
        } else {
            onPurchaseResult(state);
            if (onVerified != null) {
                onVerified.accept(state.isVerified() && state.active);
            }
            if (!notifyOnly) {
                endBillingSession();
            }
        }
    }

    public final void endBillingSession() {
        billingClient.endConnection();
    }

    /**
     * Reports the product being bought to the activity. When lastProductId is null or empty, it
     * uses the first product id of the first purchase that lists any. If none is found, the value
     * passed may be null or empty.
     */
    public final void reportActivePurchase(List<Purchase> purchases) {
        TaggedCallbackHolder holder = this.activityHolder;
        if (holder != null) {
            java.lang.String targetId = this.lastProductId;
            if (targetId == null || targetId.isEmpty()) {
                if (purchases != null) {
                    for (Purchase p : purchases) {
                        ArrayList<String> ids = p.a();
                        if (!ids.isEmpty()) {
                            targetId = ids.get(0);
                            break;
                        }
                    }
                }
            }
            RevenueActivity activity = (RevenueActivity) holder.target;
            activity.recordPendingPurchase(targetId);
        }
    }

    /**
     * Passes this processor as the connection listener; onSetupFinished handles the setup result.
     */
    public final void connectBilling() {
        billingClient.startConnection(this);
    }

    /**
     * Code 0 counts as success. Any other code marks the batch as failed. Once the count reaches
     * zero or below, the batch ends in one of three ways: failure is reported as unverified with
     * the last code, a saved result is marked "acknowledge" and dispatched, or the connection is
     * just closed.
     */
    public final void onAcknowledgeResponse(BillingSetupResult responseCode) {
        int response = responseCode.responseCode;
        if (response == 0) {
            logEvent("ack_success",
                    new unnamed.AnalyticsParam("response_code", String.valueOf(response)));
        } else {
            logEvent("ack_failed",
                    new unnamed.AnalyticsParam("response_code", String.valueOf(response)));
            hasError = true;
            errorCode = responseCode.responseCode;
        }
        pendingCount--;
        if (pendingCount <= 0) {
            if (hasError) {
                onPurchaseResult(
                        EntitlementState.unverified(errorCode, "acknowledge"));
                // notifyOnly and the other fields are read before resetState clears them; they are
                // still needed after the reset.
                boolean notifyOnly = this.notifyOnly;
                resetState();
                if (!notifyOnly) {
                    endBillingSession();
                }
            } else if (lastResult != null) {
                EntitlementState result = lastResult;
                result.receipt = "acknowledge";
                PurchaseRecord purchase = lastPurchase;
                boolean notifyOnly = this.notifyOnly;
                unnamed.AnalyticsSink analytics = this.analytics;
                unnamed.CompositeHolder rg = this.queryResult;
                resetState();
                // The saved result is dispatched without local records or an onVerified consumer,
                // and with launchUpdateDialog false.
                dispatchVerifiedPurchase(result, purchase, null, null, notifyOnly, analytics, rg, false);
            } else {
                boolean notifyOnly = this.notifyOnly;
                resetState();
                if (!notifyOnly) {
                    endBillingSession();
                }
            }
        }
    }

    /**
     * Code 0 hands control to the subclass through onBillingReady. Any other code is reported as
     * an unverified result tagged "billing_setup".
     */
    public final void onSetupFinished(BillingSetupResult responseCode) {
        int response = responseCode.responseCode;
        if (response == 0) {
            logEvent("billing_setup_success",
                    new unnamed.AnalyticsParam("response_code", String.valueOf(response)));
            onBillingReady(this);
        } else {
            logEvent("billing_setup_failed",
                    new unnamed.AnalyticsParam("response_code", String.valueOf(response)));
            onPurchaseResult(EntitlementState.unverified(
                    responseCode.responseCode, "billing_setup"));
        }
    }

    /**
     * Every update is logged first. The code then picks the branch: 0 processes the purchases, 1
     * is logged as a cancel, 7 as item already owned, and any other non-zero code as a failure.
     */
    public final void onPurchasesUpdated(BillingSetupResult responseCode,
            List<Purchase> purchases) {
        int response = responseCode.responseCode;
        logEvent("purchase_update",
                new unnamed.AnalyticsParam("response_code", String.valueOf(response)),
                new unnamed.AnalyticsParam("purchase_count",
                        String.valueOf(purchases == null ? 0 : purchases.size())),
                new unnamed.AnalyticsParam("last_product_id",
                        lastProductId == null ? "" : lastProductId));
        if (response != 0) {
            if (response != 1) {
                if (response == 7) {
                    reportActivePurchase(purchases);
                    // An already-owned response is acted on only when lastProductId is a known
                    // product for productConfig; otherwise only the activity report above happens.
                    if (AppUtils3.isKnownProductId(lastProductId, productConfig)) {
                        if (purchases != null && !purchases.isEmpty()) {
                            unnamed.TaggedHolder purchaseResult = LauncherUtils
                                    .createPurchaseResult(0,
                                            toPurchaseRecords("", purchases),
                                            productConfig, "item_already_owned");
                            EntitlementState state = (EntitlementState) purchaseResult.third;
                            // A non-empty first list means records still need acknowledging. They
                            // go through handlePurchaseList with notifyOnly true, so the
                            // connection stays open.
                            if (!((List) purchaseResult.first).isEmpty()) {
                                logEvent("item_already_owned_pending_ack",
                                        new unnamed.AnalyticsParam("source",
                                                state.receipt));
                                handlePurchaseList(purchaseResult, null, true, null,
                                        unnamed.CompositeHolder.createEmpty(), false);
                                return;
                            }
                            if (state.isVerified() && state.active) {
                                logEvent("item_already_owned_success",
                                        new unnamed.AnalyticsParam("product_name",
                                                state.payload));
                                unnamed.CompositeHolder rg = unnamed.CompositeHolder
                                        .createEmpty();
                                dispatchVerifiedPurchase((EntitlementState) purchaseResult.third,
                                        (PurchaseRecord) purchaseResult.second,
                                        (List) purchaseResult.fourth, null, true, null, rg,
                                        false);
                                return;
                            }
                            // A pending payment is detected by either substring in detail. It is
                            // dispatched like a verified purchase, and dispatchVerifiedPurchase
                            // then short-circuits if the state is not active.
                            if (state.detail != null && (state.detail.contains("purchase_pending") || state.detail.contains("pending_payment"))) {
                                logEvent("item_already_owned_pending_payment",
                                        new unnamed.AnalyticsParam("product_name",
                                                state.payload));
                                unnamed.CompositeHolder rg = unnamed.CompositeHolder
                                        .createEmpty();
                                dispatchVerifiedPurchase((EntitlementState) purchaseResult.third,
                                        (PurchaseRecord) purchaseResult.second,
                                        (List) purchaseResult.fourth, null, true, null, rg,
                                        false);
                                return;
                            }
                        }
                        // Reached when there are no purchases or no case above matched. A fresh
                        // query then settles the entitlement.
                        reconcilePurchases("item_already_owned");
                    }
                } else {
                    // Any other failure records the attempt, reports the code to the tracker under
                    // "billing_failed", and clears the activity's checkout state.
                    TaggedCallbackHolder holder = this.activityHolder;
                    if (holder != null) {
                        java.lang.String targetId = this.lastProductId;
                        RevenueActivity activity = (RevenueActivity) holder.target;
                        activity.recordPendingPurchase(targetId);
                        PurchaseNotifier notifier = activity.purchaseTracker;
                        if (notifier != null) {
                            notifier.reportFailure(response, targetId, "billing_failed");
                        }
                        activity.purchaseFlowActive = false;
                        activity.checkoutProductId = null;
                        activity.clearResumeTask();
                    }
                    logEvent("purchase_failed",
                            new unnamed.AnalyticsParam("response_code",
                                    String.valueOf(responseCode.responseCode)),
                            new unnamed.AnalyticsParam("product_id",
                                    lastProductId == null
                                            ? ""
                                            : lastProductId));
                }
            } else {
                // On cancel, the tracker's timeout and fallback tasks are removed and the tracker
                // is marked inactive. The saved confirmation state is rewritten as "canceled" only
                // if it matches this attempt. When targetId is empty, the previous label is kept.
                TaggedCallbackHolder holder = this.activityHolder;
                if (holder != null) {
                    java.lang.String targetId = this.lastProductId;
                    RevenueActivity activity = (RevenueActivity) holder.target;
                    PurchaseNotifier notifier = activity.purchaseTracker;
                    if (notifier != null) {
                        Handler h = (Handler) notifier.handler;
                        PurchaseQueryTask to = (PurchaseQueryTask) notifier.timeoutTask;
                        if (to != null) {
                            h.removeCallbacks(to);
                            notifier.timeoutTask = null;
                        }
                        PurchaseQueryTask fb = (PurchaseQueryTask) notifier.fallbackTask;
                        if (fb != null) {
                            h.removeCallbacks(fb);
                            notifier.fallbackTask = null;
                        }
                        notifier.active = false;
                        Context ctx = (Context) notifier.context;
                        unnamed.ShareResult prev = PurchaseConfirmationState.readState(ctx);
                        if (PurchaseConfirmationState.matchesAttempt(prev, targetId)) {
                            unnamed.ShareResult newState = unnamed.ShareResult.copyWithStatus(prev, "canceled", "", Integer.MIN_VALUE, TextUtils.isEmpty(targetId) ? prev.label : targetId);
                            PurchaseConfirmationState.saveState(ctx, newState);
                            PurchaseConfirmationState.notifyListeners(newState);
                        }
                    }
                    activity.purchaseFlowActive = false;
                    activity.checkoutProductId = null;
                    activity.clearResumeTask();
                    activity.showProductsState();
                }
                logEvent("purchase_cancel",
                        new unnamed.AnalyticsParam("product_id",
                                lastProductId == null ? "" : lastProductId));
            }
        } else {
            // Success follows the same order as the already-owned case: first records awaiting
            // acknowledgement, then verified and active, then pending payment, and finally
            // reconciliation.
            reportActivePurchase(purchases);
            if (purchases != null) {
                unnamed.TaggedHolder purchaseResult = LauncherUtils.createPurchaseResult(response,
                        toPurchaseRecords("", purchases), productConfig,
                        "purchase_update");
                EntitlementState state = (EntitlementState) purchaseResult.third;
                if (!((List) purchaseResult.first).isEmpty()) {
                    logEvent("purchase_pending_ack",
                            new unnamed.AnalyticsParam("is_pro",
                                    String.valueOf(state.active)),
                            new unnamed.AnalyticsParam("source", state.receipt));
                    handlePurchaseList(purchaseResult, null, true, null,
                            unnamed.CompositeHolder.createEmpty(), false);
                    return;
                }
                if (state.isVerified() && state.active) {
                    logEvent("purchase_success",
                            new unnamed.AnalyticsParam("product_name", state.payload),
                            new unnamed.AnalyticsParam("source", state.receipt));
                    unnamed.CompositeHolder rg = unnamed.CompositeHolder
                            .createEmpty();
                    dispatchVerifiedPurchase((EntitlementState) purchaseResult.third,
                            (PurchaseRecord) purchaseResult.second, (List) purchaseResult.fourth,
                            null, true, null, rg, false);
                    return;
                }
                if (state.detail != null && (state.detail.contains("purchase_pending") || state.detail.contains("pending_payment"))) {
                    logEvent("purchase_pending_payment",
                            new unnamed.AnalyticsParam("product_name",
                                    state.payload),
                            new unnamed.AnalyticsParam("source", state.receipt));
                    unnamed.CompositeHolder rg = unnamed.CompositeHolder
                            .createEmpty();
                    dispatchVerifiedPurchase((EntitlementState) purchaseResult.third,
                            (PurchaseRecord) purchaseResult.second, (List) purchaseResult.fourth,
                            null, true, null, rg, false);
                    return;
                }
            }
            reconcilePurchases("ok_no_verified_purchase");
        }
    }

    /**
     * Remembers productConfig and logs the start. It then runs an "inapp" query task with a
     * timeout of 30000, and results go to BillingSubsQuery together with the start time for
     * elapsed-time stats.
     */
    public final void queryPurchases(ProductProvider productConfig,
            Consumer2 onVerified, boolean notifyProUpdated,
            unnamed.AnalyticsSink analytics, boolean launchUpdateDialog) {
        this.productConfig = productConfig;
        // elapsedRealtime is monotonic, so the elapsed time is not affected by wall-clock changes.
        long startTime = SystemClock.elapsedRealtime();
        logBillingQuery(analytics, "billing_query_started", "running", null, "");
        
        QueryListener2 callback = new BillingSubsQuery(this, productConfig, startTime, analytics, onVerified, notifyProUpdated, launchUpdateDialog);
        BillingClient client = this.billingClient;
        DispatchTask7 exTask = new DispatchTask7(client, callback, false, 26);
        java.util.concurrent.Future<?> future = BillingClient.executeWithTimeout(
                new BillingTask(client, callback, "inapp"), 30000L, exTask, client.getExecutor(),
                client.getHandler());
        // A null future means the task was not scheduled. A failure is reported, and the callback
        // receives the client's error result with an empty purchase list right away.
        if (future == null) {
            BillingResult result = client.buildErrorResult();
            client.reportFailure(25, 9, result);
            unnamed.ResponseLogger logger = ProductList.LOGGER;
            callback.onPurchasesLoaded(result, ImmutableObjectList.EMPTY);
        }
    }

    /**
     * Requires productConfig and logs a skip without it. Otherwise it queries again with
     * notifyProUpdated true, and results go to a QueryResultCallback tagged with source.
     */
    public final void reconcilePurchases(java.lang.String source) {
        if (productConfig == null) {
            logEvent("purchase_reconcile_skipped",
                    new unnamed.AnalyticsParam("source", source),
                    new unnamed.AnalyticsParam("reason", "missing_product_config"));
            return;
        }
        logEvent("purchase_reconcile_query",
                new unnamed.AnalyticsParam("source", source),
                new unnamed.AnalyticsParam("last_product_id",
                        lastProductId == null ? "" : lastProductId));

        queryPurchases(productConfig, new QueryResultCallback(this, source), true, null, false);
    }

    /**
     * Clears only the acknowledgement-batch fields. productConfig, lastProductId and
     * activityHolder are kept across batches.
     */
    public final void resetState() {
        pendingCount = 0;
        lastResult = null;
        lastPurchase = null;
        hasError = false;
        errorCode = 0;
        notifyOnly = false;
        analytics = null;
        queryResult = null;
    }

    /**
     * Produces one record per product id of each purchase, so a purchase listing two products
     * yields two records sharing one token and order id. A null list gives an empty result.
     */
    public final java.util.ArrayList<PurchaseRecord> toPurchaseRecords(
            java.lang.String fallbackProductType, List<Purchase> purchases) {
        java.util.ArrayList<PurchaseRecord> results = new java.util.ArrayList<>();
        if (purchases == null)
            return results;
        for (Purchase p : purchases) {
            java.util.ArrayList<String> products = p.a();
            org.json.JSONObject m = p.c;
            // Missing JSON fields default to state 1, acknowledged true and time 0.
            int pState = m.optInt("purchaseState", 1);
            boolean acked = m.optBoolean("acknowledged", true);
            long pTime = m.optLong("purchaseTime");
            // The token is read from "token", falling back to "purchaseToken", and "" when neither
            // key is present.
            java.lang.String pToken = m.optString("token", m.optString("purchaseToken"));
            java.lang.String pOrderId = m.optString("orderId");
            if (TextUtils.isEmpty(pOrderId)) {
                pOrderId = null;
            }
            for (java.lang.String pId : products) {
                java.lang.String pType = fallbackProductType;
                if (productConfig != null) {
                    // The subscription id is checked before the in-app id. An id matching neither
                    // keeps fallbackProductType, which is "" at every call shown here.
                    if (pId != null && pId.equals(productConfig.getSubsId())) {
                        pType = "subs";
                    } else if (pId != null && pId.equals(productConfig.getInappId())) {
                        pType = "inapp";
                    }
                }
                // Purchase state 4 becomes 2 in the record, and every other state becomes 1.
                results.add(new PurchaseRecord(pId, (pState != 4 ? 1 : 2), acked, pTime, pToken,
                        pType, p.a(), pOrderId));
            }
        }
        return results;
    }
}
