/*
 * Broadcast receiver for a DnaLauncher whose kind selects the handling. Kind 0 follows screen off,
 * screen on and user present to track keyguardLocked and to drive the classic page host's
 * first-launch animation. Kind 1 reacts to a private-profile user extra, and any other kind
 * requests a holo redirect. Launcher flags such as stopped, awaitingResume and animSettled decide
 * which path runs. Follow-up work is posted to the main thread.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.UserHandle;

import com.lanravik.launcher.one.home.DnaLauncher;

public final class LauncherReceiver extends BroadcastReceiver {
    public final int kind;
    public final DnaLauncher launcher;

    public LauncherReceiver(DnaLauncher launcher2, int kind2) {
        this.kind = kind2;
        this.launcher = launcher2;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        UserHandle user;
        switch (this.kind) {
            case 0:
                String action = intent.getAction();
                if ("android.intent.action.SCREEN_OFF".equals(action)) {
                    // Screen off marks the keyguard as locked, clears animSettled and increments
                    // the shared IdGenerator counter.
                    this.launcher.keyguardLocked = true;
                    this.launcher.animSettled = false;
                    IdGenerator.counter.incrementAndGet();
                    // The home view is restored only when the launcher is stopped with the
                    // user-leave hint set, is not awaiting resume, and has no classic host
                    // mid-animation. Every other case clears classic highlights and suspends the
                    // launcher.
                    if (this.launcher.stopped && this.launcher.userLeftHint && !this.launcher.awaitingResume
                            && !(this.launcher.pageHost.view instanceof ClassicPageHost
                                    && ((ClassicPageHost) this.launcher.pageHost.view).isAnimating())) {
                        this.launcher.restoreHomeView();
                    } else {
                        if (this.launcher.pageHost.view instanceof ClassicPageHost) {
                            ((ClassicPageHost) this.launcher.pageHost.view).clearHighlights();
                        }
                        this.launcher.suspendLauncher();
                    }
                    return;
                } else if ("android.intent.action.SCREEN_ON".equals(action)) {
                    // Screen on keeps keyguardLocked true; only USER_PRESENT clears it.
                    this.launcher.keyguardLocked = true;
                    if (!this.launcher.dnaEnabled) {
                        return;
                    }
                    // While the launcher is running with the keyguard locked and the first-launch
                    // animation enabled, an idle classic host is hidden behind fullscreen.
                    // awaitingResume is then set, so a later USER_PRESENT while stopped schedules
                    // the delayed runnable instead of restoring.
                    if (!this.launcher.stopped && this.launcher.checkKeyguardLocked() && this.launcher.isClassicFirstLaunchAnimEnabled()
                            && this.launcher.pageHost.view instanceof ClassicPageHost) {
                        ClassicPageHost pageView = (ClassicPageHost) this.launcher.pageHost.view;
                        if (!pageView.isAnimating()) {
                            this.launcher.setFullscreen(true);
                            pageView.hideContent();
                            this.launcher.pendingDismiss = false;
                            this.launcher.awaitingResume = true;
                            this.launcher.animSettled = false;
                        }
                    }
                    return;
                } else if ("android.intent.action.USER_PRESENT".equals(action)) {
                    this.launcher.keyguardLocked = false;
                    if (this.launcher.stopped) {
                        // A stopped launcher that is not awaiting resume just restores the home
                        // view. One that is awaiting resume posts a runnable after 5000 ms, and
                        // the null check on pendingAnimRunnable keeps repeated broadcasts from
                        // stacking.
                        if (!this.launcher.awaitingResume) {
                            this.launcher.restoreHomeView();
                            return;
                        } else if (this.launcher.pendingAnimRunnable == null) {
                            this.launcher.pendingAnimRunnable = new LauncherRunnable(this.launcher, 5);
                            ThreadUtils.postDelayedOnMain(this.launcher.pendingAnimRunnable, 5000L);
                            return;
                        } else {
                            return;
                        }
                    } else if (this.launcher.dnaEnabled && !this.launcher.stopped) {
                        if (!(this.launcher.pageHost.view instanceof ClassicPageHost)) {
                            return;
                        }
                        // An unsettled animation suspends the launcher first, and a task then runs
                        // 400 ms later.
                        if (!this.launcher.animSettled) {
                            this.launcher.suspendLauncher();
                        }
                        ThreadUtils.postDelayedOnMain(new TaskRunner(21, this), 400L);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                int i = DnaLauncher.NO_FLAGS;
                if (intent == null) {
                    user = null;
                } else if (Build.VERSION.SDK_INT >= 33) {
                    user = (UserHandle) CompatUtils2.getUserExtra(intent);
                } else {
                    user = intent.getParcelableExtra("android.intent.extra.USER");
                }
                if (user != null) {
                    // Main-thread work runs only for a private-profile user while the launcher is
                    // running with a current page other than -1; a null intent or user does
                    // nothing.
                    if (LauncherCompatUtils.isPrivateProfile(user) && !this.launcher.stopped && this.launcher.pageHost.view.getCurrentPage() != -1) {
                        ThreadUtils.runOnMainThread(new TaskRunnable12(24, this));
                        return;
                    }
                    return;
                }
                return;
            default:
                // Every such broadcast sets pendingHoloRedirect. holoRedirectDone is set before
                // posting, so later broadcasts skip the runnable while it remains true.
                this.launcher.pendingHoloRedirect = true;
                if (!this.launcher.stopped && this.launcher.pageHost.view.getCurrentPage() != -1 && !this.launcher.holoRedirectDone) {
                    this.launcher.holoRedirectDone = true;
                    ThreadUtils.runOnMainThread(new LauncherRunnable(this.launcher, 7));
                    return;
                }
                return;
        }
    }
}
