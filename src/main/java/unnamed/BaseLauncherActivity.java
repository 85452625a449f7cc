/*
 * Runs the launcher's home activity. It builds a LauncherHost2 in initLauncher, either at once or
 * later when creation is deferred, and forwards lifecycle, configuration, result and window
 * callbacks to it only once initialized is set, recording trace checkpoints and crash keys along
 * the way. The started, resumed and windowFocused flags are kept even before initialization, so
 * initLauncher can replay start, resume and focus work on a host built late, and rebind can replay
 * start and resume on a rebuilt one. dispatchTouchEvent passes each touch through a fixed chain of
 * consumers, from the bloom transition and overlay windows through the dock drag tracker and dock
 * swipe session to the touch controller. onNewIntent and checkReturnContract decide, partly under
 * the ReturnAnimationController lock, whether a stored return contract is served by the system
 * gesture contract, armed with a timeout, or reported with a reason.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.os.UserHandle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncher;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public abstract class BaseLauncherActivity extends BaseActivity implements LauncherHost, FragmentActivityContext {

    /**
     * Idle task bound to this activity. Its queued flag keeps queueIdleHandler from adding it to
     * the calling thread's message queue twice, and onDestroy removes it only while that flag is
     * set.
     */
    public final IdleHandlerTask idleHandler = new IdleHandlerTask(this);
    /**
     * The window root, which outlives page rebuilds: a ZoomLayout at index 0 and the launcher
     * host's overlay layer at 1, the content the bloom transition snapshots and redraws.
     */
    public BlurOverlayLayout overlayView;
    public PageController pageController;
    /** The guide swipe and app filter the guide chips ask for (controller()). */
    public LauncherController launcherController;
    /**
     * Set by initLauncher, which is what creates launcherHost. Lifecycle forwards, result
     * handling, refreshLauncher and most of the touch routing skip host work while this is false.
     */
    public boolean initialized;
    /**
     * Set when onCreate finds launchDeferred and returns before initLauncher. isDeferredReady
     * reports it until initLauncher has run.
     */
    public boolean deferredCreate;
    /**
     * Tracked from onStart and onStop whether or not the host exists, so initLauncher and rebind
     * can call the host's onStart for a start that came first.
     */
    public boolean started;
    public boolean windowFocused;
    /**
     * Set in onResume and cleared first thing in onPause. initLauncher replays the resume through
     * checkReturnContract, while rebind calls the host's onResume directly.
     */
    public boolean resumed;
    /**
     * Guard raised only for the duration of applyDayNight in onConfigurationChanged, so a nested
     * configuration change stops right after the superclass call.
     */
    public boolean localeChanging;
    /**
     * ORed in by every MAIN intent, even before initialization, and cleared by onPause.
     * checkReturnContract reads and clears it and treats it as the home-page flag for dock
     * scrolling and return-contract eligibility.
     */
    public boolean mainIntentPending;
    /**
     * Locales captured when the launcher was built. onConfigurationChanged calls onLocalesChanged
     * when the current list is not equal to this one.
     */
    public LocaleList lastLocales;
    /**
     * Child count of the host's overlay layer, sampled on each ACTION_DOWN only. The routing
     * decision made at the start of a gesture therefore holds for the whole gesture.
     */
    public int dockChildCount;
    /**
     * Taken from AppContainer.instance in onCreate. onConfigurationChanged refreshes its
     * wallpaperState on every change, including before initialization.
     */
    public AppContainer services;
    /**
     * Bloom transition controller. While its isActive() is true, dispatchTouchEvent drops every
     * event. onConfigurationChanged, onPause and onDestroy call finishReload on it ahead of the
     * superclass call.
     */
    public BloomTransitionController gestureHandler;
    /** Takes the notification service's local broadcasts (badge counts, listener state) to the model's hub. */
    public NotificationBadgeReceiver badgeReceiver;
    // The workspace scale the folder/drawer zoom last applied (1 when not zoomed).
    public float contentScale = 1.0F;
    // The edit page's preview state (its transition).
    public final ViewState viewState = new ViewState();

    /**
     * Called from onConfigurationChanged only once initialized, and only when the new locale list
     * differs from lastLocales.
     */
    public abstract void onLocalesChanged();

    public final void setContentScale(float scale) {
        this.contentScale = scale;
    }

    /**
     * Reads the model held by the current host, so it is usable only after initLauncher or rebind
     * has built launcherHost.
     */
    public final LauncherModel getLauncherModel() {
        return launcherHost.holder.content;
    }

    /**
     * Builds the host and its notification bridge inside one trace span, then replays the
     * lifecycle state recorded while the host did not exist. If creation was deferred, onStart,
     * onResume and window focus may already have fired. Their flags stand in for them here, in
     * start, resume, focus order.
     */
    public final void initLauncher() {
        initialized = true;
        AnalyticsTrace.begin("launcher_os_create");
        try {
            launcherHost = new LauncherHost2(this);
            launcherHost.onCreate();
            // The model's notification object is cast to NotificationListener and passed as both
            // receiver targets, together with its badges. rebind later points those same two
            // fields at the new model's object.
            NotificationListener hub = (NotificationListener) getLauncherModel().notifications;
            badgeReceiver = new NotificationBadgeReceiver(hub, hub, hub.badges);
            // Registered on the local broadcast bus for the action string "ACTION". onDestroy
            // unregisters it only when initialized, matching the fact that registration happens
            // only here.
            LocalBroadcastManager.getInstance(this).registerReceiver(badgeReceiver, new IntentFilter("ACTION"));
            lastLocales = getResources().getConfiguration().getLocales();
        } finally {
            AnalyticsTrace.end("launcher_os_create");
        }
        if (started) {
            launcherHost.onStart();
        }
        if (resumed) {
            // checkReturnContract both resumes the host and evaluates any stored return contract,
            // so a late init still gets the resume-time contract check.
            checkReturnContract();
        }
        if (windowFocused) {
            // Same work onWindowFocusChanged does on gaining focus once initialized, run here
            // because focus may have arrived before the host.
            scheduleContractTimeout();
        }
    }

    @Override
    public void addGlobalView(View view) {
        // Main thread only. The view joins the overlay layer next to the page, which raises
        // getDockChildCount above 1, so later gestures go through ordinary view dispatch.
        ThreadUtils.assertMainThread();
        launcherHost.overlayLayout.addView(view);
    }

    /**
     * Consumes and returns true for nearly every event. Only before initialization, or when a
     * gesture starts with a global view over the page, does it fall back to the framework's view
     * dispatch. Otherwise the first taker wins: fragment swipe handler, grid normalizer block,
     * quick view, pending release, dock collapse, pending listener, top-view listener, top
     * layout-4 window, edit overlay, dock drag tracker, dock swipe session, interceptTouch, top
     * views, then the controller itself.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // During the bloom transition, all input is swallowed before any timing or routing.
        if (gestureHandler != null && gestureHandler.isActive()) {
            return true;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            Object traceLock = AnalyticsTrace.lock;
            // Timing runs before the initialization check, so input is measured even while the
            // launcher is not built.
            long uptimeMillis = SystemClock.uptimeMillis();
            // Report the elapsed time at most once per second of input.
            if (uptimeMillis - AnalyticsTrace.lastInputDownTime >= 1000L) {
                AnalyticsTrace.lastInputDownTime = uptimeMillis;
                // The elapsed value is taken before checkpoint() runs, so it measures from the
                // previous checkpoint. For example, a previous checkpoint at 10,000 ms and a down
                // at 12,400 ms give 2,400 ms, subject to clampElapsed.
                int elapsed = AnalyticsTrace.clampElapsed(uptimeMillis - AnalyticsTrace.checkpointTime);
                AnalyticsTrace.checkpoint();
                CrashState.setKey("main_input_down_elapsed_ms", String.valueOf(elapsed));
            }
        }
        // Before initLauncher there is no host to route through, so the framework dispatches
        // normally.
        if (!initialized) {
            return super.dispatchTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_DOWN) {
            dockChildCount = getDockChildCount();
        }
        // A dialog or popup in the overlay layer at down time sends the whole gesture through
        // normal dispatch, including its moves and up.
        if (dockChildCount > 1) {
            return super.dispatchTouchEvent(event);
        }
        // If a global view appeared after a down that saw only the page, moves are consumed and go
        // nowhere, while up and cancel continue to the launcher routing below.
        if (action == MotionEvent.ACTION_MOVE && getDockChildCount() > 1) {
            return true;
        }
        // From here on every return is true: the event reaches only the handlers this method
        // picks, never super.
        LauncherHost2 host = launcherHost;
        LauncherTouchController controller = host.touchController;
        LauncherFragment fragment = host.fragment;
        // With no fragment or a hidden dock, events are consumed and dropped.
        if (fragment == null || !fragment.isDockVisible()) {
            return true;
        }
        LocalWindowManager windowManager = (LocalWindowManager) host.holder.content.provider;
        DragCallback stack = (DragCallback) windowManager.windowStore.third;
        boolean hasVisibleOverlay = false;
        // A visible window anywhere in the store's stack turns off the fragment's own swipe
        // handling below.
        if (!stack.isEmpty()) {
            for (int i = 0; i < stack.size(); i++) {
                WindowContainerView windowContainerView = (WindowContainerView) stack.items.get(i);
                if (windowContainerView != null && windowContainerView.windowAttr.visible) {
                    hasVisibleOverlay = true;
                    break;
                }
            }
        }
        if (!hasVisibleOverlay) {
            LauncherFragment launcherFragment = host.fragment;
            // The fragment's swipe handler takes the event first. On up or cancel, the pending
            // long press is cancelled and the drag pointer is cleared to pointer -1, time 0 and
            // the origin before the controller state is reset.
            if (launcherFragment instanceof SwipeHandler
                    && ((SwipeHandler) launcherFragment).handlesEvent(event)) {
                int eventActionMasked = event.getActionMasked();
                controller.sessionController.reset();

                if (eventActionMasked == MotionEvent.ACTION_UP
                        || eventActionMasked == MotionEvent.ACTION_CANCEL) {
                    ThreadUtils.cancelRunnable(controller.longPressHandler);
                    PointerState gestureState = controller.dragHandler;
                    gestureState.pointerId = -1;
                    gestureState.downTime = 0L;
                    gestureState.point.set(0.0F, 0.0F);
                    controller.resetState();
                }
                return true;
            }
        }
        PlayerScope touchState = controller.touchState;
        SwipeGestureTracker sessionController = controller.sessionController;
        int actionMasked = event.getActionMasked();
        BaseActivity activity = controller.activity;
        // While GridNormalizer lists this activity, every event is consumed after cancelling the
        // long press, the active scroll and the controller state.
        if (GridNormalizer.activeEntries.containsKey(activity)) {
            ThreadUtils.cancelRunnable(controller.longPressHandler);
            controller.clearActiveScroll();
            controller.resetState();
            return true;
        }
        // An open quick view or an earlier pointer cancel lets interceptTouch claim the event
        // before any other handler.
        if ((controller.activeQuickView != null || controller.pointerCancelled)
                && controller.interceptTouch(event)) {
            return true;
        }
        // Cleared on every event that gets this far; the dock swipe session sets it again when it
        // presses a dock child.
        controller.hasPendingCancel = false;
        // Raised when a down outside an expanded dock collapses it. The rest of that gesture is
        // swallowed until a release action clears the flag, so the collapsing tap does nothing
        // else.
        if (controller.hasPendingRelease) {
            if (ColorUtils3.isReleaseAction(actionMasked)) {
                controller.hasPendingRelease = false;
            }
            sessionController.reset();
            return true;
        }
        // A down with edit mode off and the page on top collapses an open dock, meaning any
        // progress above zero, when the point lies outside its bounds.
        if (actionMasked == MotionEvent.ACTION_DOWN && !((EditModeController) touchState.editMode).active
                && (controller.getTopView() instanceof LauncherFragment)) {
            BaseLauncherActivity dockOwner = (BaseLauncherActivity) activity;
            DockBounds info = dockOwner.getWorkspace().getDockController();
            if (info != null && !(info.progress <= 0.0F)) {
                float x = event.getX();
                float y = event.getY();
                // Bounds are half-open. With left 0 and right 200, x 200 counts as outside and
                // collapses the dock, while x 0 counts as inside.
                if (x < info.left || x >= info.right || y < info.top || y >= info.bottom) {
                    dockOwner.getWorkspace().setDockExpanded(false);
                    controller.hasPendingRelease = true;
                    sessionController.reset();
                    return true;
                }
            }
        }
        // A listener that claimed an earlier event of this gesture gets every later one. It is
        // cleared on up or cancel, and the session is reset on either path.
        TouchListener2 pendingAnimation = controller.pendingAnimation;
        if (pendingAnimation != null) {
            pendingAnimation.onTouchEvent(event);
            if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                controller.pendingAnimation = null;
                sessionController.reset();
                controller.resetState();
            }
            sessionController.reset();
            return true;
        }
        // Mid-gesture events look for a top-view listener only while the touch state is 6 and the
        // action is move, up or cancel. Other pointer actions skip straight on.
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (((BaseLauncherActivity) activity).launcherHost.touchController.touchState.isState(6)
                    && (actionMasked == MotionEvent.ACTION_MOVE
                            || actionMasked == MotionEvent.ACTION_UP
                            || actionMasked == MotionEvent.ACTION_CANCEL)) {
                ValueHolder4 listener = new ValueHolder4(null);
                controller.forEachTopView(new ResultCapture(listener, 0));
                TouchListener2 touchListener = (TouchListener2) listener.value;
                if (touchListener != null) {
                    boolean consumed = touchListener.onTouchEvent(event);
                    if (consumed) {
                        // Only a claim on a move makes the listener pending. A claim on up or
                        // cancel clears any pending listener and resets the controller instead.
                        if (actionMasked != MotionEvent.ACTION_UP
                                && actionMasked != MotionEvent.ACTION_CANCEL) {
                            controller.pendingAnimation = touchListener;
                        }
                        if (actionMasked != MotionEvent.ACTION_UP
                                && actionMasked != MotionEvent.ACTION_CANCEL) {
                            sessionController.reset();
                            return true;
                        }
                        controller.pendingAnimation = null;
                        sessionController.reset();
                        controller.resetState();
                        sessionController.reset();
                        return true;
                    }
                }
            }
        } else {
            // On a down, the top views are walked for a listener; one that consumes the down
            // becomes pendingAnimation for the rest of the gesture.
            ValueHolder4 listener = new ValueHolder4(null);
            controller.forEachTopView(new ResultCapture(listener, 0));
            TouchListener2 touchListener = (TouchListener2) listener.value;
            if (touchListener != null) {
                boolean consumed = touchListener.onTouchEvent(event);
                if (consumed) {
                    controller.pendingAnimation = touchListener;
                    sessionController.reset();
                    return true;
                }
            }
        }
        // The top window of the stack takes over while its container reports layout id 4 and its
        // state holder is enabled. It gets the raw event, and on up or cancel the tracker's scroll
        // and drag records are emptied and every gesture and pointer record is reset.
        TouchTracker touchTracker = controller.dispatchStates;
        BaseLauncherActivity ownerActivity = (BaseLauncherActivity) activity;

        LocalWindowManager topWindowManager = (LocalWindowManager) ownerActivity.getLauncherModel().provider;
        DragCallback dragCallback = (DragCallback) topWindowManager.windowStore.third;
        WindowContainerView windowContainerView2 = null;
        if (!dragCallback.isEmpty()) {
            WindowContainerView windowContainerView = (WindowContainerView) dragCallback.peek();
            if (windowContainerView != null && windowContainerView.containerController.getLayoutId() == 4) {
                windowContainerView2 = windowContainerView;
            }
        }
        if (windowContainerView2 != null && windowContainerView2.stateHolder.enabled) {
            windowContainerView2.dispatchTouchEvent(event);
            if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                controller.consumed = false;
                touchTracker.updateGesture(actionMasked, false);
                touchState.controller.reset();
                RewardRequest rewardRequest = (RewardRequest) touchTracker.scrollState;
                ((HashSet) rewardRequest.primary).clear();
                ((ValueHolder4) rewardRequest.secondary).value = null;
                RewardRequest rewardRequest2 = (RewardRequest) touchTracker.dragState;
                ((HashSet) rewardRequest2.primary).clear();
                ((ValueHolder4) rewardRequest2.secondary).value = null;
                controller.gestureTracker.reset();
                controller.resetPointers();
            }
            sessionController.reset();
            return true;
        }
        // An edit overlay chosen on an earlier down keeps every event of the gesture and is
        // released on up or cancel.
        EditModeOverlay pendingTarget = controller.pendingTarget;
        if (pendingTarget != null) {
            pendingTarget.handleTouch(event);
            if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                controller.pendingTarget = null;
            }
            sessionController.reset();
            return true;
        }
        // On a down, windows are scanned from the last index to the first. The first enabled
        // layout-3 window whose EditModeOverlay has blurTouched set, and whose touch falls outside
        // both its taskRunner and callbacks frames, becomes pendingTarget. A window that fails any
        // test does not stop the scan.
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            DragCallback windowStack = (DragCallback) ((LocalWindowManager) ownerActivity
                    .getLauncherModel().provider).windowStore.third;
            if (!windowStack.isEmpty()) {
                for (int i = windowStack.size() - 1; i >= 0; i--) {
                    WindowContainerView windowContainerView = (WindowContainerView) windowStack.items.get(i);
                    if (windowContainerView != null && windowContainerView.stateHolder.enabled &&
                            windowContainerView.containerController.getLayoutId() == 3) {
                        AnimatedComponent animatedComponent = windowContainerView.containerController;
                        if (animatedComponent instanceof EditModeOverlay) {
                            EditModeOverlay target = (EditModeOverlay) animatedComponent;
                            if (target.blurTouched
                                    && !EditModeOverlay.isTouchInside(
                                    (FrameLayout) target.editViews.taskRunner, event)
                                    && !EditModeOverlay.isTouchInside(
                                    (FrameLayout) target.editViews.callbacks, event)) {
                                controller.pendingTarget = target;
                                target.handleTouch(event);
                                sessionController.reset();
                                return true;
                            }
                        }
                    }
                }
            }
        }
        // Dock drag tracker. A down inside the dock bounds sets state 1. State 2 scrolls the dock.
        // In state 3 moves are ignored. Events in states 2 and 3 are consumed.
        DockDragTracker dockDragTracker = controller.popupController;
        MultiTypeHolder3 multiTypeHolder3 = dockDragTracker.touchHolder;
        LauncherTouchController launcherTouchController = (LauncherTouchController) multiTypeHolder3.target;
        BaseActivity dockActivity = dockDragTracker.activity;
        boolean dockHandled;
        // The consumed flag is fixed from the state before cancel(), so the up or cancel that ends
        // a dragged or ignored gesture is consumed too. In state 2, an up settles the dock with
        // the release velocity and a cancel calls onDockAttached.
        if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
            int dockState = dockDragTracker.state;
            dockHandled = dockState == 2 || dockState == 3;
            if (dockState == 2) {
                if (actionMasked == MotionEvent.ACTION_UP) {
                    VelocityTracker tracker3 = dockDragTracker.velocityTracker;
                    if (tracker3 != null) tracker3.addMovement(event);
                    LauncherFragment workspace2 = ((BaseLauncherActivity) dockActivity).getWorkspace();
                    VelocityTracker tracker4 = dockDragTracker.velocityTracker;
                    float velocity;
                    if (tracker4 != null && dockDragTracker.activePointer != -1) {
                        // With a unit of 1, computeCurrentVelocity gives pixels per millisecond.
                        // signedOffset combines the x and y values with the dock's axis. Without a
                        // tracker or pointer, the dock settles with velocity 0.
                        tracker4.computeCurrentVelocity(1);
                        velocity = ThemePackageUtils.signedOffset(
                                tracker4.getXVelocity(dockDragTracker.activePointer),
                                tracker4.getYVelocity(dockDragTracker.activePointer),
                                dockDragTracker.axis);
                    } else {
                        velocity = 0.0F;
                    }
                    workspace2.settleDockDrag(velocity);
                } else {
                    ((BaseLauncherActivity) dockActivity).getWorkspace().onDockAttached();
                }
            }
            dockDragTracker.cancel();
        } else {
            switch (actionMasked) {
                case MotionEvent.ACTION_DOWN: {
                    // Any tracking from an earlier gesture is dropped first. Tracking is armed
                    // only when the page is on top and the down lies in the dock bounds, with the
                    // axis taken from the bounds' mode and a fresh VelocityTracker.
                    dockDragTracker.cancel();
                    if (launcherTouchController.getTopView() instanceof LauncherFragment) {
                        DockBounds info = ((BaseLauncherActivity) dockActivity).getWorkspace().getDockController();
                        if (info != null && LauncherUtils4.isPointInRect(
                                event.getX(), event.getY(),
                                info.left, info.top,
                                info.right, info.bottom)) {
                            dockDragTracker.state = 1;
                            dockDragTracker.axis = info.mode;
                            dockDragTracker.activePointer = event.getPointerId(0);
                            dockDragTracker.downX = event.getX();
                            dockDragTracker.downY = event.getY();
                            VelocityTracker tracker = dockDragTracker.velocityTracker = VelocityTracker.obtain();
                            tracker.addMovement(event);
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (dockDragTracker.state == 3) {
                        break;
                    }
                    // The index is negative when no pointer is tracked or the tracked one is
                    // missing from this event; such moves are skipped.
                    int index = dockDragTracker.activePointer == -1 ? -1 :
                            event.findPointerIndex(dockDragTracker.activePointer);
                    if (index < 0) {
                        break;
                    }
                    // While dragging, the dock scrolls by the offset from the down point, not by
                    // the step since the last move.
                    if (dockDragTracker.state == 2) {
                        VelocityTracker tracker = dockDragTracker.velocityTracker;
                        if (tracker != null) tracker.addMovement(event);
                        LauncherFragment workspace = ((BaseLauncherActivity) dockActivity).getWorkspace();
                        workspace.onDockScroll(ThemePackageUtils.signedOffset(
                                event.getX(index) - dockDragTracker.downX,
                                event.getY(index) - dockDragTracker.downY,
                                dockDragTracker.axis));
                        break;
                    }
                    if (dockDragTracker.state != 1) {
                        break;
                    }
                    int axis = dockDragTracker.axis;
                    boolean blockedByTouch;
                    // The armed drag is dropped when the touch state is not 0, or when the top
                    // view can scroll for the mask (4 on axis 0, else 0).
                    if (!launcherTouchController.touchState.isState(0)) {
                        blockedByTouch = true;
                    } else {
                        int mask = axis == 0 ? 4 : 0;
                        blockedByTouch = LauncherTouchController.isScrollableView(
                                (View) launcherTouchController.topViewHolder.get(), mask);
                    }
                    if (blockedByTouch) {
                        dockDragTracker.cancel();
                        break;
                    }
                    VelocityTracker tracker = dockDragTracker.velocityTracker;
                    if (tracker != null) tracker.addMovement(event);
                    float dx2 = event.getX(index) - dockDragTracker.downX;
                    float dy2 = event.getY(index) - dockDragTracker.downY;
                    // classifyTouchSlop decides the result. 0 keeps waiting. 1 cancels other touch
                    // targets, resets the dock and starts the drag with the current offset. Any
                    // other value cancels the other targets and moves to state 3.
                    int slopState = ThemePackageUtils.classifyTouchSlop(
                            ThemePackageUtils.signedOffset(dx2, dy2, dockDragTracker.axis),
                            dockDragTracker.axis != 0 ? dy2 : dx2,
                            dockDragTracker.touchSlop);
                    if (slopState == 0) {
                        break;
                    }
                    multiTypeHolder3.cancelTouch(event);
                    if (slopState == 1) {
                        dockDragTracker.state = 2;
                        BaseLauncherActivity dragOwner = (BaseLauncherActivity) dockActivity;
                        dragOwner.getWorkspace().resetDock();
                        LauncherFragment workspace = dragOwner.getWorkspace();
                        workspace.onDockScroll(ThemePackageUtils.signedOffset(
                                event.getX(index) - dockDragTracker.downX,
                                event.getY(index) - dockDragTracker.downY,
                                dockDragTracker.axis));
                        break;
                    }
                    dockDragTracker.state = 3;
                    break;
                }
                case MotionEvent.ACTION_POINTER_DOWN: {
                    // An extra finger only feeds the velocity tracker; the tracked pointer stays
                    // the same.
                    VelocityTracker tracker6 = dockDragTracker.velocityTracker;
                    if (tracker6 != null) tracker6.addMovement(event);
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    VelocityTracker tracker7 = dockDragTracker.velocityTracker;
                    if (tracker7 != null) tracker7.addMovement(event);
                    // Lifting the tracked finger ends a drag with onDockAttached and moves to
                    // state 3, so the remaining fingers' events are consumed. An armed but unmoved
                    // drag is simply cancelled.
                    if (event.getPointerId(event.getActionIndex()) == dockDragTracker.activePointer) {
                        if (dockDragTracker.state == 2) {
                            ((BaseLauncherActivity) dockActivity).getWorkspace().onDockAttached();
                            dockDragTracker.state = 3;
                        } else if (dockDragTracker.state == 1) {
                            dockDragTracker.cancel();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            // For non-final actions, consumption follows the state after this event, so the move
            // that starts a drag is already consumed.
            dockHandled = dockDragTracker.state == 2 || dockDragTracker.state == 3;
        }
        if (dockHandled) {
            return true;
        }
        BaseActivity baseActivity = sessionController.host;
        BaseActivity baseActivity2 = sessionController.host;
        MultiTypeHolder3 multiTypeHolder32 = sessionController.listener;
        LauncherTouchController launcherTouchController2 = (LauncherTouchController) multiTypeHolder32.target;
        // syncState runs before the switch, so every state test below sees the synced session.
        sessionController.syncState();
        boolean pendingClose;
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN: {
                // Captured before this down changes anything; it lets a down right after a state-3
                // session resume an open magnify.
                boolean wasVisible = sessionController.state == 3;
                BaseLauncherActivity launcherActivity = (BaseLauncherActivity) baseActivity;
                GuidePosition cellSpan = launcherActivity.getWorkspace().findDockItemAt(event.getX(), event.getY());
                // No dock item under the finger ends the session unless it is in state 5, which a
                // down leaves in place.
                if (cellSpan == null) {
                    if (sessionController.state != 5) {
                        sessionController.cancelPending();
                        sessionController.state = 0;
                        sessionController.activePointer = -1;
                        sessionController.pendingClose = false;
                        sessionController.notifyState(true);
                    }
                } else {
                    sessionController.cancelPending();
                    if (!(launcherTouchController2.getTopView() instanceof LauncherFragment)) {
                        sessionController.reset();
                    } else {
                        // pendingCount takes the span position and serves below as the axis for
                        // signedOffset; the span length is the hold time release() waits.
                        sessionController.pendingCount = cellSpan.position;
                        sessionController.releaseDelay = cellSpan.length;
                        sessionController.activePointer = event.getPointerId(0);
                        sessionController.startX = event.getX();
                        sessionController.startY = event.getY();
                        sessionController.pendingClose = false;
                        // A resumed session, where the earlier state was 3 and pendingOpen is set,
                        // needs updateDockMagnify to accept the point. It returns to state 1 with
                        // moved already true and presses the dock child under the finger at once.
                        // Otherwise handleDockTouch decides between arming (state 1, pendingOpen,
                        // not moved) and dropping to state 0.
                        if (wasVisible && sessionController.pendingOpen
                                && launcherActivity.getWorkspace().updateDockMagnify(
                                sessionController.startX, sessionController.startY)) {
                            sessionController.state = 1;
                            sessionController.moved = true;
                            sessionController.scheduledAt = event.getEventTime();
                            View dockView = launcherActivity.getWorkspace()
                                    .findDockChildAt(sessionController.startX, sessionController.startY);
                            launcherTouchController2.hasPendingCancel = true;
                            if (dockView != null) {
                                launcherTouchController2.onViewPressed(dockView);
                            }
                        } else {
                            sessionController.notifyState(false);
                            if (!launcherActivity.getWorkspace().handleDockTouch(
                                    sessionController.startX, sessionController.startY)) {
                                sessionController.state = 0;
                                sessionController.activePointer = -1;
                            } else {
                                sessionController.state = 1;
                                sessionController.pendingOpen = true;
                                sessionController.moved = false;
                                sessionController.scheduledAt = event.getEventTime();
                            }
                        }
                    }
                }
                pendingClose = sessionController.pendingClose;
                break;
            }
            case MotionEvent.ACTION_UP:
                // pendingClose is read before release() so the up that ends a claimed swipe is
                // still consumed.
                pendingClose = sessionController.pendingClose;
                sessionController.pendingClose = false;
                sessionController.release();
                break;
            case MotionEvent.ACTION_MOVE: {
                int slop = sessionController.touchSlop;
                int state = sessionController.state;
                // States 0, 3, 4 and 5 ignore moves, as does a move without the tracked pointer.
                if (state != 0 && state != 3 && state != 4 && state != 5) {
                    int index = sessionController.activePointer == -1 ?
                            -1 : event.findPointerIndex(sessionController.activePointer);
                    if (index >= 0) {
                        float x = event.getX(index);
                        float y = event.getY(index);
                        if (sessionController.state == 2) {
                            // With pendingOpen, the point must keep the magnify accepted or the
                            // session resets. Once the offset along the span's axis exceeds slop
                            // and either moved is set or 200 ms have passed since scheduledAt, the
                            // dock child is pressed and the active helper reset. For example,
                            // scheduledAt 1,000 and an event at 1,150 wait; an event at 1,210
                            // presses.
                            if (!sessionController.pendingOpen
                                    || ((BaseLauncherActivity) baseActivity2).getWorkspace().updateDockMagnify(x, y)) {
                                if (sessionController.pendingOpen) {
                                    int axis = sessionController.pendingCount;
                                    if (ThemePackageUtils.signedOffset(x - sessionController.startX,
                                            y - sessionController.startY, axis) > slop
                                            && (sessionController.moved
                                            || event.getEventTime() - sessionController.scheduledAt >= 200L)) {
                                        View dockView = ((BaseLauncherActivity) baseActivity).getWorkspace()
                                                .findDockChildAt(x, y);
                                        launcherTouchController2.hasPendingCancel = true;
                                        if (dockView != null) {
                                            launcherTouchController2.onViewPressed(dockView);
                                        }
                                        TouchHelper touchHelper =
                                                launcherTouchController2.touchState.controller.getActiveHelper();
                                        if (touchHelper == null) {
                                            touchHelper = null;
                                        }
                                        sessionController.cancelPending();
                                        sessionController.notifyState(false);
                                        if (touchHelper != null) {
                                            touchHelper.onReset();
                                        }
                                    }
                                }
                            } else {
                                sessionController.pendingOpen = false;
                                sessionController.reset();
                            }
                        } else {
                            int axis = sessionController.pendingCount;
                            boolean blocked;
                            // Same scroll block test as the dock drag tracker, with the axis taken
                            // from the span position instead of the bounds.
                            if (!launcherTouchController2.touchState.isState(0)) {
                                blocked = true;
                            } else {
                                int mask = axis == 0 ? 4 : 0;
                                blocked = LauncherTouchController.isScrollableView(
                                        (View) launcherTouchController2.topViewHolder.get(), mask);
                            }
                            if (blocked) {
                                sessionController.reset();
                            } else if (!sessionController.pendingOpen
                                    || ((BaseLauncherActivity) baseActivity2).getWorkspace().updateDockMagnify(x, y)) {
                                float dx = x - sessionController.startX;
                                float dy = y - sessionController.startY;
                                float primary = ThemePackageUtils.signedOffset(dx, dy,
                                        sessionController.pendingCount);
                                int slopState = ThemePackageUtils.classifyTouchSlop(
                                        sessionController.pendingCount != 0 ? dy : dx,
                                        primary,
                                        slop);
                                // Result 1 claims the gesture: state 2, and pendingClose makes the
                                // rest consumed. Other non-zero results act only past slop. A
                                // positive offset within 200 ms and before any move cancels the
                                // session. A later positive offset claims it and resets the active
                                // helper. A negative one ends it. With slop 16 and offset 30, 120
                                // ms cancels, while 250 ms claims.
                                if (slopState != 0) {
                                    if (slopState == 1) {
                                        multiTypeHolder32.cancelTouch(event);
                                        sessionController.state = 2;
                                        sessionController.pendingClose = true;
                                    } else if (!(Math.abs(primary) <= slop)) {
                                        if (primary > 0.0F && !sessionController.moved
                                                && event.getEventTime() - sessionController.scheduledAt < 200L) {
                                            sessionController.cancelPending();
                                            sessionController.state = 0;
                                            sessionController.activePointer = -1;
                                            sessionController.pendingClose = false;
                                            sessionController.notifyState(true);
                                        } else if (primary > 0.0F) {
                                            TouchHelper touchHelper =
                                                    launcherTouchController2.touchState.controller.getActiveHelper();
                                            if (touchHelper == null) {
                                                touchHelper = null;
                                            }
                                            multiTypeHolder32.cancelTouch(event);
                                            sessionController.cancelPending();
                                            sessionController.state = 2;
                                            sessionController.pendingClose = true;
                                            sessionController.notifyState(false);
                                            if (touchHelper != null) {
                                                touchHelper.onReset();
                                            }
                                        } else {
                                            sessionController.cancelPending();
                                            sessionController.state = 0;
                                            sessionController.activePointer = -1;
                                            sessionController.pendingClose = false;
                                            sessionController.notifyState(true);
                                        }
                                    }
                                }
                            } else {
                                sessionController.pendingOpen = false;
                                sessionController.reset();
                            }
                        }
                    }
                }
                pendingClose = sessionController.pendingClose;
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                pendingClose = sessionController.pendingClose;
                // A cancel leaves state 5 in place and only drops pendingClose. Any other state is
                // fully cleared and notified.
                if (sessionController.state == 5) {
                    sessionController.pendingClose = false;
                } else {
                    sessionController.pendingClose = false;
                    sessionController.cancelPending();
                    sessionController.state = 0;
                    sessionController.activePointer = -1;
                    sessionController.notifyState(true);
                }
                break;
            default:
                // Lifting the tracked finger of a multi-touch gesture releases the session as an
                // up would; other pointer actions change nothing.
                if (actionMasked == MotionEvent.ACTION_POINTER_UP
                        && event.getPointerId(event.getActionIndex()) == sessionController.activePointer) {
                    sessionController.release();
                }
                pendingClose = sessionController.pendingClose;
                break;
        }
        // A claimed swipe consumes the event here, before interceptTouch or any top view sees it.
        if (pendingClose) {
            return true;
        }
        if (controller.interceptTouch(event)) {
            sessionController.reset();
            return true;
        }
        // The top views are offered the event through EventAction. Only when none sets the holder
        // to true do the controller's pointer tracking and own handling run.
        ValueHolder4 stateHolder = new ValueHolder4(Boolean.FALSE);
        controller.forEachTopView(new EventAction(3, event, stateHolder));
        if (!(Boolean) stateHolder.value) {
            controller.updatePointers(event, actionMasked);
            controller.handleTouchEvent(event);
        }
        return true;
    }

    @Override
    public final void queueIdleHandler() {
        // lastIndex goes back to -1 on every call, even when the task is already queued and is not
        // added again.
        IdleHandlerTask idleHandlerTask = idleHandler;
        idleHandlerTask.lastIndex = -1;
        if (!idleHandlerTask.queued) {
            idleHandlerTask.queued = true;
            Looper.myQueue().addIdleHandler(idleHandlerTask);
        }
    }

    @Override
    public final void refreshLauncher() {
        // Does nothing until the host exists.
        if (!initialized) {
            return;
        }
        launcherHost.refresh();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!initialized) {
            return;
        }
        // Request 9001 with RESULT_OK and data is handled here. The Uri comes from getData, else
        // from the first clip item, else from an EXTRA_STREAM extra that is a Uri. A found Uri
        // starts a DeferredTask on the parallel executor; none shows the gallery-pick failure
        // toast. Any other result, including a non-OK 9001, goes to the host.
        if (requestCode == 9001 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri == null) {
                if (data.getClipData() != null && data.getClipData().getItemCount() > 0) {
                    uri = data.getClipData().getItemAt(0).getUri();
                } else {
                    Parcelable stream = data.getParcelableExtra(Intent.EXTRA_STREAM);
                    uri = stream instanceof Uri ? (Uri) stream : null;
                }
            }
            if (uri != null) {
                ThreadUtils.executeParallel(new DeferredTask(this, uri, false, 14));
                return;
            }
            ToastUtil.show(R.string.edit_app_gallery_pick_failed);
            return;
        }
        launcherHost.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (gestureHandler != null) {
            // The bloom reload is finished before the new configuration is applied by the
            // superclass.
            gestureHandler.finishReload();
        }
        super.onConfigurationChanged(configuration);
        // Set only around applyDayNight below, so a configuration change delivered during that call
        // returns here early.
        if (localeChanging) {
            return;
        }
        // Below API 33 the stored locale, or else the application locale, is compared with the
        // activity's first locale. A mismatch has the delegate apply the app locale again
        // (applyDayNight).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // An empty stored locale list falls back to the application's own first locale. Only a
            // non-null locale that differs from the activity's first locale triggers
            // applyDayNight.
            Locale storedLocale = androidx.appcompat.app.AppCompatDelegate.getApplicationLocales().get(0);
            Locale applicationLocale = getApplicationContext().getResources().getConfiguration().getLocales().get(0);
            Locale currentLocale = getResources().getConfiguration().getLocales().get(0);
            if (storedLocale == null) storedLocale = applicationLocale;
            if (storedLocale != null && !storedLocale.equals(currentLocale)) {
                localeChanging = true;
                try {
                    getDelegate().applyDayNight();
                } finally {
                    localeChanging = false;
                }
            }
        }
        AppContainer serviceLocator = this.services;
        // Refreshed on every configuration change, before the initialization check.
        serviceLocator.wallpaperState = CompanionTileAdapter.getInitialWallpaperState();
        if (initialized) {
            launcherHost.onConfigurationChanged(configuration);
        }
        // Read after the host has handled the change. The comparison with lastLocales then decides
        // whether the subclass hook runs.
        LocaleList localeList2 = getResources().getConfiguration().getLocales();
        if (initialized) {
            LocaleList localeList3 = lastLocales;
            if (localeList3 != null && !localeList2.equals(localeList3)) {
                onLocalesChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // In non-debuggable builds a LauncherTask is posted to the worker thread to run after
        // 30,000 ms.
        if (!CoreApplication.instance.isDebuggable()) {
            ThreadUtils.postDelayedOnWorker(new LauncherTask(15), 30000L);
        }
        LauncherUtils2.lastTimestamp = System.currentTimeMillis();
        AnalyticsTrace.begin("launcher_onCreate");
        try {
            super.onCreate(savedInstanceState);
            // Back, the key's or a window's local back, is the components' back step: the top
            // window closes; with none open the home stays.
            getOnBackPressedDispatcher().addCallback(this, new BackCallback(() -> {
                if (initialized) {
                    launcherHost.onBackPressed();
                }
            }, false));

            services = AppContainer.instance;
            DnaLauncher dnaLauncher = (DnaLauncher) this;
            // Module restore hooks and the ResultHost run before the deferral check, so they run
            // even when initLauncher is put off.
            for (HomeScreenCallbacks callbacks
                    : (List<HomeScreenCallbacks>) AppConfig.getInstance().modules) {
                callbacks.onLauncherRestored(dnaLauncher, savedInstanceState);
            }
            if (AppConfig.getInstance().active) {
                new ResultHost(dnaLauncher);
            }
            // A deferred start returns inside the try, so the finally still closes the onCreate
            // trace span.
            if (launchDeferred) {
                deferredCreate = true;
                AnalyticsTrace.record("launcher_startup_deferred");
                return;
            }
            initLauncher();
        } finally {
            AnalyticsTrace.end("launcher_onCreate");
        }
    }

    @Override
    public void onDestroy() {
        // Any running bloom reload is finished and its pending cleanup removed from the main
        // handler before the activity goes down.
        if (gestureHandler != null) {
            gestureHandler.finishReload();
            gestureHandler.mainHandler.removeCallbacks(gestureHandler.cleanupRunnable);
        }
        IdleHandlerTask idleHandlerTask = idleHandler;
        if (idleHandlerTask.queued) {
            idleHandlerTask.queued = false;
            Looper.myQueue().removeIdleHandler(idleHandlerTask);
        }
        super.onDestroy();
        // Static references in CompanionTileAdapter are cleared after the superclass has destroyed
        // the activity.
        CompanionTileAdapter.appearancePrefs = null;
        CompanionTileAdapter.resourceManager = null;
        CompanionTileAdapter.resImpl = null;
        // The receiver and host exist only after initLauncher. The host is destroyed before it is
        // released.
        if (initialized) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(badgeReceiver);
            launcherHost.onDestroy();
            launcherHost.release();
        }
    }

    @Override
    public final void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        AnalyticsTrace.record("enter_animation_complete");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean isMainAction =
                Intent.ACTION_MAIN.equals(intent.getAction());

        // Accumulates across intents until onPause or checkReturnContract clears it, even when the
        // launcher is not yet built.
        mainIntentPending |= isMainAction;

        if (!initialized || !isMainAction)
            return;
        // A MAIN intent that did not just bring the task to front scans the card stack. If the
        // scan sets the second holder to TRUE, the dock selection is cleared; otherwise a
        // TaskRunnable8 is posted for 250 ms later.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) !=
                Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) {
            ValueHolder4 changedHolder = new ValueHolder4(Boolean.FALSE);
            ValueHolder4 visibleHolder = new ValueHolder4(Boolean.FALSE);
            cardStack.scanForward(new TaskDispatcher2(23, changedHolder, visibleHolder));
            if (Boolean.TRUE.equals(visibleHolder.value)) {
                getWorkspace().clearDockSelection();
            } else {
                ThreadUtils.postToMainDelayed(new TaskRunnable8(26, this), 250L);
            }
        }
        Intent checkIntent = intent;
        ResourceHolder contract = null;
        if (NavFlags.gestureNavEnabled) {
            Bundle extra = checkIntent.getBundleExtra("gesture_nav_contract_v1");
            // The contract extra is removed from the intent once read. A contract is built only
            // when the component, user, callback and its replyTo are all present.
            if (extra != null) {
                checkIntent.removeExtra("gesture_nav_contract_v1");
                ComponentName sourceActivity = (ComponentName) extra.getParcelable(
                        Intent.EXTRA_COMPONENT_NAME);
                UserHandle returnUser = (UserHandle) extra.getParcelable(Intent.EXTRA_USER);
                Message callback = (Message) extra.getParcelable("android.intent.extra.REMOTE_CALLBACK");
                if (sourceActivity != null && returnUser != null && callback != null && callback.replyTo != null) {
                    contract = new ResourceHolder(sourceActivity, returnUser, callback, false, 24);
                }
            }
        }
        if (contract == null) return;

        ReturnAnimationController returnController =
                AppContainer.instance.get(ReturnAnimationController.class);
        boolean supported = ReturnAnimationController.isSupported();
        ChainedBitSet contractForDispatch;
        boolean conditionsMet;
        String reason;

        // The first locked pass stops when no contract is stored or the state is disabled. A
        // stored UNSUPPORTED state is reset to SUPPORTED with a zero fail count, since a system
        // contract has now arrived. The vendor and forced-compat checks then decide conditionsMet
        // and the reason.
        synchronized (returnController.lock) {
            returnController.initEnvironment(supported);
            contractForDispatch = returnController.currentContract;
            if (contractForDispatch == null || !returnController.state.enabled) return;

            LauncherPrefs config = ReturnAnimationController.getReturnConfig();
            if ("UNSUPPORTED".equals(LauncherPrefs.getSystemReturnContractState())) {
                ReturnAnimationController.getReturnConfig();
                LauncherPrefs.setSystemReturnContractState("SUPPORTED");
                CacheStore.getInstance().putAsync(Math.max(0, 0), "system_return_contract_fail_count");
                returnController.updateState(supported);
            }
            boolean googleDevice = ReturnAnimationController.isGoogleDevice(supported);
            int mode = LauncherPrefs.resolveReturnMode(
                    ((Integer) config.appReturnAnimationMode.getValue()).intValue(),
                    LauncherPrefs.getSystemReturnContractState(), googleDevice);
            boolean forceCompat = mode == 1;
            String contractState = LauncherPrefs.getSystemReturnContractState();
            // Eligibility requires no forced compat mode, a passing device check, and a contract
            // state other than UNSUPPORTED.
            conditionsMet = !forceCompat && googleDevice
                    ? !"UNSUPPORTED".equals(contractState)
                    : false;
            reason = forceCompat
                    ? "compat_return_preferred"
                    : !googleDevice ? "system_contract_vendor_unverified" : "system_contract_miss";

            if (conditionsMet) System.currentTimeMillis();
            returnController.updateState(supported);
        }
        // The contract captured under the lock is reported with the reason outside it.
        if (!conditionsMet) {
            returnController.onContractChanged(this, contractForDispatch, reason, true, supported);
            return;
        }

        returnController.releaseSnapshot();
        // Without a recent view for the contract's source activity and user, the contract is
        // reported as a target miss.
        if (returnController.findRecentView(this, contract) == null) {
            returnController.onContractChanged(this, contractForDispatch, "system_contract_target_miss", true,
                    supported);
            return;
        }

        // The lock was released during the view lookup, so the stored contract is compared by bits
        // with the one captured earlier. A different or missing contract stops here after a state
        // update.
        synchronized (returnController.lock) {
            ChainedBitSet currentContract = returnController.currentContract;
            if (currentContract == null || currentContract.bits != contractForDispatch.bits) {
                returnController.updateState(supported);
                return;
            }
            ReturnAnimationController.getReturnConfig();
            LauncherPrefs.setSystemReturnContractState("SUPPORTED");
            CacheStore.getInstance().putAsync(Math.max(0, 0), "system_return_contract_fail_count");
            returnController.updateState(supported);
            returnController.reset();
        }
        // After a successful match, the scale is reset, the card stack gets the contract through
        // TaskDispatcher2, and the captured contract's impression info is recorded.
        ReturnAnimationController.resetScale(this);
        cardStack.scanForward(new TaskDispatcher2(11, this, contract));
        returnController.recordState((ViewImpressionInfo) contractForDispatch.next, supported);
    }

    @Override
    public void onPause() {
        // Cleared before anything else, so code running during the pause sees the activity as not
        // resumed.
        resumed = false;
        if (gestureHandler != null) {
            gestureHandler.finishReload();
        }
        super.onPause();
        AnalyticsTrace.record("paused");
        // A MAIN intent received before this pause does not count as a home-page return at the
        // next resume.
        mainIntentPending = false;
        if (initialized) {
            launcherHost.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTrace.record("resumed");
        resumed = true;
        AnalyticsTrace.record("launcher_onResume");
        // Scheduled on every resume. The contract check waits for initialization, and initLauncher
        // runs it later if needed.
        idleHandler.schedule();
        if (initialized) {
            checkReturnContract();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTrace.record("started");
        // Set even before initialization so initLauncher can forward a start that came first.
        started = true;
        AnalyticsTrace.record("launcher_onStart");
        if (initialized) {
            launcherHost.onStart();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (initialized) {
            launcherHost.onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (initialized) {
            launcherHost.onDetachedFromWindow();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AnalyticsTrace.record("stopped");
        // Cleared even before initialization, so a deferred initLauncher does not replay a start
        // that has already ended.
        started = false;
        if (initialized) {
            launcherHost.onStop();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Object traceLock = AnalyticsTrace.lock;
        // Unlike the touch report, each focus change is recorded with no one-second limit, with
        // both the focus value and the time since the previous checkpoint.
        int elapsed = AnalyticsTrace.clampElapsed(SystemClock.uptimeMillis() - AnalyticsTrace.checkpointTime);
        AnalyticsTrace.checkpoint();
        CrashState.setKey("main_window_focus", String.valueOf(hasFocus));
        CrashState.setKey("main_window_focus_elapsed_ms", String.valueOf(elapsed));
        this.windowFocused = hasFocus;
        if (hasFocus) {
            AnalyticsTrace.record("launcher_window_focused");
        }
        // Gaining focus after initialization queues the host's idle work and hands any pending
        // return to its timeout.
        if (hasFocus && initialized) {
            scheduleContractTimeout();
        }
    }

    @Override
    public void removeGlobalView(View view) {
        // Main thread only. Removing the view can bring the overlay layer back to one child, which
        // returns later gestures to launcher routing.
        ThreadUtils.assertMainThread();
        launcherHost.overlayLayout.removeView(view);
    }

    public final void checkReturnContract() {
        // Read and cleared before the host resumes. A MAIN intent since the last pause counts as a
        // home-page return and makes the dock scrollable.
        boolean isOnHomePage = mainIntentPending;
        mainIntentPending = false;
        launcherHost.onResume();
        if (launcherHost.fragment != null) {
            launcherHost.fragment.setDockScrollable(isOnHomePage);
        }

        ReturnAnimationController returnController =
                AppContainer.instance.get(ReturnAnimationController.class);
        // Pending return work is cancelled before the new decision is made.
        returnController.cancelPending(false);
        boolean supported = ReturnAnimationController.isSupported();

        ChainedBitSet contractForEvent;
        boolean conditionsMet;
        String pendingReason;

        synchronized (returnController.lock) {
            returnController.initEnvironment(supported);
            contractForEvent = returnController.currentContract;
            // With no contract or a disabled state, only the snapshot is released.
            if (contractForEvent == null || !returnController.state.enabled) {
                returnController.releaseSnapshot();
                return;
            }

            long now = System.currentTimeMillis();
            // Contracts older than six hours are dropped.
            if (now - ((ViewImpressionInfo) contractForEvent.next).timestamp > 21600000L) {
                // A stale contract is recorded, the controller reset, the snapshot released and
                // the scale restored before returning.
                returnController.recordState((ViewImpressionInfo) contractForEvent.next, supported);
                returnController.reset();
                returnController.releaseSnapshot();
                ReturnAnimationController.resetScale(this);
                return;
            }

            LauncherPrefs config = ReturnAnimationController.getReturnConfig();
            // The secure navigation_mode setting must equal 2, which is also the default when the
            // setting is absent.
            boolean reportSourceHome = Settings.Secure.getInt(
                    CoreApplication.instance.getContentResolver(),
                    "navigation_mode",
                    2)
                    == 2;
            boolean googleDevice = ReturnAnimationController.isGoogleDevice(supported);
            int mode = LauncherPrefs.resolveReturnMode(
                    ((Integer) config.appReturnAnimationMode.getValue()).intValue(),
                    LauncherPrefs.getSystemReturnContractState(), googleDevice);
            boolean forceCompat = mode == 1;
            boolean visible = ((ViewImpressionInfo) contractForEvent.next).visible;
            String contractState = LauncherPrefs.getSystemReturnContractState();
            // The system path needs all of these together: a visible contract, no forced compat,
            // the navigation mode, a home-page return, the device check, and a contract state
            // other than UNSUPPORTED.
            boolean eligible = visible && !forceCompat && reportSourceHome && isOnHomePage && googleDevice
                    ? !"UNSUPPORTED".equals(contractState)
                    : false;

            if (eligible) {
                // The deadline is set to 1,200 ms after now for a new contract and kept for the
                // same one. For example, at now 50,000 a new contract gets a deadline of 51,200
                // and a delay of 1,200. A resume at 50,900 with the same contract and task leaves
                // the task alone. A passed deadline gives a delay of 1 ms.
                if (returnController.lastEventTime <= 0L
                        || returnController.lastContractTime != contractForEvent.bits) {
                    returnController.lastEventTime = 1200L + now;
                }
                long delay = returnController.lastEventTime - now;
                if (delay <= 0L) delay = 1L;
                long contractId = contractForEvent.bits;
                // A timeout task is posted only for a new contract or when none exists; an older
                // task is cancelled first.
                if (returnController.lastContractTime != contractId || returnController.timeoutTask == null) {
                    ReturnTimeoutTask existingTask = returnController.timeoutTask;
                    if (existingTask != null) {
                        ThreadUtils.cancelRunnable(existingTask);
                        returnController.timeoutTask = null;
                    }
                    returnController.lastContractTime = contractId;
                    OverlayLayout overlayLayout = launcherHost.overlayLayout;
                    ThreadUtils.postToMainDelayed(
                            returnController.timeoutTask = new ReturnTimeoutTask(returnController, contractId, this, 1),
                            delay);
                }
                return;
            }

            // Without the navigation mode and a home-page return the reason is
            // system_contract_impossible. Otherwise it follows the same order as onNewIntent. The
            // reported flag is that pair alone, not full eligibility.
            pendingReason = reportSourceHome && isOnHomePage
                    ? forceCompat
                    ? "compat_return_preferred"
                    : !googleDevice ? "system_contract_vendor_unverified" : "system_contract_miss"
                    : "system_contract_impossible";
            conditionsMet = reportSourceHome && isOnHomePage;
        }
        returnController.onContractChanged(this, contractForEvent, pendingReason,
                conditionsMet, supported);
    }

    public final void scheduleContractTimeout() {
        // Host idle work is queued first, even when no return is pending.
        launcherHost.queueIdleHandler();
        ReturnAnimationController returnController =
                AppContainer.instance.get(ReturnAnimationController.class);
        long contractId;
        synchronized (returnController.lock) {
            MultiTypeHolder2 pending = returnController.pendingReturn;
            if (pending == null) return;
            // Only the contract id is read under the lock; onTimeout runs after the lock is
            // released.
            contractId = ((ChainedBitSet) pending.first).bits;
        }
        returnController.onTimeout(contractId);
    }

    public final int getDockChildCount() {
        ThreadUtils.assertMainThread();
        // The page and the global views over it: the layer holds the page alone (LauncherHost2),
        // so one dialog or popup over it gives 2 and its gesture goes through the views.
        return launcherHost.overlayLayout.getChildCount();
    }

    public final boolean isDeferredReady() {
        // True only between a deferred onCreate and the later initLauncher.
        return deferredCreate && !initialized;
    }

    /**
     * Builds the page of the stored launcher style again after a reload took the old one down
     * (launcherHost.close()), and replays start and resume on the new page.
     */
    public final void rebind() {
        // Relies on badgeReceiver from initLauncher. The receiver stays registered; only its two
        // targets move to the new model.
        launcherHost = new LauncherHost2(this);
        launcherHost.onCreate();
        // The notification service's broadcasts go on to the new model's hub.
        badgeReceiver.listener = badgeReceiver.callback = (NotificationListener) getLauncherModel().notifications;
        // Resume is replayed with the host's onResume alone, so mainIntentPending is kept and no
        // return contract is checked here.
        if (started) {
            launcherHost.onStart();
        }
        if (resumed) {
            launcherHost.onResume();
        }
    }

    public final LauncherFragment getWorkspace() {
        // Null before initLauncher has built a host.
        LauncherHost2 launchAggregator = launcherHost;
        return launchAggregator == null ? null : launchAggregator.fragment;
    }

    public final void attachToLauncher(CommonDialog dialog) {
        // Shows the dialog in the overlay layer, which raises getDockChildCount and sends later
        // gestures through ordinary view dispatch.
        dialog.showIn(launcherHost.overlayLayout, false);
    }

    public final void attachToLauncher(DialogView dialog) {
        dialog.showIn(launcherHost.overlayLayout, false);
    }

    public LauncherController controller() {
        // Created on first call and then reused for the life of the activity.
        if (launcherController == null) {
            launcherController = new LauncherController(this);
        }
        return launcherController;
    }
}
