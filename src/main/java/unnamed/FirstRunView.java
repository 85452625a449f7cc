/*
 * Runs the launcher's first-run onboarding inside one view. The view keeps a FirstRunDraft in its
 * AppController and swaps one full-screen page into mContainer to match the draft's step, then
 * hands off to the home launcher at the end. Stage changes go through requestStage, which runs
 * FirstRunTransitions.advance, saves the draft and calls refreshLayout; while the membership
 * answer is still pending and would change the outcome, the action is held until
 * EntitlementState's timeout fires. Static sInstance and sPhase let callbacks with no view
 * reference reach the live view and follow the order tryShowInterstitial, playEnterAnimation,
 * showLauncherHome. onAttached registers the view with the EntitlementState, StudioSwitchPanel and
 * FrameDecoder singletons, and onDestroy detaches it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.lanravik.core.utils.RoleHelper;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.firstrun.TrialReminderWorker;
import com.lanravik.launcher.one.home.DnaLauncher;
import com.lanravik.launcher.one.settings.handler.impl.main.FirstRunPreviewHost;
import com.lanravik.launcher.one.settings.handler.impl.main.home.config.selector.LauncherModeSelectorView;
import com.lanravik.launcher.one.settings.preview.PhoneDevicePreviewFrame;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Onboarding host. Its SwipeHandler hook sends every motion event into ordinary touch dispatch,
 * and most dock and shell hooks of LauncherWidgetBase are left empty or return fixed values.
 */
public final class FirstRunView extends LauncherWidgetBase implements SwipeHandler {

    /**
     * Weak handle to the most recently attached view. onAttached sets it, and onDestroy clears it
     * only while it still points at the destroyed view. Static entry points read it and do nothing
     * when it is empty or the view is destroyed.
     */
    public static WeakReference<FirstRunView> sInstance = new WeakReference<>(null);
    /**
     * Highest value ever passed to updateProgress. It is static, so a rebuilt land view starts
     * from it. It only rises: after 100, a later 40 is ignored.
     */
    public static int sMaxProgress;
    /**
     * Root frame returned by createInnerView. Page layouts, the morph overlay and the notice
     * banner are all added here, and sheets are checked against it as parent.
     */
    public FrameLayout mContainer;
    public FrameLayout mCurrentLayout;
    /**
     * Draft step the current layout was built for, or 0 when there is none. refreshLayout compares
     * it with the draft's step to choose between rebinding the page and rebuilding it.
     */
    public int mCurrentMode;
    /**
     * Night mode the current layout was themed with. Whenever AppUiHelper.isDarkModeEnabled
     * disagrees with it, the page is rebuilt.
     */
    public boolean mDarkMode;

    /**
     * Set once in onDestroy. Nearly every entry point returns early on it, because posted tasks
     * and the static entry points can still call in after destruction.
     */
    public boolean mDestroyed;

    /**
     * Guard that lets showLauncherHome run its launch only once per view.
     */
    public boolean mLauncherStarted;
    /**
     * Animator of the hello-to-mode morph. While it is set, mOverlay holds the old hello view that
     * stays drawn on top.
     */
    public SegmentedAnimator mTransition;
    public FirstRunHelloView mOverlay;
    /**
     * Sheet currently shown over the page. The back handling dismisses it first, and onPendingLoad
     * acts only for the sheet stored here.
     */
    public FirstRunSheet mActiveDialog;
    /**
     * Retry that fires one second after an advance found the activity not resumed. The old
     * runnable is always removed before a new one is posted, so at most one is pending.
     */
    public DelayedActionRunnable2 mDelayedTask;
    /**
     * Holds the current draft in state and the PageManager used to load and save drafts in view.
     * It is null until onAttached.
     */
    public AppController mStateStore;
    public boolean mWaitingAdvance;
    /**
     * False until loadAppModel runs. It gates restore, the mode prefetch, thumbnail decoding in
     * updateSharedState and the 40 shown on the land view.
     */
    public boolean mEligible;
    public boolean mPrefetchStarted;
    /**
     * Together with mPendingFrom and mPendingAction, this records a stage request held by
     * requestStage: the target, the step it was asked from, and the action to replay. The three
     * are always cleared together.
     */
    public int mPendingMode;
    public int mPendingFrom;
    public Runnable mPendingAction;
    /**
     * Timer that removes the notice banner once EntitlementState.noticeUntil has passed.
     * mNoticeView is the banner itself, and it is null when no banner is shown.
     */
    public DelayedActionRunnable2 mNoticeTask;
    public TextView mNoticeView;
    /**
     * Handle of the device-limit dialog shown by showDeviceLimitDialog. While it is non-null no
     * second dialog is shown, and runPendingAction accepts only this exact runnable.
     */
    public RunnableTask3 mPendingDialogTask;
    // 1: idle, 2: interstitial showing, 3: interstitial closed, 4: exit animation, 5: home launched
    public static int sPhase = 1;
    /**
     * Gate for advanceIfReady, which does nothing until it is true. The land view also shows 100
     * when it is set.
     */
    public static boolean sDone;

    /**
     * Marks an interstitial that was showing as closed, even when no view is live. It then plays
     * the exit animation when the activity is resumed, or otherwise retries one second later
     * through DelayedActionRunnable2 kind 1 and records mWaitingAdvance.
     */
    public static void advanceAfterDelay() {
        if (sPhase == 2) {
            sPhase = 3;
        }
        FirstRunView view = sInstance.get();
        if (view != null && !view.mDestroyed) {
            if (view.isActivityResumed()) {
                view.playEnterAnimation();
                return;
            }
            view.mWaitingAdvance = true;
            // The retry is removed before it is replaced, so repeated calls while the activity is
            // paused keep a single timer instead of stacking several one-second callbacks.
            DelayedActionRunnable2 pending = view.mDelayedTask;
            if (pending != null) {
                view.removeCallbacks(pending);
                view.mDelayedTask = null;
            }
            view.mDelayedTask = new DelayedActionRunnable2(view, 1);
            view.postDelayed(view.mDelayedTask, 1000L);
        }
    }

