/*
 * Runs one user authentication for an activity and reports the outcome once to the plan's
 * AuthCallback. authenticate checks the activity and lifecycle state, then dispatches on plan.kind
 * to either the biometric prompt or the device-credential screen. Each path ends in finish, which
 * clears currentRequest and calls notifyResult. plan.state records progress, and state 5 marks a
 * plan as reported, so later finish or notifyResult calls do nothing. A lifecycle observer updates
 * the stop and cancel flags through the activity's main executor.
 */
package com.lanravik.adapter.home.manager.detail.auth.helper;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.lanravik.launcher.R;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AppController;
import unnamed.AuthCallback;
import unnamed.AuthRequest;
import unnamed.DrawPlan;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.MultiDelegate;
import unnamed.ThemePackageUtils;
import unnamed.ToastUtil;
import unnamed.TypedHolder;

public final class AuthHelper {

    /**
     * Shared across instances, and each device-credential request takes the next value. Once the
     * 7,936 codes from 41216 through 49151 are used up, requests fail as unset credentials.
     */
    public static final AtomicInteger requestCodeCounter = new AtomicInteger(41216);

    public final AppCompatActivity activity;

    public final Executor executor;

    /**
     * Its primary is used as the activity that launches the credential screen; its secondary is
     * the context for BiometricManager and strings.
     */
    public final MultiDelegate biometricPrompt;

    /**
     * The plan currently allowed to proceed; authenticate, finish and isActive compare against it
     * by reference.
     */
    public DrawPlan currentRequest;

    /**
     * Set once authenticate runs while the activity is at least STARTED. After that, a call made
     * below STARTED fails instead of waiting.
     */
    public boolean hasStarted;

    public boolean isStopped;

    public boolean isSuspended;

    /**
     * Volatile because onDestroy writes it directly rather than through the executor, and
     * canAuthenticate reads it.
     */
    public volatile boolean isDestroyed;

    public boolean isCancelled;

    public final DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {

        @Override
        public void onStart(LifecycleOwner owner) {
            executor.execute(() -> isStopped = false);
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            isDestroyed = true;
            executor.execute(() -> isCancelled = true);
        }
    };

    /**
     * Registers the lifecycle observer before posting the isSuspended reset.
     */
    public AuthHelper(AppCompatActivity activity) {
        Executor executor = ThemePackageUtils.getMainExecutor(activity);
        MultiDelegate prompt = new MultiDelegate(activity, activity, false, 4);

        this.executor = executor;
        this.biometricPrompt = prompt;
        this.activity = activity;
        activity.getLifecycle().addObserver(lifecycleObserver);

        executor.execute(() -> isSuspended = false);
    }

    /**
     * 若请求仍为当前请求，按类型选择生物识别或设备凭据鉴权。
     */
    public void authenticate(DrawPlan plan) {
        // Failing here passes cancelPrompt as true, so any prompt host the plan already holds is
        // cancelled.
        if (!canAuthenticate() || isStateSaved()) {
            finish(plan, false, true);
            return;
        }

        Lifecycle.State state = activity.getLifecycle().getCurrentState();
        // Below STARTED, the first call marks the plan deferred (state 1) and returns without
        // reporting. Once hasStarted is set, or when the activity is destroyed, the call fails
        // instead.
        if (state.compareTo(Lifecycle.State.STARTED) < 0) {
            if (hasStarted || state == Lifecycle.State.DESTROYED) {
                finish(plan, false, true);
            } else {
                plan.state = 1;
            }
            return;
        }

        hasStarted = true;
        // Only the current plan proceeds; a stale plan returns with no report at all.
        if (currentRequest != plan) {
            return;
        }

        plan.state = 2;
        // Kind 0 tries the first authenticator mask, then the second, then device credential. Kind
        // 2 goes straight to device credential. Kind 1 and unknown kinds start at the second mask.
        // A mask is used only when canAuthenticate returns 0, the success code. Example: kind 0 on
        // a device where only the second mask succeeds calls startBiometric(plan, false).
        switch (plan.kind) {
            case 0:
                if (BiometricManager.from((AppCompatActivity) biometricPrompt.secondary).canAuthenticate(33023) == 0) {
                    startBiometric(plan, true);
                } else if (BiometricManager.from((AppCompatActivity) biometricPrompt.secondary).canAuthenticate(255) == 0) {
                    startBiometric(plan, false);
                } else if (isDeviceSecure()) {
                    authenticateWithDeviceCredential(plan);
                } else {
                    failWithUnsetCredential(plan);
                }
                break;

            case 2:
                authenticateWithDeviceCredential(plan);
                break;

            case 1:
            default:
                if (BiometricManager.from((AppCompatActivity) biometricPrompt.secondary).canAuthenticate(255) == 0) {
                    startBiometric(plan, false);
                } else if (isDeviceSecure()) {
                    authenticateWithDeviceCredential(plan);
                } else {
                    failWithUnsetCredential(plan);
                }
                break;
        }
    }

    public boolean canAuthenticate() {
        AppCompatActivity activity = this.activity;
        return activity != null
                && !isStopped
                && !isSuspended
                && !isDestroyed
                && !activity.isFinishing()
                && !activity.isDestroyed();
    }

    public boolean isStateSaved() {
        return activity != null && activity.getSupportFragmentManager().isStateSaved();
    }

