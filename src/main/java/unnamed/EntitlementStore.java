/*
 * Keeps a signed entitlement token and its last verified outcome in a private SharedPreferences
 * file, and turns each check into a StoreResult carrying a plan state and a risk code.
 * checkEntitlement reads the token and builds a TimeSnapshot from the wall clock, a stored time
 * anchor and elapsed realtime. It then hands the token to the shared verifier and either persists
 * the verified fields or sends the failure reason through resolveFailure. The static volatile
 * fields are shared by the whole process and are read as snapshots. The install-id grace window
 * lives in preferences and is tied to a boot count. saveState wipes the token and time anchors
 * whenever AppUtils2.needsAttention accepts the state.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;

public final class EntitlementStore {

    /**
     * Set once, under the class lock in getInstance; being volatile lets the unlocked first read
     * see a fully built instance.
     */
    public static volatile EntitlementStore sInstance;

    public final SharedPreferences prefs;
    public final PreferencesSerializer clock;
    /**
     * Its boot count ties the install-id grace window to a single boot; a negative count makes the
     * window untrackable.
     */
    public final BootCountSource bootCounter;

    public static volatile EntitlementVerifier verifier =
            new EntitlementVerifier(Collections.emptyMap());

    public static volatile String publicKey = "";

    /**
     * Joined to the argument of computeBoundHash, and required to be non-empty before
     * resolveFailure persists a hard denial.
     */
    public static volatile String installId = "";

    /**
     * While true, both verified plans and provider-unavailable failures must pass
     * checkInstallIdGrace.
     */
    public static volatile boolean installIdProvisional = false;

    /**
     * Becomes true after a failed commit of the grace start; from then on every grace check
     * reports untrackable.
     */
    public static volatile boolean arbitrationDisabled = false;

    public static volatile DeskSeedProvider deviceIdStore = null;

    /**
     * Together with lastHashOutput, a one-entry memo for computeBoundHash.
     */
    public static volatile String lastHashInput = null;

    public static volatile String lastHashOutput = null;

    /**
     * Double-checked locking: the second read inside the lock stops two threads that both saw null
     * from each building an instance.
     */
    public static EntitlementStore getInstance(Context context) {
        EntitlementStore store = sInstance;
        if (store == null) {
            synchronized (EntitlementStore.class) {
                store = sInstance;
                if (store == null) {
                    store = new EntitlementStore(context);
                    sInstance = store;
                }
            }
        }
        return store;
    }

    /**
     * Taking the application context keeps the process-wide instance from holding a shorter-lived
     * context that the caller passed in.
     */
    public EntitlementStore(Context context) {
        SharedPreferences realPrefs = context.getApplicationContext()
                .getSharedPreferences("pro_entitlement_store", Context.MODE_PRIVATE);

        Context appContext = context.getApplicationContext();
        BootCountSource bootSource = new CachedClock(new SeedAppProvider(appContext));

        this.prefs = realPrefs;
        this.clock = PreferencesSerializer.SYSTEM;
        this.bootCounter = bootSource;
    }

    /** Returns the first 16 hex characters of the stored token's hash, or "none". */
    public final synchronized String getTokenFingerprint() {
        String token = prefs.getString("entitlement_token", "");
        String fingerprint = "none";
        if (token != null && !token.isEmpty()) {
            String hash = sha256Hex(token);
            if (hash.length() >= 16) {
                fingerprint = hash.substring(0, 16);
            }
        }
        return fingerprint;
    }

    /**
     * Saves first, then reports. The first flag is false only for state 1, so state 8 yields
     * (true, 8, null, risk).
     */
    public final StoreResult denyWithState(int state, String risk) {
        saveState(state, risk);
        return new StoreResult(state != 1, state, null, risk);
    }

    /**
     * Hashes "argument|installId"; for example "abc" with install id "x" hashes "abc|x". A repeat
     * of the same input returns the cached output without rehashing.
     */
    public static String computeBoundHash(String entitlementId) {
        String hashInput = AppUtils2.concat(entitlementId, "|").append(installId).toString();
        String prevInput = lastHashInput;
        if (hashInput.equals(prevInput)) return lastHashOutput;
        String result = sha256Hex(hashInput);
        lastHashOutput = result;
        lastHashInput = hashInput;
        return result;
    }

    /**
     * Returns null once the three-day window has run out; otherwise it returns a result with the
     * first flag true. The first call records the start and grants. Later calls grant only within
     * the same boot and while elapsed realtime has not gone backwards.
     */
    public final StoreResult checkInstallIdGrace(String reason, TimeSnapshot now) {
        final int OUTCOME_GRANT = 1;
        final int OUTCOME_EXPIRED = 2;
        final int OUTCOME_UNTRACKABLE = 3;

        int outcome;
        if (arbitrationDisabled) {
            outcome = OUTCOME_UNTRACKABLE;
        } else {
            long bootCount = bootCounter.getBootCount();
            if (bootCount < 0L) {
                outcome = OUTCOME_UNTRACKABLE;
            } else {
                // Clamped so a negative elapsed value cannot sit below the stored base.
                long nowElapsed = Math.max(0L, now.elapsedRealtimeMs);
                long start = prefs.getLong("arbitration_grace_start_ms", 0L);
                if (start <= 0L) {
                    // commit rather than apply, because its result decides whether the window was
                    // really recorded; if the write fails, arbitration is switched off for the
                    // process.
                    if (prefs.edit()
                            .putLong("arbitration_grace_start_ms", now.trustedNowMs)
                            .putLong("arbitration_grace_elapsed_base_ms", nowElapsed)
                            .putLong("arbitration_grace_boot_count", bootCount)
                            .commit()) {
                        outcome = OUTCOME_GRANT;
                    } else {
                        arbitrationDisabled = true;
                        outcome = OUTCOME_UNTRACKABLE;
                    }
                } else if (!prefs.contains("arbitration_grace_boot_count")
                        || !prefs.contains("arbitration_grace_elapsed_base_ms")) {
                    outcome = OUTCOME_UNTRACKABLE;
                } else {
                    long storedBoot = prefs.getLong("arbitration_grace_boot_count", -1L);
                    // elapsedRealtime restarts at each boot, so a base taken on another boot
                    // cannot be compared.
                    if (storedBoot != bootCount) {
                        outcome = OUTCOME_UNTRACKABLE;
                    } else {
                        long baseElapsed = prefs.getLong(
                                "arbitration_grace_elapsed_base_ms", nowElapsed);
                        // Example: base 1000 and now 259201000 give a difference of 259200000,
                        // which is expired.
                        if (nowElapsed < baseElapsed) {
                            outcome = OUTCOME_UNTRACKABLE;
                        } else if (nowElapsed - baseElapsed >= 259200000L) {
                            // grace window of three days since the same boot
                            outcome = OUTCOME_EXPIRED;
                        } else {
                            outcome = OUTCOME_GRANT;
                        }
                    }
                }
            }
        }

        if (outcome == OUTCOME_UNTRACKABLE) {
            return new StoreResult(true, 6, null, "install_id_window_untrackable");
        }
        // null tells the caller to deny with state 8.
        if (outcome == OUTCOME_EXPIRED) return null;

        // A granted window keeps a saved state that needs attention; otherwise it reports state 3.
        int state = AppUtils2.parseState(prefs.getString("last_state", ""));
        if (AppUtils2.needsAttention(state)) {
            return new StoreResult(true, state, null, reason);
        }
        return new StoreResult(true, 3, null, reason);
    }

    /**
     * Turns a verifier failure reason into a result. Install-id mismatches go through the grace
     * window. Known rejections map to states 7, 5 or 1, but they are persisted only when publicKey
     * and installId are both set. Provider-unavailable reasons fall back to the last successful
     * verification.
     */
    public final StoreResult resolveFailure(String token, String reason, TimeSnapshot now) {
        if ("install_id_mismatch".equals(reason)) {
            StoreResult grace = checkInstallIdGrace(reason, now);
            if (grace != null) return grace;
            return denyWithState(8, reason);
        }

        boolean providerUnavailable =
                "missing_public_key".equals(reason) ||
                        "verifier_not_configured".equals(reason) ||
                        "verify_exception".equals(reason);
        if (!providerUnavailable) {
            // An unknown or empty reason leaves 0 and ends at (true, 1, null, reason) with nothing
            // saved.
            int denyState = 0;
            if (reason != null && !reason.isEmpty()) {
                switch (reason) {
                    case "audience_mismatch":
                    case "package_mismatch":
                        denyState = 7;
                        break;
                    case "token_expired":
                        denyState = 5;
                        break;
                    case "token_format":
                    case "missing_last_server_refresh":
                    case "unsupported_alg":
                    case "issuer_mismatch":
                    case "signature_mismatch":
                    case "missing_expiry":
                    case "missing_issued_at":
                    case "kid_mismatch":
                    case "level_mismatch":
                        denyState = 1;
                        break;
                    default:
                        break;
                }
            }
            if (denyState != 0 && publicKey != null && !publicKey.isEmpty()
                    && installId != null && !installId.isEmpty()) {
                return denyWithState(denyState, reason);
            }
            return new StoreResult(true, 1, null, reason);
        }

        if (installIdProvisional) {
            StoreResult grace = checkInstallIdGrace("install_id_provisional", now);
            if (grace != null) return grace;
            return denyWithState(8, "install_id_provisional_expired");
        }

        // The fallback needs two things: the token's bound hash must equal the one stored at the
        // last success, and the stored install_id_hash must equal the current installId exactly.
        boolean hashMatch = false;
        if (!installIdProvisional) {
            String cachedHash = prefs.getString("last_verified_ok_hash", "");
            if (cachedHash != null && !cachedHash.isEmpty()
                    && installId != null && !installId.isEmpty()) {
                String storedInstallHash = prefs.getString("install_id_hash", "");
                if (storedInstallHash != null && !storedInstallHash.isEmpty()
                        && storedInstallHash.equals(installId)) {
                    hashMatch = cachedHash.equals(computeBoundHash(token));
                }
            }
        }
        if (!hashMatch) {
            return new StoreResult(true, 1, null, reason);
        }
        // A state that needs attention is kept; state 1 is returned unless AppUtils2.isInProgress
        // accepts the state, which yields 3.
        int state = AppUtils2.parseState(prefs.getString("last_state", ""));
        if (AppUtils2.needsAttention(state)) {
            return new StoreResult(true, state, null, reason);
        }

        if (!AppUtils2.isInProgress(state)) {
            return new StoreResult(true, 1, null, reason);
        }

        return new StoreResult(true, 3, null, reason);
    }

    /**
     * Stores the verified fields and moves the trusted-time anchor forward. The new anchor is the
     * largest of the snapshot time, the last server refresh and the stored maximum. The wall clock
     * joins only if it is not past the effective expiry, which is grace when set and otherwise
     * expires. For example, with grace 0, expires 1000 and wall 1500, the wall clock is ignored.
     */
    public final void persistVerified(Entitlement ent, int planState, TimeSnapshot ts) {
        if (ent == null) return;

        long expires = ent.expiresAtMs;
        long grace = ent.graceUntilMs;
        long trusted = ts.anchoredNowMs;
        long lastRefresh = ent.lastServerRefreshAtMs;
        long fingerprint = prefs.getLong("max_trusted_now_ms", 0L);
        long newTrusted = Math.max(0L, Math.max(Math.max(trusted, lastRefresh), fingerprint));
        long wallNow = ts.wallClockMs;
        if (wallNow > 0L) {
            long effectiveExpiry = (grace > 0L) ? grace : expires;
            if (effectiveExpiry <= 0L || wallNow <= effectiveExpiry) {
                newTrusted = Math.max(newTrusted, wallNow);
            }
        }
        // max_trusted_now_ms only grows; apply writes to disk asynchronously.
        prefs.edit()
                .putString("last_verified_ok_hash", computeBoundHash(ent.token))
                .putLong("expires_at_ms", expires)
                .putLong("grace_until_ms", grace)
                .putLong("issued_at_ms", ent.issuedAtMs)
                .putString("source", ent.source)
                .putString("product_id", ent.productId)
                .putString("entitlement_id", ent.entitlementId)
                .putString("issuer", ent.issuer)
                .putString("audience", ent.audience)
                .putString("level", ent.level)
                .putString("install_id_hash", ent.installIdHash)
                .putString("key_id", ent.keyId)
                .putLong("last_server_refresh_at_ms", ent.lastServerRefreshAtMs)
                .putString("last_risk_code", ent.lastRiskCode)
                .putString("last_state", AppUtils2.toPlanName(planState))
                .putLong("trusted_time_anchor_ms", newTrusted)
                .putLong("trusted_time_anchor_elapsed_ms", ts.elapsedRealtimeMs)
                .putLong("max_trusted_now_ms",
                        Math.max(prefs.getLong("max_trusted_now_ms", 0L), newTrusted))
                .apply();
    }

    /**
     * Derives the current time as the anchor plus the elapsed realtime since the anchor. This is
     * done only when both stored values are positive and elapsed time has not gone backwards, as
     * after a reboot. The result is clamped to Long.MAX_VALUE on overflow. Example: anchor 1000000
     * at elapsed 50000 and elapsed now 80000 give derived 1030000. With now 400000 the effective
     * time is 1030000, which is 630000 ahead, so a rollback is suspected.
     */
    public final TimeSnapshot buildTimeSnapshot(long now) {
        long elapsedNow = 0L;
        try {
            elapsedNow = SystemClock.elapsedRealtime();
        } catch (RuntimeException e) {
            elapsedNow = 0L;
        }
        elapsedNow = Math.max(0L, elapsedNow);

        long anchorNow = prefs.getLong("trusted_time_anchor_ms", 0L);
        long anchorElapsed = prefs.getLong("trusted_time_anchor_elapsed_ms", 0L);
        long derived = 0L;
        if (anchorNow > 0L && anchorElapsed > 0L
                && elapsedNow >= anchorElapsed) {
            long elapsedDelta = elapsedNow - anchorElapsed;
            if (anchorNow > 0L && elapsedDelta > 0L) {
                long sum = anchorNow + elapsedDelta;
                derived = sum < 0L ? Long.MAX_VALUE : sum;
            } else {
                // A zero delta keeps the anchor itself.
                derived = anchorNow;
            }
        }

        long fingerprint = prefs.getLong("max_trusted_now_ms", 0L);
        long effective = Math.max(0L, Math.max(Math.max(now, derived), fingerprint));
        // more than ten minutes behind the trusted time counts as a rollback
        boolean suspectedRollback = now > 0L
                && (effective - now) > 600000L;
        return new TimeSnapshot(now, effective, derived, elapsedNow, suspectedRollback);
    }

    /**
     * Synchronized with getTokenFingerprint and saveState on this instance.
     */
    public final synchronized StoreResult checkEntitlement(long now) {
        String token = prefs.getString("entitlement_token", "");
        if (token == null || token.isEmpty()) {
            int s = AppUtils2.parseState(prefs.getString("last_state", ""));
            // With no token, a saved state 5, 7 or 8 is replayed along with its risk code;
            // anything else reports a missing token with the first flag false.
            if (s == 5 || s == 7 || s == 8) {
                return new StoreResult(true, s, null,
                        prefs.getString("last_risk_code", ""));
            }
            return new StoreResult(false, 1, null, "missing_token");
        }

        TimeSnapshot ts = buildTimeSnapshot(now);

        // Each shared static is read once, so the verify call sees a single value of each even if
        // another thread reassigns it.
        EntitlementVerifier v = verifier;
        String key = publicKey;
        String installIdSnapshot = installId;
        TextConfig vr = v.verify(ts.trustedNowMs, token, key, installIdSnapshot);

        if (!vr.label) {
            return new StoreResult(false, 1, null, "missing_token");
        }

        if (!vr.payload) {
            return resolveFailure(token, vr.isRequired, ts);
        }

        // The rollback window starts at the first suspected rollback and is stored. A zero or
        // future start is reset to the current trusted time. Once set, it is cleared only by
        // saveState.
        long storedWindowStart = prefs.getLong("clock_rollback_window_start_ms", 0L);
        long rollbackWindowStart = storedWindowStart;

        if (rollbackWindowStart <= 0L && !ts.rollbackSuspected) {
            rollbackWindowStart = 0L;
        } else {
            if (rollbackWindowStart <= 0L || rollbackWindowStart > ts.trustedNowMs) {
                rollbackWindowStart = ts.trustedNowMs;
            }
            if (rollbackWindowStart != storedWindowStart) {
                prefs.edit().putLong("clock_rollback_window_start_ms",
                        rollbackWindowStart).apply();
            }
        }

        int tokenState;
        if (vr.level == 0) {
            tokenState = 6;
        } else {
            tokenState = vr.level;
        }

        // Under a suspected rollback, state 2 is lowered to 3.
        if (tokenState == 2 && ts.rollbackSuspected) {
            tokenState = 3;
        }

        // Stays 5 only when a rollback window is active, more than seven days have passed, and the
        // token state is 3 or 4. For example, a start of T with trusted now at T plus 8 days and
        // state 3 gives 5.
        int finalPlan = 5;
        if (rollbackWindowStart > 0L && ts.rollbackSuspected) {
            long windowDeadline = rollbackWindowStart;
            if (windowDeadline > 0L) {
                // a rollback is tolerated for seven days
                windowDeadline += 604800000L;
                if (windowDeadline < 0L) {
                    windowDeadline = Long.MAX_VALUE;
                }
            }
            if (ts.trustedNowMs <= windowDeadline
                    || tokenState != 3 && tokenState != 4) {
                finalPlan = tokenState;
            }
        } else {
            finalPlan = tokenState;
        }
        // "exhausted" when the plan was overridden, "detected" when the level was remapped (0 to 6
        // or 2 to 3), otherwise the verifier's own reason.
        String risk = finalPlan != tokenState ? "clock_rollback_window_exhausted"
                : finalPlan != vr.level ? "clock_rollback_detected" : vr.isRequired;

        // Persisted before the provisional check, so a later denyWithState overwrites only
        // last_state and the risk code.
        persistVerified((Entitlement) vr.isHidden, finalPlan, ts);

        if (installIdProvisional && AppUtils2.isInProgress(finalPlan)) {
            StoreResult grace = checkInstallIdGrace(
                    "install_id_provisional", ts);
            if (grace != null) return grace;
            return denyWithState(8,
                    "install_id_provisional_expired");
        }
        return new StoreResult(true, finalPlan, (Entitlement) vr.isHidden, risk);
    }

    /**
     * State 0 is stored as 6. Clearing the token and anchors for a state that needs attention
     * makes the next checkEntitlement take the no-token path.
     */
    public final synchronized void saveState(int planState, String reason) {
        int normalized = planState == 0 ? 6 : planState;
        SharedPreferences.Editor e = prefs.edit()
                .putString("last_state", AppUtils2.toPlanName(normalized))
                .putString("last_risk_code", reason == null ? "" : reason);
        if (AppUtils2.needsAttention(normalized)) {
            e.remove("entitlement_token")
                    .remove("trusted_time_anchor_ms")
                    .remove("trusted_time_anchor_elapsed_ms")
                    .remove("max_trusted_now_ms")
                    .remove("clock_rollback_window_start_ms");
        }
        e.apply();
    }

    /**
     * Lowercase hex, two characters per byte. Masking with 0xf drops the sign that a byte shift
     * carries. null hashes as the empty string, and any exception yields "".
     */
    public static String sha256Hex(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest(
                    (value == null ? "" : value).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