    /**
     * Walks the ContextWrapper chain down to the first Activity. It returns null when a context
     * that is not a wrapper is reached, for example the application context.
     */
    public static Activity unwrapActivity(Context context) {
        Context ctx = context;
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            Context base = ((ContextWrapper) ctx).getBaseContext();
            // Stops when a wrapper reports itself as its own base; without this check the loop
            // would never end.
            if (base == ctx) {
                break;
            }
            ctx = base;
        }
        return null;
    }

    /**
     * Maps the role request result to a consent string. Being the default home wins as "granted". An
     * answer within 600 ms counts as "rejected", for example 450 ms; 600 ms or later counts as
     * "denied".
     */
    public static void reportPermissionState(long elapsed) {
        FirstRunView view = sInstance.get();
        if (view != null && !view.mDestroyed) {
            AppController store = view.mStateStore;
            if (store != null) {
                String response;
                if (com.lanravik.core.utils.AppUtils.isDefaultHomeApp()) {
                    response = "granted";
                } else {
                    if (elapsed < 600L) {
                        response = "rejected";
                    } else {
                        response = "denied";
                    }
                }
                // When applyGrantedStatus returns true, LaunchTask 4 runs on the serial executor.
                // The permission page is refreshed in either case, so it shows whatever step
                // resolvePermissionStep now picks.
                if (store.applyGrantedStatus(response)) {
                    ThreadUtils.executeSerial(new LaunchTask(4));
                }
                view.refreshPermissionView();
            }
        }
    }

    /**
     * Moves the progress forward only. Example: with sMaxProgress 40, a value of 130 sets
     * sMaxProgress to 130 and animates the indicator to 100 after clamping; a later 90 changes
     * nothing. A null landView still records the new maximum.
     */
    public static void updateProgress(int progress, FirstRunLandView landView) {
        if (progress > sMaxProgress) {
            sMaxProgress = progress;
            if (landView != null) {
                landView.progressIndicator.setProgress(Math.max(0, Math.min(100, progress)), true);
            }
        }
    }

    /**
     * Restore entry. It acts only at preview step 7 and only when the panel's canShow accepts
     * mEligible. It requests target 7, then either starts restoring from the panel's stored Uri
     * or, when there is no Uri or canShow now refuses, requests target 8.
     */
    public static void startRestore(boolean background) {
        FirstRunView view = sInstance.get();
        StudioSwitchPanel coord = StudioSwitchPanel.getInstance();
        if (view != null && view.isPreviewStage() && coord.canShow(view.mEligible)) {
            view.setPreviewMode(7);
            Context viewContext = view.getContext();
            boolean eligible = view.mEligible;
            Uri restoreUri = (Uri) coord.host;
            if (restoreUri != null && coord.canShow(eligible)) {
                // dontShowAgain is set before the task starts. onAttached reads it as
                // restoreSession and keeps the draft unchanged if the view is attached again.
                coord.dontShowAgain = true;
                StudioState before = (StudioState) coord.presenter;
                // The panel's state is replaced with mode 3, which bindRestoreView shows as
                // restoring with the header hidden and the progress visible. Its stage becomes 4
                // for a background restore and otherwise keeps the previous stage.
                coord.presenter = new StudioState(3, 1, (LauncherSettings4) before.launcher, background ? 4 : before.stage);
                coord.dismissIfNeeded();
                Context appContext = viewContext.getApplicationContext();
                // The application context is handed to the cached-pool task whenever one exists,
                // so the background work does not keep this view's context. The view's own context
                // is used only when that lookup returns null.
                Context safeContext = appContext == null ? viewContext : appContext;
                DispatchTask7 task = new DispatchTask7(coord, safeContext, restoreUri, background, 4);
                ThreadUtils.executeCached(task);
                return;
            }
            view.setPreviewMode(8);
        }
    }

    @Override
    public final void loadAppModel() {
        super.loadAppModel();
        finishLazyLoad();
        // The model load has started: restore, thumbnails and the mode's prefetch may run from
        // now on, and the land view shows 40 until the items are in.
        mEligible = true;
        // A page already shown when the model load starts is updated in place: the hello page
        // enables its restore action, and the land page jumps to at least 40 and starts the
        // prefetch.
        if (mCurrentLayout instanceof FirstRunHelloView) {
            ((FirstRunHelloView) mCurrentLayout).setRestoreEnabled(true);
        } else if (mCurrentLayout instanceof FirstRunLandView) {
            updateProgress(40, (FirstRunLandView) mCurrentLayout);
            startPrefetch();
        }
    }

    @Override
    public final void prepareDock() {
    }

    @Override
    public final void onSizeChanged2(int width, int height) {
    }

    @Override
    public final void onShellReady() {
    }

    @Override
    public final void onAttached() {
        super.onAttached();
        sInstance = new WeakReference<>(this);
        mStateStore = new AppController(PageManager.createDefault());
        int override = ResourceHolder.getFirstRunStage();
        StudioSwitchPanel coord = StudioSwitchPanel.getInstance();
        // A pending mode (a style already saved) overrides everything: the stored draft, or
        // defaults with that mode, is forced to stage 6 without being saved.
        if (override != -1) {
            // With the pending-style override, a missing stored draft is replaced by initial
            // defaults with the override mode.
            FirstRunDraft existing = ((PageManager) mStateStore.view).loadDraft();
            FirstRunDraft draft = existing == null
                    ? FirstRunDraft.initial().withMode(override)
                    : existing;
            mStateStore.state = draft.withStep(6);
        } else {
            // Flags are computed first, because both the restore branch and the final normalize
            // pass them to FirstRunTransitions.
            StateFlags flags = computeState();
            boolean restoreSession = coord.dontShowAgain;
            int restoredMode = ((ServiceRegistry) AppContainer.instance).get(LauncherPrefs.class).getLauncherStyle();
            PageManager draftStore = (PageManager) mStateStore.view;
            FirstRunDraft existing = draftStore.loadDraft();
            // The stage marker left by an earlier run is read with "" as the fallback. With "",
            // neither the restored branch nor the "restoring" test matches.
            String savedStage = (String) CacheStore.getInstance().getWithFallback("", "first_run_stage");
            FirstRunDraft base = existing == null ? FirstRunDraft.initial() : existing;
            int baseStage = base.step;
            DraftResult result;
            // After a restore that still needs the default-home role, a draft already marked
            // restored at step 4 or 6 is kept. Any other draft gets the saved launcher style when
            // it lies in 0..6, for example 3, or keeps its own mode for -1 or 7. It is then set to
            // step 8 and advanced with target 9.
            if ("restored_need_default".equals(savedStage)) {
                if (base.restored && (baseStage == 4 || baseStage == 6)) {
                    result = new DraftResult(base, false, false, true);
                } else {
                    int mode = restoredMode < 0 || restoredMode > 6 ? base.mode : restoredMode;
                    FirstRunDraft restored = FirstRunTransitions.advance(base.withMode(mode).withStep(8), 9, flags).draft;
                    result = new DraftResult(restored, false, false, true);
                }
            } else if (restoreSession) {
                result = new DraftResult(base, false, false, false);
            } else {
                // A draft saved at step 8 is advanced once with target 8, and that "leaving" flag
                // is passed into the DraftResult.
                boolean leaving = baseStage == 8;
                FirstRunDraft next = leaving ? FirstRunTransitions.advance(base, 8, flags).draft : base;
                result = new DraftResult(next, "restoring".equals(savedStage), leaving, false);
            }
            if (result.changed) {
                CacheStore.getInstance().updateValue(String.class, "first_run_stage");
            }
            mStateStore.suppressed = result.exit;
            // The draft is always normalized against the current flags before it becomes the
            // state, whichever branch produced it.
            FirstRunDraft draft = FirstRunTransitions.normalize(result.draft, flags);
            mStateStore.state = draft;
            // The draft is saved and the consent callback runs only when the draft differs from
            // the stored one. With no stored draft, equals(null) is false, so a first session
            // always saves.
            if (!draft.equals(existing)) {
                mStateStore.onConsentChanged(existing, (FirstRunDraft) mStateStore.state);
                draftStore.saveDraft((FirstRunDraft) mStateStore.state);
            }
            // first_run_start is logged only when no draft was stored and the result is not marked
            // proReverted.
            if (existing == null && !result.proReverted) {
                LauncherUtils5.logEvent("first_run_start");
            }
        }
        // A suppressed session that the panel has not marked gets a fresh panel state with no
        // backup Uri and the finished flag cleared.
        if (mStateStore.suppressed && !coord.dontShowAgain) {
            coord.presenter = new StudioState(1, 1, null, 1);
            coord.host = null;
            coord.finished = false;
        }
        coord.container = this;
        EntitlementState entitlement = EntitlementState.INSTANCE;
        entitlement.owner = this;
        FirstRunDraft draft = (FirstRunDraft) mStateStore.state;
        Context context = getContext();
        // A restored draft, or one already at step 6, begins no membership check: the tracker is
        // only marked started, and an initial state of 1 is moved to 5.
        boolean early = draft.restored || draft.step == 6;
        entitlement.appContext = context.getApplicationContext();
        // sessionActive is cached once per EntitlementState, so later attaches reuse the first
        // answer instead of asking again.
        if (entitlement.sessionActive == null) {
            entitlement.sessionActive = entitlement.isSessionActive();
        }
        StateTracker tracker = entitlement.stateTracker;
        if (!tracker.started) {
            if (early) {
                tracker.started = true;
                if (tracker.state == 1) {
                    tracker.state = 5;
                }
            } else if (entitlement.isSessionActive()) {
                // An active session starts the tracker's check at the current elapsed time.
                StateTracker freshStart = entitlement.stateTracker;
                long now = SystemClock.elapsedRealtime();
                freshStart.started = true;
                freshStart.begin(now);
            } else {
                // Otherwise one ListenerTask is registered with SkinManager; the null check and
                // addIfAbsent keep it from being added twice. A refresh is then scheduled.
                if (entitlement.listener == null) {
                    ListenerTask listener = entitlement.listener = new ListenerTask(entitlement);
                    SkinManager.getInstance(entitlement.getAppContext()).listeners.addIfAbsent(listener);
                }
                entitlement.scheduleRefresh();
            }
        }
        refreshLayout();
        AppController controller = mStateStore;
        if (controller != null && !mDestroyed) {
            FirstRunDraft stateDraft = (FirstRunDraft) controller.state;
            if (!stateDraft.restored) {
                int stage = stateDraft.step;
                // Entitlement loading starts early only for a draft that is not restored and not
                // at step 6, when the offer has not been shown yet or the draft is at step 5, and
                // only if the user is entitled. The loaded flag stops a second start.
                if (stage != 6
                        && (!stateDraft.offerShown || stage == 5)
                        && EntitlementState.isEntitled()) {
                    entitlement.appContext = getContext().getApplicationContext();
                    if (!entitlement.loaded) {
                        entitlement.startLoading();
                    }
                }
            }
        }
    }

    /**
     * Runs when a sheet finishes. It is ignored unless the sheet is still mActiveDialog, which it
     * then clears. It may schedule a trial reminder and then requests target 6.
     */
    public final void onPendingLoad(FirstRunSheet sheet, boolean scheduleReminder, long remindAt, long trialEndAt) {
        if (mActiveDialog == sheet && !mDestroyed) {
            mActiveDialog = null;
            if (scheduleReminder) {
                Context context = getContext().getApplicationContext();
                boolean allowed = MiscUtils.canPostNotifications(getContext());
                long now = System.currentTimeMillis();
                // A reminder is enqueued only when notifications may be posted and the reminder
                // time is still ahead. Otherwise no work is queued, but target 6 is still
                // requested.
                if (allowed && remindAt > now) {
                    // Example: remindAt one day ahead gives an initial delay of 86,400,000 ms.
                    // When the overflow check trips, the method returns without requesting target
                    // 6.
                    long initialDelay = remindAt - now;
                    if (Long.MAX_VALUE - System.currentTimeMillis() <= initialDelay) {
                        Logger3.warn("The given initial delay is too large and will cause an overflow!");
                        return;
                    }
                    Data input = new Data.Builder().putLong("trial_end_ms", trialEndAt).build();
                    OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(TrialReminderWorker.class)
                            .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                            .setInputData(input)
                            .build();
                    // REPLACE under one unique name means a newer reminder cancels any reminder
                    // still pending from an earlier sheet. The worker receives the trial end time
                    // under "trial_end_ms".
                    WorkManager.getInstance(context).enqueueUniqueWork("first_run_trial_reminder", ExistingWorkPolicy.REPLACE, work);
                }
            }
            setPreviewMode(6);
        }
    }

    /**
     * Fills the restore page from the panel's StudioState. Mode 1 is staged, with the pick button
     * and any error shown. Mode 2 with a stored preview is ready, showing the preview card. Mode 3
     * is restoring, with the header hidden and the progress shown.
     */
    public final void bindRestoreView(FirstRunRestoreView view) {
        StudioSwitchPanel coord = StudioSwitchPanel.getInstance();
        StudioState state = (StudioState) coord.presenter;
        boolean eligible = coord.canShow(this.mEligible);
        boolean inFlight = coord.finished;
        View pickButton = view.pickButton;
        TextView subtitle = view.subtitleView;
        Context ctx = view.getContext();
        int status = state.mode;
        LauncherSettings4 preview = (LauncherSettings4) state.launcher;
        boolean staged = status == 1;
        boolean ready = status == 2 && preview != null;
        boolean restoring = status == 3;

        view.header.setVisibility(restoring ? View.INVISIBLE : View.VISIBLE);

        view.titleView.setText(ready ? R.string.backup_restore_preview_title : R.string.first_run_restore_from_backup);

        if (ready) {
            subtitle.setText(R.string.first_run_restore_preview_subtitle);
        } else if (restoring) {
            subtitle.setText(R.string.first_run_restore_busy_subtitle);
        } else {
            subtitle.setText(ctx.getString(
                    R.string.first_run_restore_subtitle,
                    ctx.getString(R.string.dna_setting),
                    ctx.getString(R.string.backup_restore_title)));
        }

        // The error code is read only in the staged mode; every other mode uses 1, which hides the
        // whole error group. The retry hint appears only for code 3.
        int error = staged ? state.source : 1;
        TextView errorBody = view.errorBody;
        TextView errorTitle = view.errorTitle;
        view.errorGroup.setVisibility(error == 1 ? View.GONE : View.VISIBLE);
        view.retryHint.setVisibility(error == 3 ? View.VISIBLE : View.GONE);
        // Error texts are picked by MathUtils.ordinalOf of the code. A value outside the listed
        // cases leaves the texts as they were, while the group's visibility still follows the
        // code.
        switch (MathUtils.ordinalOf(error)) {
            case 1:
                errorTitle.setText(R.string.first_run_restore_invalid_title);
                errorBody.setText(R.string.first_run_restore_invalid_body);
                break;
            case 2:
                errorTitle.setText(R.string.backup_restore_package_unsupported);
                errorBody.setText(R.string.first_run_restore_too_new_body);
                break;
            case 3:
                errorTitle.setText(R.string.backup_restore_restore_failed);
                errorBody.setText(R.string.first_run_restore_failed_body);
                break;
        }

        pickButton.setVisibility(staged ? View.VISIBLE : View.GONE);
        // While the panel's finished flag is set, the pick button stays visible but is disabled
        // and dimmed to 0.38 alpha.
        pickButton.setEnabled(!inFlight);
        pickButton.setAlpha(!inFlight ? 1.0f : 0.38f);

        view.previewCard.setVisibility(ready ? View.VISIBLE : View.GONE);
        view.previewDivider.setVisibility(ready ? View.VISIBLE : View.GONE);
        if (ready) {
            int style = preview.style;
            long createdAt = preview.createdAt;
            // A backup style outside 0..6 is shown as an em dash. The date uses the MEDIUM format
            // of the first configured locale, and a creation time of 0 or less also shows a dash.
            view.styleValue.setText(style >= 0 && style <= 6
                    ? ctx.getString(WallpaperColorUtils.getStyleStringResource(style))
                    : "\u2014");
            view.dateValue.setText(createdAt > 0L ? DateFormat.getDateInstance(DateFormat.MEDIUM, ctx.getResources().getConfiguration().getLocales().get(0)).format(new Date(createdAt)) : "\u2014");
        }

        View restoreButton = view.restoreButton;
        // The restore button follows canShow with mEligible, so it stays disabled and dimmed until
        // the panel allows restoring.
        restoreButton.setEnabled(eligible);
        restoreButton.setAlpha(eligible ? 1.0f : 0.38f);
        view.progressView.setVisibility(restoring ? View.VISIBLE : View.GONE);
    }

    /**
     * Continues the finish sequence once sDone is set, choosing the branch from
     * MathUtils.ordinalOf of sPhase. One branch shows the interstitial, deferring on the land page
     * until its animation plays. One plays the exit animation or retries while paused, and one
     * plays it at once.
     */
    public final void advanceIfReady() {
        if (!mDestroyed && sDone) {
            switch (MathUtils.ordinalOf(sPhase)) {
                case 0:
                    if (mCurrentLayout instanceof FirstRunLandView) {
                        FirstRunLandView widget = (FirstRunLandView) mCurrentLayout;
                        // On the land page, TaskRunner 29 runs now if the page is already playing.
                        // Otherwise it is parked in the page's pendingState, which
                        // releaseCurrentLayout clears if the page goes away first.
                        TaskRunner pending = new TaskRunner(29, this, widget);
                        if (widget.playing) {
                            pending.run();
                        } else {
                            widget.pendingState = pending;
                        }
                        return;
                    }
                    tryShowInterstitial();
                    return;
                case 2:
                    if (isActivityResumed()) {
                        playEnterAnimation();
                    } else {
                        mWaitingAdvance = true;
                        DelayedActionRunnable2 pendingTask = mDelayedTask;
                        if (pendingTask != null) {
                            removeCallbacks(pendingTask);
                            mDelayedTask = null;
                        }
                        mDelayedTask = new DelayedActionRunnable2(this, 1);
                        postDelayed(mDelayedTask, 1000L);
                    }
                    return;
                case 3:
                    playEnterAnimation();
                    return;
                default:
            }
        }
    }

    /**
     * Applies one stage request and returns its DraftResult. It returns null when there is no live
     * store or when the request was held to wait for the membership answer.
     */
    public final DraftResult requestStage(int targetStage, Runnable pendingSubmit) {
        AppController controller = mStateStore;
        if (controller == null || mDestroyed) {
            return null;
        }
        FirstRunDraft current = (FirstRunDraft) controller.state;
        StateFlags flags = computeState();
        boolean personalize = flags.personalizeEnabled;
        if (flags.awaitingMembership) {
            // The same transition is computed twice, once with the offer allowed and once without,
            // to see whether the pending membership answer could change the step, the change flag
            // or the pro revert.
            DraftResult withGate = FirstRunTransitions.advance(current, targetStage, flags.withOfferAllowed(true));
            DraftResult withoutGate = FirstRunTransitions.advance(current, targetStage, flags.withOfferAllowed(false));
            // The outcome depends on the membership answer: hold the action until it arrives or times out.
            if (withGate.changed != withoutGate.changed
                    || withGate.draft.step != withoutGate.draft.step
                    || withGate.proReverted != withoutGate.proReverted) {
                mPendingAction = pendingSubmit;
                mPendingMode = targetStage;
                mPendingFrom = current.step;
                updateHints();
                EntitlementState entitlement = EntitlementState.INSTANCE;
                long now = SystemClock.elapsedRealtime();
                StateTracker tracker = entitlement.stateTracker;
                // The wait deadline is set only once, 3000 ms after the first held request.
                // Example: a first hold at elapsed time 10,000 sets the deadline to 13,000, and a
                // second hold at 11,000 still uses 13,000.
                if (tracker.deadline == -1L) {
                    tracker.deadline = 3000L + now;
                }
                long deadline = tracker.deadline;
                // A single timeout task is posted for the time left. If the deadline has already
                // passed and no task exists, nothing is posted and the action simply stays held.
                if (entitlement.timeoutTask == null) {
                    if (deadline != -1L && now >= deadline) {
                        return null;
                    }
                    EntitlementTask timeout = entitlement.timeoutTask = new EntitlementTask(entitlement, 0);
                    entitlement.handler.postDelayed(timeout, deadline - now);
                    return null;
                }
                return null;
            }
        }
        // A request that is not held supersedes any action still held from earlier, so that action
        // is dropped and the hints are cleared.
        clearPendingAction();
        AppController latest = mStateStore;
        PageManager draftStore = (PageManager) latest.view;
        DraftResult transition = FirstRunTransitions.advance((FirstRunDraft) latest.state, targetStage, flags);
        boolean proReverted = transition.proReverted;
        FirstRunDraft next = transition.draft;
        boolean changed = transition.changed;
        if (changed) {
            // When the transition reverted a pro setting, the active setting's key is looked up in
            // the new draft and its value from ThemeOptions is written back. The key is also kept
            // for the permission page's notice.
            String revertedKey = proReverted ? ThemeOptions.findActiveSetting(next) : null;
            FirstRunDraft resolved;
            if (revertedKey != null) {
                String fallback = ThemeOptions.findActiveSetting(next);
                SettingGroup fallbackGroup = fallback == null ? null : ThemeOptions.findSetting(next.mode, fallback);
                if (fallbackGroup != null) {
                    resolved = next.withOption(fallback, fallbackGroup.getValue());
                } else {
                    resolved = next;
                }
            } else {
                resolved = next;
            }
            FirstRunDraft before = (FirstRunDraft) latest.state;
            boolean stageChanged = resolved.step != before.step;
            latest.state = resolved;
            // A step change runs the consent callback and saves the draft through PageManager. A
            // change within the same step only writes the serialized draft asynchronously under
            // first_run_draft_v1.
            if (stageChanged) {
                latest.onConsentChanged(before, resolved);
                draftStore.saveDraft((FirstRunDraft) latest.state);
            } else {
                String serialized = PageManager.serializeDraft(resolved);
                CacheStore.getInstance().putAsync(serialized, "first_run_draft_v1");
            }
            if (revertedKey != null) {
                // The reverted key stored here is read back by refreshLayout on the permission
                // page to pick its notice text.
                CacheStore.getInstance().putAsync(revertedKey, "first_run_hints_pending");
            }
        }
        // An exit result sends the whole task to the back and returns at once. Without an
        // activity, it falls through to return the result with no page refresh.
        if (transition.exit) {
            Activity activity = unwrapActivity(getContext());
            if (activity != null) {
                activity.moveTaskToBack(true);
                return transition;
            }
        } else if (changed) {
            // The skipped offer is logged only for a draft that is neither restored nor past the
            // offer, that is not moving to step 5, and that comes from step 3 or 4. It must also
            // either leave step 3 with a pro revert while pro settings exist and personalize is
            // off, or land on step 6.
            if (!current.restored && !current.offerShown) {
                int nextStage = next.step;
                if (nextStage != 5) {
                    int fromStage = current.step;
                    if ((fromStage == 4 || fromStage == 3)
                            && (fromStage == 3 && flags.hasProSettings && !personalize && proReverted || nextStage == 6)) {
                        boolean known = flags.membershipKnown;
                        boolean entitled = EntitlementState.isEntitled();
                        boolean deviceLimitHit = EntitlementState.INSTANCE.retry.slotState == 2;
                        String skipReason;
                        // The reason is the first match in order: member, switch_off, suspended,
                        // then member_unknown when membership is not known. Example: with
                        // personalize off, entitled, and slotState 2, the reason is "suspended".
                        // When membership is known and no earlier reason matches, nothing is
                        // logged.
                        if (personalize) {
                            skipReason = "member";
                        } else if (!entitled) {
                            skipReason = "switch_off";
                        } else if (deviceLimitHit) {
                            skipReason = "suspended";
                        } else if (known) {
                            skipReason = null;
                        } else {
                            skipReason = "member_unknown";
                        }
                        if (skipReason != null) {
                            LauncherUtils4.logOfferSkipped(skipReason);
                        }
                    }
                }
            }
            // The page is rebuilt only when the transition changed the draft; a request that
            // changes nothing leaves the screen alone.
            refreshLayout();
        }
        return transition;
    }

    /**
     * Requests a stage with DeferredTask4 kind 8 for this target as the action that requestStage
     * holds while the membership answer is pending.
     */
    public final void setPreviewMode(int targetStage) {
        requestStage(targetStage, new DeferredTask4(this, targetStage, 8));
    }

    /**
     * Does nothing when no action is held; otherwise it clears all three pending fields and
     * removes the chip highlight.
     */
    public final void clearPendingAction() {
        if (mPendingAction == null) {
            return;
        }
        mPendingAction = null;
        mPendingMode = 0;
        mPendingFrom = 0;
        updateHints();
    }

    /**
     * Cancels the banner timer and any running banner animation, then detaches the banner.
     * updateNoticePosition then sees no banner and moves the permission content back to 0.
     */
    public final void removeNotice() {
        DelayedActionRunnable2 task = mNoticeTask;
        if (task != null) {
            removeCallbacks(task);
            mNoticeTask = null;
        }
        TextView notice = mNoticeView;
        mNoticeView = null;
        if (notice != null) {
            notice.animate().cancel();
            mContainer.removeView(notice);
        }
        updateNoticePosition();
    }

    /**
     * Ends the hello-to-mode morph. It releases the hello overlay and puts every mode-page element
     * back at full alpha and no translation, so an interrupted morph leaves no half-faded views.
     */
    public final void clearOverlay() {
        FirstRunHelloView overlay = mOverlay;
        mOverlay = null;
        mTransition = null;
        if (overlay != null) {
            overlay.release();
            mContainer.removeView(overlay);
        }
        if (mCurrentLayout instanceof FirstRunModeView) {
            FirstRunModeView modeLayout = (FirstRunModeView) mCurrentLayout;
            LauncherModeSelectorView selector = modeLayout.modeRail;
            PhoneDevicePreviewFrame frame = modeLayout.phoneFrame;
            View[] views = new View[]{
                    modeLayout.backButton,
                    modeLayout.nameText,
                    modeLayout.continueButton,
                    modeLayout.titleView,
                    modeLayout.subtitleView,
                    modeLayout.descText,
                    frame};
            for (View view : views) {
                view.setAlpha(1.0f);
                view.setTranslationY(0.0f);
            }
            for (int index = 0; index < selector.modeViews.size(); index++) {
                View card = selector.modeViews.get(index);
                card.setAlpha(1.0f);
                card.setTranslationY(0.0f);
            }
            // setIntroTime(-1) is called on the progress chain as the morph ends.
            modeLayout.progressChain.setIntroTime(-1L);
        }
    }

    /**
     * Starts the hand-off to home by setting phase 4 and removing the notice. On the land page
     * with animations allowed, the preview morphs into place over two segments of 560 ms and 620
     * ms. Without animations, or on any other page, home is shown at once.
     */
    public final void playEnterAnimation() {
        if (mDestroyed || sPhase == 5) {
            return;
        }
        sPhase = 4;
        removeNotice();
        if (mCurrentLayout instanceof FirstRunLandView) {
            FirstRunLandView landView = (FirstRunLandView) mCurrentLayout;
            if (AnimationScheduler.canAnimate(getContext())) {
                DelayedActionRunnable2 task = new DelayedActionRunnable2(this, 4);
                View preview = landView.previewHost;
                // A set accentPalette means the exit animation is already scheduled, so a second
                // call returns here. The phase is already 4 and the notice already removed by
                // then.
                if (landView.accentPalette != null) {
                    return;
                }
                landView.cancelAnimation();
                int[] sceneLoc = new int[2];
                int[] frameLoc = new int[2];
                preview.getLocationInWindow(sceneLoc);
                landView.getLocationInWindow(frameLoc);
                // endRect is the preview's rectangle relative to the land view. Example: preview
                // at window (100, 300), land view at (0, 50), preview size 400x800 gives (100,
                // 250, 500, 1050).
                landView.endRect.set(sceneLoc[0] - frameLoc[0],
                        sceneLoc[1] - frameLoc[1],
                        sceneLoc[0] - frameLoc[0] + preview.getWidth(),
                        sceneLoc[1] - frameLoc[1] + preview.getHeight());
                float initialRadius = landView.phoneFrame.getCurrentCornerRadius();
                AnimationSegment[] segments = new AnimationSegment[]{
                        new AnimationSegment(8, 0L, 560L),
                        new AnimationSegment(9, 560L, 1180L)};
                CornerRadiusAnimation cornerRadius = new CornerRadiusAnimation(landView, initialRadius);
                // The two segments, 8 from 0 to 560 ms and 9 from 560 to 1180 ms, animate the
                // corner radius from its current value. DelayedActionRunnable2 kind 4 runs when
                // the 1180 ms schedule ends.
                landView.accentPalette = AnimationScheduler.schedule(segments, 1180L, cornerRadius, task);
                return;
            }
            // When animations are off, both exit segments are marked shown before going straight
            // home.
            AnimationScheduler.markShown(8);
            AnimationScheduler.markShown(9);
        }
        showLauncherHome();
    }

    /**
     * Gathers the inputs that FirstRunTransitions needs: default-home status, the personalize
     * debug switch, entitlement without a device-limit hit, whether the draft has an active pro
     * setting, effective personalization, and whether the membership answer is still worth waiting
     * for.
     */
    public final StateFlags computeState() {
        AppController controller = mStateStore;
        boolean pro = controller != null && ThemeOptions.findActiveSetting((FirstRunDraft) controller.state) != null;
        boolean manualPersonalize = isPersonalizeEnabled();
        EntitlementState entitlement = EntitlementState.INSTANCE;
        // Personalization counts as on when the debug switch is enabled or when the tracker's
        // state is 3.
        boolean personalize = manualPersonalize || entitlement.stateTracker.state == 3;
        boolean member = com.lanravik.core.utils.AppUtils.isDefaultHomeApp();
        boolean waitForRequest;
        if (!manualPersonalize) {
            StateTracker tracker = entitlement.stateTracker;
            long now = SystemClock.elapsedRealtime();
            // Waiting applies only with the switch off and the tracker in state 1, until the
            // deadline. Example: deadline 13,000 with now 12,500 gives true; now 13,000 gives
            // false; no deadline (-1) gives true.
            if (tracker.state == 1) {
                long deadline = tracker.deadline;
                waitForRequest = deadline == -1L || now < deadline;
            } else {
                waitForRequest = false;
            }
        } else {
            waitForRequest = false;
        }
        boolean entitled = EntitlementState.isEntitled();
        boolean deviceLimitHit = entitlement.retry.slotState == 2;
        return new StateFlags(member, manualPersonalize, entitled && !deviceLimitHit, pro, personalize, waitForRequest);
    }

    public final void refreshWindowState() {
        if (mDestroyed) {
            return;
        }
        // The presenter is cast to BaseLauncherActivity to reach its window. A window that is null
        // or has no insets controller leaves the bars unchanged.
        Window window = ((BaseLauncherActivity) presenter).getWindow();
        WindowInsetsControllerCompat bars = window == null ? null : WindowCompat.getInsetsController(window, window.getDecorView());
        if (bars != null) {
            // Shows the status bar (type 1) again, for example after a full-screen ad hid it.
            ThreadUtils.runOnMain(() -> bars.show(WindowInsetsCompat.Type.statusBars()));
        }
    }

    /**
     * Returns 4 when the launcher is already the default home. The role request (1, or 2 after a "denied" answer) needs
     * API 29+, a role manager, fewer than 2 attempts, and no "rejected" or "settings" answer.
     * Everything else returns 3; for example, 2 attempts always give 3.
     */
    public final int resolvePermissionStep() {
        FirstRunDraft draft = (FirstRunDraft) mStateStore.state;
        Context context = getContext();
        int apiLevel = Build.VERSION.SDK_INT;
        boolean roleAvailable = RoleHelper.getRoleManager(context) != null;
        boolean hasConsentOverride = com.lanravik.core.utils.AppUtils.isDefaultHomeApp();
        int rejectCount = draft.roleRequests;
        String userResponse = draft.roleOutcome;
        if (hasConsentOverride) {
            return 4;
        } else if (apiLevel >= 29 && roleAvailable && rejectCount < 2 && !"rejected".equals(userResponse)
                && !"settings".equals(userResponse)) {
            return "denied".equals(userResponse) ? 2 : 1;
        } else {
            return 3;
        }
    }

    /**
     * Without a LifecycleOwner Activity this reports resumed, so callers proceed immediately
     * instead of retrying.
     */
    public final boolean isActivityResumed() {
        Activity activity = unwrapActivity(getContext());
        if (activity instanceof androidx.lifecycle.LifecycleOwner) {
            // Lifecycle states are ordered with RESUMED last, so only the RESUMED state itself
            // passes this comparison.
            return ((androidx.lifecycle.LifecycleOwner) activity).getLifecycle().getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.RESUMED) >= 0;
        }
        return true;
    }

    @Override
    public final boolean isDockFull() {
        FirstRunSheet sheet = mActiveDialog;
        if (sheet != null) {
            sheet.dismiss();
            return true;
        }
        AppController controller = mStateStore;
        if (controller != null && ((FirstRunDraft) controller.state).step == 5) {
            // At step 5, isRestoreStage fails only once the view is destroyed, and the sheet was
            // already ruled out above, so a live view always logs and leaves.
            if (isRestoreStage() && mActiveDialog == null) {
                LauncherUtils4.logOfferSkipped("back");
                setPreviewMode(11);
            }
            return true;
        }
        setPreviewMode(11);
        return true;
    }

    public final boolean isOverlayBlocked() {
        return false;
    }

    /**
     * True only at step 5 with a live store; setPhase and startBackupFlow use it as their gate.
     */
    public final boolean isRestoreStage() {
        AppController controller = mStateStore;
        return controller != null && !mDestroyed && ((FirstRunDraft) controller.state).step == 5;
    }

    /**
     * True only at step 7 with a live store; startRestore uses it as its gate.
     */
    public final boolean isPreviewStage() {
        AppController controller = mStateStore;
        return controller != null && !mDestroyed && ((FirstRunDraft) controller.state).step == 7;
    }

    /**
     * Starts the end sequence from phase 1 only. It shows the first-install interstitial when the
     * ad policy allows it and an ad is loaded; otherwise it goes straight to the exit animation.
     */
    public final void tryShowInterstitial() {
        if (mDestroyed || mStateStore == null || sPhase != 1) {
            return;
        }
        AdManager adManager = DefaultHolder.DEFAULT;
        AdPlacement placement = AdPlacement.INTERSTITIAL_FIRST_INSTALL;
        long now = System.currentTimeMillis();
        boolean loaded;
        // The fresh-interstitial check runs while holding the AdManager's lock, with the current
        // wall-clock time.
        synchronized (adManager) {
            loaded = adManager.hasFreshInterstitial(placement, now);
        }
        int adMode = AdPolicy.resolveMode(LauncherUtils3.resolveDebugPlan(getContext(), "first_run_ad").isEnabled(), (FirstRunDraft) mStateStore.state);
        // Policy mode 1 without a loaded ad is turned into 5, so the show branch below is skipped.
        int effectiveMode = adMode == 1 && !loaded ? 5 : adMode;
        AppController controller = mStateStore;
        FirstRunDraft adState = (FirstRunDraft) controller.state;
        // The in-memory draft is rebuilt with adDone set to true, whether or not an ad ends up
        // showing. It is not saved here.
        controller.state = new FirstRunDraft(adState.step, adState.mode, adState.options, adState.roleOutcome, adState.roleRequests, adState.offerShown, adState.offerFromYours, true, adState.restored, adState.entered);
        Activity activity = unwrapActivity(getContext());
        // A shown interstitial moves the sequence to phase 2 and returns; advanceAfterDelay later
        // moves it on. A failed show falls through to the exit animation.
        if (effectiveMode == 1 && activity != null && adManager.showInterstitial(activity,
                AdCategory.FIRST_INSTALL_LOADING,
                placement,
                new LaunchTask(9))) {
            sPhase = 2;
            return;
        }
        playEnterAnimation();
    }

    @Override
    public final void addDockItem(LoadResult result) {
        super.addDockItem(result);
        int event = result.type;
        if (event == HomeEvent.INTRO_EVENT) {
            maybeShowOnboardingAd();
        } else if (event == HomeEvent.SUCCESS_EVENT) {
            maybeShowOnboardingAd();
            if (mStateStore != null && !mDestroyed) {
                EntitlementState.INSTANCE.resume(getContext());
            }
        }
    }

    /**
     * Updates the permission page in place, but only while it is the current page and the draft is
     * at step 4.
     */
    public final void refreshPermissionView() {
        if (!mDestroyed && mCurrentLayout instanceof FirstRunPermissionView) {
            FirstRunPermissionView permView = (FirstRunPermissionView) mCurrentLayout;
            AppController controller = mStateStore;
            if (controller != null && ((FirstRunDraft) controller.state).step == 4) {
                permView.showStep(resolvePermissionStep());
            }
        }
    }

    /**
     * Preloads the first-install onboarding ad category, only in policy mode 1, when the ad
     * manager can show ads and ensureInitialized returns true.
     */
    public final void maybeShowOnboardingAd() {
        if (mStateStore == null || mDestroyed) {
            return;
        }
        int adMode = AdPolicy.resolveMode(
                LauncherUtils3.resolveDebugPlan(getContext(), "first_run_ad").isEnabled(),
                (FirstRunDraft) mStateStore.state);
        if (adMode == 1) {
            AdManager adManager = DefaultHolder.DEFAULT;
            Context context = getContext();
            AdCategory adCategory = AdCategory.FIRST_INSTALL_ONBOARDING;
            AdCallback callback = new AdCallback(4);
            Context appContext = context.getApplicationContext();
            if (adManager.canShow(appContext)
                    && adManager.ensureInitialized(appContext, new AdInitCallback(adManager, callback, appContext, adCategory, 0))) {
                adManager.preloadCategory(appContext, adCategory);
            }
        }
    }

    /**
     * Handles a choice on the customize page, acting only at step 3. If the request is applied
     * with a change, it logs the chosen style, the action source, how many of the mode's setting
     * groups the draft had set, and which pro setting was reverted.
     */
    public final void onCustomizeSelected(int targetStage, String draftSource) {
        AppController controller = mStateStore;
        if (controller == null || mDestroyed) {
            return;
        }
        FirstRunDraft beforeApply = (FirstRunDraft) controller.state;
        int beforeStage = beforeApply.step;
        int beforeMode = beforeApply.mode;
        if (beforeStage == 3) {
            // Example: a mode with five setting groups, two of them present in the draft's
            // options, logs changed as 2.
            int changedCount = 0;
            for (SettingGroup group : (List<SettingGroup>) ThemeOptions.getSettings(beforeMode)) {
                if (beforeApply.options.containsKey(group.key)) {
                    changedCount++;
                }
            }
            String proReverted = ThemeOptions.findActiveSetting(beforeApply);
            // A held request replays this same customization, as setPreviewMode does.
            DraftResult result = requestStage(targetStage, () -> onCustomizeSelected(targetStage, draftSource));
            if (result != null && result.changed) {
                // pro_reverted is logged as "" unless the result reports a revert and an active
                // pro setting existed before the request.
                String revertedValue = !result.proReverted || proReverted == null ? "" : proReverted;
                LauncherUtils5.logEvent("first_run_customize", LauncherUtils5.param(LauncherUtils5.getLauncherStyleName(beforeMode), "launcher_style"), LauncherUtils5.param(draftSource, "action"), LauncherUtils5.param(changedCount, "changed"), LauncherUtils5.param(revertedValue, "pro_reverted"));
            }
        }
    }

    public final boolean isPersonalizeEnabled() {
        return LauncherUtils3.resolveDebugPlan(getContext(), "first_run_personalize").isEnabled();
    }

    @Override
    public final int getDockItemCount() {
        return -1;
    }

    /**
     * Button callback of the device-limit dialog. A callback other than the current handle, or one
     * arriving after destroy, is ignored. Clearing the handle first lets a later dialog be shown.
     * Nothing more happens unless the tracker is still in state 4.
     */
    public final void runPendingAction(Runnable callback, boolean force) {
        if (callback == null || callback != mPendingDialogTask || mDestroyed) {
            return;
        }
        mPendingDialogTask = null;
        EntitlementState entitlement = EntitlementState.INSTANCE;
        Context context = getContext();
        entitlement.appContext = context.getApplicationContext();
        if (entitlement.stateTracker.state != 4) {
            return;
        }
        // A forced retry with StateHolder5 available restarts the membership check. The tracker
        // goes back to state 1, restoring, with no deadline; the pending timeout is dropped; the
        // retry policy is set syncing; and a restore-membership request is enqueued.
        if (force) {
            entitlement.createHolder();
            Context appContext = entitlement.getAppContext();
            if (StateHolder5.isAvailable(appContext)) {
                StateTracker tracker = entitlement.stateTracker;
                tracker.state = 1;
                tracker.restoring = true;
                tracker.deadline = -1L;
                boolean freshStart = tracker.freshInstall;
                EntitlementTask timeout = entitlement.timeoutTask;
                if (timeout != null) {
                    entitlement.handler.removeCallbacks(timeout);
                    entitlement.timeoutTask = null;
                }
                RetryPolicy retry = entitlement.retry;
                retry.syncing = true;
                retry.status = 1;
                entitlement.markReady();
                entitlement.refreshState();
                entitlement.createHolder();
                Context requestContext = entitlement.getAppContext();
                int gen = entitlement.generation;
                MembershipResultHandler handler = new MembershipResultHandler(entitlement, gen, 12);
                SkinManager manager = SkinManager.getInstance(requestContext);
                // The billing logger is created only for a fresh install; otherwise the request is
                // enqueued without one.
                EventLogger eventLogger = freshStart ? BillingHelper.createLogger(requestContext) : null;
                manager.enqueue(new RestoreMembershipRequest(freshStart, handler), new MembershipCallback(manager, eventLogger, true));
                return;
            }
        }
        // Otherwise the check ends as failed: tracker state 5, not restoring, the retry policy
        // reset, and the entitlement state refreshed.
        StateTracker tracker = entitlement.stateTracker;
        tracker.state = 5;
        tracker.restoring = false;
        tracker.failed = true;
        entitlement.retry.reset();
        entitlement.markReady();
        entitlement.refreshState();
    }

    /**
     * Switches the draft to another launcher mode and updates the mode page. When animations are
     * allowed and the preview's mode differs, a snapshot of the old preview shrinks toward the
     * chosen card while the new style shows underneath, over 780 ms.
     */
    public final void selectMode(int modeId) {
        AppController controller = mStateStore;
        if (controller != null && !mDestroyed) {
            FirstRunDraft draft = (FirstRunDraft) controller.state;
            if (draft.mode != modeId) {
                FirstRunDraft updated = draft.withMode(modeId);
                // Every mode except 5 drops the "retro_shell" option. The updated draft is only
                // written asynchronously under first_run_draft_v1, with no step change and no
                // consent callback.
                if (modeId != 5) {
                    updated = updated.withOption("retro_shell", null);
                }
                controller.state = updated;
                String serialized = PageManager.serializeDraft(updated);
                CacheStore.getInstance().putAsync(serialized, "first_run_draft_v1");
            }
            // A mode whose theme differs from the current night mode needs a full rebuild. A page
            // other than the mode page needs nothing more.
            if (AppUiHelper.isDarkModeEnabled((FirstRunDraft) mStateStore.state) != mDarkMode) {
                refreshLayout();
            } else if (!(mCurrentLayout instanceof FirstRunModeView)) {
            } else {
                FirstRunModeView modeView = (FirstRunModeView) mCurrentLayout;
                FirstRunPreviewHost defaultModePreview = modeView.previewHost;
                defaultModePreview.setLook(ContentUtils.parseWidgetSettings(getContext(), (FirstRunDraft) mStateStore.state, mDarkMode));
                if (!AnimationScheduler.canAnimate(getContext())) {
                    AnimationScheduler.markShown(6);
                    modeView.applyStyle(modeId);
                    return;
                }
                SegmentedAnimator currentAnim = modeView.listener;
                // A switch animation still running is cancelled and finished first, so its ghost
                // bitmap is settled before a new snapshot replaces it.
                if (currentAnim != null && !currentAnim.finished) {
                    currentAnim.animator.cancel();
                    currentAnim.finish();
                }
                if (defaultModePreview.mode == modeId) {
                    modeView.applyStyle(modeId);
                    return;
                }
                // The snapshot is taken before applyStyle so it still shows the old preview. A
                // zero-sized preview, a draw failure, or running out of memory leaves it null, and
                // a partly made bitmap is recycled.
                Bitmap snapshot = null;
                int snapshotW = defaultModePreview.getWidth();
                int snapshotH = defaultModePreview.getHeight();
                if (snapshotW > 0 && snapshotH > 0) {
                    try {
                        snapshot = Bitmap.createBitmap(snapshotW, snapshotH, Bitmap.Config.ARGB_8888);
                        defaultModePreview.draw(new Canvas(snapshot));
                    } catch (RuntimeException ignored) {
                        if (snapshot != null) {
                            snapshot.recycle();
                        }
                        snapshot = null;
                    } catch (OutOfMemoryError ignored2) {
                        if (snapshot != null) {
                            snapshot.recycle();
                        }
                        snapshot = null;
                    }
                }
                // A negative card index becomes 0, and an index past the cards falls back to the
                // whole selector rail as the target.
                int cardIndex = Math.max(0, DesktopItemLookup.indexOfId(modeId));
                LauncherModeSelectorView selectorView = modeView.modeRail;
                View sourceCard = selectorView;
                if (cardIndex < selectorView.modeViews.size()) {
                    sourceCard = selectorView.modeViews.get(cardIndex);
                }
                int[] targetLoc = new int[2];
                int[] frameLoc = new int[2];
                sourceCard.getLocationInWindow(targetLoc);
                modeView.getLocationInWindow(frameLoc);
                // The target is the chosen card's center relative to the mode page. Example: card
                // at window (40, 900), 120x200, page at (0, 60) gives (100, 940). The source
                // center from computeCenter is shifted by the same page offset.
                float cx = sourceCard.getWidth() / 2.0f + (targetLoc[0] - frameLoc[0]);
                float cy = sourceCard.getHeight() / 2.0f + (targetLoc[1] - frameLoc[1]);
                float[] target = new float[]{cx, cy};
                float[] source = new float[2];
                modeView.computeCenter(source);
                int[] hostLoc = new int[2];
                modeView.getLocationInWindow(hostLoc);
                source[0] -= (float) hostLoc[0];
                source[1] -= (float) hostLoc[1];
                modeView.applyStyle(modeId);
                TouchHintView ghost = modeView.phoneScreen;
                Bitmap previous = ghost.bitmap;
                // The ghost's previous bitmap is recycled before the new snapshot is assigned, so
                // switching modes quickly frees each old snapshot.
                if (previous != null) {
                    previous.recycle();
                    ghost.bitmap = null;
                }
                ghost.bitmap = snapshot;
                ghost.progress = 0.0f;
                ghost.pulse = 0.0f;
                ghost.setVisibility(View.VISIBLE);
                ghost.invalidate();
                SwitchingCallback switchingCallback = new SwitchingCallback(modeView, target, source, 11);
                RunnableTask3 switchDone = new RunnableTask3(21, modeView);
                AnimationSegment[] animSegments = new AnimationSegment[]{new AnimationSegment(6, 0L, 780L)};
                modeView.listener = AnimationScheduler.schedule(animSegments, 780L, switchingCallback, switchDone);
            }
        }
    }

    /**
     * Selects an action on the step-5 page unless the retry policy is busy. The selection is made
     * only when no action is locked or the locked one matches, and only if that action's state is
     * 2. The status is reset to 1 under the same lock check.
     */
    public final void setPhase(int targetAction) {
        if (!isRestoreStage()) {
            return;
        }
        EntitlementState entitlement = EntitlementState.INSTANCE;
        if (entitlement.retry.isBusy()) {
            return;
        }
        RetryPolicy retry = entitlement.retry;
        int locked = retry.lockedAction;
        if (locked == 0 || locked == targetAction) {
            if (targetAction == 1 ? retry.primaryState == 2 : retry.secondaryState == 2) {
                retry.selectedAction = targetAction;
            }
            retry.status = 1;
        }
        // The refresh runs even when a locked action blocked the selection, so the page still
        // redraws.
        entitlement.refreshState();
    }

    /**
     * Starts a backup membership request from the step-5 page. Nothing happens while the retry
     * policy is busy or unless offerState is 1; the policy is then marked syncing before the
     * request is enqueued.
     */
    public final void startBackupFlow() {
        if (!isRestoreStage()) {
            return;
        }
        EntitlementState entitlement = EntitlementState.INSTANCE;
        entitlement.appContext = getContext().getApplicationContext();
        if (entitlement.retry.isBusy()) {
            return;
        }
        RetryPolicy retry = entitlement.retry;
        if (retry.offerState == 1) {
            retry.syncing = true;
            retry.status = 1;
            entitlement.refreshState();
            entitlement.createHolder();
            Context backupContext = entitlement.appContext;
            int gen = entitlement.generation;
            MembershipResultHandler handler = new MembershipResultHandler(entitlement, gen, 12);
            SkinManager manager = SkinManager.getInstance(backupContext);
            EventLogger billingClient = BillingHelper.createLogger(backupContext);
            manager.enqueue(new BackupMembershipRequest(handler, 1),
                    new MembershipCallback(manager, billingClient, false));
        }
    }

    /**
     * Pushes the permission content below the notice banner. Example: banner bottom 120 px,
     * density 2.5 (gap 20 px), content top margin 60 px gives a shift of 80 px. The result is
     * never negative, and a missing or unlaid banner gives 0.
     */
    public final void updateNoticePosition() {
        if (!(mCurrentLayout instanceof FirstRunPermissionView)) {
            return;
        }
        FirstRunPermissionView permView = (FirstRunPermissionView) mCurrentLayout;
        View notice = mNoticeView;
        int bottom = notice == null ? 0 : notice.getBottom();
        View content = permView.contentView;
        int topMargin = ((ViewGroup.MarginLayoutParams) content.getLayoutParams()).topMargin;
        int gap = Math.round(permView.getResources().getDisplayMetrics().density * 8.0f);
        content.setTranslationY(bottom <= 0 ? 0.0f : Math.max(0, bottom + gap - topMargin));
    }

    /**
     * Releases whatever page is current before it is detached. This includes animators, the ghost
     * snapshot, mode thumbnails, the hello page, and the land page's animators, callbacks and
     * preview listener. mCurrentLayout and mCurrentMode are then reset to null and 0.
     */
    public final void releaseCurrentLayout() {
        FrameLayout current = mCurrentLayout;
        if (current instanceof FirstRunModeView) {
            FirstRunModeView modeLayout = (FirstRunModeView) current;
            SegmentedAnimator animator = modeLayout.listener;
            if (animator != null) {
                animator.cancel();
                modeLayout.listener = null;
            }
            TouchHintView ghost = modeLayout.phoneScreen;
            Bitmap snapshot = ghost.bitmap;
            if (snapshot != null) {
                snapshot.recycle();
                ghost.bitmap = null;
            }
            ghost.progress = 1.0f;
            ghost.pulse = 1.0f;
            ghost.setVisibility(View.INVISIBLE);
            for (ModeCard card : modeLayout.modeRail.modeViews) {
                card.setThumbnail(null);
            }
            // FrameDecoder is reset only while this mode page owns it. An owner that has already
            // moved to another page keeps its frames and pending work.
            FrameDecoder decoder = FrameDecoder.INSTANCE;
            if (decoder.owner == modeLayout) {
                decoder.owner = null;
                Arrays.fill(decoder.frameFlags, false);
                decoder.cancelPending();
            }
        } else if (current instanceof FirstRunHelloView) {
            FirstRunHelloView hello = (FirstRunHelloView) current;
            hello.release();
        } else if (current instanceof FirstRunLandView) {
            FirstRunLandView land = (FirstRunLandView) current;
            SegmentedAnimator scene = land.sceneState;
            if (scene != null) {
                scene.cancel();
                land.sceneState = null;
            }
            land.pendingState = null;
            SegmentedAnimator exit = land.accentPalette;
            if (exit != null) {
                exit.cancel();
            }
            land.cancelAnimation();
            land.removeCallbacks(land.callback);
            land.previewHost.setOnPreviewDataListener(null);
            land.sceneView = null;
        }
        FrameLayout attached = mCurrentLayout;
        if (attached != null) {
            mContainer.removeView(attached);
        }
        mCurrentLayout = null;
        mCurrentMode = 0;
    }

    /**
     * Brings the screen in line with the draft. A step the page was already built for is rebound
     * in place. Otherwise the old page is released or kept for the morph, a themed context is
     * built, the page for the step is created and added, and the shared entitlement and decoder
     * state are adjusted for it.
     */
    public final void refreshLayout() {
        AppController controller = mStateStore;
        if (controller == null || mDestroyed) {
            return;
        }
        FirstRunDraft draft = (FirstRunDraft) controller.state;
        int stage = draft.step;
        int defaultMode = draft.mode;
        // On first entry to step 5, an offer not already purchased may be skipped: personalization
        // redirects to target 6, an entitled user without a device-limit hit sees the offer, and
        // anyone else is redirected to target 5. A redirect logs its reason and returns before any
        // page is built.
        if (stage == 5 && mCurrentMode != 5) {
            EntitlementState entitlement = EntitlementState.INSTANCE;
            RetryPolicy retry = entitlement.retry;
            if (retry.offerState != 2 || !retry.purchased) {
                boolean personalize = isPersonalizeEnabled();
                boolean entitled = EntitlementState.isEntitled();
                boolean deviceLimitHit = entitlement.retry.slotState == 2;
                int proMode;
                if (personalize) {
                    proMode = 6;
                } else if (entitled && !deviceLimitHit) {
                    proMode = 0;
                } else {
                    proMode = 5;
                }
                if (proMode != 0) {
                    String skipReason = null;
                    if (personalize) {
                        skipReason = "member";
                    } else if (!entitled) {
                        skipReason = "switch_off";
                    } else if (deviceLimitHit) {
                        skipReason = "suspended";
                    }
                    if (skipReason != null) {
                        LauncherUtils4.logOfferSkipped(skipReason);
                    }
                    setPreviewMode(proMode);
                    return;
                }
            }
        }
        boolean darkMode = AppUiHelper.isDarkModeEnabled(draft);
        FrameLayout currentLayout = mCurrentLayout;
        // Same step and same theme: the existing page is rebound instead of rebuilt, and pages
        // other than these four need nothing.
        if (currentLayout != null && stage == mCurrentMode && darkMode == mDarkMode) {
            if (currentLayout instanceof FirstRunModeView) {
                ((FirstRunModeView) currentLayout).applyStyle(defaultMode);
                return;
            }
            if (currentLayout instanceof FirstRunPermissionView) {
                ((FirstRunPermissionView) currentLayout).showStep(resolvePermissionStep());
                return;
            }
            if (currentLayout instanceof FirstRunUpgradeView) {
                ((FirstRunUpgradeView) currentLayout).bind(EntitlementState.INSTANCE.retry);
                return;
            }
            if (currentLayout instanceof FirstRunRestoreView) {
                bindRestoreView((FirstRunRestoreView) currentLayout);
            }
            return;
        }

        int restoreScrollY;
        // The customize page's scroll offset is kept only when it is rebuilt for step 3 again, for
        // example after a theme change; -1 means no restore.
        if (currentLayout instanceof FirstRunYoursView) {
            FirstRunYoursView previousYours = (FirstRunYoursView) currentLayout;
            restoreScrollY = stage == 3 ? previousYours.scroll.getScrollY() : -1;
        } else {
            restoreScrollY = -1;
        }
        // homeReturn marks a first entry to step 4, and backFromOffer marks leaving step 5. Both
        // are taken before mCurrentMode is overwritten below.
        boolean homeReturn = stage == 4 && mCurrentMode != 4;
        boolean backFromOffer = stage != 5 && mCurrentMode == 5;
        boolean animOk = AnimationScheduler.canAnimate(getContext());
        FrameLayout previous = mCurrentLayout;
        boolean firstShow = previous == null && mCurrentMode == 0 && mOverlay == null;
        boolean helloToMode = stage == 2 && mCurrentMode == 1;
        FirstRunHelloView morphFrom;
        // The hello page morphs into the mode page only when animations are allowed, the theme is
        // unchanged, and the previous page is a hello page. A skipped morph marks segment 5 as
        // shown.
        if (helloToMode && animOk && darkMode == mDarkMode && previous instanceof FirstRunHelloView) {
            morphFrom = (FirstRunHelloView) previous;
        } else {
            morphFrom = null;
        }
        if (helloToMode && morphFrom == null) {
            AnimationScheduler.markShown(5);
        }
        SegmentedAnimator activeTransition = mTransition;
        if (activeTransition != null) {
            activeTransition.cancel();
        }
        // Any running morph is cancelled and its overlay cleared before a new page is built.
        if (activeTransition != null || mOverlay != null) {
            clearOverlay();
        }
        // For a morph the old hello page stays attached and becomes mOverlay below, so it is only
        // forgotten here, not released.
        if (morphFrom != null) {
            mCurrentLayout = null;
            mCurrentMode = 0;
        } else {
            releaseCurrentLayout();
        }

        Context base = getContext();
        Configuration override = new Configuration();
        override.fontScale = 0.0f;
        int baseUiMode = base.getResources().getConfiguration().uiMode;
        // Only the night bits of uiMode are replaced. Example: base 0x21 (night yes, normal type)
        // with darkMode false becomes 0x11.
        override.uiMode = (baseUiMode & ~Configuration.UI_MODE_NIGHT_MASK) | (darkMode
                ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO);
        ThemeContext themedContext = new ThemeContext(base, R.style.AppTheme);
        themedContext.applyConfiguration(override);
        FrameLayout newLayout;
        // MathUtils.ordinalOf of the step picks the page: the default builds the hello page, then
        // mode, customize, permission, upgrade, land, and restore for the last two cases.
        switch (MathUtils.ordinalOf(stage)) {
            default: {
                boolean morphPreview = mEligible;
                // The scene order is built once per process from DesktopItemLookup's styles and
                // shuffled. Each hello page gets a clone, so nothing it does to its array reaches
                // the shared order.
                if (AnimationScheduler.sceneOrder == null) {
                    ArrayList<Integer> list = new ArrayList<>();
                    Iterator iterator = DesktopItemLookup.helper.iterator();
                    while (iterator.hasNext()) {
                        list.add(Integer.valueOf(((ItemInfo2) iterator.next()).style));
                    }
                    Collections.shuffle(list);
                    int size = list.size();
                    int[] order = new int[size];
                    for (int index = 0; index < size; index++) {
                        order[index] = list.get(index);
                    }
                    AnimationScheduler.sceneOrder = order;
                }
                int[] sceneModes = AnimationScheduler.sceneOrder.clone();
                PreviewLook proBg = ContentUtils.parseWidgetSettings(themedContext, draft, darkMode);
                FirstRunHelloView hello = new FirstRunHelloView(themedContext, this, morphPreview, animOk, sceneModes, proBg);
                newLayout = hello;
                hello.setPlaying(!EntitlementState.INSTANCE.isAwaitingAnswer(), false);
                // The intro plays at most once per process, because introPlayed is set even when
                // it is skipped. A first show without animation marks intro segments 2, 3 and 4 as
                // shown. The played intro runs 0 to 2300, 2300 to 4200 and 4200 to 5240 ms.
                boolean willPlayIntro = animOk && firstShow && !AnimationScheduler.introPlayed;
                if (!AnimationScheduler.introPlayed && firstShow && !animOk) {
                    AnimationScheduler.markShown(2);
                    AnimationScheduler.markShown(3);
                    AnimationScheduler.markShown(4);
                }
                AnimationScheduler.introPlayed = true;
                if (willPlayIntro) {
                    hello.tagline.setVisibility(View.VISIBLE);
                    AnimationSegment[] segs = new AnimationSegment[]{
                            new AnimationSegment(2, 0L, 2300L),
                            new AnimationSegment(3, 2300L, 4200L),
                            new AnimationSegment(4, 4200L, 5240L)};
                    hello.animator = AnimationScheduler.schedule(segs, 5240L,
                            new IntroFrameCallback(newLayout),
                            new IntroEndCallback(hello, 1));
                    break;
                }
                // Without the intro the hello page jumps to its final state, and its phone demo
                // starts only if the page is animated.
                hello.reset();
                hello.markShown();
                if (hello.animated) {
                    hello.phone.startDemo(false);
                }
                break;
            }
            case 1: {
                FirstRunModeView modeLayout = new FirstRunModeView(themedContext, this, defaultMode);
                newLayout = modeLayout;
                PreviewLook proBg = ContentUtils.parseWidgetSettings(themedContext, draft, darkMode);
                modeLayout.previewHost.setLook(proBg);
                break;
            }
            case 2: {
                LinkedHashMap<String, String> settingMap = LauncherUtils2.buildSettingsMap(defaultMode);
                boolean proUnlock = isPersonalizeEnabled();
                FirstRunYoursView yoursView = new FirstRunYoursView(themedContext, this, draft, settingMap, proUnlock, darkMode);
                newLayout = yoursView;
                if (restoreScrollY >= 0) {
                    yoursView.scroll.post(new DeferredTask4(newLayout, restoreScrollY, 10));
                }
                break;
            }
            case 3: {
                // On first entry to the permission step, the role outcome is refreshed before the
                // page is built.
                if (homeReturn) {
                    requestHomeRole();
                }
                AppController latest = mStateStore;
                FirstRunDraft homeDraft = (FirstRunDraft) latest.state;
                // The first build at this step records entered equal to the step, saves the draft,
                // stores the prompt time and logs prompt_show. Rebuilds at the same step, for
                // example after a theme change, skip all of this.
                if (homeDraft.entered != homeDraft.step) {
                    FirstRunDraft prompted = new FirstRunDraft(homeDraft.step,
                            homeDraft.mode, homeDraft.options, homeDraft.roleOutcome, homeDraft.roleRequests,
                            homeDraft.offerShown, homeDraft.offerFromYours, homeDraft.adDone, homeDraft.restored, homeDraft.step);
                    latest.state = prompted;
                    ((PageManager) latest.view).saveDraft(prompted);
                    long now = System.currentTimeMillis();
                    int defaultHomeState = DnaLauncher.NO_FLAGS;
                    CacheStore.getInstance().putAsync(now, "default_launcher_prompt_last_shown_at_ms");
                    LauncherUtils5.logEvent("dna_permission_event",
                            LauncherUtils5.param("default_home", "permission"),
                            LauncherUtils5.param("prompt_show", "action"),
                            LauncherUtils5.param("first_run", "source"));
                }
                FirstRunDraft launcherDraft = (FirstRunDraft) mStateStore.state;
                PreviewLook proBg = ContentUtils.parseWidgetSettings(themedContext, draft, darkMode);
                Context permissionContext = getContext();
                String permissionRevertKey = (String) CacheStore.getInstance().getWithFallback("", "first_run_hints_pending");
                int noticeResId;
                // The key that requestStage stored after a pro revert picks the notice text. An
                // empty or unknown key shows no notice.
                switch (permissionRevertKey) {
                    case "metro_tiles":
                        noticeResId = R.string.first_run_reverted_metro_tiles;
                        break;
                    case "desk_taskbar":
                        noticeResId = R.string.first_run_reverted_desk_taskbar;
                        break;
                    case "retro_shell":
                        noticeResId = R.string.first_run_reverted_retro_shell;
                        break;
                    default:
                        noticeResId = 0;
                        break;
                }
                CharSequence notice = noticeResId == 0 ? null : permissionContext.getText(noticeResId);
                FirstRunPermissionView permView = new FirstRunPermissionView(themedContext, this, launcherDraft, proBg, notice);
                newLayout = permView;
                permView.showStep(resolvePermissionStep());
                break;
            }
            case 4:
                newLayout = new FirstRunUpgradeView(themedContext, this, draft);
                break;
            case 5: {
                PreviewLook proBg = ContentUtils.parseWidgetSettings(themedContext, draft, darkMode);
                newLayout = new FirstRunLandView(themedContext, defaultMode, proBg);
                break;
            }
            case 6:
            case 7: {
                FirstRunRestoreView restoreView = new FirstRunRestoreView(themedContext, this);
                newLayout = restoreView;
                bindRestoreView(restoreView);
                break;
            }
        }
        setBackgroundColor(themedContext.getColor(R.color.first_run_bg));
        mCurrentLayout = newLayout;
        mCurrentMode = stage;
        mDarkMode = darkMode;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // For the morph, the new mode page goes in at index 0, beneath the hello page, which stays
        // on top as mOverlay. A single 1340 ms segment 5 then runs, ending with
        // DelayedActionRunnable2 kind 3.
        if (morphFrom != null && newLayout instanceof FirstRunModeView) {
            FirstRunModeView modeLayout = (FirstRunModeView) newLayout;
            mContainer.addView(newLayout, 0, lp);
            int selectedMode = draft.mode;
            mOverlay = morphFrom;
            modeLayout.updateAnimation(0L);
            float[] sourcePoint = new float[2];
            float[] targetPoint = new float[2];
            IntroMorphState[] morphState = new IntroMorphState[1];
            boolean[] started = new boolean[1];
            FirstRunAnimationStep sharedFieldTransition = new FirstRunAnimationStep(started, modeLayout, sourcePoint,
                    morphFrom, selectedMode, morphState, targetPoint);
            DelayedActionRunnable2 transitionDone = new DelayedActionRunnable2(this, 3);
            AnimationSegment[] segments = new AnimationSegment[]{new AnimationSegment(5, 0L, 1340L)};
            mTransition = AnimationScheduler.schedule(segments, 1340L, sharedFieldTransition, transitionDone);
        } else if (mActiveDialog != null && mActiveDialog.getParent() == mContainer) {
            mContainer.addView(newLayout, 0, lp);
        } else {
            mContainer.addView(newLayout, lp);
        }
        // A held action is dropped once the page is no longer the step it was requested from.
        if (mPendingAction != null && mPendingFrom != stage) {
            mPendingAction = null;
            mPendingMode = 0;
            mPendingFrom = 0;
        }
        updateHints();
        showNoticeBanner();
        showDeviceLimitDialog(false);
        updateSharedState(themedContext, stage, defaultMode);
        EntitlementState entitlement = EntitlementState.INSTANCE;
        // Leaving the offer page detaches the offer from the entitlement state and cancels its
        // selection timeout.
        if (backFromOffer) {
            entitlement.vault = null;
            entitlement.offerActive = false;
            EntitlementTask selectTimeout = entitlement.selectTimeout;
            if (selectTimeout != null) {
                entitlement.handler.removeCallbacks(selectTimeout);
                entitlement.selectTimeout = null;
            }
        }
        if (newLayout instanceof FirstRunUpgradeView) {
            FirstRunUpgradeView upgradePage = (FirstRunUpgradeView) newLayout;
            AppController latest = mStateStore;
            FirstRunDraft upgradeDraft = (FirstRunDraft) latest.state;
            // The first build of the upgrade page at this step records entered, saves the draft,
            // and stores the offer's wall-clock time and the prompt's elapsed time.
            if (upgradeDraft.entered != upgradeDraft.step) {
                FirstRunDraft prompted = new FirstRunDraft(upgradeDraft.step,
                        upgradeDraft.mode, upgradeDraft.options, upgradeDraft.roleOutcome, upgradeDraft.roleRequests,
                        upgradeDraft.offerShown, upgradeDraft.offerFromYours, upgradeDraft.adDone, upgradeDraft.restored, upgradeDraft.step);
                latest.state = prompted;
                ((PageManager) latest.view).saveDraft(prompted);
                long now = System.currentTimeMillis();
                CacheStore.getInstance().putAsync(now, "first_run_offer_shown_at");
                ThrottleStore lock = ProUpgradePrompt.instance.throttleStore;
                long promptTime = ProUpgradePrompt.intervalFromConfig();
                synchronized (lock) {
                    Math.max(0L, promptTime);
                    try {
                        long elapsed = SystemClock.elapsedRealtime();
                        CacheStore.getInstance().putAsync(elapsed, "dna_pro_upgrade_prompt_last_shown");
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            // The upgrade page becomes the entitlement's vault. With offerState 1, a cached offer
            // is used when none was shown yet and resolveState returns 3; otherwise loading starts
            // if it has not already. A refresh is scheduled, and one 8000 ms selection timeout is
            // posted.
            entitlement.vault = this;
            upgradePage.bind(entitlement.retry);
            entitlement.appContext = getContext().getApplicationContext();
            entitlement.offerActive = true;
            RetryPolicy retry = entitlement.retry;
            if (retry.offerState == 1) {
                if (!entitlement.offerShown && retry.resolveState() == 3) {
                    entitlement.applyCachedOffer();
                } else if (!entitlement.loaded) {
                    entitlement.startLoading();
                }
                if (!entitlement.listening) {
                    entitlement.scheduleRefresh();
                }
                if (entitlement.selectTimeout == null) {
                    int gen = entitlement.generation;
                    EntitlementTask timeout = entitlement.selectTimeout = new EntitlementTask(entitlement, gen, 2);
                    entitlement.handler.postDelayed(timeout, 8000L);
                }
            }
            entitlement.offerShown = true;
            entitlement.refreshState();
        }
        if (newLayout instanceof FirstRunLandView) {
            FirstRunLandView landView = (FirstRunLandView) newLayout;
            StateTracker tracker = entitlement.stateTracker;
            // On the land page a check that is still unanswered is logged as "no_answer" with its
            // elapsed time. Every entitlement timer, the listener and the count task are then
            // released.
            if (tracker.state == 1
                    && !tracker.restoring
                    && tracker.startedAt != -1L) {
                LauncherUtils4.logMemberCheckTime(SystemClock.elapsedRealtime() - entitlement.stateTracker.startedAt,
                        "no_answer");
            }
            EntitlementTask timeout = entitlement.selectTimeout;
            if (timeout != null) {
                entitlement.handler.removeCallbacks(timeout);
                entitlement.selectTimeout = null;
            }
            EntitlementTask trialTask = entitlement.timeoutTask;
            if (trialTask != null) {
                entitlement.handler.removeCallbacks(trialTask);
                entitlement.timeoutTask = null;
            }
            EntitlementTask slowTask = entitlement.slowTask;
            if (slowTask != null) {
                entitlement.handler.removeCallbacks(slowTask);
                entitlement.slowTask = null;
            }
            ListenerTask holder = entitlement.listener;
            entitlement.listener = null;
            Context appContext = entitlement.appContext;
            if (holder != null && appContext != null) {
                SkinManager.getInstance(appContext).listeners.remove(holder);
            }
            StateHolder5 task = entitlement.countTask;
            entitlement.countTask = null;
            if (task != null) {
                task.release();
            }
            entitlement.vault = null;
            // generation is raised and the retry policy and tracker are replaced, so handlers
            // created earlier with the old generation hold a stale value.
            ++entitlement.generation;
            entitlement.retry = new RetryPolicy();
            entitlement.stateTracker = new StateTracker();
            entitlement.loaded = false;
            entitlement.listening = false;
            entitlement.offerShown = false;
            entitlement.offerActive = false;
            entitlement.offerConfirmed = false;
            entitlement.retryCount = 0;
            entitlement.retryStartTime = 0L;
            int progress = sMaxProgress;
            // The indicator first jumps to the stored maximum without animating, and then
            // updateProgress animates it to 100 when sDone is set, 40 once eligible, or 0.
            landView.progressIndicator.setProgress(Math.max(0, Math.min(100, progress)), false);
            updateProgress(sDone ? 100 : mEligible ? 40 : 0, landView);
            // The land animation, a single 1600 ms segment 7, plays at most once per process.
            // Without animation, segment 7 is marked shown and the page is reset and marked
            // playing.
            boolean playAnim = animOk && !AnimationScheduler.landPlayed;
            if (!AnimationScheduler.landPlayed && !animOk) {
                AnimationScheduler.markShown(7);
            }
            AnimationScheduler.landPlayed = true;
            if (!playAnim) {
                landView.resetState();
                landView.playing = true;
                if (animOk) {
                    landView.startAnimation(0L);
                }
            } else {
                CallbackAdapter startStep = new CallbackAdapter(0, landView);
                CameraTeardownTask endStep = new CameraTeardownTask(0, landView);
                AnimationSegment[] animSegments = new AnimationSegment[]{new AnimationSegment(7, 0L, 1600L)};
                landView.sceneState = AnimationScheduler.schedule(animSegments, 1600L, startStep, endStep);
            }
            // The prefetch starts here as well, and advanceIfReady runs last so a finish that
            // arrived earlier continues now that the land page exists.
            startPrefetch();
            advanceIfReady();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshWindowState();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshWindowState();
        AppController controller = mStateStore;
        // A configuration change rebuilds the page only when the draft's resolved night mode no
        // longer matches the one the page was themed with.
        if (controller != null && AppUiHelper.isDarkModeEnabled((FirstRunDraft) controller.state) != mDarkMode) {
            refreshLayout();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            refreshWindowState();
        }
    }

    /**
     * Re-reads the home role outcome at step 4, unless the hosting activity's ResultHost shows a
     * role request still in flight. Being default home becomes "granted", and a leftover
     * "requesting" becomes "denied".
     */
    public final void requestHomeRole() {
        AppController controller = mStateStore;
        if (controller == null || ((FirstRunDraft) controller.state).step != 4) {
            return;
        }
        Activity activity = unwrapActivity(getContext());
        ResultHost consent = activity == null ? null : ResultHost.from(activity);
        if (consent != null && consent.roleRequested) {
            return;
        }
        AppController latest = mStateStore;
        boolean granted = com.lanravik.core.utils.AppUtils.isDefaultHomeApp();
        String response = ((FirstRunDraft) latest.state).roleOutcome;
        if (granted) {
            response = "granted";
        } else if ("requesting".equals(response)) {
            response = "denied";
        }
        if (latest.applyGrantedStatus(response)) {
            ThreadUtils.executeSerial(new LaunchTask(4));
        }
    }

    @Override
    public final HostedTask getDockModel() {
        return null;
    }

    /**
     * Highlights the chip for a held action, but only while the draft is still at the step it was
     * requested from. On the customize page target 4 marks continue and anything else marks skip;
     * on the permission page target 5 marks the right chip. Mode 0 clears the highlight.
     */
    public final void updateHints() {
        int mode;
        AppController controller = mStateStore;
        if (mPendingAction != null && controller != null && ((FirstRunDraft) controller.state).step == mPendingFrom) {
            mode = mPendingMode;
        } else {
            mode = 0;
        }
        TextView highlighted = null;
        if (mCurrentLayout instanceof FirstRunYoursView) {
            FirstRunYoursView yoursView = (FirstRunYoursView) mCurrentLayout;
            TextView leftHint = yoursView.skipButton;
            TextView rightHint = yoursView.continueButton;
            if (mode != 0) {
                highlighted = mode == 4 ? rightHint : leftHint;
            }
            ChipsCallbackHelper.highlight(highlighted, leftHint, rightHint);
        } else if (mCurrentLayout instanceof FirstRunPermissionView) {
            FirstRunPermissionView permView = (FirstRunPermissionView) mCurrentLayout;
            TextView leftHint = permView.leftHint;
            TextView rightHint = permView.rightHint;
            if (mode != 0) {
                highlighted = mode == 5 ? rightHint : leftHint;
            }
            ChipsCallbackHelper.highlight(highlighted, leftHint, rightHint);
        }
    }

    @Override
    public final boolean handlesEvent(MotionEvent event) {
        dispatchTouchEvent(event);
        return true;
    }

    @Override
    public final void onDestroy() {
        SegmentedAnimator transition = mTransition;
        if (transition != null) {
            transition.cancel();
        }
        if (transition != null || mOverlay != null) {
            clearOverlay();
        }

        DelayedActionRunnable2 delayed = mDelayedTask;
        if (delayed != null) {
            removeCallbacks(delayed);
            mDelayedTask = null;
        }
        mDestroyed = true;
        boolean owned = sInstance.get() == this;
        if (owned) {
            sInstance.clear();
        }
        EntitlementState entitlement = EntitlementState.INSTANCE;
        if (mCurrentLayout instanceof FirstRunUpgradeView) {
            entitlement.vault = null;
        }
        if (entitlement.owner == this) {
            entitlement.owner = null;
        }
        mPendingAction = null;
        mPendingMode = 0;
        mPendingFrom = 0;
        DelayedActionRunnable2 noticeTask = mNoticeTask;
        if (noticeTask != null) {
            removeCallbacks(noticeTask);
            mNoticeTask = null;
        }
        // The dialog handle is cleared before it is run, so runPendingAction's identity check
        // rejects any button callback that arrives later.
        RunnableTask3 pendingDialog = mPendingDialogTask;
        mPendingDialogTask = null;
        if (pendingDialog != null) {
            pendingDialog.run();
        }
        StudioSwitchPanel coord = StudioSwitchPanel.getInstance();
        if (coord.container == this) {
            coord.container = null;
        }
        mActiveDialog = null;
        releaseCurrentLayout();
        // The shared FrameDecoder is shut down only when this view still owned sInstance, so a
        // newer view that attached in between keeps its decoder.
        if (owned) {
            FrameDecoder.INSTANCE.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public final void initShellDatabase() {
        ThreadUtils.runOnMain(new HostTask(1, this, false));
    }

    /**
     * Keeps the shared thumbnail decoder in step with the page. At step 1, once eligible, a
     * decoder with matching item size, grid units and night mode only gets the new context; any
     * mismatch resets it. Step 6 shuts it down, step 2 leaves it alone, and any other step
     * releases it.
     */
    public final void updateSharedState(Context themedContext, int stage, int downloadAction) {
        FrameDecoder decoder = FrameDecoder.INSTANCE;
        if (stage == 1) {
            if (!mEligible) {
                return;
            }
            int thumbnailSize = LauncherModeSelectorView.calcItemWidth(themedContext);
            // uiMode masked with 48 (the night mask) equals 32 exactly when the night-yes bit is
            // set.
            boolean darkUi = (themedContext.getResources().getConfiguration().uiMode & 48) == 32;
            if (decoder.state != null && decoder.cachedMode == thumbnailSize
                    && decoder.cachedGridUnits == ThemePackageUtils.toGridUnits(themedContext, thumbnailSize)
                    && decoder.cachedNightMode == darkUi) {
                decoder.context = themedContext;
                return;
            }
            decoder.reset(themedContext, thumbnailSize, downloadAction);
        } else if (stage == 6) {
            decoder.shutdown();
        } else if (stage != 2) {
            decoder.release();
        }
    }

    @Override
    public final View createInnerView() {
        mContainer = new FrameLayout(getContext());
        return mContainer;
    }

    @Override
    public final void onSearchToggled(boolean searchVisible) {
        AppController controller = mStateStore;
        // Toggling search rebuilds the page only when the draft's night mode no longer matches the
        // current page.
        if (controller != null && AppUiHelper.isDarkModeEnabled((FirstRunDraft) controller.state) != mDarkMode) {
            refreshLayout();
        }
    }

    @Override
    public final void onAttachedHook() {
    }

    @Override
    public final void onLayoutHook() {
    }

    @Override
    public final void onItemsLoaded(List items) {
        ThreadUtils.runOnMain(new HostTask(1, this, true));
    }

    public FirstRunView(ComponentContext context) {
        super(context);
    }

    /**
     * Starts the single prefetch for the chosen mode, once per view, only after eligibility and
     * only at step 6. The global RUNNING flag lets one prefetch run per process. When a first-run
     * stage override is pending, the flag is released and nothing runs.
     */
    public final void startPrefetch() {
        if (mPrefetchStarted || !mEligible) {
            return;
        }
        AppController controller = mStateStore;
        if (controller == null || mDestroyed) {
            return;
        }
        FirstRunDraft draft = (FirstRunDraft) controller.state;
        if (draft.step != 6) {
            return;
        }
        // mPrefetchStarted is set before the global check, so a view that loses the race for
        // RUNNING does not try again later.
        mPrefetchStarted = true;
        ResourceHolder applier = new ResourceHolder(getContext(), (PageManager) mStateStore.view);
        Logger6 backupProgressHandler = new Logger6(8);
        AtomicBoolean running = PrefetchGuard.RUNNING;
        if (running.compareAndSet(false, true)) {
            if (ResourceHolder.getFirstRunStage() != -1) {
                running.set(false);
                return;
            }
            ThreadUtils.executeCached(new TaskRunner3(draft, applier, backupProgressHandler, 26));
        }
    }

    /**
     * Final hand-off, run once: the phase becomes 5 and an animation segment 10 stamped with the
     * current elapsed time is posted to AnimationScheduler.
     */
    public final void showLauncherHome() {
        if (mDestroyed || mLauncherStarted || sPhase == 5) {
            return;
        }
        mLauncherStarted = true;
        sPhase = 5;
        Handler handler = AnimationScheduler.handler;
        long now = SystemClock.elapsedRealtime();
        AnimationSegment segment = new AnimationSegment(10);
        segment.startTime = now;
        AnimationScheduler.post(segment);
        // The style is chosen now: the launcher reloads its page (onLocalesChanged animates from this
        // entered first-run view).
        ((DnaLauncher) presenter).onLocalesChanged();
    }

    /**
     * Shows the device-limit dialog while the tracker is in state 4, on steps 1 to 5, with an
     * activity, and, unless forced, only when resumed. In any other tracker state a dialog already
     * shown is closed by running and clearing its handle.
     */
    public final void showDeviceLimitDialog(boolean force) {
        if (mDestroyed || mStateStore == null) {
            return;
        }
        if (EntitlementState.INSTANCE.stateTracker.state != 4) {
            RunnableTask3 hidden = mPendingDialogTask;
            mPendingDialogTask = null;
            if (hidden != null) {
                hidden.run();
            }
            return;
        }
        int stage = ((FirstRunDraft) mStateStore.state).step;
        boolean showable = stage == 1 || stage == 2 || stage == 3 || stage == 4 || stage == 5;
        Activity activity = unwrapActivity(getContext());
        if (mPendingDialogTask != null || !showable || activity == null || (!force && !isActivityResumed())) {
            return;
        }
        // The one-slot array lets both button listeners reach the handle created after them, which
        // is also stored as mPendingDialogTask to block duplicates.
        Runnable[] dialogState = new Runnable[1];
        DialogButtonListener proceed = new DialogButtonListener(this, dialogState, 0);
        DialogButtonListener dismiss = new DialogButtonListener(this, dialogState, 1);
        RestoreMembershipDialog dialog = new RestoreMembershipDialog(activity);
        dialog.showResult(new RestoreDialogConfig(R.string.restore_membership_device_limit_title,
                R.string.restore_membership_device_limit_body,
                R.string.restore_membership_device_limit_hint,
                R.string.restore_membership_failure_reason_title_exact,
                new int[]{R.string.restore_membership_failure_reason_device_limit}),
                R.string.restore_membership_device_limit_continue, proceed,
                R.string.restore_membership_later, dismiss);
        RunnableTask3 handle = new RunnableTask3(23, dialog);
        dialogState[0] = handle;
        mPendingDialogTask = handle;
    }

    public final void showNoticeBanner() {
        // The banner stays for the time left until EntitlementState.noticeUntil. Example:
        // noticeUntil 50,000 and now 47,500 keep it 2,500 ms. It is removed at once when expired
        // or during phases 4 and 5.
        long delay = EntitlementState.noticeUntil - SystemClock.elapsedRealtime();
        boolean unreachable = mDestroyed || delay <= 0L || sPhase == 4 || sPhase == 5;

        if (unreachable) {
            removeNotice();
            return;
        }
        if (mNoticeView == null) {
            TextView notice = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.first_run_notice, mContainer, false);
            notice.addOnLayoutChangeListener(new RecyclerHelper(3, this));
            mNoticeView = notice;
            mContainer.addView(notice);
        } else {
            // An existing banner is reused and brought to the front, so a page added after it does
            // not cover it.
            mNoticeView.bringToFront();
        }
        // The removal timer is always re-posted with the current remaining time, so one timer is
        // pending per banner.
        DelayedActionRunnable2 task = mNoticeTask;
        if (task != null) {
            removeCallbacks(task);
            mNoticeTask = null;
        }
        mNoticeTask = new DelayedActionRunnable2(this, 5);
        postDelayed(mNoticeTask, delay);
        updateNoticePosition();
    }
}
