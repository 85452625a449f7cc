/*
 * Lets one Runnable class be posted for many small launcher jobs, picked by taskId. The jobs
 * include dispatching wallpaper updates, finishing first-run progress, resuming a paused
 * animation, refreshing the setups panel, and building the icon loader at background priority.
 * Another job reports the first default-launcher selection once. Apart from run, it can hold a
 * context, which prepare unwraps toward the Activity behind it.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PorterDuffXfermode;
import android.widget.FrameLayout;

import com.lanravik.launcher.one.home.DnaLauncherApp;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;

import java.lang.ref.Reference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runnable whose work is chosen by taskId. Ids 1 and 11 do nothing, and any id not listed is a
 * string resource shown as a toast.
 */
public final class LaunchTask implements Runnable {
    public final int taskId;

    /**
     * Ignores its argument and fixes taskId at 11, one of the ids that do nothing.
     */
    public LaunchTask(LauncherHost3 launcherHost3) {
        this.taskId = 11;
    }

    private final void idleStepOne() {
    }

    private final void idleStepTwo() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        FirstRunLandView firstRunLandView = null;
        MySetupsPanel mySetupsPanel = null;
        switch (this.taskId) {
            case 0: {
                // Reading the static field only forces class initialization.
                int unused = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            }
            case 1:
            case 11:
                return;
            case 2:
                // Any Throwable from the wallpaper dispatch is swallowed, so it never propagates
                // out of run.
                try {
                    WallpaperState.dispatchUpdate();
                } catch (Throwable ignored) {
                }
                return;
            case 3:
                CrashlyticsWorker.c();
                return;
            case 4:
                try {
                    // Logs "set_default_launcher" with source "first_run" only when DefaultHolder3
                    // is enabled and the reported flag is not yet stored. The flag is stored only
                    // when logEvent returns true, so an unsuccessful log is tried again on a later
                    // run.
                    if (DefaultHolder3.DEFAULT.isEnabled() && !((Boolean) CacheStore.getInstance().getWithFallback(Boolean.FALSE, "dna_analytics_default_home_reported")).booleanValue()) {
                        AnalyticsParam[] params = {LauncherUtils5.makeParam("first_run", "source")};
                        if (DefaultHolder3.DEFAULT.logEvent("set_default_launcher", params)) {
                            CacheStore.getInstance().putAsync(Boolean.TRUE, "dna_analytics_default_home_reported");
                        }
                    }
                } catch (Exception ignored) {
                }
                return;
            case 5: {
                // Reading the static field only forces class initialization.
                return;
            }
            case 6: {
                AtomicBoolean initialized = DnaLauncherApp.initGuard;
                // Saves the thread's priority and drops to 10, Android's background level, while
                // the icon loader is built. The finally block restores the saved priority even if
                // construction throws.
                int threadPriority = android.os.Process.getThreadPriority(android.os.Process.myTid());
                android.os.Process.setThreadPriority(10);
                try {
                    IconLoaders.current = new IconLoader(new MultiHolder2(28), new IconCacheLimit(3));
                    return;
                } finally {
                    android.os.Process.setThreadPriority(threadPriority);
                }
            }
            case 7:
                // Marks first run as done and pushes progress to 100. The landscape view is passed
                // only when the live instance's current layout is a FirstRunLandView; otherwise
                // null is passed.
                FirstRunView.sDone = true;
                FirstRunView firstRunView = FirstRunView.sInstance.get();
                if (firstRunView != null && !firstRunView.mDestroyed) {
                    FrameLayout frameLayout = firstRunView.mCurrentLayout;
                    if (frameLayout instanceof FirstRunLandView) {
                        firstRunLandView = (FirstRunLandView) frameLayout;
                    }
                }
                FirstRunView.updateProgress(100, firstRunLandView);
                FirstRunView firstRunView2 = FirstRunView.sInstance.get();
                // The instance is fetched and checked again before advancing, so a destroyed or
                // cleared view is not advanced.
                if (firstRunView2 == null || firstRunView2.mDestroyed) {
                    return;
                }
                firstRunView2.advanceIfReady();
                return;
            case 8:
                // Takes the paused animator and clears it, then cancels its timeout, so it is
                // resumed at most once. It resumes only if the animation has not finished and is
                // still paused.
                SegmentedAnimator segmentedAnimator = AnimationScheduler.pausedAnimator;
                AnimationScheduler.pausedAnimator = null;
                AnimationScheduler.handler.removeCallbacks(AnimationScheduler.timeoutTask);
                if (segmentedAnimator != null) {
                    ValueAnimator valueAnimator = segmentedAnimator.animator;
                    if (segmentedAnimator.finished || !valueAnimator.isPaused()) {
                        return;
                    }
                    valueAnimator.resume();
                    return;
                }
                return;
            case 9:
                FirstRunView.advanceAfterDelay();
                return;
            case 10:
                UiUtils.isShaderSupported();
                return;
            case 12: {
                // Reading the static field only forces class initialization.
                PorterDuffXfermode xfermode = MetroScreen.ADD_XFERMODE;
                return;
            }
            case 13:
                Reference reference = MySetupsPanel.sCurrent;
                if (reference != null) {
                    mySetupsPanel = (MySetupsPanel) reference.get();
                }
                // Refreshes only when the referenced panel still exists and is not paused.
                if (mySetupsPanel == null || mySetupsPanel.mPaused) {
                    return;
                }
                mySetupsPanel.refresh();
                return;
            // Any other id is a message (ApkSigningBlockVerifier.dispatchIntEvent posts it here).
            default:
                ToastUtil.show(this.taskId);
                return;
        }
    }

    public LaunchTask(int taskId) {
        this.taskId = taskId;
    }

    /** The context the task was started from (SwitchTaskRunnable 17 finishes its activity). */
    public Context activityContext;
    public boolean finishing;

    /** Unwraps the held context down to the activity behind it, if any. */
    public final void prepare() {
        // The loop stops at an Activity, at a context that is not a ContextWrapper, or at a
        // wrapper whose base is null. Without an Activity in the chain, activityContext ends as
        // the innermost reachable context.
        while (!(activityContext instanceof Activity) && activityContext instanceof ContextWrapper
                && ((ContextWrapper) activityContext).getBaseContext() != null) {
            activityContext = ((ContextWrapper) activityContext).getBaseContext();
        }
    }

    /**
     * Returns whatever is held. It gives the unwrapped context only after prepare has run.
     */
    public final Context getActivityContext() {
        return activityContext;
    }
}
