/*
 * Runs one of two launcher steps chosen by mode. Mode 0 starts the classic page's first-launch
 * animation and schedules a follow-up. Any other mode runs that follow-up, which settles the
 * page's visibility through the launcher's awaitingResume, pendingDismiss and skipResume flags.
 * Both steps do nothing unless the home container is a ClassicPageHost.
 */
package unnamed;

import android.view.View;
import com.lanravik.launcher.one.home.DnaLauncher;

public final class LauncherRunnable implements Runnable {
    public final int mode;
    public final DnaLauncher launcher;

    public LauncherRunnable(DnaLauncher launcher, int mode) {
        this.mode = mode;
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        DnaLauncher launcher = this.launcher;
        switch (mode) {
            case 0:
                int state = DnaLauncher.NO_FLAGS;
                HomeContainerView currentPage = launcher.launcherHost.home;
                if (currentPage instanceof ClassicPageHost) {
                    ((ClassicPageHost) currentPage).playFirstLaunchAnimation();
                    // Only one delayed follow-up is kept: an earlier one is passed to
                    // EventBus.cancel and its reference dropped before a new mode-6 task is posted
                    // with a 2000 ms delay.
                    LauncherRunnable delayedLauncherTask = launcher.pendingFirstLaunchRunnable;
                    if (delayedLauncherTask != null) {
                        EventBus.cancel(delayedLauncherTask);
                        launcher.pendingFirstLaunchRunnable = null;
                    }
                    launcher.pendingFirstLaunchRunnable = new LauncherRunnable(launcher, 6);
                    EventBus.postDelayedOnMain(launcher.pendingFirstLaunchRunnable, 2000L);
                }
                break;
            default:
                int defaultState = DnaLauncher.NO_FLAGS;
                HomeContainerView currentPage2 = launcher.launcherHost.home;
                if (currentPage2 instanceof ClassicPageHost) {
                    ClassicPageHost classicPageHost = (ClassicPageHost) currentPage2;
                    // A locked keyguard suspends the launcher, and a true playSettingsFeedbackAnim
                    // ends the run; neither path touches the three flags.
                    if (launcher.checkKeyguardLocked()) {
                        launcher.suspendLauncher();
                    } else if (launcher.playSettingsFeedbackAnim(classicPageHost)) {
                    } else {
                        // On every path from here, pendingDismiss ends false. With awaitingResume
                        // set, content is hidden unless a dismiss is pending, then skipResume is
                        // set and resumeIfDeferred runs.
                        if (launcher.awaitingResume) {
                            if (!launcher.pendingDismiss) {
                                classicPageHost.hideContent();
                            }
                            launcher.pendingDismiss = false;
                            launcher.skipResume = true;
                            launcher.resumeIfDeferred();
                        } else if (classicPageHost.isAnimating()) {
                            launcher.skipResume = true;
                            if (launcher.pendingDismiss) {
                                launcher.pendingDismiss = false;
                                classicPageHost.cancelAnimation();
                                classicPageHost.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Once skipResume is set, a later run acts only on a pending dismiss
                            // and otherwise returns without changes.
                            if (launcher.skipResume) {
                                if (launcher.pendingDismiss) {
                                    launcher.pendingDismiss = false;
                                    classicPageHost.cancelAnimation();
                                    classicPageHost.setVisibility(View.VISIBLE);
                                    break;
                                } else {
                                    return;
                                }
                            }
                            // On the first pass, skipResume is set so that later runs stop at the
                            // check above.
                            launcher.skipResume = true;
                            boolean animEnabled = launcher.isClassicFirstLaunchAnimEnabled();
                            boolean animRunning = launcher.pendingDismiss;
                            // With the animation off, a pending dismiss cancels any animation and
                            // shows the page.
                            if (!animEnabled) {
                                if (animRunning) {
                                    launcher.pendingDismiss = false;
                                    classicPageHost.cancelAnimation();
                                    classicPageHost.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // With the animation enabled, setting awaitingResume sends the
                                // next call into the branch at the top.
                                if (!animRunning) {
                                    classicPageHost.hideContent();
                                }
                                launcher.pendingDismiss = false;
                                launcher.awaitingResume = true;
                                launcher.resumeIfDeferred();
                            }
                        }
                    }
                }
                break;
        }
    }
}
