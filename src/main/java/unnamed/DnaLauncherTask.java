/*
 * Runs one of two back-press reactions for the home screen, chosen by action and driven by the
 * page handler's answer for the workspace. Action 0 stops the page and schedules a single
 * LauncherTask2 two seconds out, replacing any earlier one in hideTask. Any other action walks the
 * launcher's flags pendingDismiss, awaitingResume, skipResume and resumeDeferred, and the branch
 * it takes calls the page's hidden or attached hooks and can resume a deferred launch. Both
 * actions do nothing when there is no handler or when it declines the back press.
 */
package unnamed;

import com.lanravik.launcher.one.home.DnaLauncher;

public final class DnaLauncherTask implements Runnable {
    public final DnaLauncher launcher;
    public final int action;

    @Override
    public final void run() {
        switch (action) {
            case 0:
                int flag = DnaLauncher.NO_FLAGS;
                HomeScreenCallbacks handler = launcher.getPageHandler();
                LauncherFragment page = launcher.getWorkspace();
                if (handler != null && handler.onBackPressed(page)) {
                    handler.onPageStopped(page);
                    // The earlier hide task is cancelled before the new one is stored, so at most
                    // one is ever pending and the two-second delay restarts on each back press.
                    if (launcher.hideTask != null) {
                        ThreadUtils.cancelRunnable(launcher.hideTask);
                        launcher.hideTask = null;
                    }
                    launcher.hideTask = new LauncherTask2(launcher, 5);
                    ThreadUtils.runOnMainDelayed(launcher.hideTask, 2000L);
                    return;
                }
                return;

            default:
                flag = DnaLauncher.NO_FLAGS;
                handler = launcher.getPageHandler();
                page = launcher.getWorkspace();
                if (handler == null || !handler.onBackPressed(page)) {
                    return;
                }
                // With the keyguard locked the launcher is suspended and none of the flags below
                // change.
                if (launcher.checkKeyguardLocked()) {
                    launcher.suspendLauncher();
                    return;
                }
                // When the handler intercepts, the screen is no longer kept secure and any
                // deferred work is cancelled. The flags are then set so that later resumes are
                // skipped or deferred.
                if (handler.shouldInterceptPage(page)) {
                    if (launcher.hideTask != null) {
                        ThreadUtils.cancelRunnable(launcher.hideTask);
                        launcher.hideTask = null;
                    }
                    launcher.setSecureWindow(false);
                    launcher.cancelDeferredTask();
                    launcher.pendingDismiss = false;
                    launcher.awaitingResume = false;
                    launcher.resumeDeferred = true;
                    launcher.skipResume = true;
                } else if (launcher.awaitingResume) {
                    if (!launcher.pendingDismiss) {
                        handler.onPageHidden(page);
                    }
                    launcher.pendingDismiss = false;
                    launcher.skipResume = true;
                    launcher.resumeIfDeferred();
                } else if (handler.canRemovePage(page)) {
                    launcher.skipResume = true;
                    if (launcher.pendingDismiss) {
                        launcher.pendingDismiss = false;
                        handler.onPageAttached(page);
                    }
                } else if (launcher.skipResume) {
                    if (launcher.pendingDismiss) {
                        launcher.pendingDismiss = false;
                        handler.onPageAttached(page);
                    }
                } else {
                    launcher.skipResume = true;
                    // When the classic first-launch animation is on and no bloom load is pending,
                    // the page is hidden, awaitingResume is set and the method returns early, so
                    // the next back press takes the awaitingResume branch.
                    if (launcher.isClassicFirstLaunchAnimEnabled()) {
                        BloomTransitionController bloom = launcher.gestureHandler;
                        if (bloom == null || bloom.pendingLoad == null) {
                            if (!launcher.pendingDismiss) {
                                handler.onPageHidden(page);
                            }
                            launcher.pendingDismiss = false;
                            launcher.awaitingResume = true;
                            launcher.resumeIfDeferred();
                            return;
                        }
                    }
                    if (launcher.pendingDismiss) {
                        launcher.pendingDismiss = false;
                        handler.onPageAttached(page);
                    }
                }
        }
    }

    public DnaLauncherTask(DnaLauncher dnaLauncher, int i) {
        this.action = i;
        this.launcher = dnaLauncher;
    }
}
