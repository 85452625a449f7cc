package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;

import java.util.ArrayDeque;

/**
 * Gesture handler for desktop touch interactions.
 *
 * <p>Implements {@link GestureDetector.SimpleOnGestureListener} to handle:
 * <ul>
 *   <li><b>Horizontal swipe (3× touch slop)</b> — page scrolling via
 *       {@link TouchInterceptHelper}</li>
 *   <li><b>Vertical swipe</b> — tile grid scrolling, unless a downward drag starts
 *       in the 48 dp strip below the top inset, where it opens {@link TrayLauncher}</li>
 *   <li><b>Double-tap</b> — runs action 104, only when the touch started on blank
 *       desktop background</li>
 *   <li><b>Single tap</b> — stops folder editing if active, or closes the folder</li>
 * </ul>
 *
 * <p>Velocity is tracked in DIPs using screen density; fling speeds are
 * converted back to pixels on release.</p>
 */
public final class EdgeSwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    /** Helper for page and tile grid gestures. */
    public final TouchInterceptHelper primaryNavigator;

    /** Helper whose host runs the double-tap action. */
    public final TouchInterceptHelper secondaryNavigator;

    /** Android gesture detector used for built-in double-tap and single-tap recognition. */
    public final GestureDetector gestureDetector;

    /** Scaled touch slop in pixels. */
    public final int touchSlop;

    /** Cached screen density for DIP conversions in velocity tracking. */
    public final float density;
    /**
     * Down position; the axis lock measures total displacement from here, not per-event movement.
     */
    public float touchStartX;
    public float touchStartY;
    /**
     * Previous MOVE position; per-event scroll deltas are measured from here and updated at the
     * end of each MOVE.
     */
    public float lastX;
    public float lastY;
    /**
     * Set once this gesture has scrolled the pager, the tile grid, or opened the action center;
     * cleared on ACTION_DOWN.
     */
    public boolean dragged;
    /** {@code true} once the current gesture has been handled and no drag or tap action may follow. */
    public boolean gestureConsumed;
    /**
     * Set by the tap callbacks while the detector is running, then handled in the same handleTouch
     * call right after the detector returns.
     */
    public boolean pendingCancel;

    /**
     * Tracks whether the current touch sequence started on blank desktop background
     * at down-time, so that taps and double-taps that began on a tile, the all-apps
     * button or folder content are ignored.
     */
    public boolean edgeStart;
    /** Velocity tracker for vertical drag, used to compute fling velocity on release. */
    public final MultiTypeHolder3 verticalVelocityTracker = new MultiTypeHolder3(18);
    /** Velocity tracker for horizontal drag, used for page settle animation. */
    public final MultiTypeHolder3 horizontalVelocityTracker = new MultiTypeHolder3(18);
    /** Active axis — {@code 0} = undecided, {@code 1} = horizontal, {@code 2} = vertical. */
    public int dragState = 0;

    /**
     * Creates the listener with gesture recognizers and ViewConfiguration constants.
     *
     * @param context            Context for gesture recognizer creation.
     * @param primaryNavigator   Helper for page and tile grid gestures.
     * @param secondaryNavigator Helper whose host runs the double-tap action.
     */
    public EdgeSwipeGestureListener(Context context,
                             TouchInterceptHelper primaryNavigator,
                             TouchInterceptHelper secondaryNavigator) {
        this.primaryNavigator = primaryNavigator;
        this.secondaryNavigator = secondaryNavigator;
        // The detector calls back into this listener, so its callbacks read the state that
        // handleTouch has already updated for the current event.
        this.gestureDetector = new GestureDetector(context, this);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.density = context.getResources().getDisplayMetrics().density;
    }

    // ── Touch event pipeline ─────────────────────────────────────────────────

    /**
     * Processes a touch event through velocity tracking, gesture detection,
     * and axis-lock drag handling.
     *
     * <p>For horizontal drags: applies rubber-band damping at the page edges
     * (0.3×) and scrolls the page layout. For vertical drags: scrolls
     * the tile grid via {@link MetroTileLayout#flingBy(int)}, and opens the
     * action center for downward drags that start at the top edge.</p>
     *
     * @param ev                The raw MotionEvent.
     * @param interruptDispatch {@code true} if the event is not passed to the gesture detector.
     */
    public final void handleTouch(MotionEvent ev, boolean interruptDispatch) {
        int action = ev.getActionMasked();

        final MultiTypeHolder3 vTracker = verticalVelocityTracker;
        final MultiTypeHolder3 hTracker = horizontalVelocityTracker;
        TouchInterceptHelper nav = primaryNavigator;

        // ACTION_DOWN resets all per-gesture state before the detector sees the event.
        if (action == MotionEvent.ACTION_DOWN) {
            touchStartX = ev.getX();
            touchStartY = ev.getY();
            lastX = touchStartX;
            lastY = touchStartY;
            dragState = 0;
            dragged = false;
            gestureConsumed = false;
            // Only touches that start on blank desktop background, away from tiles,
            // the all-apps button and folder content, may trigger tap actions.
            boolean blankDesktop;
            if (interruptDispatch) {
                blankDesktop = false;
            } else {
                MetroScreen host = nav.host;
                // Without a tile grid or pager, or while the navigator is busy, no touch counts as
                // blank desktop.
                if (host.tileGrid == null || host.pager == null || !nav.isIdle()) {
                    blankDesktop = false;
                } else {
                    float screenX = lastX;
                    float screenY = lastY;
                    float localX = host.toLocalX(screenX);
                    float localY = host.toLocalY(screenY);
                    if (host.tileGrid.findTileAt(localX, localY) != null) {
                        blankDesktop = false;
                    } else {
                        MetroTileLayout grid = host.tileGrid;
                        // The all-apps button's bounds are in scrolled content coordinates, so y
                        // adds the grid scroll while x is used as is; the test is half-open on
                        // both axes.
                        float absY = grid.getScrollY() + localY;
                        View allAppsButton = grid.allAppsButton;
                        boolean overAllAppsButton =
                                localX >= allAppsButton.getLeft() && localX < allAppsButton.getRight()
                                        && absY >= allAppsButton.getTop() && absY < allAppsButton.getBottom();
                        blankDesktop = !overAllAppsButton
                                && host.tileGrid.findTileAt(localX, localY) == null
                                && !host.tileGrid.isPointInBand(localX, localY);
                    }
                }
            }
            // The velocity history is cleared below so samples from the previous gesture don't
            // affect this one's fling.
            edgeStart = blankDesktop;
            ((ArrayDeque) vTracker.target).clear();
            ((ArrayDeque) hTracker.target).clear();
        }

        // Feed MotionEvent history into velocity trackers so drift-during-touch
        // influences the fling speed, not just the final MOVE position.
        for (int i = 0; i < ev.getHistorySize(); i++) {
            // Samples are stored in DIPs, e.g. 300 px at density 2.0 is 150 dp; the release code
            // multiplies by density again.
            vTracker.addMovementSample(ev.getHistoricalY(i) / density,
                    ev.getHistoricalEventTime(i));
            hTracker.addMovementSample(ev.getHistoricalX(i) / density,
                    ev.getHistoricalEventTime(i));
        }
        // The current position goes in after the history so samples stay in time order.
        vTracker.addMovementSample(ev.getY() / density, ev.getEventTime());
        hTracker.addMovementSample(ev.getX() / density, ev.getEventTime());

        // Pass event to GestureDetector for double-tap / single-tap recognition,
        // unless interruptDispatch is set.
        GestureDetector detector = gestureDetector;
        if (!interruptDispatch) {
            detector.onTouchEvent(ev);
        }

        // Resets the detector with a synthetic cancel at (0, 0), which drops any double-tap
        // waiting on the tap just handled; the event is recycled because it came from obtain().
        if (pendingCancel) {
            pendingCancel = false;
            long uptime = SystemClock.uptimeMillis();
            MotionEvent cancel = MotionEvent.obtain(
                    uptime, uptime,
                    MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
            detector.onTouchEvent(cancel);
            cancel.recycle();
        }

        // ── ACTION_MOVE: axis-lock and scroll ────────────────────────────────
        if (action == MotionEvent.ACTION_MOVE) {
            float curX = ev.getX();
            float curY = ev.getY();
            float dx = curX - touchStartX;
            float dy = curY - touchStartY;

            // Axis-lock: horizontal needs 3× touch slop, vertical needs 1×; the lock prevents oscillation.
            if (dragState == 0 && !gestureConsumed) {
                // Uses total displacement since down; when |dx| equals |dy| the vertical branch is
                // taken.
                if (Math.abs(dx) > Math.abs(dy)) {
                    // E.g. with a touch slop of 8 px, a horizontal lock needs more than 24 px
                    // while a vertical one needs more than 8 px.
                    if (Math.abs(dx) > touchSlop * 3) {
                        // When isTouchOnTarget returns true, the axis stays undecided and is
                        // tested again on later moves.
                        if (!nav.isTouchOnTarget(touchStartX, touchStartY, curX, curY, true)) {
                            dragState = 1;
                            WidgetPanel pagers = nav.host.pager;
                            // Stops a running page animation so the drag continues from the
                            // current scroll position.
                            if (pagers != null) pagers.cancelScrollAnimation();
                        }
                    }
                } else {
                    if (!(Math.abs(dy) <= touchSlop)) {
                        if (!nav.isTouchOnTarget(touchStartX, touchStartY, curX, curY, false)) {
                            // Vertical movement while the navigator is busy consumes the gesture,
                            // so no axis lock or tap follows; upward or interrupted drags simply
                            // lock vertical.
                            if (!nav.isIdle()) {
                                gestureConsumed = true;
                            } else if (dy > 0 && !interruptDispatch) {
                                MetroScreen host2 = nav.host;
                                int edge = host2.insets.top;
                                // Shadows the field and is read from the host's resources.
                                float density = host2.getResources().getDisplayMetrics().density;
                                float touchY = touchStartY;
                                // A downward drag starting in the 48 dp strip below the top inset opens the action center.
                                if (touchY >= edge && touchY < Math.round(density * 48.0F) + edge) {
                                    MetroSettings settings = MetroScreen.getLauncherSettings();
                                    // A null blocker means opening is allowed; an action center
                                    // setting that is null or false counts as disabled.
                                    String blocker = !Boolean.TRUE.equals(settings.actionCenterEnabled.getValue()) ? "disabled" : (host2.canCustomize ? null : "not_entitled");
                                    if (blocker == null) {
                                        // Don't open over an already-visible Action Center.
                                        if (host2.actionCenter.view != null) {
                                            blocker = "already_open";
                                        } else if (!host2.windowVisible) {
                                            blocker = "window_hidden";
                                        } else if (host2.getPageIndex() != 0) {
                                            blocker = "not_start_page";
                                        } else if (host2.hasOpenOverlay()) {
                                            blocker = "overlay";
                                        } else if (host2.editController != null
                                                && (host2.editController.dragState.hasPending()
                                                || host2.editController.isDragging())) {
                                            blocker = "editing";
                                        } else if (host2.transitionManager.active) {
                                            blocker = "launching";
                                        } else {
                                            blocker = null;
                                        }
                                    }
                                    // Any blocker makes the drag fall back to vertical tile
                                    // scrolling.
                                    if (blocker == null) {
                                        TrayLauncher panel = host2.actionCenter;
                                        PreferencesSerializer pool = panel.pool;
                                        AdConsentManager controller = panel.settings;
                                        OverlayOffsetApplier host = panel.owner;
                                        if (panel.view == null) {
                                            MetroScreen desktop = host.overlayHost;
                                            Context ctx = host.overlayHost.getContext();
                                            QuickPanelView sidebar = new QuickPanelView(ctx, desktop.insets.top, new ActionHandlerHost(4, panel), controller);
                                            panel.view = sidebar;
                                            desktop.addView(sidebar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                            // The activity host and cache are created once and
                                            // kept for later openings.
                                            if (panel.activityHost == null) {
                                                pool.getClass();
                                                panel.activityHost = new MultiTypeFactory(ctx, 1);
                                                panel.system = new SystemSettings(ctx);
                                                panel.cache = new PreferencesSerializer(1);
                                            }
                                            MultiTypeFactory activityHost = panel.activityHost;
                                            panel.touchHelper.attach(ctx);
                                            panel.addPendingAction(new TaskRunnable18(0, panel, ctx));
                                            TrayCallback torchCallback = new TrayCallback(panel, 1);
                                            pool.getClass();
                                            DragState flashState = new DragState(ctx, torchCallback);
                                            panel.flashState = flashState;
                                            ObjectWrapper cameraHost = flashState.host;
                                            // Stays true when a torch callback already exists, so
                                            // the torch action is still added.
                                            boolean torchReady = true;
                                            if (flashState.callback == null) {
                                                flashState.state = 3;
                                                try {
                                                    CameraManager camMgr = (CameraManager) cameraHost.wrapped;
                                                    String backCamId;
                                                    if (camMgr == null) {
                                                        backCamId = null;
                                                    } else {
                                                        backCamId = null;
                                                        // Prefer a back-facing flash camera, else the last flash camera listed.
                                                        String fallbackId = null;
                                                        for (String id : camMgr.getCameraIdList()) {
                                                            CameraCharacteristics chars =
                                                                    camMgr.getCameraCharacteristics(id);
                                                            if (Boolean.TRUE.equals(
                                                                    chars.get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                                                                Integer facing = chars.get(CameraCharacteristics.LENS_FACING);
                                                                // A null LENS_FACING counts as not back-facing.
                                                                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                                                                    backCamId = id;
                                                                    break;
                                                                }
                                                                fallbackId = id;
                                                            }
                                                        }
                                                        if (backCamId == null) {
                                                            backCamId = fallbackId;
                                                        }
                                                    }
                                                    flashState.cameraId = backCamId;
                                                    // Without any flash camera, no torch callback is
                                                    // registered and no torch action is queued.
                                                    if (backCamId == null) {
                                                        torchReady = false;
                                                    } else {
                                                        TorchCallback torchListener = new TorchCallback(0, flashState);
                                                        flashState.callback = torchListener;
                                                        ((CameraManager) cameraHost.wrapped).registerTorchCallback(
                                                                torchListener, new Handler(Looper.getMainLooper()));
                                                    }
                                                } catch (Exception e) {
                                                    // Torch state is unavailable.
                                                    flashState.callback = null;
                                                    flashState.cameraId = null;
                                                    torchReady = false;
                                                }
                                            }
                                            if (torchReady) {
                                                panel.addPendingAction(new ThemeChangeListener(0, flashState));
                                            }
                                            TrayCallback callback = new TrayCallback(panel, 2);
                                            Context observerContext = activityHost.context;
                                            SettingsObserver observer = new SettingsObserver(new Handler(Looper.getMainLooper()), callback, 1);
                                            boolean registered = false;
                                            try {
                                                // Both registrations must succeed for registered to
                                                // be true; if either throws, the observer is
                                                // unregistered from whatever was registered.
                                                observerContext.getContentResolver().registerContentObserver(Settings.System.getUriFor("accelerometer_rotation"), false, observer);
                                                observerContext.getContentResolver().registerContentObserver(Settings.System.getUriFor("screen_brightness"), false, observer);
                                                registered = true;
                                            } catch (RuntimeException e) {
                                                // Registration failed; the panel runs without the settings observer.
                                                observerContext.getContentResolver().unregisterContentObserver(observer);
                                            }
                                            if (registered) {
                                                // The observer's pending action is queued only after
                                                // both registrations succeeded.
                                                panel.addPendingAction(new TaskRunnable18(6, activityHost, observer));
                                            }
                                            controller.view = sidebar;
                                            controller.refreshNotifications();
                                            panel.addPendingAction(new ControllerPendingAction(controller, 0));
                                            // Stamp the open time, then select the first item of type 0.
                                            long now = System.currentTimeMillis();
                                            ActionCenterAdapter adapter = sidebar.adapter;
                                            adapter.lastUpdated = now;
                                            // Stays -1 when no item has type 0, in which case
                                            // nothing is selected.
                                            int defaultIndex = -1;
                                            for (int j = 0; j < adapter.items.size(); j++) {
                                                if (((ActionCenterItem) adapter.items.get(j)).type == 0) {
                                                    defaultIndex = j;
                                                    break;
                                                }
                                            }
                                            if (defaultIndex >= 0) {
                                                adapter.selectItem(defaultIndex);
                                            }
                                            panel.updateState();
                                            MetroScreen.applyActionCenterAccessibility(desktop, desktop.actionCenter.view != null);
                                            ((ModelUpdater) ((BaseLauncherActivity) desktop.presenter).getLauncherModel().updater).flush();
                                            // The panel slides in from one full overlay height
                                            // above the screen to 0.
                                            panel.animateTranslation(sidebar, -host.overlayHost.getHeight(), 0.0F, null);
                                        }
                                        // Sends a cancel so the edit controller stops tracking
                                        // this touch once the panel has taken it.
                                        if (host2.editController != null) {
                                            long uptime = SystemClock.uptimeMillis();
                                            MotionEvent cancelEvent = MotionEvent.obtain(
                                                    uptime, uptime,
                                                    MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                                            host2.editController.onTouchEvent(cancelEvent, 0.0F, 0.0F);
                                            cancelEvent.recycle();
                                        }
                                        // dragState stays 0, so no scroll follows and later moves
                                        // skip both axis locking and dragging.
                                        gestureConsumed = true;
                                        dragged = true;
                                    } else {
                                        dragState = 2;
                                    }
                                } else {
                                    dragState = 2;
                                }
                            } else {
                                dragState = 2;
                            }
                        }
                    }
                }
            }

            // Apply drag transformation based on locked axis.
            if (dragState == 1) {
                // Horizontal: page swipe with rubber-band damping at edges.
                float tdx = curX - lastX;
                WidgetPanel pager = nav.host.pager;
                if (pager != null) {
                    int pw = pager.getWidth();
                    if (pw > 0) {
                        // Maximum scroll is one page width when a page exists, otherwise 0.
                        int max = pw * (pager.page == null ? 0 : 1);
                        // Out-of-range scroll is undamped, the delta applied, then damped again,
                        // so damping doesn't compound across moves. E.g. ignoring adjustForRtl,
                        // scroll -30 becomes -100, a 20 px rightward move gives -120, and that is
                        // stored as -36.
                        float raw = pager.adjustForRtl(pager.getScrollX());
                        if (raw < 0.0f) raw /= 0.3f;
                        else if (raw > max) raw = MathUtils.dampStart(raw, max, 0.3f, max);
                        raw -= pager.adjustForRtl(tdx);
                        if (raw < 0.0f) raw *= 0.3f;
                        else if (raw > max) raw = MathUtils.dampEnd(raw, max, 0.3f, max);
                        int finalScroll = Math.round(pager.adjustForRtl(raw));
                        pager.scrollTo(finalScroll, 0);
                    }
                }
                dragged = true;
            } else {
                if (dragState == 2) {
                    // Vertical: scroll tile grid.
                    int ty = Math.round(lastY - curY);
                    MetroTileLayout grid = nav.host.tileGrid;
                    if (grid != null) {
                        grid.flingBy(ty);
                    }
                    dragged = true;
                }
            }
            lastX = curX;
            lastY = curY;
            // MOVE never reaches the release handling below.
            return;
        }

        // ── ACTION_UP / ACTION_CANCEL: settle and fling ──────────────────────
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (dragState == 1) {
                float vx = 0.0f;
                if (action != MotionEvent.ACTION_CANCEL) {
                    // A cancel settles with zero velocity; horizontal velocity is scaled by
                    // density and divided by 1000, whereas the vertical one is only scaled by
                    // density.
                    vx = hTracker.computeVelocity() * density / 1000.0f;
                }
                MetroScreen host3 = nav.host;
                WidgetPanel pager = host3.pager;
                if (pager != null) {
                    pager.settle(vx);
                    host3.onPageChanged();
                }
                // An interrupted drag also settles the tile grid with zero velocity.
                if (interruptDispatch) {
                    MetroTileLayout grid = nav.host.tileGrid;
                    if (grid != null) {
                        grid.startFling(0.0f);
                    }
                }
            } else {
                if (dragState == 2) {
                    float velDps = 0.0f;
                    if (action != MotionEvent.ACTION_CANCEL) {
                        // Convert the tracked DIP velocity back to pixels.
                        velDps = vTracker.computeVelocity() * density;
                    }
                    MetroTileLayout grid = nav.host.tileGrid;
                    if (grid != null) {
                        grid.startFling(velDps);
                    }
                } else {
                    if (interruptDispatch) {
                        MetroTileLayout grid = nav.host.tileGrid;
                        if (grid != null) {
                            grid.startFling(0.0f);
                        }
                    }
                }
            }
            // Only the axis is reset here; the other per-gesture fields are reset on the next
            // ACTION_DOWN.
            dragState = 0;
        }
    }

    // ── GestureDetector callbacks ────────────────────────────────────────────

    @Override
    public final boolean onDown(MotionEvent e) {
        // Must return true to receive subsequent gesture callbacks.
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
        // Reported as handled only during a vertical drag while idle.
        return dragState == 2 && primaryNavigator.isIdle();
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        // Runs action 104 only for a double tap that started on blank desktop background.
        if (!gestureConsumed && dragState == 0 && edgeStart && primaryNavigator.isIdle()) {
            MetroScreen host = secondaryNavigator.host;
            new ShortcutActionHandler(0, host.presenter).runAction(host, -1, 104, null);
            // Marks the touch as consumed, so the rest of it neither locks an axis nor runs a tap.
            gestureConsumed = true;
        }
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        // Taps that did not start on blank desktop background only cancel the detector.
        if (!edgeStart) {
            // The detector is cancelled during this same up event, so no double-tap can follow.
            pendingCancel = true;
            return false;
        }
        if (gestureConsumed || dragState != 0) {
            return false;
        }
        // edgeStart is always true at this point; only the idle check matters.
        if (edgeStart && primaryNavigator.isIdle()) {
            MetroScreen host = primaryNavigator.host;
            MetroFolderView folderHost = host.folderView;
            if (folderHost == null || !folderHost.editing) {
                // With no folder open (the folder state has no key), the tap ends with no close
                // and no cancel, so a second tap can still become a double-tap.
                if (!host.dragState.hasKey()) return false;
                host.closeFolder(true);
            } else {
                folderHost.stopEditing();
            }
            pendingCancel = true;
        }
        return false;
    }
}
