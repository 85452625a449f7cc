/*
 * Keeps the launcher's premium entitlement in step with a backend. verifyPurchaseToken sends a
 * purchase token to a backend function, or answers from a cached rejection. applyEntitlement turns
 * the backend's response map into a stored entitlement, the launcher's premium flag, observer
 * notifications and diagnostics events. requestRefresh, refreshEntitlement, handleFailure and
 * finishRequest run at most one refresh at a time, matched by the verifying flag and requestSeq
 * under the instance lock, with a timeout and a single retry or expiry timer posted on the
 * main-thread handler. Error strings are mapped to numeric states by classifyError, and those
 * states drive applyPremiumState, currentState and the retry schedule.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lanravik.launcher.one.home.DnaLauncherApp;
import com.lanravik.launcher.pro.entitlement.DnaProEntitlementBootstrap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Shared through getInstance. Its verifyPurchase entry point comes from AnalyticsDispatcher, and
 * installCallbacks publishes the instance to the billing and analytics static hooks.
 */
public final class EntitlementManager implements AnalyticsDispatcher {
    /**
     * Product type sent when the provider leaves it empty and the product id is not pro_subs;
     * MODE_SUBS is used for pro_subs.
     */
    private static final String MODE_INAPP = "inapp";
    private static final String MODE_SUBS = "subs";
    /**
     * Risk code given to listeners, and used by currentState, when there is no stored entitlement
     * to refresh or report.
     */
    private static final String MISSING_ENTITLEMENT_TOKEN_RISK_CODE = "missing_token";
    /**
     * Risk code currentState reports, with state 6, when only the trusted local premium cache says
     * premium and no stored entitlement exists.
     */
    private static final String LEGACY_PREMIUM_CACHE_VERIFY_REQUIRED_RISK_CODE = "legacy_premium_cache_verify_required";
    /**
     * Reported to a refresh listener when the stored entitlement is not yet due and no refresh is
     * forced.
     */
    private static final String NOT_DUE_RISK_CODE = "not_due";
    private static final String ENTITLEMENT_BACKEND = "entitlement_backend";
    private static final String DIAGNOSTICS_STAGE_VERIFY_DENIED = "verify_denied";
    private static final String STATUS_RUNNING = "running";
    private static final String STATUS_SUCCESS = "success";
    private static final String STATUS_FAILED = "failed";
    /**
     * How long a refresh may stay in flight: requestRefresh posts timeoutTask with this delay, and
     * finishRequest removes it when the request ends first.
     */
    private static final long BACKEND_TIMEOUT_MS = 120_000L;
    /**
     * Upper bound of the random extra delay added to a backoff retry; nextLong(bound + 1) makes it
     * 0 to 60 000 ms inclusive.
     */
    private static final long CACHE_REFRESH_JITTER_MS = 60_000L;
    /**
     * Backend function that verifies a purchase token; FUNCTION_REFRESH is the one
     * refreshEntitlement calls with a stored entitlement token.
     */
    private static final String STR_FUNCTION_NAME = "verifyGooglePlayEntitlementV2";
    private static final String FUNCTION_REFRESH = "refreshEntitlementV2";
    private static final String EMPTY_STRING = "";

    /**
     * Volatile so the unlocked first read in getInstance sees a fully built instance published by
     * another thread.
     */
    public static volatile EntitlementManager instance;

    /**
     * Codes that classifyError maps to state 5. This list is tested first, so it wins when a
     * message also carries a code from the other lists.
     */
    public static final String[] SUBSCRIPTION_STATE_CODES = {
            "subscription_expired",
            "subscription_not_active",
            "purchase_not_active"
    };
    /**
     * Codes that classifyError maps to state 8, tested after the subscription and integrity lists.
     */
    public static final String[] ENTITLEMENT_MISMATCH_CODES = {
            "install_id_mismatch",
            "entitlement_package_mismatch",
            "stored_package_mismatch",
            "entitlement_product_mismatch",
            "entitlement_payload_invalid",
            "device_limit_confirmation_required",
            "device_limit_replaced",
            "purchase_token_daily_activation_limit"
    };
    /**
     * Codes that classifyError maps to state 7, tested after the subscription list.
     */
    public static final String[] INTEGRITY_FAILURE_CODES = {
            "request_hash_mismatch",
            "request_package_mismatch",
            "app_check_app_mismatch",
            "app_package_mismatch",
            "app_certificate_mismatch",
            "app_uid_mismatch",
            "app_not_play_recognized",
            "official_app_not_recognized",
            "app_version_mismatch",
            "official_version_not_allowed",
            "device_integrity_failed",
            "purchase_product_mismatch",
            "subscription_product_mismatch",
            "session_product_mismatch"
    };
    /**
     * A message part also matches a code when it is one of these prefixes followed by that code;
     * for example, play_integrity_request_device_integrity_failed matches device_integrity_failed.
     */
    public static final String[] PLAY_INTEGRITY_ERROR_CODE_PREFIXES = {
            "play_integrity_request_",
            "play_integrity_prepare_"
    };

    /**
     * The single pending refresh timer: either a backoff retry from finishRequest or an expiry
     * check from scheduleExpiryCheck. Both remove the previous callback before posting a new one,
     * so at most one is queued.
     */
    public Runnable pendingRetry;
    /**
     * Timeout for the in-flight refresh, non-null only between requestRefresh and finishRequest;
     * it is read and written under the instance lock.
     */
    public CacheLoadTask timeoutTask;
    /**
     * verifying and requestSeq together identify the live refresh. isCurrentRequest and
     * finishRequest drop any result whose seq differs or that arrives after verifying was cleared.
     * Both fields change only under synchronized(this).
     */
    public boolean verifying;
    public int requestSeq;
    /**
     * Consecutive transient failures. Any success or non-transient failure resets it to zero, and
     * finishRequest uses it as the backoff exponent.
     */
    public int retryCount;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Premium-state observers; the copy-on-write list lets notifyStateChanged iterate while
     * observers are added or removed.
     */
    public final CopyOnWriteArrayList<PremiumStateObserver> listeners =
            new CopyOnWriteArrayList<>();
    /**
     * Listeners waiting for the current refresh. finishRequest copies and clears them under the
     * lock, then calls each with the outcome outside it.
     */
    public final ArrayList<StringBooleanListener> pendingCallbacks = new ArrayList<>();
    public final Context appContext;
    public final String installIdHash;
    public final TaggedCallbackHolder store;
    public final MultiModeComponent backendClient;
    public final RefreshScheduler expiryClock;
    public final LauncherThemeFactory tokenCache;
    /** The installed version name, reported with the billing analytics context. */
    public final String versionName;

