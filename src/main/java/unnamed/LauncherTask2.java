/*
 * Runs one deferred launcher step, chosen by an action code, against a DnaLauncher. Most steps
 * first check that the launcher is not finishing, destroyed or stopped. When that check fails in
 * cases 1 and 3, the step is skipped and startup moves on through releaseState with the next stage
 * number. Action 0 starts network sync, 1 shows the membership-restore dialog, 2 releases stage 3
 * and shows pending dialogs, and 3 shows the notification-access prompt. Action 4 clears deferred
 * work, 5 turns off the secure window, and 6 and the default case handle a locale refresh that
 * waits for the workspace dock.
 */
package unnamed;

import android.content.Context;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncher;

public final class LauncherTask2 implements Runnable
{
    public final int action;
    public final DnaLauncher launcher;

    /**
     * The string argument is ignored; this constructor always selects action 0.
     */
    public LauncherTask2(DnaLauncher base, String s)
    {
        this.action = 0;
        this.launcher=base;
    }
    public LauncherTask2(DnaLauncher launcher, int action)
    {
        this.action = action;
        this.launcher=launcher;
    }

    @Override
    public final void run()
    {
        switch (action)
        {
            case 0: // '\0'
                // These two resets happen even when the sync start below is skipped.
                launcher.visibleTask = null;
                launcher.hintsShown = false;
                // Requiring backgroundTask to be null stops a second sync controller from being
                // made while one is held.
                if (!launcher.isFinishing() && !launcher.isDestroyed() && !launcher.stopped && launcher.backgroundTask == null)
                {
                    NetworkSyncController syncController = new NetworkSyncController(launcher, new DelegatingHandler(29,launcher));
                    launcher.backgroundTask = syncController;
                    ServiceLocator5.getInstance().register(launcher);
                    BoolPair cacheState;
                    try
                    {
                        // A successful lookup gives the pair (plan enabled, true). Any exception
                        // falls back to (true, false), so ready is true and deferred is false.
                        cacheState = new BoolPair(LauncherUtils3.resolveDebugPlan((Context) syncController.context, "local_cache").isEnabled(), true);
                    }
                    catch (Exception e)
                    {
                        cacheState = new BoolPair(true, false);
                    }
                    syncController.ready = cacheState.first;
                    syncController.deferred = cacheState.second;
                    // When the restamp check says not to skip, state is reset for the local_cache
                    // key; otherwise the controller starts only if it is ready.
                    if (!WallpaperStateUtils.shouldSkipRestamp(syncController.ready, syncController.deferred, syncController.failed))
                    {
                        syncController.resetState("local_cache");
                    } else
                    {
                        syncController.startIfReady();
                    }
                    // The premium sync check runs in both branches.
                    syncController.checkPremiumSync();
                }
                return;

            case 1: // '\001'
                if (!launcher.isFinishing() && !launcher.isDestroyed() && !launcher.stopped)
                {
                    // The dialog and its callback are created once and reused on later runs.
                    if (launcher.sideDialog == null)
                    {
                        launcher.sideDialog = new RestoreMembershipDialog(launcher);
                        launcher.sideDialog.restoreCallback = new ActionTask3(17,this);
                    }
                    launcher.sideDialog.showLoading(R.string.restore_membership_success_title, R.string.restore_membership_success_body, R.string.restore_membership_success_hint, R.string.restore_membership_success_action, null);
                    LauncherUtils5.logEvent("", LauncherUtils5.makeParam("restore_success_dialog_show", "action"), LauncherUtils5.makeParam("startup_query", "source"), LauncherUtils5.makeParam("home_dialog", "destination"));
                    return;
                } else
                {
                    // When the dialog cannot be shown, the first-run gate is set and startup moves
                    // on to stage 2.
                    launcher.firstRunGate = true;
                    launcher.releaseState(2);
                    return;
                }

            case 2: // '\002'
            {
                int stateFlags = DnaLauncher.NO_FLAGS;
                // Stage 3 is released before any dialog is shown, and pending dialogs show only
                // while the launcher is active and running.
                launcher.releaseState(3);
                if (launcher.isActiveAndRunning())
                {
                    launcher.showPendingDialogs();
                    return;
                }
                break;
            }

            case 3: // '\003'
                // One timestamp feeds both the should-show check and the recorded show time, so
                // the two agree.
                long l = System.currentTimeMillis();
                // The prompt appears only when the notification listener is off and the timing
                // check for this moment allows it.
                if (!launcher.isFinishing() && !launcher.isDestroyed() && !launcher.stopped && !LauncherUtils.isNotificationListenerEnabled() && DnaLauncher.shouldShowNotificationDialog(l))
                {
                    CommonDialog dialog = new CommonDialog(launcher);
                    dialog.setHideCompleteCallback(new StateHolder5(0, this));
                    LauncherUtils5.logEvent("dna_permission_event", LauncherUtils5.makeParam("notification_listener", "permission"), LauncherUtils5.makeParam("prompt_show", "action"), LauncherUtils5.makeParam("startup_dialog", "source"));
                    StateHolder3 content = new StateHolder3();
                    content.pending = new ValueParser();
                    content.pending.position = R.string.notification_access_title;
                    content.active = new ValueParser();
                    content.active.position = R.string.notification_access_msg;
                    content.dirty = true;
                    content.queued = new ValueParser();
                    content.queued.position = R.string.notification_dialog_enable;
                    content.pendingTransform = new ManagerImpl(28, this);
                    content.paused = new ValueParser();
                    content.paused.position = R.string.notification_dialog_later;
                    content.pausedTransform =new ModeDispatcher(14);
                    dialog.setContent(content);
                    // The show time is recorded before the dialog is attached.
                    DnaLauncher.markNotificationDialogShown(l);
                    launcher.attachToLauncher(dialog);
                    return;
                } else
                {
                    int stateFlags = DnaLauncher.NO_FLAGS;
                    // Skipping the prompt moves startup on to stage 4.
                    launcher.releaseState(4);
                    return;
                }

            case 4: // '\004'
                // The deferred-task reference is cleared on every run, whether or not the launcher
                // then pauses.
                launcher.deferredTask = null;
                if (launcher.stopped && launcher.awaitingResume)
                {
                    launcher.pauseUntilResume();
                    return;
                }
                break;

            case 5: // '\005'
                launcher.visibleTask = null;
                launcher.setSecureWindow(false);
                return;

            case 6: // '\006'
                launcher.firstRunDeferred = false;
                // The refresh runs only when the launcher is running, the dock count is not -1 and
                // a refresh is pending. The pending flag is cleared before the call.
                if (!launcher.stopped && launcher.getWorkspace().getDockItemCount() != -1 && launcher.firstRunPending)
                {
                    launcher.firstRunPending = false;
                    launcher.onLocalesChanged();
                    return;
                }
                break;

            default:
                // If the launcher is stopped or the dock count is still -1, firstRunPending is set
                // so that action 6 can do the refresh later.
                if (!launcher.stopped && launcher.getWorkspace().getDockItemCount() != -1)
                {
                    launcher.onLocalesChanged();
                } else
                {
                    launcher.firstRunPending = true;
                }
                break;
        }
    }
}