    public void startBiometric(DrawPlan plan, boolean useStrong) {
        final String title = plan.title;
        final String description = plan.description;
        final String footer = plan.footer;
        final AuthRequest promptInfo = new AuthRequest((AuthCallback) plan.listener);
        promptInfo.title = title;
        // The plan keeps the request's subtitle as its description and its description as footer.
        promptInfo.subtitle = description;
        promptInfo.description = footer;
        MultiDelegate prompt = this.biometricPrompt;

        // 仅在可调试构建中向测试桥接查询模拟结果
        ApplicationInfo applicationInfo = ((AppCompatActivity) prompt.secondary).getApplicationInfo();
        // In debuggable builds, a test bridge loaded by reflection may supply a result: 1 reports
        // success and 2 reports failure. Anything else, including a missing class or method, falls
        // through to the real prompt. Null title, description and footer are passed as "".
        int testResult;
        if (applicationInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            try {
                Class<?> holder = Class.forName("com.lanravik.launcher.test.DebugAuthMockBridge");
                Method entry = holder.getMethod("consumeBiometricResult",
                        Context.class, String.class, boolean.class, CharSequence.class, CharSequence.class, CharSequence.class);
                Object raw = entry.invoke(null, (AppCompatActivity) prompt.secondary, "adapter", useStrong,
                        title == null ? "" : title,
                        description == null ? "" : description,
                        footer == null ? "" : footer);
                testResult = raw instanceof Integer ? (Integer) raw : 0;
            } catch (ReflectiveOperationException | RuntimeException whatever) {
                testResult = 0;
            }
        } else {
            testResult = 0;
        }
        if (testResult == 1) {
            finish(plan, true, false);
            return;
        }
        if (testResult == 2) {
            finish(plan, false, false);
            return;
        }

        // Set before the prompt is created, so isActive holds during creation; the host is stored
        // only if the plan is still active afterwards.
        plan.state = 3;

        try {
            Object host = prompt.createBiometricPrompt(useStrong, promptInfo,
                    new AppController(this, plan, useStrong, 2));
            if (isActive(plan)) {
                plan.host = host;
            }
        } catch (final RuntimeException e) {
            // If creation throws after the plan has already finished or been replaced, nothing is
            // reported again; otherwise the plan fails without cancelling.
            if (!isActive(plan)) return;
            finish(plan, false, false);
        }
    }

    public void authenticateWithDeviceCredential(DrawPlan plan) {
        if (!canAuthenticate() || isStateSaved()) {
            finish(plan, false, true);
            return;
        }

        // getAndIncrement keeps advancing past the limit, so once the codes are exhausted, every
        // later call also gets -1.
        int requestCode = requestCodeCounter.getAndIncrement();
        if (requestCode > 49151) requestCode = -1;

        if (requestCode < 0) {
            failWithUnsetCredential(plan);
            return;
        }

        plan.requestCode = requestCode;
        plan.state = 4;

        try {
            MultiDelegate prompt = biometricPrompt;
            Context context = (AppCompatActivity) prompt.secondary;
            AppCompatActivity activity = (AppCompatActivity) prompt.primary;
            // The credential screen is launched only when the keyguard is secure and an intent is
            // produced. Otherwise, or on a RuntimeException, control falls through to
            // failWithUnsetCredential. A successful launch returns without reporting and leaves
            // the outcome to the activity's result handling.
            KeyguardManager mgr  = activity != null ? (KeyguardManager)
                    activity.getSystemService("keyguard") : null;
            Intent intent = mgr != null && mgr.isKeyguardSecure()
                    ? mgr.createConfirmDeviceCredentialIntent(
                            context.getString(R.string.user_default_authentication_title),
                            context.getString(R.string.user_default_authentication_desc))
                    : null;
            if (intent != null && activity != null) {
                activity.startActivityForResult(intent, requestCode);
                return;
            }
        } catch (RuntimeException e) {
            // 防跳边界：系统 Activity 缺失或 Keyguard 状态异常
        }

        failWithUnsetCredential(plan);
    }

    /**
     * True only while the plan is current and its biometric prompt is under way (state 3).
     */
    public boolean isActive(DrawPlan plan) {
        return currentRequest == plan && plan.state == 3;
    }

    public boolean isDeviceSecure() {
        Context context = (AppCompatActivity) biometricPrompt.primary;
        KeyguardManager manager = context != null
                ? (KeyguardManager) context.getSystemService("keyguard") : null;
        // True only when the keyguard service exists and reports a secure lock.
        return !(manager == null || !manager.isKeyguardSecure());
    }

    /**
     * Ignores plans that are not current or were already reported, so the success and failure
     * paths together report at most once.
     */
    public void finish(DrawPlan plan, boolean consequence, boolean cancelPrompt) {
        if (currentRequest != plan || plan.state == 5) return;
        currentRequest = null;
        notifyResult(plan, consequence, cancelPrompt);
    }

    /**
     * Static, so it checks state 5 itself, and it sets state 5 before calling back, which makes a
     * re-entrant call from the listener return early. Exceptions from cancelling are swallowed so
     * the listener is still notified.
     */
    public static void notifyResult(DrawPlan plan, boolean consequence, boolean cancelPrompt) {
        if (plan.state == 5) return;
        plan.state = 5;
        Object host = plan.host;
        plan.host = null;
        if (cancelPrompt && host != null) {
            try {
                // The host is the holder MultiDelegate.createBiometricPrompt returns around the
                // prompt; cancelling finds the prompt's BiometricFragment in its fragment manager.
                Object prompt = host instanceof TypedHolder ? ((TypedHolder) host).primary : host;
                ((BiometricPrompt) prompt).cancelAuthentication();
            } catch (RuntimeException whatever) {
            }
        }
        AuthCallback listener = (AuthCallback) plan.listener;
        if (listener != null) {
            if (consequence) {
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        }
    }

    /**
     * The toast is shown even when finish ignored the plan because it was no longer current.
     */
    public void failWithUnsetCredential(DrawPlan plan) {
        finish(plan, false, false);
        ToastUtil.show(R.string.user_default_authentication_unset_tip);
    }
}
