/*
 * An entitlement provider backed by the SkinManager singleton, so queries, events and listener
 * registration all read or change that one shared instance. refresh sets a remote-config default
 * for the refresh interval once, then enqueues a unique periodic DnaProEntitlementRefreshWorker
 * whose period is bounded to 1–24 hours. It then resolves the current state and chooses between a
 * due check, a restore, or nothing.
 */
package com.lanravik.launcher.pro.entitlement;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import unnamed.CheckResult;
import unnamed.EntitlementState;
import unnamed.ResultListener3;
import unnamed.EntitlementProvider;
import unnamed.DelegateWrapper;
import unnamed.ProStateSource;
import unnamed.RemoteConfigState;
import unnamed.SkinManager;
import unnamed.StoreResult;
import unnamed.TaggedHolder3;
import unnamed.TextChangeForwarder;
import unnamed.RestoreQueryImpl;

public final class DnaServerEntitlementProvider implements EntitlementProvider {

    public static final DnaServerEntitlementProvider INSTANCE = new DnaServerEntitlementProvider();

    @Override
    public void warmUp() {
        // 读取静态持有者以触发其类初始化
        SkinManager instance = SkinManager.instance;
    }

    @Override
    public void resetState(Context context) {
        // Touches the holder first, as warmUp does, before bindLogger.
        SkinManager instance = SkinManager.instance;
        SkinManager.getInstance(context).bindLogger();
    }

    @Override
    public ProStateSource getProStateSource(Context context) {
        return SkinManager.getInstance(context);
    }

    @Override
    public CheckResult queryEntitlement(Context context, String productId) {
        return SkinManager.getInstance(context).currentCheckResult();
    }

    @Override
    public EntitlementState getEntitlementEvent(Context context, String productId) {
        CheckResult check = SkinManager.getInstance(context).currentCheckResult();
        // The event is built from SkinManager's current cached check and labelled
        // entitlement_cache as its source.
        return EntitlementState.fromEntitlement(
                check.status,
                (String) check.productId,
                (String) check.token,
                check.reason,
                "entitlement_cache",
                0);
    }

    @Override
    public void registerListener(Context context, ResultListener3 listener) {
        SkinManager dnaLogic = SkinManager.getInstance(context);
        // Each call wraps the listener in a new DelegateWrapper. Both addIfAbsent and remove
        // therefore depend on wrapper equality, not identity.
        DelegateWrapper wrapper = new DelegateWrapper(listener);
        dnaLogic.listeners.addIfAbsent(wrapper);
    }

    @Override
    public void unregisterListener(Context context, ResultListener3 listener) {
        SkinManager dnaLogic = SkinManager.getInstance(context);
        DelegateWrapper wrapper = new DelegateWrapper(listener);
        dnaLogic.listeners.remove(wrapper);
    }

    @Override
    public void schedulePremiumSync(Context context, TaggedHolder3 callback) {
        // Runs a due check under its own reason label; TextChangeForwarder passes the outcome on
        // to callback.
        SkinManager.getInstance(context).refreshIfDue("premium_sync_due_check", false, new TextChangeForwarder(callback));
    }

    @Override
    public void refresh(Context context) {
        SkinManager dnaLogic = SkinManager.getInstance(context);
        dnaLogic.bindLogger();
        RemoteConfigState remoteConfigState = dnaLogic.remoteConfigState;
        // 12 hours, the fallback used when remote config has no positive value or throws.
        long intervalMs = 43_200_000L;
        // 远程配置默认值只下发一次
        boolean applyDefaults = false;
        // The flag is checked once without the lock and once under it, so concurrent refresh calls
        // apply the defaults at most once. The flag is set before the Firebase calls, so a failure
        // there is not retried.
        if (!remoteConfigState.defaultsApplied) {
            synchronized (remoteConfigState) {
                if (!remoteConfigState.defaultsApplied) {
                    remoteConfigState.defaultsApplied = true;
                    applyDefaults = true;
                }
            }
        }
        if (applyDefaults) {
            try {
                FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
                HashMap<String, Object> defaults = new HashMap<>();
                defaults.put("dna_pro_refresh_interval_ms", 43_200_000L);
                // Both calls are asynchronous and their tasks are not awaited, so the getLong
                // below may still see the previously active value.
                remoteConfig.setDefaultsAsync(defaults);
                remoteConfig.fetchAndActivate();
            } catch (Throwable ignored) {
            }
        }
        Context appContext = dnaLogic.appContext;
        try {
            long configuredMs = FirebaseRemoteConfig.getInstance().getLong("dna_pro_refresh_interval_ms");
            // Zero or negative values, including the 0 that getLong returns when no value exists,
            // keep the 12-hour default.
            if (configuredMs > 0L) {
                intervalMs = configuredMs;
            }
        } catch (Throwable ignored) {
        }
        try {
            // 周期限定在 1 小时至 24 小时之间
            long periodMs = Math.max(
                    intervalMs >= 3_600_000L ? Math.min(intervalMs, 86_400_000L) : 3_600_000L, 900_000L);
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();
            PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(
                    DnaProEntitlementRefreshWorker.class, periodMs, TimeUnit.MILLISECONDS)
                    .setConstraints(constraints)
                    .build();
            // 已有同名周期任务时保留原任务
            WorkManager.getInstance(appContext.getApplicationContext()).enqueueUniquePeriodicWork(
                    "dna_pro_entitlement_refresh", ExistingPeriodicWorkPolicy.KEEP, request);
        } catch (Throwable ignored) {
        }
        // The result is reloaded and its next refresh scheduled, even if scheduling threw.
        StoreResult result =
                dnaLogic.resolveState(System.currentTimeMillis());
        dnaLogic.scheduleRefresh(result);
        // A due check runs when the result is not valid, or is valid with a payload. A valid
        // result without a payload also gets one when its index is 5, 7 or 8. Otherwise a restore
        // starts only if owner holds an error that is not an install-id error and passes
        // shouldRecover.
        if (!result.flag || result.payload != null) {
            dnaLogic.refreshIfDue("startup_due_check", false, null);
        } else if (result.index == 5 || result.index == 7 || result.index == 8) {
            dnaLogic.refreshIfDue("startup_due_check", false, null);
        } else if (!SkinManager.isEntitlementInstallIdError((String) result.owner)
                && shouldRecover((String) result.owner)) {
            dnaLogic.startRestore(null, new RestoreQueryImpl(dnaLogic));
        }
    }

    // 错误为空，或为缺少公钥 / 校验器未配置时不发起刷新
    private static boolean shouldRecover(String error) {
        if (error.isEmpty()) return false;
        // These are substring checks, so any error text that contains either code suppresses the
        // restore.
        return !(error.contains("missing_public_key") || error.contains("verifier_not_configured"));
    }
}
