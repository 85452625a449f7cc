/*
 * A periodic WorkManager job that asks SkinManager to refresh the entitlement when it is due and
 * reports retry or success from the outcome. doWork blocks on a latch that DueCheckCallback
 * receives along with an error flag and a detail holder. It waits up to 75 seconds for the refresh
 * to call back.
 */
package com.lanravik.launcher.pro.entitlement;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.DueCheckCallback;
import unnamed.SkinManager;
import unnamed.StoreResult;

public class DnaProEntitlementRefreshWorker extends Worker {

    public DnaProEntitlementRefreshWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
    }

    @Override
    public final Result doWork() {
        SkinManager dnaLogic = SkinManager.getInstance(getApplicationContext());
        dnaLogic.bindLogger();
        StoreResult result = dnaLogic.resolveState(System.currentTimeMillis());
        // 无有效认证（result 无效或 entitlement 为 null）时跳过 refresh，直接按成功结束
        if (!result.flag || result.payload == null) return Result.success();

        CountDownLatch latch = new CountDownLatch(1);
        AtomicBoolean hadError = new AtomicBoolean(false);
        AtomicReference<String> errorDetail = new AtomicReference<>("");
        dnaLogic.refreshIfDue(
            "work_manager_due_check",
            false,
            new DueCheckCallback(hadError, errorDetail, latch)
        );
        // 回调超时按可重试处理
        try {
            if (!latch.await(75_000L, TimeUnit.MILLISECONDS)) {
                return Result.retry();
            }
        } catch (InterruptedException e) {
            // The interrupt flag is restored before returning, so the worker thread's interrupted
            // state is not lost.
            Thread.currentThread().interrupt();
            return Result.retry();
        }

        // Only an error flagged through the callback leads to a retry; errorDetail is not read
        // here.
        if (hadError.get()) return Result.retry();
        return Result.success();
    }
}