    /**
     * Every collaborator is built from the application context, so the singleton keeps no
     * reference to the caller's context.
     */
    public EntitlementManager(Context context) {
        this.store = new TaggedCallbackHolder(
                15, EntitlementStore.getInstance(context.getApplicationContext()));
        this.backendClient = new MultiModeComponent(1);
        this.installIdHash = DnaProEntitlementBootstrap.configure(context.getApplicationContext());
        this.tokenCache = new LauncherThemeFactory(19);
        this.appContext = context.getApplicationContext();
        this.expiryClock = RefreshScheduler.INSTANCE;
        String installedVersion;
        try {
            installedVersion = this.appContext.getPackageManager()
                    .getPackageInfo(this.appContext.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // When the package cannot be found, the version name stays null instead of failing
            // construction.
            installedVersion = null;
        }
        this.versionName = installedVersion;
    }

    // Remembers a rejected verification for the purchase token so that a repeated
    // request can be answered locally.
    public static void cacheRiskVerdict(EntitlementManager manager,
                                        ThemeColorController provider,
                                        String riskCode, int state, int resultCode) {
        // A result code of -60 is never cached as a rejection; applyEntitlement uses that code
        // when saving the entitlement locally failed.
        if (resultCode == -60) {
            return;
        }
        // A null risk code becomes empty text because hasErrorCode splits the message and needs a
        // non-null string.
        if (riskCode == null) {
            riskCode = EMPTY_STRING;
        }
        // Daily activation limit rejections are never cached, so the next request for the token
        // reaches the backend.
        if (hasErrorCode(riskCode, "purchase_token_daily_activation_limit")) {
            return;
        }
        // The classified risk code decides the state, except that an unrecognised code (6) keeps a
        // passed state of 5, 7 or 8. For example, "subscription_expired" gives 5 whatever state
        // was passed, while "foo" keeps 7 but turns a passed 2 into 6.
        int classified = classifyError(riskCode);
        if (classified != 6 || state != 5 && state != 7 && state != 8) {
            state = classified;
        }
        // Expired verdicts are not cached for subscriptions; the product type falls back to subs
        // for pro_subs when the provider gives none. One-time purchases do get an EXPIRED entry.
        if (state == 5) {
            String productType = (String) provider.host;
            if (productType.isEmpty()) {
                productType = "pro_subs".equals(provider.name)
                        ? MODE_SUBS : MODE_INAPP;
            }
            if (MODE_SUBS.equals(productType)) {
                return;
            }
        }
        String token = (String) provider.output;
        // Any RuntimeException from building the key or storing the entry is dropped, and the
        // method returns without a cached verdict.
        try {
            // Any state other than 5, 7 or 8, including 6, is cached as TRANSIENT. Each kind
            // carries its own lifetime and default risk code, which verifyPurchaseToken applies
            // when reading.
            CachedRiskKind kind = state == 5
                    ? CachedRiskKind.EXPIRED
                    : state == 7
                    ? CachedRiskKind.BLOCKED
                    : state == 8
                    ? CachedRiskKind.REAUTH
                    : CachedRiskKind.TRANSIENT;
            String key = AdEventListener.negativeCacheKey(token);
            // Stored as kind code, save time in milliseconds and risk code joined by '|'. The
            // reader splits into at most three parts, so a risk code containing '|' survives
            // intact.
            String value = kind.code + "|" + System.currentTimeMillis() + "|" + riskCode;
            CacheStore.getInstance().putAsync(value, key);
        } catch (RuntimeException ignored) {
        }
    }

    public static void startBillingRestore(EntitlementManager manager, String reason,
                                           int seq, Map data) {
        // A restore for a superseded or finished refresh is abandoned before any billing work
        // starts.
        if (!manager.isCurrentRequest(seq)) {
            return;
        }
        // installCallbacks runs first, so the static billing and analytics hooks refer to this
        // manager while the session runs.
        manager.installCallbacks();
        try {
            BillingRestoreCallback restoreCallback =
                    new BillingRestoreCallback(manager, reason, seq, data);
            Context context = manager.appContext;
            BillingSettings settings = new BillingSettings(0);
            IndexedCallback handlerFactory = new IndexedCallback(18);
            BillingSession session = new BillingSessionImpl(
                    context, settings, handlerFactory, restoreCallback);
            session.settings = settings;
            BillingConnector connector = session.connector;
            // When the connector already reports state 2, no second connect is issued; the state
            // is read under the connector's own lock.
            if (connector != null) {
                int connectionState;
                synchronized (connector.lock) {
                    connectionState = connector.state;
                }
                if (connectionState == 2) {
                    return;
                }
            }
            session.connector.connect(session);
        } catch (Exception e) {
            // "subscription_billing_exception" is in none of the code lists. classifyError
            // therefore gives 6, and handleFailure ends the request as a transient failure.
            manager.handleFailure(seq, "subscription_billing_exception");
        }
    }

    public static boolean hasErrorCode(String message, String code) {
        // Splits the message on ':' and trims each part; for example, "verify_failed:
        // subscription_expired" matches subscription_expired through its second part. The message
        // must not be null.
        String[] parts = message.split(":");
        for (String part : parts) {
            String trimmed = part.trim();
            if (trimmed.equals(code)) {
                return true;
            }
            for (String prefix : PLAY_INTEGRITY_ERROR_CODE_PREFIXES) {
                if (trimmed.startsWith(prefix)
                        && trimmed.substring(prefix.length()).equals(code)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Double-checked locking: only the call that creates the instance uses the context, and later
     * calls return the same instance whatever context they pass.
     */
    public static EntitlementManager getInstance(Context context) {
        EntitlementManager manager = instance;
        if (manager == null) {
            synchronized (EntitlementManager.class) {
                manager = instance;
                if (manager == null) {
                    manager = new EntitlementManager(context);
                    instance = manager;
                }
            }
        }
        return manager;
    }

    // Looks up the launcher preferences service; null when it cannot be resolved.
    public static LauncherPreferences getBillingClient() {
        // Any failure to resolve the service, including a failed cast, yields null, which callers
        // treat as preferences being unavailable.
        try {
            return (LauncherPreferences) ((ServiceContainer) AppComponents.components.serviceContainer)
                    .get(LauncherPreferences.class);
        } catch (Exception ignored) {
            return null;
        }
    }

    public static HashMap buildLocalState(
            int state, boolean hasToken,
            boolean applied, boolean premium,
            boolean readbackMismatch, String applyError) {
        // Builds the localState map nested into diagnostics events. The state is reported by plan
        // name, and localApplyErrorCode is added only for a non-empty error.
        HashMap localState = new HashMap();
        localState.put("entitlementStoreState",
                AppUtils2.toPlanName(state));
        localState.put("hasEntitlementToken", hasToken);
        localState.put("effectivePremium", applied);
        localState.put("userConfigPremium", premium);
        localState.put("uiStillShowsFree", readbackMismatch);
        if (applyError != null && !applyError.isEmpty()) {
            localState.put(
                    "localApplyErrorCode", applyError);
        }
        return localState;
    }

    /**
     * Returns true as soon as any code in the list matches through hasErrorCode; an empty list
     * gives false.
     */
    public static boolean matchesAnyCode(String message, String[] codes) {
        for (String code : codes) {
            if (hasErrorCode(message, code)) {
                return true;
            }
        }
        return false;
    }

    public static void reportVerification(
            ThemeColorController provider,
            String stage, String status,
            String errorMessage,
            TaskWrapper2 stored,
            boolean hasLocalState) {
        // No event is built unless the provider carries an AnalyticsSink in its type field.
        if (provider == null
                || (AnalyticsSink) provider.type == null) {
            return;
        }
        AnalyticsSink runtime =
                (AnalyticsSink) provider.type;
        HashMap params = runtime.newEvent(stage, status);
        params.put("productId",
                provider.name);
        params.put("productType",
                (String) provider.host);
        // Only a hash of the purchase token goes into the event.
        params.put("clientPurchaseTokenHash",
                TokenHasher.hashToken(
                        (String) provider.output));
        // The message is trimmed and lower-cased with Locale.US, so the contains checks below
        // ignore case and do not depend on the device locale.
        String normalizedError = errorMessage == null
                ? EMPTY_STRING
                : errorMessage.trim().toLowerCase(Locale.US);
        String errorCode = EMPTY_STRING;
        // For begin_verification_failed the first matching branch wins, so the order sets
        // precedence. For example, "APP_CHECK_TOKEN_ALREADY_CONSUMED: unauthenticated" becomes
        // begin_app_check_token_consumed, and "internal" is used only when no earlier text
        // matched.
        if ("begin_verification_failed".equals(stage)) {
            if (normalizedError.contains(
                    "app_check_token_already_consumed")) {
                errorCode = "begin_app_check_token_consumed";
            } else if (normalizedError.contains("app_check_required")
                    || normalizedError.contains("unauthenticated")) {
                errorCode = "begin_app_check_required";
            } else if (normalizedError.contains(
                    "app_check_app_mismatch")) {
                errorCode = "begin_app_check_app_mismatch";
            } else if (normalizedError.contains("unavailable")
                    || normalizedError.contains("deadline-exceeded")
                    || normalizedError.contains("network")
                    || normalizedError.contains("timeout")
                    || normalizedError.contains("timed out")) {
                errorCode = "begin_network_unavailable";
            } else if (normalizedError.contains("invalid-argument")
                    || normalizedError.contains("invalid_request")
                    || normalizedError.contains("invalid_action")
                    || normalizedError.contains("invalid_channel")
                    || normalizedError.contains(
                    "invalid_install_id_hash")
                    || normalizedError.contains(
                    "invalid_version_code")
                    || normalizedError.contains(
                    "invalid_product_id")
                    || normalizedError.contains(
                    "invalid_product_type")
                    || normalizedError.contains(
                    "invalid_restore_attempt_id")) {
                errorCode = "begin_client_payload_invalid";
            } else if (normalizedError.contains(
                    "permission-denied")) {
                errorCode = "begin_permission_denied";
            } else if (normalizedError.contains("internal")) {
                errorCode = "begin_functions_internal_error";
            } else {
                errorCode = "begin_unknown_failure";
            }
        } else if ("integrity_failed".equals(stage)) {
            // Integrity failures are bucketed the same way, checking in order: transient network
            // errors, app or package rejections, request hash problems, device rejection, an
            // unavailable integrity service environment, then internal errors.
            if (normalizedError.contains("network_error")
                    || normalizedError.contains(
                    "client_transient_error")
                    || normalizedError.contains(
                    "too_many_requests")) {
                errorCode = "integrity_network_unavailable";
            } else if (normalizedError.contains("app_uid_mismatch")
                    || normalizedError.contains(
                    "app_certificate_mismatch")
                    || normalizedError.contains(
                    "app_package_mismatch")
                    || normalizedError.contains(
                    "request_package_mismatch")
                    || normalizedError.contains(
                    "app_version_mismatch")
                    || normalizedError.contains(
                    "official_app_not_recognized")
                    || normalizedError.contains(
                    "app_not_play_recognized")
                    || normalizedError.contains(
                    "official_version_not_allowed")) {
                errorCode = "integrity_app_or_package_rejected";
            } else if (normalizedError.contains(
                    "request_hash_mismatch")
                    || normalizedError.contains(
                    "request_hash_too_long")) {
                errorCode = "integrity_request_hash_invalid";
            } else if (normalizedError.contains(
                    "device_integrity_failed")) {
                errorCode = "integrity_device_rejected";
            } else if (normalizedError.contains("play_store_not_found")
                    || normalizedError.contains(
                    "play_services_not_found")
                    || normalizedError.contains(
                    "play_store_version_outdated")
                    || normalizedError.contains(
                    "play_services_version_outdated")
                    || normalizedError.contains("api_not_available")
                    || normalizedError.contains(
                    "cannot_bind_to_service")
                    || normalizedError.contains(
                    "google_server_unavailable")) {
                errorCode =
                        "integrity_play_environment_unavailable";
            } else if (normalizedError.contains("internal_error")
                    || normalizedError.contains(
                    "unexpected_error")) {
                errorCode = "integrity_internal_error";
            } else {
                errorCode = "integrity_unknown_failure";
            }
        } else if ("local_save_failed".equals(stage)) {
            // Local save failures are reported as local_save_ plus the sanitized message; for
            // example, "IllegalStateException" becomes local_save_illegalstateexception. Any other
            // stage with a message reports the sanitized message itself.
            errorCode = normalizedError.isEmpty()
                    ? "local_save_failed"
                    : "local_save_"
                    + sanitizeErrorCode(
                    normalizedError);
        } else if (!normalizedError.isEmpty()) {
            errorCode = sanitizeErrorCode(normalizedError);
        }
        if (!errorCode.isEmpty()) {
            params.put("lastErrorCode", errorCode);
        }
        // localState is attached when a stored result exists or the caller asks for it. Without a
        // stored result, the state is reported as 6 with no token. userConfigPremium is always
        // false and uiStillShowsFree always true here, and the raw, un-normalised message becomes
        // the apply error.
        if (stored != null || hasLocalState) {
            int state = stored == null
                    ? 6
                    : stored.value;
            params.put("localState", buildLocalState(
                    state,
                    stored != null && stored.flag,
                    AppUtils2.isInProgress(state),
                    false,
                    true,
                    errorMessage));
        }
        BillingRestorer.report(params);
    }

    /**
     * Reduces a lower-cased message to at most 80 characters of a-z, 0-9, '_' and '-'. Each run of
     * other characters becomes one '_', and trailing '_' are removed. For example, "network error:
     * timed out!" gives network_error_timed_out, and a message with nothing kept gives
     * unknown_failure.
     */
    public static String sanitizeErrorCode(
            String normalizedMessage) {
        StringBuilder out = new StringBuilder();
        // The 80-character limit is checked before each character, so longer input is cut at 80.
        // Upper-case letters are not kept, so callers lower-case first.
        for (int i = 0;
             i < normalizedMessage.length() && out.length() < 80;
             i++) {
            char character = normalizedMessage.charAt(i);
            if (character >= 'a' && character <= 'z'
                    || character >= '0' && character <= '9') {
                out.append(character);
            } else if (character == '_' || character == '-') {
                out.append(character);
            } else if (out.length() == 0
                    || out.charAt(out.length() - 1) != '_') {
                // Collapsing compares only with the last output character, so a leading disallowed
                // character still produces a leading '_', which the trailing trim does not remove.
                out.append('_');
            }
        }
        // Stripping trailing '_' can shorten an output that reached the 80-character limit.
        while (out.length() > 0
                && out.charAt(out.length() - 1) == '_') {
            out.deleteCharAt(out.length() - 1);
        }
        return out.length() == 0
                ? "unknown_failure"
                : out.toString();
    }

    /**
     * Returns the value of the first key, in the order given, whose value is non-null and
     * non-empty as text. For example, with token "" and entitlement_token "abc" and keys
     * entitlementToken, entitlement_token, token, the result is abc. A null map or no match gives
     * empty text.
     */
    public static String firstNonEmptyValue(Map data,
                                            String... keys) {
        if (data == null) {
            return "";
        }
        for (String key : keys) {
            Object value = data.get(key);
            if (value == null) {
                continue;
            }
            String text = String.valueOf(value);
            if (!text.isEmpty()) {
                return text;
            }
        }
        return "";
    }

    /**
     * States 2, 3 and 4 mark the SKU as purchased, and states 1, 5, 7 and 8 clear the purchase.
     * State 6, or any other state, leaves the preferences untouched. Nothing happens when
     * preferences are unavailable.
     */
    public static void applyPremiumState(int state, String premiumSku) {
        if (getBillingClient() == null) {
            return;
        }
        boolean premium = state == 2
                || state == 3
                || state == 4;
        if (premium) {
            LauncherPreferences.setPremiumPurchase(premiumSku, true);
        } else if (state == 5
                || state == 7
                || state == 8
                || state == 1) {
            LauncherPreferences.setPremiumPurchase(EMPTY_STRING, false);
        }
    }

    /**
     * Maps a message to a state by list order: subscription codes give 5, integrity codes 7,
     * mismatch codes 8, and anything else 6. For example,
     * "install_id_mismatch:subscription_expired" gives 5 because the subscription list is checked
     * first.
     */
    public static int classifyError(String message) {
        if (matchesAnyCode(message, SUBSCRIPTION_STATE_CODES)) {
            return 5;
        }
        if (matchesAnyCode(message, INTEGRITY_FAILURE_CODES)) {
            return 7;
        }
        if (matchesAnyCode(message, ENTITLEMENT_MISMATCH_CODES)) {
            return 8;
        }
        return 6;
    }

    /**
     * Ignores null and listeners already queued. requestRefresh calls it inside
     * synchronized(this), the same lock finishRequest uses to drain the list.
     */
    public final void addListener(StringBooleanListener listener) {
        if (listener != null
                && !pendingCallbacks.contains(listener)) {
            pendingCallbacks.add(listener);
        }
    }

    /**
     * Applies a backend response. The map's keys are read under several aliases; a present token
     * is saved through the store, and its verified fields replace the map's. The resulting state
     * then updates preferences, observers, diagnostics and the callback. Every path notifies
     * observers before invoking the optional callback, and returns the same state it delivered.
     */
    public final EntitlementState applyEntitlement(Map data,
                                                   AppLibraryAdapter2 callback, ThemeColorController venueProvider) {
        String token = firstNonEmptyValue(data,
                "entitlementToken",
                "entitlement_token",
                "token");
        String state = firstNonEmptyValue(data,
                "state", "status", "entitlementState");
        // The textual state is parsed into the numeric state used everywhere else; a saved
        // entitlement's state replaces it below.
        int revision = AppUtils2.parseState(state);
        String risk = firstNonEmptyValue(data,
                "riskCode",
                "risk_code",
                "lastRiskCode");
        String premiumSku = firstNonEmptyValue(data,
                "productId", "product_id");
        String sku = firstNonEmptyValue(data,
                "entitlementId", "entitlement_id");
        boolean remoteData = false;

        if (!token.isEmpty()) {
            TaskWrapper2 verification;
            try {
                // fetchEntitlement receives the current time and the token. A null payload in its
                // result is treated as a rejection whose reason is in target.
                verification = store.fetchEntitlement(
                        System.currentTimeMillis(), token);
            } catch (RuntimeException error) {
                reportVerification(
                        venueProvider,
                        "local_save_failed",
                        STATUS_FAILED,
                        error.getClass().getSimpleName(),
                        null,
                        true);
                // A thrown save error ends with result code -60 and a fixed detail, without
                // touching premium preferences.
                EntitlementState failureState =
                        EntitlementState.unverified(
                                -60, ENTITLEMENT_BACKEND);
                failureState.detail =
                        "local_entitlement_save_failed";
                notifyStateChanged();
                if (callback != null) {
                    callback.onPurchaseFinished(failureState);
                }
                return failureState;
            }
            String reason = (String) verification.target;
            Entitlement verified = (Entitlement) verification.payload;
            if (verified == null) {
                String safeReason = reason.isEmpty()
                        ? "invalid_entitlement_token"
                        : reason;
                reportVerification(
                        venueProvider,
                        "local_save_failed",
                        STATUS_FAILED,
                        safeReason,
                        null,
                        true);
                EntitlementState failureState =
                        EntitlementState.unverified(
                                -60, ENTITLEMENT_BACKEND);
                // The detail carries the sanitized reason; for example, reason "Token Expired"
                // gives local_entitlement_save_failed:token_expired. An empty reason was already
                // replaced by invalid_entitlement_token above.
                String normalizedSafeReason = safeReason.trim()
                        .toLowerCase(Locale.US);
                failureState.detail = normalizedSafeReason.isEmpty()
                        ? "local_entitlement_save_failed"
                        : "local_entitlement_save_failed:"
                        + sanitizeErrorCode(
                        normalizedSafeReason);
                notifyStateChanged();
                if (callback != null) {
                    callback.onPurchaseFinished(failureState);
                }
                return failureState;
            }
            remoteData = true;
            reportVerification(
                    venueProvider,
                    "entitlement_saved",
                    STATUS_RUNNING,
                    "",
                    verification,
                    false);
            // The saved entitlement's state, product, entitlement id and risk code take precedence
            // over the response's own fields.
            revision = verification.value;
            premiumSku = verified.productId;
            sku = verified.entitlementId;
            risk = verified.lastRiskCode;
        } else {
            // Without a token, the response state is persisted only for a state that needs
            // verification (not 1 or 6).
            if (AppUtils2.needsVerification(revision)) {
                ((EntitlementStore) store.target)
                        .saveState(revision, risk);
            }
        }
        // State 6 returns result code -50 with the risk code as detail, leaving premium
        // preferences as they were.
        if (revision == 6) {
            EntitlementState impliedState =
                    EntitlementState.unverified(
                            -50, ENTITLEMENT_BACKEND);
            impliedState.detail = risk;
            notifyStateChanged();
            if (callback != null) {
                callback.onPurchaseFinished(impliedState);
            }
            return impliedState;
        }
        applyPremiumState(revision, premiumSku);
        EntitlementState applied =
                EntitlementState.fromEntitlement(
                        revision, premiumSku, sku, risk,
                        ENTITLEMENT_BACKEND, 0);
        notifyStateChanged();
        // A denial without a saved token is reported as verify_denied. Otherwise, when an
        // analytics sink is present, the applied state is read back through currentState and the
        // preferences.
        if (!remoteData && !applied.active) {
            reportVerification(
                    venueProvider,
                    DIAGNOSTICS_STAGE_VERIFY_DENIED,
                    STATUS_FAILED,
                    risk,
                    null,
                    false);
        } else if (venueProvider != null
                && (AnalyticsSink) venueProvider.type != null) {
            ErrorInfo readback = currentState();
            boolean storePremiumReadback = getBillingClient() != null
                    && LauncherPreferences.isPremium();
            boolean storeStateReadback = readback.isActive();
            // The apply counts as successful only when the new state is active, the stored state
            // reads back as active, and the preferences report premium. For example, an active
            // state with preferences still free gives local_state_mismatch with uiStillShowsFree
            // true.
            boolean applied2 = applied.active
                    && storeStateReadback
                    && storePremiumReadback;
            AnalyticsSink attestationRuntime =
                    (AnalyticsSink) venueProvider.type;
            HashMap eventParams = attestationRuntime.newEvent(
                    applied2
                            ? "local_state_applied"
                            : "local_state_mismatch",
                    applied2 ? STATUS_SUCCESS : STATUS_FAILED);
            eventParams.put("productId", venueProvider.name);
            eventParams.put(
                    "productType",
                    (String) venueProvider.host);
            eventParams.put("clientPurchaseTokenHash",
                    TokenHasher.hashToken(
                            (String) venueProvider.output));
            eventParams.put("localState", buildLocalState(
                    revision,
                    readback.hasToken(),
                    storeStateReadback,
                    storePremiumReadback,
                    !applied2,
                    applied2
                            ? EMPTY_STRING
                            : "local_state_readback_mismatch"));
            BillingRestorer.report(eventParams);
        }
        if (callback != null) {
            callback.onPurchaseFinished(applied);
        }
        return applied;
    }

    /**
     * Common fields for both backend functions; versionCode is sent as a fixed value.
     */
    public final HashMap baseParams() {
        HashMap params = new HashMap();
        params.put("installIdHash", installIdHash);
        params.put("channel", "google");
        params.put("versionCode", 1046);
        return params;
    }

    /**
     * Sends the stored entitlement token (empty text when the stored result has no entitlement)
     * and the reason to the refresh function. The response callback is built from this manager,
     * the request seq, expectSub and the reason.
     */
    public final void refreshEntitlement(
            TaskWrapper2 stored, String reason,
            int seq, boolean expectSub) {
        HashMap params = baseParams();
        Entitlement entitlement = (Entitlement) stored.payload;
        params.put("entitlementToken", entitlement == null
                ? EMPTY_STRING
                : entitlement.token);
        params.put("reason", reason);
        TaskWrapper2 callback = new TaskWrapper2(
                this, seq, expectSub, reason);
        backendClient.callFunction(FUNCTION_REFRESH, params, callback);
    }

    /**
     * Builds a state snapshot. A stored entitlement wins; otherwise the local premium cache
     * decides between state 6 with the legacy verify-required code and state 1 with missing_token.
     */
    public final ErrorInfo currentState() {
        TaskWrapper2 stored = getCachedEntitlement(System.currentTimeMillis());
        boolean premium = false;
        String sku = EMPTY_STRING;
        LauncherPreferences prefs = getBillingClient();
        if (prefs != null) {
            StoreResult premiumCache =
                    LauncherPreferences.getPremiumRecord();
            boolean directCacheActive = premiumCache != null
                    && premiumCache.flag;
            // The local cache is examined only when the premium record is absent or not flagged;
            // with a flagged record, premium stays false here.
            if (!directCacheActive) {
                LauncherPreferences.syncPremiumState();
                boolean isPremium =
                        (Boolean) CacheStore.getInstance().getWithFallback(
                                Boolean.FALSE, "premium_purchased_local_cache");
                String pay =
                        ProductIdNormalizer.normalize((String) CacheStore.getInstance().getWithFallback(
                                EMPTY_STRING, "premium_pay_method"));
                long storedAt =
                        (Long) CacheStore.getInstance().getWithFallback(
                                0L, "premium_last_verified_at_ms");
                long now = System.currentTimeMillis();
                if (isPremium) {
                    // A lifetime purchase is trusted without an age check. For example, a
                    // subscription verified 80 hours ago, or one whose save time lies in the
                    // future, is not trusted, and the result falls back to state 1.
                    String normalizedPay = ProductIdNormalizer.normalize(pay);
                    // A cached subscription is trusted for at most 72 hours after its last verification.
                    boolean localCacheTrusted = normalizedPay.equals("pro_lifetime")
                            || (normalizedPay.equals("pro_subs")
                            && storedAt > 0L
                            && storedAt <= now
                            && now - storedAt <= 72L * 60L * 60L * 1000L);
                    if (localCacheTrusted) {
                        premium = true;
                    }
                }
            }
            // The SKU comes from the preferences' pay method whenever preferences are available,
            // but it is reported only in the legacy case.
            sku = LauncherPreferences.getPayMethod();
        }
        // With a stored entitlement, its state, ids, reason and risk code are returned and the
        // legacy flag is false; missing entitlement fields become empty text.
        if (stored.flag) {
            Entitlement entitlement = (Entitlement) stored.payload;
            return new ErrorInfo(
                    stored.value,
                    false,
                    entitlement == null
                            ? EMPTY_STRING
                            : entitlement.productId,
                    entitlement == null
                            ? EMPTY_STRING
                            : entitlement.entitlementId,
                    (String) stored.target,
                    entitlement == null
                            ? EMPTY_STRING
                            : entitlement.lastRiskCode);
        }
        boolean missingLegacy = premium;
        String fallbackSku = missingLegacy ? sku : EMPTY_STRING;
        String code = missingLegacy
                ? LEGACY_PREMIUM_CACHE_VERIFY_REQUIRED_RISK_CODE
                : MISSING_ENTITLEMENT_TOKEN_RISK_CODE;
        // State 6 is the state applyPremiumState leaves untouched, so reporting the legacy case as
        // 6 does not clear the cached premium flag.
        int state = missingLegacy ? 6 : 1;
        return new ErrorInfo(
                state, missingLegacy, fallbackSku,
                EMPTY_STRING, code, EMPTY_STRING);
    }

    /**
     * Publishes this manager to the static BillingRestorer hooks with fresh helper and sink
     * objects. startBillingRestore calls it each time it gets past its seq check.
     */
    public final void installCallbacks() {
        BillingRestorer.manager = this;
        BillingRestorer.helper = new DiagnosticsHelper();
        BillingRestorer.sink = new ActionHandler(19, this);
        // PurchaseProcessor reads the same manager as Analytics5.dispatcher.
        Analytics5.dispatcher = this;
    }

    /**
     * Returns true only while a refresh is running and seq is the latest issued. Results for older
     * requests, or ones arriving after finishRequest cleared verifying, are therefore ignored.
     */
    public final boolean isCurrentRequest(int seq) {
        synchronized (this) {
            return verifying && requestSeq == seq;
        }
    }

    /**
     * The state is computed once and the observer list copied before the loop, so every iteration
     * sees the same snapshot.
     */
    public final void notifyStateChanged() {
        ErrorInfo stateSnapshot = currentState();
        ArrayList<PremiumStateObserver> snapshot = new ArrayList<>(listeners);
        for (PremiumStateObserver observer : snapshot) {
            DnaLauncherApp app = DnaLauncherApp.instance;
            // When DnaLauncherApp.instance is null, that iteration is skipped.
            if (app == null) {
                continue;
            }
            long elapsedRealtime = SystemClock.elapsedRealtime();
            SessionSnapshot session = SessionState.lastSession;
            if (session != null) {
                long sinceSession = elapsedRealtime - session.elapsedAtMs;
                // Within 15 minutes of the recorded session only an active state is pushed.
                if (sinceSession >= 0L && sinceSession < 900000L) {
                    if (!stateSnapshot.isActive()) {
                        continue;
                    }
                    PremiumStateObserver.prepare(app);
                    // Inside the window, an inactive state is skipped and an active one is posted
                    // on the observer handler, leaving the session untouched.
                    PremiumStateObserver.handler.post(new IndexedRunnable(9));
                    continue;
                }
            }
            PremiumStateObserver.prepare(app);
            // Outside the window, with no recorded session, or with a negative clock difference,
            // prepare runs and the session and pending cache are cleared. Later iterations and
            // calls then take this branch until a new session is recorded.
            SessionState.lastSession = null;
            SessionCache.pending = null;
        }
    }

    /**
     * Ends a failed refresh. An unrecognised error (6) finishes as transient with nothing saved. A
     * recognised one saves the state and message, clears premium and finishes as final; for
     * example, "subscription_expired" saves 5, clears the purchase and resets retryCount.
     */
    public final void handleFailure(int seq, String message) {
        if (!isCurrentRequest(seq)) {
            return;
        }
        int state = classifyError(message);
        if (state == 6) {
            finishRequest(seq, false, true, message);
            return;
        }
        ((EntitlementStore) store.target).saveState(state, message);
        applyPremiumState(state, EMPTY_STRING);
        notifyStateChanged();
        finishRequest(seq, false, false, message);
    }

    public final void finishRequest(int seq, boolean success,
                                    boolean transientRisk, String reason) {
        ArrayList<StringBooleanListener> waiters;
        // The seq check, clearing verifying, cancelling the timeout, counting retries and taking
        // the waiters all happen under one lock, so a second finish for the same seq returns here.
        synchronized (this) {
            if (!verifying || requestSeq != seq) {
                return;
            }
            verifying = false;
            if (timeoutTask != null) {
                mainHandler.removeCallbacks(timeoutTask);
                timeoutTask = null;
            }
            // Success or a final failure resets the counter; each transient failure adds one.
            if (success || !transientRisk) {
                retryCount = 0;
            } else {
                retryCount++;
            }
            waiters =
                    new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
        }
        TaskWrapper2 ceiling =
                getCachedEntitlement(System.currentTimeMillis());
        // A transient failure with a stored entitlement schedules a backoff retry; any other
        // outcome falls back to the regular expiry check.
        if (transientRisk && ceiling.flag && (Entitlement) ceiling.payload != null) {
            if (pendingRetry != null) {
                mainHandler.removeCallbacks(pendingRetry);
                pendingRetry = null;
            }
            // The base is 5 minutes for resolved state 4, else 15, doubled per extra retry up to
            // 32 times, capped at 6 hours, plus up to 60 s of jitter. For example, state 4 with
            // retryCount 3 waits 20 minutes, and state 2 with retryCount 7 reaches 480 minutes,
            // cut to 6 hours.
            long base = (ceiling.value == 4
                    ? 5L
                    : 15L) * 60L * 1000L;
            long exponential = base
                    << Math.min(
                    Math.max(retryCount - 1, 0), 5);
            long delay = Math.min(
                    6L * 60L * 60L * 1000L,
                    exponential)
                    + ThreadLocalRandom.current().nextLong(
                    CACHE_REFRESH_JITTER_MS + 1L);
            pendingRetry = new TimerRefreshTask(this, 1);
            mainHandler.postDelayed(pendingRetry, delay);
        } else {
            scheduleExpiryCheck(ceiling);
        }
        // Waiters are called outside the lock with the reason and whether the failure was
        // transient.
        for (StringBooleanListener waiter : waiters) {
            waiter.onChanged(reason, transientRisk);
        }
    }

    /**
     * Reads the stored entitlement at time now and resolves time-dependent states; any rewritten
     * result keeps the store's reason string.
     */
    public final TaskWrapper2 getCachedEntitlement(long now) {
        StoreResult checked = ((EntitlementStore) store.target).checkEntitlement(now);
        TaskWrapper2 stored = new TaskWrapper2(checked.flag, checked.index, (Entitlement) checked.payload, (String) checked.owner);
        int state = stored.value;
        Entitlement entitlement = (Entitlement) stored.payload;
        if (!stored.flag || entitlement == null) {
            return stored;
        }
        // A stored state of 0 is read as 6. For example, state 4 with grace ending at T reads as 3
        // at T plus one hour, but stays 4 at T plus three hours.
        int resolvedState = state == 0 ? 6 : state;
        // State 4 within two hours of its grace end, or state 2 past its refresh time, reads as state 3.
        if (resolvedState == 4
                && entitlement.graceUntilMs > 0L
                && now <= entitlement.graceUntilMs + 7_200_000L) {
            resolvedState = 3;
        } else if (resolvedState == 2) {
            long dueAt = RefreshScheduler.nextRefreshTime(entitlement);
            if (dueAt > 0L && now >= dueAt) {
                resolvedState = 3;
            }
        }
        if (resolvedState != state) {
            return new TaskWrapper2(
                    true, resolvedState,
                    entitlement, (String) stored.target);
        }
        return stored;
    }

    /**
     * Starts a refresh unless none is possible or needed. A listener hears back immediately with
     * missing_token or not_due, or is queued for finishRequest when a refresh runs.
     */
    public final void requestRefresh(String reason, boolean force,
                                     StringBooleanListener listener) {
        TaskWrapper2 stored = getCachedEntitlement(System.currentTimeMillis());
        if (!stored.flag
                || (Entitlement) stored.payload == null) {
            if (listener != null) {
                listener.onChanged(
                        MISSING_ENTITLEMENT_TOKEN_RISK_CODE,
                        false);
            }
            return;
        }
        // Forced calls and states 3, 4 and 5 skip the schedule; otherwise the refresh runs only
        // once nextRefreshTime has passed.
        boolean bypassSchedule = force
                || stored.value == 3
                || stored.value == 4
                || stored.value == 5;
        if (!bypassSchedule) {
            long now = System.currentTimeMillis();
            long dueAt = RefreshScheduler.nextRefreshTime(
                    (Entitlement) stored.payload);
            bypassSchedule = dueAt > 0L && now >= dueAt;
        }
        if (!bypassSchedule) {
            // A refresh that is not yet due re-arms the expiry timer instead.
            scheduleExpiryCheck(stored);
            if (listener != null) {
                listener.onChanged(NOT_DUE_RISK_CODE, false);
            }
            return;
        }
        // The entitlement is read again just before starting, and its product decides whether the
        // refresh expects a subscription.
        TaskWrapper2 current =
                getCachedEntitlement(System.currentTimeMillis());
        if (!current.flag
                || (Entitlement) current.payload == null) {
            if (listener != null) {
                listener.onChanged(
                        MISSING_ENTITLEMENT_TOKEN_RISK_CODE,
                        false);
            }
            return;
        }
        boolean subscription = "pro_subs".equals(
                ((Entitlement) current.payload).productId);
        int seq;
        // Under the lock, a caller arriving while a refresh runs only queues its listener.
        // Otherwise it claims a new seq and posts the timeout; the backend call is made after the
        // lock is released.
        synchronized (this) {
            if (verifying) {
                addListener(listener);
                return;
            }
            verifying = true;
            addListener(listener);
            seq = ++requestSeq;
            timeoutTask = new CacheLoadTask(this, seq, 19);
            mainHandler.postDelayed(
                    timeoutTask,
                    BACKEND_TIMEOUT_MS);
        }
        refreshEntitlement(
                current, reason, seq, subscription);
    }

    /**
     * Replaces any pending timer with one that fires at the entitlement's next refresh time. A
     * past due time gives zero delay, and no entitlement or a non-positive due time leaves no
     * timer at all.
     */
    public final void scheduleExpiryCheck(TaskWrapper2 stored) {
        if (pendingRetry != null) {
            mainHandler.removeCallbacks(pendingRetry);
            pendingRetry = null;
        }
        if (!stored.flag
                || (Entitlement) stored.payload == null) {
            return;
        }
        long dueAt = RefreshScheduler.nextRefreshTime(
                (Entitlement) stored.payload);
        if (dueAt <= 0L) {
            return;
        }
        long delay = Math.max(
                0L, dueAt - System.currentTimeMillis());
        pendingRetry = new TimerRefreshTask(this, 0);
        mainHandler.postDelayed(pendingRetry, delay);
    }

    /**
     * Dispatcher entry point; the provider and callback are passed to verifyPurchaseToken
     * unchanged.
     */
    @Override
    public final void verifyPurchase(ThemeColorController provider, AppLibraryAdapter2 callback) {
        verifyPurchaseToken(provider, callback);
    }

    /**
     * Verifies one purchase. An empty token fails at once with -10, and a fresh cached rejection
     * answers with -20. Everything else calls the verification function, with the response handled
     * by a CompositeHolder that holds this manager, the callback and the provider.
     */
    public final void verifyPurchaseToken(ThemeColorController provider,
                                          AppLibraryAdapter2 callback) {
        String productId = provider.name;
        boolean replaceMode = provider.pickerOpen;
        AnalyticsSink restoreCtx = (AnalyticsSink) provider.type;
        String token = (String) provider.output;
        if (token.isEmpty()) {
            callback.onPurchaseFinished(
                    EntitlementState.unverified(-10, ENTITLEMENT_BACKEND));
            return;
        }
        // A recently cached rejection of this token answers the request without a backend call.
        boolean skipCache = restoreCtx != null
                || replaceMode
                || "purchase_update".equals(provider.schema)
                || "item_already_owned".equals(provider.schema)
                || "acknowledge".equals(provider.schema);
        // Restores, replace mode, and the purchase_update, item_already_owned and acknowledge
        // flows never read the cache, so a non-empty token in these cases reaches the backend.
        if (!skipCache) {
            CachedVerdict cached = null;
            try {
                String key = AdEventListener.negativeCacheKey(token);
                String storedValue =
                        (String) CacheStore.getInstance().peek(EMPTY_STRING, key);
                if (!storedValue.isEmpty()) {
                    // The entry is split into at most three parts, so the risk code may contain
                    // '|'. An unknown kind, or an age outside zero to the kind's lifetime, is a
                    // miss; a malformed time makes parseLong throw, which the catch also treats as
                    // a miss.
                    String[] parts = storedValue.split("\\|", 3);
                    if (parts.length == 3) {
                        CachedRiskKind kind = null;
                        for (CachedRiskKind candidate : CachedRiskKind.values()) {
                            if (candidate.code.equals(parts[0])) {
                                kind = candidate;
                                break;
                            }
                        }
                        long savedAt = Long.parseLong(parts[1]);
                        long age = System.currentTimeMillis() - savedAt;
                        if (kind != null && savedAt > 0L && age >= 0L && age < kind.ttlMs) {
                            String riskCode = parts[2];
                            cached = new CachedVerdict(kind.state,
                                    riskCode.isEmpty() ? kind.defaultRiskCode : riskCode);
                        }
                    }
                }
            } catch (RuntimeException ignored) {
            }
            if (cached != null) {
                EntitlementState cachedResult;
                // A cached state 6 returns an unverified -20 result with the risk code as detail.
                // Other states build a result with empty ids and the requested product id as
                // payload.
                if (cached.value == 6) {
                    cachedResult = EntitlementState
                            .unverified(-20, ENTITLEMENT_BACKEND);
                    cachedResult.detail = cached.target;
                } else {
                    cachedResult = EntitlementState.fromEntitlement(
                            cached.value, "", "",
                            cached.target, ENTITLEMENT_BACKEND, -20);
                    cachedResult.payload = productId;
                }
                callback.onPurchaseFinished(cachedResult);
                return;
            }
        }
        // An empty product type falls back to subs for pro_subs and inapp otherwise, the same rule
        // cacheRiskVerdict uses.
        String productType = (String) provider.host;
        if (productType.isEmpty()) {
            productType = "pro_subs".equals(productId)
                    ? MODE_SUBS : MODE_INAPP;
        }
        HashMap params = baseParams();
        params.put("purchaseToken", token);
        params.put("productId", productId);
        params.put("productType", productType);
        // Replace mode adds confirmReplaceOldest; restores add the attempt id and a hash of the
        // token.
        if (replaceMode) {
            params.put("confirmReplaceOldest", Boolean.TRUE);
        }
        if (restoreCtx != null) {
            params.put("restoreAttemptId", restoreCtx.attemptId);
            params.put("clientPurchaseTokenHash",
                    TokenHasher.hashToken(token));
        }
        CompositeHolder cb = new CompositeHolder(
                25, this, callback, provider, false);
        backendClient.callFunction(STR_FUNCTION_NAME, params, cb);
    }
}
