/*
 * Routes each click in the first-run flow to FirstRunView by an actionId fixed when the listener
 * is built. Many ids only switch the preview mode. Others first check the stored draft step, the
 * stage or the activity: id 3 requests the default home role or opens home settings, 11 starts an
 * entitlement probe with a timeout, 15 opens a document picker for import, and 16 and 17 drive the
 * shared StudioSwitchPanel. Draft changes are stored in the AppController state and saved through
 * its view.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.R;

public final class OnboardingClickListener implements View.OnClickListener {
    public final int actionId;
    public final FirstRunView host;

    public OnboardingClickListener(FirstRunView firstRunView, int i) {
        this.actionId = i;
        this.host = firstRunView;
    }

    @Override
    public final void onClick(View view) {
        FirstRunView firstRunView = this.host;
        // Plain mode switches: 0 and 9 go to mode 1, 10 to 2, 4 to 5, and 14 to 10. Ids 2, 5, 12
        // and any id without a case go to 11.
        switch (this.actionId) {
            case 0:
                firstRunView.setPreviewMode(1);
                return;
            case 1:
                AppController appController = firstRunView.mStateStore;
                // Acts only while a controller exists, the view isn't destroyed, the draft is at
                // step 1 and mEligible is set. Otherwise the click does nothing.
                if (appController != null && !firstRunView.mDestroyed && ((FirstRunDraft) appController.state).step == 1 && firstRunView.mEligible) {
                    StudioSwitchPanel switchPanel = StudioSwitchPanel.getInstance();
                    // An unfinished panel is put back to its starting presenter with no host and
                    // dontShowAgain cleared, and requestId moves on by one, before preview mode 2
                    // is shown.
                    if (!switchPanel.finished) {
                        switchPanel.presenter = new StudioState(1, 1, null, 1);
                        switchPanel.host = null;
                        switchPanel.dontShowAgain = false;
                        switchPanel.requestId++;
                    }
                    firstRunView.setPreviewMode(2);
                    return;
                }
                return;
            case 2:
                firstRunView.setPreviewMode(11);
                return;
            case 3:
                AppController appController2 = firstRunView.mStateStore;
                // This branch runs only at draft step 4, with a controller and a view that isn't
                // destroyed. Otherwise the click is ignored.
                if (appController2 != null && !firstRunView.mDestroyed && ((FirstRunDraft) appController2.state).step == 4) {
                    Activity unwrapActivity = FirstRunView.unwrapActivity(firstRunView.getContext());
                    int permissionStep = MathUtils.ordinalOf(firstRunView.resolvePermissionStep());
                    // The first ordinal is narrowed so that 2 and 3 are kept and anything else
                    // becomes 1. The second ordinal then picks the branch: 1 opens home settings,
                    // 2 moves to mode 3, and anything else requests the role.
                    int stepOrdinal = MathUtils.ordinalOf(permissionStep != 2 ? permissionStep != 3 ? 1 : 3 : 2);
                    if (stepOrdinal != 1) {
                        if (stepOrdinal == 2) {
                            firstRunView.setPreviewMode(3);
                            return;
                        } else if (unwrapActivity == null) {
                            return;
                        }
                        ResultHost currentHost = ResultHost.from(unwrapActivity);
                        // If this host already has a role request in flight, the tap does nothing,
                        // not even logging or changing the draft.
                        if (currentHost != null && currentHost.roleRequested) {
                            return;
                        }
                        LauncherUtils4.logDefaultHomePermission("role");
                        AppController appController3 = firstRunView.mStateStore;
                        FirstRunDraft firstRunDraft = (FirstRunDraft) appController3.state;
                        // The request count goes up and roleState becomes "requesting" only while
                        // still at step 4. The new draft is saved.
                        if (firstRunDraft.step == 4) {
                            FirstRunDraft requesting = firstRunDraft.withRole(firstRunDraft.roleRequests + 1, "requesting");
                            appController3.state = requesting;
                            ((PageManager) appController3.view).saveDraft(requesting);
                        }
                        // The host is looked up again after the draft save. With no host or no
                        // role intent, requested stays false and the fallback below runs.
                        ResultHost resultHost = ResultHost.from(unwrapActivity);
                        Intent roleIntent = AppUtils.createRoleRequestIntent(unwrapActivity);
                        boolean requested = false;
                        if (resultHost != null && roleIntent != null) {
                            if (resultHost.roleRequested) {
                                // An earlier launch still counts, so the request isn't started
                                // twice.
                                requested = true;
                            } else {
                                try {
                                    resultHost.roleLauncher.launch(roleIntent);
                                    // The flag and the elapsedRealtime stamp are set only after
                                    // launch returns. If launch throws, both stay as they were and
                                    // the fallback runs.
                                    resultHost.roleRequested = true;
                                    resultHost.roleRequestTime = SystemClock.elapsedRealtime();
                                    requested = true;
                                } catch (ActivityNotFoundException | IllegalStateException | SecurityException e) {
                                    // The role request could not be started; report the current state instead
                                }
                            }
                        }
                        if (!requested) {
                            // Without a launched request, the outcome comes from
                            // isDefaultLauncher: true gives "granted", false gives "rejected".
                            AppController appController4 = firstRunView.mStateStore;
                            boolean isDefault = com.lanravik.core.utils.DefaultLauncherChecker.isDefaultLauncher();
                            // LaunchTask(4) is posted only when finishRoleRequest reports true.
                            if (appController4.applyGrantedStatus(isDefault ? "granted" : "rejected")) {
                                ThreadUtils.runLater(new LaunchTask(4));
                            }
                        }
                    } else if (unwrapActivity == null) {
                        return;
                    } else {
                        LauncherUtils4.logDefaultHomePermission("settings");
                        AppController appController3 = firstRunView.mStateStore;
                        FirstRunDraft currentDraft = (FirstRunDraft) appController3.state;
                        // The draft changes only on the first tap. With roleOutcome already
                        // "settings" it is not saved again, and the request count is
                        // left as it is.
                        if (currentDraft.step == 4 && !"settings".equals(currentDraft.roleOutcome)) {
                            FirstRunDraft settingsDraft = currentDraft.withRole(currentDraft.roleRequests, "settings");
                            appController3.state = settingsDraft;
                            ((PageManager) appController3.view).saveDraft(settingsDraft);
                        }
                        // Home settings open on every tap, even when the draft was not changed.
                        AppUtils.openHomeSettings(unwrapActivity);
                    }
                    // Reached after either path, but not after the early returns above, so mode 3
                    // and a request already in flight skip the refresh.
                    firstRunView.refreshPermissionView();
                    return;
                }
                return;
            case 4:
                firstRunView.setPreviewMode(5);
                return;
            case 5:
                firstRunView.setPreviewMode(11);
                return;
            case 6:
                AppController appController5 = firstRunView.mStateStore;
                // With no controller the style log is skipped, but mode 3 is still shown below.
                if (appController5 != null) {
                    FirstRunDraft firstRunDraft2 = (FirstRunDraft) appController5.state;
                    // Logging happens only at draft step 2, for the mode stored in the draft.
                    if (firstRunDraft2.step == 2) {
                        int mode = firstRunDraft2.mode;
                        LauncherUtils5.logLauncherMode(mode, "first_install_style_select", "select");
                        boolean changed = false;
                        int[] iArr = LauncherUtils5.unsetModes;
                        // unsetModes[0] keeps the last logged mode. The lock on the array makes
                        // the compare and set one step, so two clicks with the same mode send one
                        // event.
                        synchronized (iArr) {
                            if (iArr[0] != mode) {
                                iArr[0] = mode;
                                changed = true;
                            }
                        }
                        // The style event is only sent when the selected mode changes
                        if (changed) {
                            AnalyticsParam[] params = {LauncherUtils5.param(LauncherUtils5.getLauncherStyleName(mode), "style")};
                            DefaultHolder3.DEFAULT.logEvent("style_selected", params);
                        }
                    }
                }
                firstRunView.setPreviewMode(3);
                return;
            case 7:
                // Acts only in the restore stage with no dialog open: it logs "back" and goes to
                // mode 11.
                if (firstRunView.isRestoreStage() && firstRunView.mActiveDialog == null) {
                    LauncherUtils4.logOfferSkipped("back");
                    firstRunView.setPreviewMode(11);
                    return;
                }
                return;
            case 8:
                // Same guard as id 7, but it logs "not_now" and goes to mode 5 instead.
                if (firstRunView.isRestoreStage() && firstRunView.mActiveDialog == null) {
                    LauncherUtils4.logOfferSkipped("not_now");
                    firstRunView.setPreviewMode(5);
                    return;
                }
                return;
            case 9:
                firstRunView.setPreviewMode(1);
                return;
            case 10:
                firstRunView.setPreviewMode(2);
                return;
            case 11:
                if (firstRunView.isRestoreStage()) {
                    EntitlementState entitlementState = EntitlementState.instance;
                    Context context = firstRunView.getContext();
                    // The application context is stored, not the view's own context.
                    entitlementState.appContext = context.getApplicationContext();
                    // A probe starts only when retry is not ready and its status is 1. Otherwise
                    // the tap only stores the context.
                    if (!entitlementState.retry.isReady() && entitlementState.retry.status == 1) {
                        entitlementState.resetProbe();
                        entitlementState.probing = true;
                        entitlementState.startProbe();
                        // Only one timeout at a time: a new task is posted only when none is
                        // pending. It carries the current attempt number and runs after 8000 ms,
                        // which is 8 seconds.
                        if (entitlementState.timeoutTask == null) {
                            int attempt = entitlementState.attempt;
                            EntitlementTask timeoutTask = entitlementState.timeoutTask = new EntitlementTask(entitlementState, attempt, 12);
                            entitlementState.handler.postDelayed(timeoutTask, 8000L);
                        }
                        // Listeners are told of the new probe only after the timeout is set up.
                        entitlementState.notifyListeners();
                    }
                }
                return;
            case 12:
                firstRunView.setPreviewMode(11);
                return;
            case 13:
                // The premium prompt opens only in the preview stage.
                if (firstRunView.isPreviewStage()) {
                    PremiumPrompt.show(firstRunView.getContext());
                    return;
                }
                return;
            case 14:
                firstRunView.setPreviewMode(10);
                return;
            case 15:
                Activity unwrapActivity2 = FirstRunView.unwrapActivity(firstRunView.getContext());
                ResultHost importHost = unwrapActivity2 != null ? ResultHost.from(unwrapActivity2) : null;
                // The picker opens only in the preview stage, with a result host, while the
                // panel's dontShowAgain is off and no import is already pending.
                if (firstRunView.isPreviewStage() && importHost != null && !StudioSwitchPanel.getInstance().dontShowAgain && !importHost.importPending) {
                    // Asks for any openable document with read access granted, starting at the
                    // host's initial import URI.
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                    intent.setType("*/*");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra("android.provider.extra.INITIAL_URI", ResultHost.importInitialUri);
                    try {
                        importHost.importLauncher.launch(intent);
                    } catch (ActivityNotFoundException | IllegalStateException | SecurityException unused) {
                        // A failed launch shows a toast and leaves importPending false, so a later
                        // tap can try again.
                        Toast.makeText(firstRunView.getContext(), R.string.backup_restore_import_failed, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Set only after a successful launch. While it stays true, further picker
                    // launches from this host are blocked.
                    importHost.importPending = true;
                }
                return;
            case 16:
                StudioSwitchPanel panel = StudioSwitchPanel.getInstance();
                Activity unwrapActivity3 = FirstRunView.unwrapActivity(firstRunView.getContext());
                // Needs the preview stage, an Activity and panel.canShow for the current
                // eligibility. Otherwise nothing happens.
                if (firstRunView.isPreviewStage() && unwrapActivity3 != null && panel.canShow(firstRunView.mEligible)) {
                    LauncherSettings4 preview = (LauncherSettings4) ((StudioState) panel.presenter).launcher;
                    if (preview != null) {
                        int primaryCount = preview.primaryCount;
                        int secondaryCount = preview.secondaryCount;
                        // With a preview that has any primary or secondary items, the panel is
                        // advanced instead of restoring. With no preview, or both counts at 0,
                        // startRestore(false) runs.
                        if (primaryCount > 0 || secondaryCount > 0) {
                            ResultHost restoreHost = ResultHost.from(unwrapActivity3);
                            StudioState current = (StudioState) panel.presenter;
                            int source = current.mode;
                            // Only a presenter in mode 2 is replaced, keeping its mode, source and
                            // launcher with 3 as the last argument. Any other presenter stays as
                            // it is.
                            panel.presenter = source == 2 ? new StudioState(source, current.source, (LauncherSettings4) current.launcher, 3) : current;
                            panel.dismissIfNeeded();
                            if (restoreHost != null) {
                                AppBridge bridge = new AppBridge(26);
                                RestoreChannel channel = restoreHost.restoreChannel;
                                if (channel != null) {
                                    // When the host has a restore channel, an AppBridge(26) is
                                    // sent and the click ends, so the step with last argument 5
                                    // below is skipped.
                                    channel.send(bridge);
                                    return;
                                }
                            }
                            // A finished panel is left as it is.
                            if (panel.finished) {
                                return;
                            }
                            StudioState latest = (StudioState) panel.presenter;
                            int latestSource = latest.mode;
                            panel.presenter = latestSource == 2 ? new StudioState(latestSource, latest.source, (LauncherSettings4) latest.launcher, 5) : latest;
                            panel.dismissIfNeeded();
                            return;
                        }
                    }
                    FirstRunView.startRestore(false);
                    return;
                }
                return;
            case 17:
                if (firstRunView.isPreviewStage()) {
                    StudioSwitchPanel resetPanel = StudioSwitchPanel.getInstance();
                    if (!resetPanel.finished) {
                        StudioState state = (StudioState) resetPanel.presenter;
                        // A presenter in mode 3 is kept, and any other is reset to the starting
                        // state. Either way the host is cleared and the panel is dismissed if
                        // needed.
                        resetPanel.presenter = state.mode != 3 ? new StudioState(1, 1, null, 1) : state;
                        resetPanel.host = null;
                        resetPanel.dismissIfNeeded();
                    }
                    return;
                }
                return;
            default:
                firstRunView.setPreviewMode(11);
                return;
        }
    }
}
