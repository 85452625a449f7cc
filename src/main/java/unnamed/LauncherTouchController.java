/*
 * Routes the launcher's raw touch stream and turns it into modes, popups, drags and clicks.
 * interceptTouch runs first and lets an expanded QuickPreviewView on a top LauncherFragment claim
 * a whole gesture. Unclaimed events go to handleTouchEvent, which feeds the TouchTracker's two
 * SwipeDetectors and delayed runnables, forwards recognized scrolls to a widget stack, grid cell,
 * folder or the pages, and settles drops and mode changes on release. handleAction takes a gesture
 * code and either changes touchState.mode directly or runs page rules built by buildTouchAction
 * through applyTouchActions, while handleDragMove starts drags and, in mode 9, buffers a second
 * pointer's events in PendingEventQueue. The methods share touchState.mode, topViewHolder,
 * pointerTracker's per-pointer maps and the scroll and drag RewardRequests, and resetState or the
 * last-pointer release clears them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanravik.adapter.ui.window.details.impl.widget.PreviewWidgetView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Stack;
import java.util.WeakHashMap;
import java.util.function.Consumer;

public final class LauncherTouchController {
    public boolean pointerCancelled;
    public boolean hasPendingCancel;
    public boolean consumed;
    public boolean dragActive;
    /**
     * Holds the gesture code of the latest handleAction call; it is written before any of that
     * method's early returns except the swipe-session settling above it.
     */
    public int gestureType;
    /**
     * True only while tryEnterEdit's window removal runs, and put back to false in a finally block
     * even if the removal throws.
     */
    public boolean suppressDispatch;
    /**
     * Set after a long press ran a shortcut through the page rules, so that the next gesture 6 is
     * dropped once; each recorded down and each full reset clears it.
     */
    public boolean skipNextTouch;
    public EditModeOverlay pendingTarget;
    public TouchListener2 pendingAnimation;
    /**
     * The expanded preview that owns the current gesture after interceptTouch claimed its down;
     * null whenever no preview owns the gesture.
     */
    public QuickPreviewView activeQuickView;
    /**
     * The top view seen at the claimed down; each later event checks that the top view is still
     * this one.
     */
    public LauncherFragment activeLauncher;
    /**
     * A private copy of the claimed down, kept so that the gesture can be replayed into normal
     * handling; clearActiveScroll recycles it.
     */
    public MotionEvent savedDownEvent;
    /**
     * While true, interceptTouch claims every non-down event, and it clears the flag on the up or
     * cancel that ends the gesture; each down clears it too.
     */
    public boolean hasPendingRelease;
    public final BaseActivity activity;
    /**
     * Shared mode holder: handleAction, handleDragMove and the release path read it through
     * isState and write mode directly. The same object is the TouchTracker's gestureState, so the
     * detector delays read the same mode.
     */
    public final PlayerScope touchState;
    /**
     * Owns the two SwipeDetectors, the scroll and drag RewardRequests, the three delayed runnables
     * built in the constructor, and the pointer id the secondary detector follows (-1 for none).
     */
    public final TouchTracker dispatchStates;
    public final TouchHelper touchHelper;
    /**
     * The view last given to onViewPressed; handleTouchEvent routes downs, ups and moves to it by
     * its type. It is cleared when the last pointer lifts or resetState runs.
     */
    public final ObservableValue topViewHolder;
    public final ActivityProvider touchRouter;
    public final HitTestHelper hitTester;
    public final GestureTracker gestureTracker;
    public final PageManager motionEventHelper;
    /**
     * Screen position of the latest down or pointer down, NaN until one is recorded; onViewPressed
     * skips its folder item test while either value is NaN or infinite.
     */
    public float downX;
    public float downY;
    public final ShortcutActionHandler actionHandler;
    public final PageManager actionResolver;
    public final PointerState dragHandler;
    public final LongPressHandler longPressHandler;
    /**
     * Tracks the first pointer of the gesture, the pointer driving a drag, and a GestureState and
     * a DropTargetKind per pointer id in its primary and secondary maps.
     */
    public final PointerTracker pointerTracker;
    /**
     * Buffers a second pointer's events during a drag until the drag state turns active, then
     * replays them in order; see handleDragMove.
     */
    public final PendingEventQueue pendingEventQueue;
    public final DockDragTracker popupController;
    public final SwipeGestureTracker sessionController;

    /**
     * Builds every helper once per activity; the TouchTracker is fully wired before it is stored,
     * since its detectors and runnables all point back at it.
     */
    public LauncherTouchController(BaseActivity activity) {
        this.activity = activity;
        this.touchState = new PlayerScope(activity);

        TouchTracker tracker = new TouchTracker();
        // -1 means the secondary detector follows no pointer yet.
        tracker.activePointerId = -1;
        tracker.gestureState = this.touchState;
        // Scroll and drag are separate RewardRequest objects; handleTouchEvent picks its routing
        // branches by hasActiveState and the flags on each.
        RewardRequest scrollState = (RewardRequest) (tracker.scrollState = new RewardRequest(this));
        RewardRequest dragState = (RewardRequest) (tracker.dragState = new RewardRequest(this));
        // The system touch slop, scaled for the display; both detectors get the same value, and
        // handleTouchEvent reuses the main detector's copy to decide whether an up moved.
        int touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        TouchHelper mainHelper = new TouchHelper(tracker);
        SwipeDetector mainDetector = (SwipeDetector) (tracker.file = new SwipeDetector("main", touchSlop, mainHelper));
        MultiHolder subHelper = new MultiHolder(8, tracker);
        SwipeDetector subDetector = (SwipeDetector) (tracker.controller = new SwipeDetector("sub", touchSlop, subHelper));
        // Each TaskRunnable5 pairs one state with one detector; handleTouchEvent posts listener on
        // a down and tracker on a pointer down, both after 380 ms in mode 0 and 150 ms otherwise,
        // and resetState cancels all three runnables including cache.
        tracker.listener = new TaskRunnable5(tracker, scrollState, mainDetector, 14);
        tracker.cache = new ActionListener(22, tracker);
        tracker.tracker = new TaskRunnable5(tracker, dragState, subDetector, 14);
        dispatchStates = tracker;
        // A second TouchHelper over the finished tracker, separate from the one handed to the main
        // detector.
        touchHelper = new TouchHelper(dispatchStates);

        topViewHolder = new ObservableValue();
        touchRouter = new ActivityProvider(activity);
        HitTestHelper hitTestHelper = new HitTestHelper(activity);
        hitTestHelper.candidateQueue = new ObservableValue();
        hitTester = hitTestHelper;
        gestureTracker = new GestureTracker(activity);
        motionEventHelper = new PageManager(22);
        // NaN marks that no down position has been recorded yet.
        downX = Float.NaN;
        downY = Float.NaN;
        actionHandler = new ShortcutActionHandler(0, activity);
        actionResolver = new PageManager(29);
        dragHandler = new PointerState(activity);
        longPressHandler = new LongPressHandler(this);
        pointerTracker = new PointerTracker();
        // The queue shares motionEventHelper as its cache and starts with an empty ArrayList
        // buffer that handleDragMove fills and drains.
        CompletionSource completion = new CompletionSource(14, this);
        PendingEventQueue queue = new PendingEventQueue();
        queue.source = new ArrayList<>();
        queue.cache = motionEventHelper;
        queue.state = completion;
        pendingEventQueue = queue;
        // One MultiTypeHolder3 is shared by the dock drag tracker and the swipe tracker, so both
        // report back to this controller through the same object.
        MultiTypeHolder3 listener = new MultiTypeHolder3(27, this);
        popupController = new DockDragTracker(activity, listener);
        sessionController = new SwipeGestureTracker(activity, listener);
    }

    /**
     * Describes the touched candidate for the page rules as positional flags plus its size;
     * buildTouchAction later reads the first, third and fourth flags and the panel state from it.
     */
    public static TargetInfo buildTargetInfo(Candidate candidate) {
        int width;
        // A null candidate gives a 0 by 0 target with every flag false.
        if (candidate != null) {
            width = candidate.getView().getWidth();
        } else {
            width = 0;
        }
        int height = candidate != null ? candidate.getView().getHeight() : 0;
        // A LauncherFragment is matched first: only the first flag and the dock-animating flag can
        // be set, and the container checks never run for it.
        if (candidate instanceof LauncherFragment) {
            boolean dockAnimating = ((LauncherFragment) candidate).isDockAnimating();
            return new TargetInfo(true, dockAnimating, false, false, 0, false, width, height);
        }
        boolean isStackEditor = candidate instanceof WindowContainerView;
        if (isStackEditor) {
            WindowContainerView editor = (WindowContainerView) candidate;
            // The third flag is set only for a WindowContainerView on layout 2 whose swipe
            // distance is not 8 and whose controller is a GlanceModule at its top; when any part
            // fails, the panel check below still runs.
            if (editor.containerController.getLayoutId() == 2 && editor.getSwipeDistance() != 8) {
                AnimatedComponent behavior = editor.containerController;
                if (behavior instanceof GlanceModule && ((GlanceModule) behavior).isAtTop()) {
                    return new TargetInfo(false, false, true, false, 0, false, width, height);
                }
            }
        }
        // A WidgetSourcePanel controller gives the fourth flag plus its state and compact values;
        // for example a compact panel in state 3, 300 by 200, yields (false, false, false, true,
        // 3, true, 300, 200).
        if (isStackEditor) {
            AnimatedComponent behavior = ((WindowContainerView) candidate).containerController;
            if (behavior instanceof WidgetSourcePanel) {
                WidgetSourcePanel panel = (WidgetSourcePanel) behavior;
                int panelState = panel.state;
                boolean compact = panel.compact;
                return new TargetInfo(false, false, false, true, panelState, compact, width, height);
            }
        }
        // Any other candidate, including a container whose controller matched neither check, keeps
        // only its size.
        return new TargetInfo(false, false, false, false, 0, false, width, height);
    }

    /**
     * Ids 5 and 10004 are also the layouts handleDragMove runs IndexedTaskRunnables (kind 11) for when a drag
     * starts.
     */
    public static boolean isLaunchKey(int i) {
        return i == 5 || i == 10004;
    }

    /**
     * Tells whether view takes a scroll on axis i itself, i using the codes getActiveAxis returns
     * (0, 3, 4). A null view matches none of the types and yields false. For a WidgetStackView,
     * resize axis 0 accepts i 0, axis 1 accepts 3 and 4, and axis 2 accepts all three; a
     * GridCellView applies the same table to its hitZone.
     */
    public static boolean isScrollableView(View view, int i) {
        if (view instanceof LargeFolderIcon) {
            LargeFolderIcon folder = (LargeFolderIcon) view;
            if (LayoutUtils.isMultiCellEvent(folder.itemInfo)) {
                GridState layout = folder.getFolderLayout();
                // A folder scrolls only as a multi-cell item opened in scroll_canvas mode, on 3 or
                // 4 when isVerticalScrollLayout holds and on 0 otherwise.
                if (layout != null && "scroll_canvas".equals(layout.openMode)
                        && (LargeFolderIcon.isVerticalScrollLayout() ? i == 4 || i == 3 : i == 0)) {
                    return true;
                }
            }
        }
        // Example: resize axis 1 with i 0 matches neither inner test, so this block returns
        // nothing and the later checks decide.
        if (view instanceof WidgetStackView) {
            int orientation = ((WidgetStackView) view).getResizeAxis();
            if (i == 0) {
                return orientation == 0 || orientation == 2;
            }
            if (i == 3 || i == 4) {
                return orientation == 1 || orientation == 2;
            }
        }
        if (view instanceof GridCellView) {
            GridCellView cell = (GridCellView) view;
            if (i == 0) {
                int zone = cell.hitZone;
                if (zone == 0 || zone == 2) {
                    return true;
                }
            } else if (i == 3 || i == 4) {
                int zone = cell.hitZone;
                if (zone == 1 || zone == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Mode 4 marks the bounce; the 1.37 scale is undone by the 1.0 ScaleEffect that
     * handleDragMove, or a release in mode 4, enqueues with the same first three
     * WindowContainerChange values.
     */
    public final void startBounce() {
        touchState.mode = 4;
        enqueueMessage(new WindowContainerChange(8, 6, 2, new OverlayEvent(1, new ScaleEffect(1.37f))));
    }

    /**
     * The fields are cleared before the preview is touched, and the down copy is recycled once and
     * nulled, so a repeated call finds nothing left to release.
     */
    public final void clearActiveScroll() {
        QuickPreviewView preview = activeQuickView;
        activeQuickView = null;
        activeLauncher = null;
        MotionEvent downEvent = savedDownEvent;
        if (downEvent != null) {
            downEvent.recycle();
        }
        savedDownEvent = null;
        if (preview != null) {
            preview.setBodyStreamEndListener(null);
            preview.cancelPending();
        }
    }

    /**
     * Returns pointer tracking to its idle values and drops buffered events; the per-pointer maps
     * are cleared in place, not replaced.
     */
    public final void resetPointers() {
        PointerTracker pointers = pointerTracker;
        pointers.active = false;
        pointers.firstPointerId = -1;
        pointers.activePointerId = -1;
        GestureStates states = pointers.states;
        ((HashMap) states.primary).clear();
        ((HashMap) states.secondary).clear();
        pendingEventQueue.clearEvents();
        dispatchStates.activePointerId = -1;
    }

    /**
     * Checks the scroll state's flags in a fixed order, so 0 outranks 4 and 4 outranks 3; with
     * flags 3 and 4 both set the result is 4, and with none set it is -1.
     */
    public final int getActiveAxis() {
        TouchTracker tracker = dispatchStates;
        if (((RewardRequest) tracker.scrollState).hasFlag(0)) {
            return 0;
        }
        if (((RewardRequest) tracker.scrollState).hasFlag(4)) {
            return 4;
        }
        if (((RewardRequest) tracker.scrollState).hasFlag(3)) {
            return 3;
        }
        return -1;
    }

    /**
     * Collects what the page rules need about one gesture into a MeasureState and resolves it
     * against the workspace's lifecycle hook; handleAction passes the result to applyTouchActions
     * with the same candidate.
     */
    public final TargetRegistry buildTouchAction(
        int i,
        PointF point,
        Card card,
        View view,
        Candidate candidate
    ) {
        MeasureState request = new MeasureState(i);
        PlayerScope state = touchState;
        request.touchState = state.mode;
        request.contactInfo = buildTargetInfo(candidate);
        // Whether the touched view scrolls on this gesture's own axis code.
        request.isScrollable = isScrollableView(view, i);
        request.hasCard = card != null;
        request.hasView = view != null;
        // Only ItemModels that are not Deletables count as launcher views here.
        request.isLauncherView = view instanceof ItemModel && !(view instanceof Deletable);
        request.editMode = ((EditModeController) state.editMode).active;
        // The page's rules read the target as their status and run ShortcutActionHandler's key for
        // the swipe (1 swipe up, 2 swipe down).
        TargetInfo target = request.contactInfo;
        request.status = new ContactInfo2(target.isLauncher, target.isWidgetPanel, target.panelState, target.isGlanceAtTop);
        request.key = i == 4 ? 1 : i == 3 ? 2 : i;
        // A null point leaves hasPoint false and the coordinates at their defaults.
        if (point != null) {
            float x = point.x;
            float y = point.y;
            request.x = x;
            request.y = y;
            request.hasPoint = true;
        }
        // Resolution gets a copy of the filled request, not the request object itself.
        MeasureState snapshot = new MeasureState(request);
        LifecycleHook dockState = ((LauncherHost) activity).getWorkspace().getLifecycleHook();
        return PageManager.resolveRequestResult(snapshot, dockState);
    }

    /**
     * Returns true when an expanded QuickPreviewView on the top LauncherFragment owns the gesture,
     * so the caller must not route the event further. The down decides ownership; later events
     * follow activeQuickView until an up or cancel clears it.
     */
    public final boolean interceptTouch(MotionEvent event) {
        int actionMasked = event.getActionMasked();
        PlayerScope state = touchState;
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            // Each down starts clean: a leftover release latch and any earlier preview gesture are
            // dropped first.
            this.hasPendingRelease = false;
            clearActiveScroll();
            Candidate topView = getTopView();
            // Only a LauncherFragment on top in mode 0 can hand a gesture to a preview.
            if (!(topView instanceof LauncherFragment) || !state.isState(0)) {
                return false;
            }
            View view = UiUtils.findClickableViewAt((ViewGroup) topView, (int) event.getX(), (int) event.getY());
            if (!(view instanceof QuickPreviewView)) {
                return false;
            }
            QuickPreviewView preview = (QuickPreviewView) view;
            float x = event.getX();
            float y = event.getY();
            if (!preview.isExpanded()) {
                return false;
            }
            // The down must land in the preview's scroll view or on its resize handle; a touch
            // elsewhere on the expanded preview stays with normal handling. Coordinates are
            // truncated to ints for Rect.contains.
            Rect rect = QuickPreviewView.hitRect(preview.scrollView);
            int touchX = (int) x;
            int touchY = (int) y;
            if (!rect.contains(touchX, touchY)
                    && !QuickPreviewView.hitRect(preview.resizeHandle).contains(touchX, touchY)) {
                return false;
            }
            // Claiming the gesture cancels the pending long press and resets detector, pointer and
            // drag state, so nothing normal handling started survives into the preview's gesture.
            ThreadUtils.cancelRunnable(longPressHandler);
            resetState();
            this.activeQuickView = preview;
            this.activeLauncher = (LauncherFragment) topView;
            // MotionEvent.obtain makes an owned copy, since the event handed in is not kept past
            // this call.
            this.savedDownEvent = MotionEvent.obtain(event);
            preview.setBodyStreamEndListener(new DispatchTask8(8, this));
        } else if (this.hasPendingRelease) {
            if (actionMasked != MotionEvent.ACTION_UP && actionMasked != MotionEvent.ACTION_CANCEL) {
                return true;
            }
            this.hasPendingRelease = false;
            return true;
        }
        if (this.activeQuickView != null) {
            // The preview keeps the gesture only while the top view is still the launcher seen at
            // the down, the preview is attached and the mode is still 0; otherwise the branch
            // after this block cancels it.
            if (getTopView() == this.activeLauncher && this.activeQuickView.isAttachedToWindow() && state.isState(0)) {
                QuickPreviewView preview = this.activeQuickView;
                int previewAction = event.getActionMasked();
                // The down seeds the preview's touch state: the start point, whether it began on
                // the resize handle, and both scale factors at 2, which displays as scale 1.
                if (previewAction == MotionEvent.ACTION_DOWN) {
                    preview.touchStartX = event.getX();
                    preview.touchStartY = event.getY();
                    preview.touchActive = true;
                    preview.longPressed = QuickPreviewView.hitRect(preview.resizeHandle)
                            .contains((int) preview.touchStartX, (int) preview.touchStartY);
                    preview.cancelForwarded = false;
                    preview.directionLocked = false;
                    preview.touchCancelled = false;
                    preview.scaleMax = 2.0F;
                    preview.scaleMin = 2.0F;
                    Context context = preview.getContext();
                    // While the preview handles the touch, its collapse task is registered with
                    // the activity's back dispatcher when the context provides one.
                    if (context instanceof BackPressOwner) {
                        androidx.activity.OnBackPressedDispatcher dispatcher =
                                ((BackPressOwner) context).getOnBackPressedDispatcher();
                        BackCallback callback = preview.collapseTask;
                        dispatcher.addCallback(callback);
                    }
                }
                if (preview.touchActive) {
                    // A second finger, a detach or a collapse cancels the gesture and snaps the
                    // preview back to full scale; the rest of this event still runs, forwarding a
                    // single cancel.
                    if (event.getPointerCount() > 1 || !preview.isAttachedToWindow() || !preview.isExpanded()) {
                        preview.touchCancelled = true;
                        preview.setScaleX(1.0F);
                        preview.setScaleY(1.0F);
                    }
                    float dx = event.getX() - preview.touchStartX;
                    float dy = event.getY() - preview.touchStartY;
                    if (previewAction == MotionEvent.ACTION_MOVE && !preview.touchCancelled) {
                        if (preview.longPressed) {
                            // Resize handle: scale factors run from 1 to 2 with the drag distance.
                            preview.scaleMin = Math.max(1.0F,
                                    Math.min(2.0F, dx / Math.max(1.0F, preview.getWidth() / 2.0F) + 2.0F));
                            preview.scaleMax = Math.max(1.0F,
                                    Math.min(2.0F, dy / Math.max(1.0F, preview.getHeight() / 2.0F) + 2.0F));
                            // Pivot at the top-left corner keeps that corner fixed while the scale
                            // changes.
                            preview.setPivotX(0.0F);
                            preview.setPivotY(0.0F);
                            // Example: a preview 400 px wide dragged dx = -100 gives -100 / 200 +
                            // 2 = 1.5, shown as scale 0.75; dx = +50 gives 2.25, clamped to 2 and
                            // shown as 1.0, so the handle can only shrink the preview.
                            preview.setScaleX(preview.scaleMin / 2.0F);
                            preview.setScaleY(preview.scaleMax / 2.0F);
                        } else if (!preview.directionLocked) {
                            // The direction is decided once per gesture. A result of 0 hands it
                            // back: the saved down is copied before clearActiveScroll recycles it,
                            // then replayed through updatePointers and handleTouchEvent so normal
                            // handling sees a complete gesture, and false lets this and later
                            // events take the normal path.
                            int direction = GlanceUtils.getSwipeDirection(dx, dy, preview.touchSlop, 2.0F);
                            if (direction == 0) {
                                preview.cancelTouch();
                                MotionEvent replay = MotionEvent.obtain(this.savedDownEvent);
                                clearActiveScroll();
                                try {
                                    updatePointers(replay, 0);
                                    handleTouchEvent(replay);
                                } finally {
                                    replay.recycle();
                                }
                                return false;
                            }
                            // Only direction 1 locks; any other non-zero result leaves the check
                            // to run again on the next move.
                            preview.directionLocked = direction == 1;
                        }
                    }
                    // Outside the resize handle the event goes to the scroll view, shifted by the
                    // negative of its screen position. After a cancellation one action 3
                    // (ACTION_CANCEL) is sent, and cancelForwarded stops any more from following.
                    if (!preview.longPressed && !preview.cancelForwarded) {
                        int forwardAction = preview.touchCancelled ? 3 : previewAction;
                        int[] location = new int[2];
                        View scrollView = preview.scrollView;
                        scrollView.getLocationOnScreen(location);
                        MotionEvent forwarded = MotionEvent.obtain(event);
                        forwarded.setAction(forwardAction);
                        forwarded.offsetLocation(-location[0], -location[1]);
                        try {
                            scrollView.dispatchTouchEvent(forwarded);
                        } finally {
                            forwarded.recycle();
                        }
                        preview.cancelForwarded = preview.touchCancelled;
                    }
                    // At the end of a resize the preview collapses when both factors round to 1,
                    // that is each is below 1.5. Example: factors 1.4 and 1.2 collapse it; 1.5
                    // rounds to 2 and keeps it expanded. A cancelled or ordinary gesture never
                    // collapses it.
                    if (previewAction == MotionEvent.ACTION_UP || previewAction == MotionEvent.ACTION_CANCEL) {
                        boolean collapse;
                        if (preview.longPressed && !preview.touchCancelled && previewAction == MotionEvent.ACTION_UP) {
                            float scaleX = preview.scaleMin;
                            float scaleY = preview.scaleMax;
                            collapse = Float.isFinite(scaleX) && Float.isFinite(scaleY)
                                    && Math.round(scaleX) == 1 && Math.round(scaleY) == 1;
                        } else {
                            collapse = false;
                        }
                        preview.cancelTouch();
                        if (collapse) {
                            preview.setExpanded(false);
                        }
                    }
                }
                // Every event of an owned gesture is claimed; the ending one also releases the
                // preview.
                if (actionMasked != MotionEvent.ACTION_UP && actionMasked != MotionEvent.ACTION_CANCEL) {
                    return true;
                }
                clearActiveScroll();
                return true;
            }
            // The preview lost its conditions: pending work is cancelled, and the rest of the
            // gesture is still swallowed, so normal handling never sees a stream without its down.
            this.activeQuickView.cancelPending();
            if (actionMasked != MotionEvent.ACTION_UP && actionMasked != MotionEvent.ACTION_CANCEL) {
                return true;
            }
            clearActiveScroll();
            return true;
        }
        // No preview owns the gesture, so the caller routes it.
        return false;
    }

    /**
     * The top view always gets the event. The stack is then scanned from the last index down to 0,
     * and only the first candidate whose view contains the point also receives it, unless it is
     * the top view.
     */
    public final void dispatchToTopView(MotionEvent event) {
        Candidate top = getTopView();
        top.dispatchTouchEvent(event);
        ListStack stack = activity.cardStack;
        stack.compact();
        for (int index = stack.size() - 1; index >= 0; index--) {
            Candidate candidate = (Candidate) ((ObservableValue) stack.items.get(index)).get();
            ViewGroup group = candidate.getView();
            Rect scratch = ViewUtils.tempRect;
            if (ViewUtils.isPointInside(group, event.getX(), event.getY())) {
                if (candidate != top) {
                    candidate.dispatchTouchEvent(event);
                }
                return;
            }
        }
    }

    /**
     * Sends a copy of event in stackView's coordinates, made by subtracting its screen position;
     * the copy is recycled even when dispatch throws, and the caller's event is left as it was.
     */
    public final void dispatchOffsetEvent(MotionEvent event, WidgetStackView stackView) {
        Rect scratch = ViewUtils.tempRect;
        int[] location = new int[2];
        stackView.getLocationOnScreen(location);
        float offsetX = -location[0];
        float offsetY = -location[1];
        MotionEvent offsetEvent = PageManager.copyOffsetEvent(event, offsetX, offsetY);
        try {
            stackView.dispatchTouchEvent(offsetEvent);
        } finally {
            offsetEvent.recycle();
        }
    }

    /**
     * Hands event and its action to the top of the card stack, wrapped in a TaggedHolder2 together
     * with this controller.
     */
    public final void postTouchEvent(MotionEvent event, int i) {
        activity.cardStack.runOnTop(new TaggedHolder2(this, event, i, 27));
    }

    /**
     * Main path for events interceptTouch did not claim, in fixed stages: the EditText shortcut,
     * per-action routing and consumed detection, feeding the swipe detectors, grid cell zone
     * updates, forwarding to a scroll owner, and release bookkeeping. Each stage reads state the
     * earlier ones wrote, so reordering them changes which view gets the event.
     */
    public final void handleTouchEvent(MotionEvent event) {
        // Masking with 0xff gives the masked action: 0 down, 1 up, 2 move, 3 cancel, 5 pointer
        // down, 6 pointer up.
        int action = event.getAction() & 0xff;
        boolean dragActive = this.dragActive;
        GestureTracker gestureTracker = this.gestureTracker;
        PlayerScope state = touchState;
        TouchTracker touchTracker = dispatchStates;
        // dragActive is set by onViewPressed for an EditText; while it holds, events go to the
        // card stack. Its up or cancel clears drag, scroll and pointer state and returns, skipping
        // the detectors and the drop logic below.
        if (dragActive) {
            dispatchToTopView(event);
            if (ColorUtils3.isUpOrCancel(action)) {
                this.dragActive = false;
                touchTracker.updateGesture(action, false);
                ((DragController2) state.dragController).cancelPending();
                RewardRequest scroll = (RewardRequest) touchTracker.scrollState;
                ((HashSet) scroll.primary).clear();
                ((ValueHolder4) scroll.secondary).value = null;
                RewardRequest drag = (RewardRequest) touchTracker.dragState;
                ((HashSet) drag.primary).clear();
                ((ValueHolder4) drag.secondary).value = null;
                gestureTracker.reset();
                resetPointers();
                return;
            }
        }
        ObservableValue topHolder = this.topViewHolder;
        routed: {
            // consumed resets on each down. A widget's (DragSource2's) content view gets a copy of
            // the down in its own coordinates.
            if (action == 0) {
                consumed = false;
                recordDownPosition(event.getX(), event.getY());
                View view = (View) topHolder.get();
                if (view instanceof DragSource2) {
                    DragSource2 card = (DragSource2) view;
                    int[] location = ViewUtils.getScreenPosition(view);
                    float offsetX = -location[0];
                    float offsetY = -location[1];
                    MotionEvent offsetEvent = PageManager.copyOffsetEvent(event, offsetX, offsetY);
                    try {
                        card.getContentView().dispatchTouchEvent(offsetEvent);
                    } finally {
                        offsetEvent.recycle();
                    }
                }
                if (this.dragActive) {
                    dispatchToTopView(event);
                }
                // The pages get the down too, so the moves and the up handed on once a scroll starts
                // (postTouchEvent below) continue a gesture they have seen begin.
                postTouchEvent(event, action);
            } else if (action == 1) {
                // On an up, consumed comes from the top candidate, and only an unconsumed up in
                // mode 0 is forwarded to the pressed view below.
                Candidate candidate = getTopView();
                if (candidate != null) {
                    consumed = candidate.isConsumed();
                }
                if (!consumed && state.isState(0)) {
                    View view = (View) topHolder.get();
                    // A widget stack gets the up unless a scroll is active, and break routed then
                    // skips the grid cell branch.
                    if (view instanceof WidgetStackView) {
                        WidgetStackView stackView = (WidgetStackView) view;
                        if (!((RewardRequest) touchTracker.scrollState).hasActiveState()) {
                            dispatchOffsetEvent(event, stackView);
                            break routed;
                        }
                    }
                    if (view instanceof GridCellView) {
                        GridCellView cell = (GridCellView) view;
                        Rect scratch = ViewUtils.tempRect;
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        int zone;
                        MotionEvent offsetEvent;
                        RewardRequest scroll = (RewardRequest) touchTracker.scrollState;
                        // A grid cell gets the up in its own coordinates, but as action 3 (cancel)
                        // when flag 0 is set while hitZone is 1, or hasTouchState holds while
                        // hitZone is 0. Example: flag 0 set and hitZone 1 fail the first test, so
                        // the cell sees a cancel instead of an up.
                        if ((!scroll.hasFlag(0) || (zone = cell.hitZone) == 0 || zone == 2)
                                && (!scroll.hasTouchState() || (zone = cell.hitZone) == 1 || zone == 2)) {
                            float offsetX = -location[0];
                            float offsetY = -location[1];
                            offsetEvent = PageManager.copyOffsetEvent(event, offsetX, offsetY);
                        } else {
                            float offsetX = -location[0];
                            float offsetY = -location[1];
                            offsetEvent = PageManager.copyOffsetEvent(event, offsetX, offsetY);
                            offsetEvent.setAction(3);
                        }
                        try {
                            cell.delegate.itemView.dispatchTouchEvent(offsetEvent);
                        } finally {
                            offsetEvent.recycle();
                        }
                    }
                }
            } else if (state.isState(9)) {
                if (action != 1) {
                    if (action != 5) {
                        if (action != 6) {
                            break routed;
                        }
                    } else {
                        recordDownPosition(event.getX(event.getActionIndex()), event.getY(event.getActionIndex()));
                    }
                }
                Candidate candidate = getTopView();
                if (candidate != null) {
                    consumed = candidate.isConsumed();
                }
            }
        }
        // An unconsumed gesture drives both detectors: the main one sees the down, each pointer
        // down and the moves while no scroll is active, and the secondary one follows the
        // tracker's active pointer while mode 9 lasts and no drag swipe is active.
        if (!consumed) {
            boolean dragging = state.isState(9);
            PlayerScope gestureState = (PlayerScope) touchTracker.gestureState;
            SwipeDetector subDetector = (SwipeDetector) touchTracker.controller;
            RewardRequest scroll = (RewardRequest) touchTracker.scrollState;
            RewardRequest drag = (RewardRequest) touchTracker.dragState;
            SwipeDetector mainDetector = (SwipeDetector) touchTracker.file;
            if (action != 0) {
                if (action != 2) {
                    if (action == 5) {
                        mainDetector.onDown(event);
                        if (touchTracker.isActivePointer(event)) {
                            subDetector.onDown(event);
                            // In mode 9 a new active pointer schedules the drag runnable with the
                            // same delay rule as the down, 380 ms in mode 0 and 150 ms otherwise.
                            if (dragging && !drag.hasActiveState()) {
                                ThreadUtils.runOnMainDelayed((TaskRunnable5) touchTracker.tracker,
                                        gestureState.mode == 0 ? 380 : 150);
                            }
                        }
                    }
                } else if (!scroll.hasActiveState()) {
                    int mode = gestureState.mode;
                    // Mode 7 passes other factors to track; the main detector uses pointer id -1
                    // here, while the secondary one is given the tracked id.
                    mainDetector.track(event, mode == 7 ? 2.5F : 1.0F, mode == 7 ? 1.0F : 2.0F, -1);
                    mainDetector.detect(event, -1);
                } else if (dragging && !drag.hasActiveState()) {
                    int pointerId = touchTracker.activePointerId;
                    if (pointerId != -1) {
                        subDetector.track(event, 1.0F, 2.0F, pointerId);
                        subDetector.detect(event, touchTracker.activePointerId);
                    }
                }
            } else {
                mainDetector.onDown(event);
                // A down schedules the scroll runnable unless the mode is 7 or a scroll is already
                // active; gestureState is touchState itself, so mode 0 gives 380 ms and any other
                // mode 150 ms.
                if (gestureState.mode != 7 && !scroll.hasActiveState()) {
                    ThreadUtils.runOnMainDelayed((TaskRunnable5) touchTracker.listener,
                            gestureState.mode == 0 ? 380 : 150);
                }
            }
            // An unconsumed gesture always reports moved as false to updateGesture.
            touchTracker.onTouch(action, event, dragging);
            touchTracker.updateGesture(action, false);
        } else {
            // A consumed gesture still lets the secondary detector work in mode 9, but the main
            // detector sees nothing of it after the down.
            boolean dragging = state.isState(9);
            RewardRequest drag = (RewardRequest) touchTracker.dragState;
            SwipeDetector subDetector = (SwipeDetector) touchTracker.controller;
            if (dragging) {
                if (action != 2) {
                    if (action == 5 && touchTracker.isActivePointer(event)) {
                        subDetector.onDown(event);
                        if (!drag.hasActiveState()) {
                            ThreadUtils.runOnMainDelayed((TaskRunnable5) touchTracker.tracker,
                                    ((PlayerScope) touchTracker.gestureState).mode == 0 ? 380 : 150);
                        }
                    }
                } else if (!drag.hasActiveState()) {
                    int pointerId = touchTracker.activePointerId;
                    if (pointerId != -1) {
                        subDetector.track(event, 1.0F, 2.0F, pointerId);
                        subDetector.detect(event, touchTracker.activePointerId);
                    }
                }
            }
            boolean draggingNow = state.isState(9);
            boolean movedBeyondSlop;
            // Only an up measures movement, as the straight-line distance from the main detector's
            // down point. Example: down at (100, 100) and up at (106, 108) give 10, beyond a slop
            // of 8. With no down point the answer is false.
            if (action == 1) {
                SwipeDetector mainDetector = (SwipeDetector) touchTracker.file;
                float x = event.getX();
                float y = event.getY();
                PointF downPoint = mainDetector.getDownPoint();
                if (downPoint != null) {
                    float downPointX = downPoint.x;
                    float downPointY = downPoint.y;
                    int touchSlop = mainDetector.touchSlop;
                    float dx = x - downPointX;
                    float dy = y - downPointY;
                    movedBeyondSlop = Math.sqrt(dy * dy + dx * dx) > touchSlop;
                } else {
                    movedBeyondSlop = false;
                }
            } else {
                movedBeyondSlop = false;
            }
            touchTracker.onTouch(action, event, draggingNow);
            touchTracker.updateGesture(action, movedBeyondSlop);
        }
        // On each move a pressed grid cell recomputes hitZone from the finger's offset from its
        // own down point, in cell coordinates, so the routing below and a later up see the current
        // zone.
        if (action == 2) {
            View view = (View) topHolder.get();
            if (view instanceof GridCellView) {
                GridCellView cell = (GridCellView) view;
                Rect scratch = ViewUtils.tempRect;
                int[] location = new int[2];
                cell.getLocationOnScreen(location);
                float localX = event.getX() - location[0];
                float localY = event.getY() - location[1];
                cell.hitZone = cell.resolveResizeAxis(localX - cell.downX, localY - cell.downY);
            }
        }
        RewardRequest scrollState = (RewardRequest) touchTracker.scrollState;
        RewardRequest dragState = (RewardRequest) touchTracker.dragState;
        forwarded: {
            // A recognized scroll goes to the first owner that accepts its axis: a widget stack, a
            // grid cell by zone, or a scroll-canvas folder. When none does, a drag in progress
            // goes to handleDragMove and otherwise the pages get the event.
            if (scrollState.hasActiveState()) {
                // The owner search runs unless the mode is 7, 3 or 9 and a drag is in progress; in
                // that case handleDragMove takes the event directly.
                if (!state.isState(7) && !state.isState(3) && !state.isState(9) || !isDragInProgress()) {
                    View view = (View) topHolder.get();
                    if (view instanceof WidgetStackView) {
                        WidgetStackView stackView = (WidgetStackView) view;
                        // Example: active axis 3 on an interactive stack whose resize axis is 1
                        // matches, so the stack gets the event; axis 0 on the same stack falls
                        // through.
                        if (stackView.interactive) {
                            int axis = getActiveAxis();
                            int orientation = stackView.getResizeAxis();
                            if (axis == 0 ? orientation == 0 || orientation == 2
                                    : (axis == 4 || axis == 3) && (orientation == 1 || orientation == 2)) {
                                dispatchOffsetEvent(event, stackView);
                                break forwarded;
                            }
                        }
                    }
                    // hasTouchState routes to a cell whose hitZone is 1 or 2, flag 0 to one whose
                    // hitZone is 0 or 2; a cell in zone 2 accepts both.
                    if (scrollState.hasTouchState()) {
                        Object target = topHolder.get();
                        if (target instanceof GridCellView) {
                            GridCellView cell = (GridCellView) target;
                            int zone = cell.hitZone;
                            if (zone == 1 || zone == 2) {
                                Rect scratch = ViewUtils.tempRect;
                                int[] location = new int[2];
                                cell.getLocationOnScreen(location);
                                float offsetX = -location[0];
                                float offsetY = -location[1];
                                MotionEvent offsetEvent = PageManager.copyOffsetEvent(event, offsetX, offsetY);
                                try {
                                    cell.dispatchTouchEvent(offsetEvent);
                                } finally {
                                    offsetEvent.recycle();
                                }
                                break forwarded;
                            }
                        }
                    }
                    if (scrollState.hasFlag(0)) {
                        Object target = topHolder.get();
                        if (target instanceof GridCellView) {
                            GridCellView cell = (GridCellView) target;
                            int zone = cell.hitZone;
                            if (zone == 0 || zone == 2) {
                                Rect scratch = ViewUtils.tempRect;
                                int[] location = new int[2];
                                cell.getLocationOnScreen(location);
                                float offsetX = -location[0];
                                float offsetY = -location[1];
                                MotionEvent offsetEvent = PageManager.copyOffsetEvent(event, offsetX, offsetY);
                                try {
                                    cell.dispatchTouchEvent(offsetEvent);
                                } finally {
                                    offsetEvent.recycle();
                                }
                                break forwarded;
                            }
                        }
                    }
                    View folderView = (View) topHolder.get();
                    if (folderView instanceof LargeFolderIcon) {
                        LargeFolderIcon folder = (LargeFolderIcon) folderView;
                        int axis = getActiveAxis();
                        if (LayoutUtils.isMultiCellEvent(folder.itemInfo)) {
                            GridState layout = folder.getFolderLayout();
                            if (layout != null && "scroll_canvas".equals(layout.openMode)
                                    && (LargeFolderIcon.isVerticalScrollLayout() ? axis == 4 || axis == 3 : axis == 0)) {
                                Rect scratch = ViewUtils.tempRect;
                                int[] location = new int[2];
                                folder.getLocationOnScreen(location);
                                float offsetX = -location[0];
                                float offsetY = -location[1];
                                MotionEvent offsetEvent = PageManager.copyOffsetEvent(event, offsetX, offsetY);
                                try {
                                    folder.dispatchTouchEvent(offsetEvent);
                                } finally {
                                    offsetEvent.recycle();
                                }
                                break forwarded;
                            }
                        }
                    }
                    if (isDragInProgress()) {
                        handleDragMove(event, action);
                    } else {
                        postTouchEvent(event, action);
                    }
                } else {
                    handleDragMove(event, action);
                }
            } else if (consumed) {
                postTouchEvent(event, action);
            } else if (ColorUtils3.isUpOrCancel(action)) {
                // The pages got this gesture's down (above) and none of the rest: they drop it, so
                // a view there is not left pressed with its long press pending.
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                postTouchEvent(cancel, MotionEvent.ACTION_CANCEL);
                cancel.recycle();
            }
        }
        if (ColorUtils3.isUpOrCancel(action)) {
            int actionIndex = event.getActionIndex();
            // Release bookkeeping; a cancel counts as the last pointer, so it takes the full reset
            // below whenever that branch is reached.
            int remainingPointers = action == 3 ? 1 : event.getPointerCount();
            int pointerId = event.getPointerId(actionIndex);
            float x = event.getX(actionIndex);
            float y = event.getY(actionIndex);
            PointerTracker pointers = this.pointerTracker;
            int activeId = pointers.activePointerId;
            GestureStates states = pointers.states;
            boolean hadActive = activeId != -1;
            boolean isActive = pointerId == activeId;
            // A pointer absent from the map counts as IGNORED. Its entries leave both maps before
            // the release kind is chosen, so the emptiness checks see the remaining pointers only.
            GestureState released = (GestureState) ((HashMap) states.primary).get(pointerId);
            GestureState releasedState = released == null ? GestureState.IGNORED : released;
            ((HashMap) states.primary).remove(Integer.valueOf(pointerId));
            ((HashMap) states.secondary).remove(Integer.valueOf(pointerId));
            int releaseKind;
            // Release kind: 3 for the drag pointer, 2 when the lifted pointer held a secondary
            // gesture, 1 when tracking is still active, 4 otherwise; only kind 2 changes the flow
            // below.
            if (pointerId == pointers.activePointerId) {
                pointers.activePointerId = -1;
                if (((HashMap) states.primary).isEmpty()) {
                    pointers.active = false;
                    pointers.firstPointerId = -1;
                }
                releaseKind = 3;
            } else {
                if (((HashMap) states.primary).isEmpty()) {
                    pointers.active = false;
                    pointers.firstPointerId = -1;
                }
                releaseKind = GestureStates.isSecondaryGesture(releasedState) ? 2 : pointers.active ? 1 : 4;
            }
            PendingEventQueue queue = this.pendingEventQueue;
            // A non-drag pointer lifting while a drag pointer exists: a secondary-gesture pointer
            // ends the drag swipe and its buffered events, then returns; any other kind does
            // nothing more.
            if (hadActive && !isActive) {
                if (releaseKind == 2) {
                    ((HashSet) dragState.primary).clear();
                    ((ValueHolder4) dragState.secondary).value = null;
                    touchTracker.activePointerId = -1;
                    queue.clearEvents();
                    return;
                }
            } else {
                // With no drag pointer, or when the drag pointer itself lifted, the mode moves on:
                // 6, 3 and 4 go to 10, 1 goes to 0, and 2 goes to 10 only while edit mode is
                // active.
                boolean dragging = state.isState(9);
                DropRouter dropHandler = state.dropHandler;
                DragController2 dragController = (DragController2) state.dragController;
                // A release while dragging drops at the release point on the ItemModel
                // found there, or cancels the drop when there is none. The mode changes to 10
                // before either call.
                if (dragging) {
                    state.mode = 10;
                    ItemModel target = (ItemModel) hitTester.hitTest(x, y).target;
                    if (target == null) {
                        dropHandler.cancelDrop(dragController.viewStack);
                    } else {
                        dragController.pendingHolder.value = target;
                        dropHandler.drop(target, x, y, dragController.viewStack);
                    }
                    queue.clearEvents();
                    touchTracker.activePointerId = -1;
                } else if (state.isState(6)) {
                    state.mode = 10;
                } else if (state.isState(3)) {
                    state.mode = 10;
                } else if (state.isState(1)) {
                    state.mode = 0;
                } else if (state.isState(4)) {
                    state.mode = 10;
                    // Undoes the 1.37 scale that startBounce enqueued.
                    enqueueMessage(new WindowContainerChange(8, 6, 2, new OverlayEvent(1, new ScaleEffect(1.0F))));
                } else if (state.isState(2)) {
                    if (((EditModeController) state.editMode).active) {
                        state.mode = 10;
                    } else {
                        state.mode = 0;
                    }
                }
                // When this was the last pointer, the pressed view is released and every gesture
                // state is cleared, as resetState does, except that the delayed runnables and
                // detectors are left alone.
                if (remainingPointers == 1) {
                    View view = (View) topHolder.get();
                    if (view != null) {
                        view.setPressed(false);
                    }
                    dragController.cancelPending();
                    topHolder.value = null;
                    ((HashSet) scrollState.primary).clear();
                    ((ValueHolder4) scrollState.secondary).value = null;
                    ((HashSet) dragState.primary).clear();
                    ((ValueHolder4) dragState.secondary).value = null;
                    gestureTracker.reset();
                    resetPointers();
                    skipNextTouch = false;
                }
            }
        }
    }

    public final void applyTouchActions(TargetRegistry result, Candidate candidate) {
        // Actions apply in list order, and unknown types are skipped. Types 6 and 7 act only on a
        // WindowContainerView whose behavior is a WidgetSourcePanel. Type 8 leaves edit mode and
        // sets mode 0.
        for (Iterator iterator = Collections.unmodifiableList(result.handlers).iterator(); iterator.hasNext();) {
            ActionResult action = (ActionResult) iterator.next();
            int type = action.type;
            int value = action.value;
            boolean flag = action.flag;
            switch (type) {
                // Type 1 runs TypeConsumer with the action's value on the first qualifying top
                // view, type 2 hands that value to the shortcut handler with candidate, and type 4
                // sends the action's payload, which must be a WindowContainerChange, to the window
                // manager.
                case 1:
                    forEachTopView(new TypeConsumer(value));
                    continue;
                case 2:
                    actionHandler.handleAction(candidate, value, null);
                    continue;
                case 3:
                    AppUtils4.expandNotificationPanel(activity);
                    continue;
                case 4:
                    enqueueMessage((WindowContainerChange) action.payload);
                    continue;
                case 5:
                    // Type 5 only sets the gesture tracker's swipeTriggered flag.
                    gestureTracker.swipeTriggered = true;
                    continue;
                case 6:
                    if (candidate instanceof WindowContainerView) {
                        AnimatedComponent behavior = ((WindowContainerView) candidate).containerController;
                        if (behavior instanceof WidgetSourcePanel) {
                            ((WidgetSourcePanel) behavior).initialized = flag;
                        }
                    }
                    continue;
                case 7:
                    if (candidate instanceof WindowContainerView) {
                        AnimatedComponent behavior = ((WindowContainerView) candidate).containerController;
                        if (behavior instanceof WidgetSourcePanel) {
                            ((WidgetSourcePanel) behavior).locked = flag;
                        }
                    }
                    continue;
                case 8: {
                    PlayerScope state = touchState;
                    ((EditModeController) state.editMode).endEditMode();
                    state.mode = 0;
                    continue;
                }
                default:
                    continue;
            }
        }
    }

    /**
     * Index 0 holds the top of the card stack; an empty stack gives null.
     */
    public final Candidate getTopView() {
        ListStack stack = activity.cardStack;
        return stack.isEmpty() ? null : (Candidate) ((ObservableValue) stack.items.get(0)).get();
    }

    /**
     * The consumer is called at most once, with the first candidate from index 0 that isn't a
     * WindowContainerView on layout 3. If no candidate qualifies, it is never called.
     */
    public final void forEachTopView(Consumer consumer) {
        ListStack stack = activity.cardStack;
        stack.compact();
        int size = stack.size();
        for (int i = 0; i < size; i++) {
            Candidate candidate = (Candidate) ((ObservableValue) stack.items.get(i)).get();
            if (!(candidate instanceof WindowContainerView)
                    || ((WindowContainerView) candidate).containerController.getLayoutId() != 3) {
                consumer.accept(candidate);
                break;
            }
        }
    }

    /**
     * Decides from the pressed view whether a drag is under way: an ordinary card counts, a grid
     * cell unless its corner is pressed, a widget stack only when interactive, and with no card
     * pressed an open folder container counts. Dragged items make it true in every case. Example:
     * nothing pressed, no container and no dragged items give false.
     */
    public final boolean isDragInProgress() {
        Object top = topViewHolder.get();
        PlayerScope state = touchState;
        boolean result;
        if (top instanceof Card) {
            Card card = (Card) top;
            if (card instanceof GridCellView) {
                result = !((GridCellView) card).cornerPressed;
            } else if (!(card instanceof WidgetStackView)) {
                result = true;
            } else {
                result = ((WidgetStackView) card).interactive;
            }
        } else {
            result = ((DragController2) state.dragController).getCurrentView() != null;
        }
        return result || ((DragController2) state.dragController).hasDraggedViews();
    }

    /**
     * Handles one gesture code for the given point, card and view. The swipe session is settled
     * first and gestureType recorded; then 3 and 4 run the page rules, 0 notifies the top view, 5
     * and 6 change modes or open popups, 7 handles taps and drops, and 8 runs the page action. It
     * asserts the main thread.
     */
    public final void handleAction(int gesture, PointF point, Card card, View view) {
        SwipeGestureTracker swipeTracker = sessionController;
        int swipeState = swipeTracker.state;
        // An open swipe session (state other than 0 and 5) is settled first: 5 or 6 without a
        // pending close parks it in state 4; 7, 5, 6 and 8 end it with notifyState(false), and 4,
        // 3 and 0 end it with notifyState(true). Example: gesture 3 ends the session and reports
        // true.
        if (swipeState != 0 && swipeState != 5) {
            if (gesture != 5 && gesture != 6 || swipeTracker.pendingClose) {
                boolean ends = gesture == 7 || gesture == 5 || gesture == 6 || gesture == 8;
                if (ends || gesture == 4 || gesture == 3 || gesture == 0) {
                    swipeTracker.cancelPending();
                    swipeTracker.state = 0;
                    swipeTracker.activePointer = -1;
                    swipeTracker.pendingClose = false;
                    swipeTracker.notifyState(!ends);
                }
            } else {
                swipeTracker.cancelPending();
                swipeTracker.state = 4;
            }
        }
        this.gestureType = gesture;
        // A tap on a detached view stops here, after the swipe session and gestureType have
        // already been updated.
        if (gesture == 7 && view != null) {
            if (!view.isAttachedToWindow()) {
                return;
            }
        }
        ThreadUtils.assertMainThread();
        if (view != null) {
            view.setPressed(false);
        }
        PlayerScope state = touchState;
        boolean popupShown = state.isState(7);
        ShortcutActionHandler popupHandler = (ShortcutActionHandler) state.popupHandler;
        DragController2 dragController = (DragController2) state.dragController;
        EditModeController editMode = (EditModeController) state.editMode;
        BaseActivity activity = this.activity;
        // While a popup is shown (mode 7) and no drag is under way, any gesture but a tap on a
        // launch-key container just removes that window and stops.
        if (popupShown && gesture != 7 && !isDragInProgress()) {
            Candidate top = getTopView();
            if (top instanceof WindowContainerView) {
                WindowContainerView editor = (WindowContainerView) top;
                if (isLaunchKey(editor.containerController.getLayoutId())) {
                    int layoutId = editor.containerController.getLayoutId();
                    ((LocalWindowManager) ((LauncherHost) activity).getLauncherModel().windowManager)
                            .removeWindow(new WindowContainerChange(0, layoutId, -1, null));
                    return;
                }
            }
        }
        if (gesture == 3 || gesture == 4) {
            Candidate target;
            // For 3 in mode 10, or 4 while the workspace's lifecycle hook is disabled, the target
            // is the first candidate forEachTopView accepts (not a layout-3 container), captured
            // through CandidateCapture; otherwise it is the plain top view, possibly null.
            if (gesture == 3 && state.isState(10)
                    || gesture == 4 && ((LauncherHost) activity).getWorkspace().getLifecycleHook().isDisabled()) {
                ValueHolder4 holder = new ValueHolder4(null);
                forEachTopView(new CandidateCapture(holder, 1));
                target = (Candidate) holder.value;
            } else {
                target = getTopView();
            }
            applyTouchActions(buildTouchAction(gesture, point, card, view, target), target);
            return;
        }
        if (gesture == 0) {
            // Gesture 0 acts only when the view does not scroll on axis 0; a scrollable view makes
            // the method end with nothing done, since no later branch matches 0.
            if (!isScrollableView(view, gesture)) {
                forEachTopView(new TypeConsumer(gesture));
                if (state.isState(0) || state.isState(10)) {
                    Candidate top = getTopView();
                    if (top instanceof WindowContainerView) {
                        WindowContainerView editor = (WindowContainerView) top;
                        if (editor.containerController.getLayoutId() == 10000) {
                            // In modes 0 and 10 a layout-10000 container on top gets an
                            // OverlayEvent of kind 2, addressed with its own swipe distance.
                            enqueueMessage(new WindowContainerChange(editor.getSwipeDistance(), 10000, 2,
                                    new OverlayEvent(2, null)));
                        }
                    }
                }
                forEachTopView(new SwitchConsumer(5));
                return;
            }
        } else {
            ShortcutActionHandler actionHandler = this.actionHandler;
            TouchTracker touchTracker = dispatchStates;
            if (gesture == 5) {
                // Gesture 5 does nothing during a drag. With a card: draggable type 12 gives mode
                // 5, mode 0 gives mode 1 with a haptic pulse, mode 10 gives 3 when edit mode is
                // enabled and 1 otherwise, and modes other than 5 and 6 throw only when logging is
                // built in.
                if (!state.isState(9)) {
                    if (card != null) {
                        if (card.getDraggableType() == 12) {
                            state.mode = 5;
                            return;
                        }
                        if (state.isState(0)) {
                            state.mode = 1;
                            utils.HapticUtils.vibrate(50L, 50);
                            return;
                        }
                        if (state.isState(10)) {
                            if (editMode.enabled) {
                                state.mode = 3;
                                return;
                            }
                            state.mode = 1;
                            return;
                        }
                        if (!state.isState(6) && !state.isState(5) && BuildFlags.ENABLE_LOGGING) {
                            throw new RuntimeException("unknown launcher state " + state.mode);
                        }
                    } else if (state.isState(0)) {
                        Candidate top = getTopView();
                        if (top instanceof LauncherFragment) {
                            LauncherFragment launcher = (LauncherFragment) top;
                            MeasureState request = new MeasureState(gesture);
                            request.touchState = 0;
                            request.key = gesture;
                            request.contactInfo = buildTargetInfo(top);
                            request.hasView = view != null;
                            if (point != null) {
                                float x = point.x;
                                float y = point.y;
                                request.x = x;
                                request.y = y;
                                request.hasPoint = true;
                            }
                            MeasureState snapshot = new MeasureState(request);
                            LifecycleHook dockState = launcher.getLifecycleHook();
                            for (Iterator iterator = Collections.unmodifiableList(
                                    PageManager.resolveRequestResult(snapshot, dockState).handlers).iterator();
                                    iterator.hasNext();) {
                                ActionResult action = (ActionResult) iterator.next();
                                int type = action.type;
                                // Type 2 runs the shortcut for action.value on the launcher and
                                // sets skipNextTouch so the following gesture 6 is dropped; 9
                                // makes the launcher the scroll target, 10 presses the view, and
                                // 11 enters edit mode.
                                if (type != 2) {
                                    switch (type) {
                                        case 9:
                                            ((ValueHolder4) ((RewardRequest) touchTracker.scrollState).secondary).value = top;
                                            continue;
                                        case 10:
                                            if (view != null) {
                                                view.setPressed(true);
                                            }
                                            continue;
                                        case 11: {
                                            editMode.beginEditMode();
                                            state.mode = 10;
                                            // The hold has opened edit mode: the page drops the
                                            // gesture it saw begin, so the lift clicks nothing there.
                                            long now = android.os.SystemClock.uptimeMillis();
                                            MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
                                            postTouchEvent(cancel, MotionEvent.ACTION_CANCEL);
                                            cancel.recycle();
                                            continue;
                                        }
                                        default:
                                            continue;
                                    }
                                }
                                actionHandler.handleAction(top, action.value, null);
                                skipNextTouch = true;
                            }
                        } else if (top instanceof WindowContainerView) {
                            AnimatedComponent behavior = ((WindowContainerView) top).containerController;
                            if (behavior instanceof ScrollBoundsCallback) {
                                ((ValueHolder4) ((RewardRequest) touchTracker.scrollState).secondary).value = top;
                                return;
                            }
                            int layoutId = behavior.getLayoutId();
                            if (layoutId == 2 || layoutId == 10) {
                                editMode.beginEditMode();
                                state.mode = 10;
                                return;
                            }
                        }
                    }
                }
            } else if (gesture == 6) {
                // One gesture 6 is swallowed after a long press ran a shortcut.
                if (skipNextTouch) {
                    skipNextTouch = false;
                    return;
                }
                if (!state.isState(9)) {
                    // In mode 1 a card gets its long-press result: a folder item popup, or a popup
                    // or mode chosen by the card's draggable type.
                    if (state.isState(1)) {
                        if (card != null) {
                            if (card instanceof LargeFolderIcon) {
                                LargeFolderIcon folder = (LargeFolderIcon) card;
                                // The item is looked up at the folder's own recorded touch-down
                                // point. Its anchor image is drawn at the cell's size, at least 1
                                // by 1, from the matching preview drawable; a missing drawable or
                                // a failed conversion gives a blank ARGB_8888 bitmap of that size.
                                // Example: 0 by 0 bounds give a 1 by 1 bitmap.
                                ItemSelectionMatch hit = folder.findItemAt(folder.touchDownX, folder.touchDownY);
                                ImageInfo anchor;
                                if (hit == null) {
                                    anchor = null;
                                } else {
                                    int[] location = new int[2];
                                    folder.getLocationOnScreen(location);
                                    Rect bounds = hit.bounds;
                                    // The origin is the folder's screen position plus the cell's
                                    // top-left offset, so the anchor sits in screen coordinates.
                                    Point origin = new Point(location[0] + bounds.left, location[1] + bounds.top);
                                    Rect rect = new Rect(0, 0, Math.max(1, bounds.width()), Math.max(1, bounds.height()));
                                    int index = hit.cellIndex;
                                    int width = rect.width();
                                    int height = rect.height();
                                    int bitmapWidth = Math.max(1, width);
                                    int bitmapHeight = Math.max(1, height);
                                    FolderPreviewDrawable iconSet;
                                    ArrayList drawables;
                                    Drawable drawable;
                                    if (index >= 0 && (iconSet = folder.previewDrawable) != null
                                            && (drawables = iconSet.drawables) != null && index < drawables.size()) {
                                        drawable = (Drawable) drawables.get(index);
                                    } else {
                                        drawable = null;
                                    }
                                    Bitmap bitmap = DrawableUtils.toBitmap(drawable, bitmapWidth, bitmapHeight);
                                    Bitmap icon = bitmap == null
                                            ? Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888) : bitmap;
                                    LauncherItemEntity metaData = hit.item;
                                    anchor = new ImageInfo(0, origin, rect, metaData, icon, 1);
                                }
                                if (anchor != null) {
                                    PopupTask task = new PopupTask(28, this, anchor);
                                    // The popup task runs once the folder is unlocked (as the
                                    // folder's own launches do), and the method returns without
                                    // changing the mode.
                                    AppUtils5.runIfUnlocked(folder.host,
                                            (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true),
                                            folder.itemInfo, task);
                                    return;
                                }
                            }
                            // Any open folder container closes before the card's own result is
                            // decided.
                            FolderContainer container = dragController.getCurrentView();
                            if (container != null) {
                                container.close();
                            }
                            Parcelable payload = card.getDragData();
                            if (payload instanceof ParcelableInfo) {
                                ParcelSerializable item = ((ParcelableInfo) payload).extras;
                                // A preview widget with built-in metadata only bounces, whatever
                                // its draggable type.
                                if (card instanceof PreviewWidgetView && ((PreviewWidgetView) card).builtInWidgetMeta != null) {
                                    startBounce();
                                } else {
                                    switch (card.getDraggableType()) {
                                        case 1:
                                        case 2:
                                        case 3:
                                        case 4:
                                        case 9:
                                        case 10:
                                        case 11: {
                                            // Types 1 to 4 and 9 to 11 open an item popup: a
                                            // hidden component enters edit mode instead, and
                                            // missing metadata logs and leaves the mode at 1.
                                            // Otherwise mode 7 is set and a popup opens anchored
                                            // at the card's screen bounds with a snapshot scaled
                                            // as the workspace shows it.
                                            if (GlanceUtils.isHidden(card.getComponent())) {
                                                editMode.beginEditMode();
                                                state.mode = 10;
                                                break;
                                            }
                                            LauncherItemEntity metaData = ((BitmapItem) item).metaData;
                                            if (metaData == null) {
                                                Logger.warn("skip popup because metaData is null, draggableItemType: "
                                                        + card.getDraggableType());
                                                break;
                                            }
                                            state.mode = 7;
                                            ScreenBounds screenBounds = ViewUtils.measureOnScreen(card.getView());
                                            float scale = ((LauncherHost) activity).getWorkspace().getViewScale(card.getView());
                                            Point location = screenBounds.location;
                                            Rect rect = new Rect(0, 0, screenBounds.width, screenBounds.height);
                                            // Example: a 100 by 120 card at workspace scale 0.9
                                            // gives a 90 by 108 rect; at scale 1.0 the measured
                                            // rect is used as it is.
                                            Rect scaledRect = scale == 1.0F ? rect
                                                    : new Rect(0, 0, Math.round(rect.width() * scale),
                                                    Math.round(rect.height() * scale));
                                            Bitmap bitmap = ViewUtils.snapshot(card.getView(), scale);
                                            ImageInfo anchor = new ImageInfo(0, location, scaledRect, metaData, bitmap, 0);
                                            // The layout 5 window opens with the anchor, and the
                                            // popup handler then remembers the card;
                                            // handleDragMove reads it back in mode 7 as the drag
                                            // candidate.
                                            enqueueMessage(new WindowContainerChange(16, 5, 1, new OverlayEvent(0, anchor)));
                                            ((ObservableValue) popupHandler.state).set(card);
                                            break;
                                        }
                                        case 5:
                                            state.mode = 2;
                                            break;
                                        // Type 6 sets mode 2 even when its metadata is missing;
                                        // with metadata it opens a layout 10004 popup anchored
                                        // without a bitmap.
                                        case 6: {
                                            state.mode = 2;
                                            LauncherItemEntity metaData = ((BitmapItem) item).metaData;
                                            if (metaData == null) {
                                                Logger.warn("skip app drawer popup because metaData is null");
                                                break;
                                            }
                                            ScreenBounds screenBounds = ViewUtils.measureOnScreen(card.getView());
                                            Point location = screenBounds.location;
                                            Rect rect = new Rect(0, 0, screenBounds.width, screenBounds.height);
                                            ImageInfo anchor = new ImageInfo(1, location, rect, metaData, null, 0);
                                            enqueueMessage(new WindowContainerChange(16, 10004, 1, new OverlayEvent(0, anchor)));
                                            ((ObservableValue) popupHandler.state).set(card);
                                            break;
                                        }
                                        case 7:
                                            state.mode = 2;
                                            ((ObservableValue) popupHandler.state).set(card);
                                            break;
                                        case 8:
                                            startBounce();
                                            break;
                                        // Type 13 does nothing when it carries BitmapItem metadata
                                        // of item type 40001, and logs a warning otherwise.
                                        case 13:
                                            if (item instanceof BitmapItem) {
                                                LauncherItemEntity metaData = ((BitmapItem) item).metaData;
                                                if (metaData != null && metaData.itemType == 40001) {
                                                    break;
                                                }
                                            }
                                            Logger.warn("skip long-press popup for unsupported custom icon: "
                                                    + card.getDraggableType());
                                            break;
                                        default:
                                            Logger.warn("skip long-press popup for unsupported draggableItemType: "
                                                    + card.getDraggableType());
                                            break;
                                    }
                                }
                            }
                        } else if (view == null) {
                            Candidate top = getTopView();
                            applyTouchActions(buildTouchAction(gesture, point, card, view, top), top);
                        }
                    }
                    // These checks see the mode as the card branch above left it: mode 5 runs the
                    // page rules, as does a non-deletable ItemModel, and a folder container is
                    // closed.
                    if (state.isState(5)) {
                        Candidate top = getTopView();
                        applyTouchActions(buildTouchAction(gesture, point, card, view, top), top);
                        return;
                    }
                    if (view instanceof ItemModel && !(view instanceof Deletable)) {
                        Candidate top = getTopView();
                        applyTouchActions(buildTouchAction(gesture, point, card, view, top), top);
                        return;
                    }
                    if (view instanceof FolderContainer) {
                        ((FolderContainer) view).close();
                        return;
                    }
                }
            } else if (gesture == 7) {
                // Gesture 7 first notifies the top view, then in order tries dismissing a
                // container, handling a drop, leaving edit mode or the popup, and finally a click.
                forEachTopView(new TypeConsumer(gesture));
                Candidate top = getTopView();
                // overPanel blocks clicks unless the view is a Deletable, and it makes the top
                // view the scroll target below.
                boolean overPanel = top instanceof WindowContainerView
                        && ((WindowContainerView) top).containerController instanceof ScrollBoundsCallback;
                boolean clickAllowed = !overPanel || view instanceof Deletable;
                Candidate current = getTopView();
                // A dismissible container with swipe distance 16 whose state level is not special
                // closes all windows when the tap hit no view, or, on layout 10, hit its anchor
                // view.
                if (current instanceof WindowContainerView) {
                    WindowContainerView editor = (WindowContainerView) current;
                    if ((view == null || editor.containerController.getLayoutId() == 10 && view == editor.containerController.getAnchorView())
                            && !ConcatHelpers.isSpecialType(((LogFactory) editor.stateHolder.state).level) && editor.containerController.isDismissible() && editor.getSwipeDistance() == 16) {
                        ((LocalWindowManager) ((LauncherHost) activity).getLauncherModel().windowManager).clearAll(false);
                        return;
                    }
                }
                // During a drag the tap is a drop onto a second target: stackable dragged items
                // give action 5; otherwise the target kind picks it by ordinal (0 gives 1, 1 gives
                // 2, 2 gives 3). Without a drag the action is 1.
                boolean draggingItems = state.isState(9) && !dragController.viewStack.isEmpty();
                boolean stackable = draggingItems
                        ? ItemTypes.isStackable(((Card) dragController.viewStack.get(0)).getDraggableType())
                        : draggingItems;
                DropTargetKind targetKind = DropTargetKind.NONE;
                resolveTarget: {
                    if (draggingItems) {
                        // Draggable types 11 and 7 are folder targets, a Deletable with app
                        // metadata is an app-icon target, and anything else stays NONE.
                        if (view instanceof Card) {
                            int type = ((Card) view).getDraggableType();
                            if (type == 11 || type == 7) {
                                targetKind = DropTargetKind.FOLDER;
                                break resolveTarget;
                            }
                        }
                        if (view instanceof Deletable) {
                            LauncherItemEntity metaData = ((Deletable) view).getMetaData();
                            if (metaData != null && !ItemTypes.isNonApp(metaData.itemType)) {
                                targetKind = DropTargetKind.APP_ICON;
                            }
                        }
                    }
                }
                int dropAction;
                if (draggingItems) {
                    if (stackable) {
                        dropAction = 5;
                    } else {
                        int ordinal = targetKind.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    throw new IncompatibleClassChangeError();
                                }
                                dropAction = 3;
                            } else {
                                dropAction = 2;
                            }
                        } else {
                            dropAction = 1;
                        }
                    }
                } else {
                    dropAction = 1;
                }
                if (draggingItems) {
                    // The pending secondary pointer is recorded as a SECONDARY_TAP together with
                    // the chosen kind.
                    PointerTracker pointers = this.pointerTracker;
                    int pendingId = pointers.pendingId();
                    if (pendingId != -1) {
                        GestureStates states = pointers.states;
                        ((HashMap) states.primary).put(pendingId, GestureState.SECONDARY_TAP);
                        ((HashMap) states.secondary).put(pendingId, targetKind);
                    }
                }
                if (draggingItems) {
                    // Action 2 starts a new drag session for the current candidate and clears it
                    // afterwards; with logging built in, an empty dragged stack logs and returns
                    // first.
                    if (dropAction == 2) {
                        if (BuildFlags.ENABLE_LOGGING && dragController.viewStack.isEmpty()) {
                            ErrorReporter5.logError("draggableItems has nothing?");
                            return;
                        }
                        ResourceHolder session = dragController.createDragData();
                        if (session != null) {
                            dragController.startDrag(session);
                        }
                        dragController.currentHolder.value = null;
                    }
                } else if (state.isState(10)) {
                    // In isState(10), gesture 7 with no view leaves edit mode. On a DragSource2,
                    // the item is removed only when point, rounded into content-view coordinates,
                    // lies inside a non-empty delete bounds.
                    if (view == null) {
                        editMode.endEditMode();
                        state.mode = 0;
                    } else if (view instanceof Deletable) {
                        Deletable draggable = (Deletable) view;
                        if (draggable instanceof DragSource2) {
                            DragSource2 editable = (DragSource2) draggable;
                            Rect deleteBounds = editable.getEditDeleteBounds();
                            boolean onDelete;
                            if (deleteBounds.isEmpty()) {
                                onDelete = false;
                            } else {
                                int[] location = ViewUtils.getScreenPosition(editable.getContentView());
                                onDelete = deleteBounds.contains(Math.round(point.x - location[0]),
                                        Math.round(point.y - location[1]));
                            }
                            if (onDelete) {
                                LauncherItemEntity metaData = draggable.getMetaData();
                                if (metaData != null) {
                                    DeleteDialogUtils.showDeleteDialog(activity, metaData, draggable);
                                }
                            }
                        }
                    }
                } else if (state.isState(7)) {
                    // The popup is removed as its own window, so its removal returns the touch
                    // state to 0 (LocalWindowManager.notifyWindowChanged); clearAll notifies none.
                    Candidate popupOwner = getTopView();
                    if (popupOwner instanceof WindowContainerView
                            && isLaunchKey(((WindowContainerView) popupOwner).containerController.getLayoutId())) {
                        ((LocalWindowManager) ((LauncherHost) activity).getLauncherModel().windowManager)
                                .removeWindow(new WindowContainerChange(0, ((WindowContainerView) popupOwner).containerController.getLayoutId(), -1, null));
                    }
                }
                // The top view becomes the scroll target when it is over a scroll panel or is a
                // launcher whose lifecycle hook says to skip.
                if (top instanceof LauncherFragment && ((LauncherFragment) top).getLifecycleHook().shouldSkip() || overPanel) {
                    ((ValueHolder4) ((RewardRequest) touchTracker.scrollState).secondary).value = top;
                }
                // A click runs only when allowed and the tap was not taken as a drop (actions 2,
                // 4, 5). In mode 10 a Deletable clicks only when its metadata is non-app.
                if (clickAllowed && dropAction != 2 && dropAction != 4 && dropAction != 5) {
                    if (state.isState(10) && view instanceof Deletable) {
                        LauncherItemEntity metaData = ((Deletable) view).getMetaData();
                        if (metaData == null || !ItemTypes.isNonApp(metaData.itemType)) {
                            return;
                        }
                    }
                    // A non-interactive card performs its action, and an interactive one clicks
                    // only through an open folder container. Among other views, a folder container
                    // gets the tap point and a plain view its click listener.
                    if (view instanceof Card) {
                        Card tapped = (Card) view;
                        if (!tapped.isInteractive()) {
                            tapped.performAction();
                            return;
                        }
                        FolderContainer container = dragController.getCurrentView();
                        if (container != null) {
                            container.performDefaultClick();
                            return;
                        }
                    } else {
                        if (view instanceof FolderContainer) {
                            ((FolderContainer) view).onTapAt(point);
                            return;
                        }
                        if (view != null && view.hasOnClickListeners()) {
                            view.callOnClick();
                            return;
                        }
                    }
                }
            } else if (gesture == 8) {
                // Gesture 8 runs the page action for the current page index, which falls back to
                // the default page setting.
                actionHandler.handleActionOnPage(getTopView(), 8, getCurrentPageIndex(), null);
            }
        }
    }

    /**
     * Stores the down point and clears skipNextTouch, so a pending skip never carries into a new
     * gesture; the first qualifying top candidate gets SwitchConsumer(4), then the stack's top
     * gets a PointRunnable1 with the point. An empty card stack logs an error instead.
     */
    public final void recordDownPosition(float x, float y) {
        downX = x;
        downY = y;
        skipNextTouch = false;
        forEachTopView(new SwitchConsumer(4));
        ListStack stack = touchRouter.activity.cardStack;
        if (!stack.isEmpty()) {
            stack.runOnTop(new PointRunnable1(this, x, y));
            return;
        }
        ErrorReporter5.logError("currentTopView is null");
    }

    /**
     * Moves a gesture on from the current mode: 1, 2 and 7 enter edit mode and start a drag, 3
     * starts one directly, 4 ends the bounce and starts one, 5 enters edit mode only, 6 does
     * nothing, 9 updates the hover target and buffers a second pointer's events, and any other
     * mode passes the event to the pages.
     */
    public final void handleDragMove(MotionEvent event, int action) {
        PlayerScope state = touchState;
        int mode = state.mode;
        EditModeController editMode = (EditModeController) state.editMode;
        DragController2 dragController = (DragController2) state.dragController;
        TouchTracker touchTracker = dispatchStates;
        PointerTracker pointers = this.pointerTracker;
        startDrag: {
            bounce: {
                enterEdit: {
                    switch (mode) {
                        // The labeled blocks chain the steps: break enterEdit continues at the
                        // edit-mode step, break bounce at the bounce-ending step and break
                        // startDrag at the drag start, each skipping the steps before its target.
                        case 1:
                        case 2:
                            break enterEdit;
                        case 3:
                            break startDrag;
                        case 4:
                            break bounce;
                        case 5:
                            editMode.beginEditMode();
                            state.mode = 10;
                            return;
                        case 6:
                            return;
                        case 7: {
                            // In mode 7 the card the popup was opened for becomes the drag
                            // candidate, and the launch-key popup window is removed before edit
                            // mode begins.
                            Card card = (Card) ((ObservableValue) ((ShortcutActionHandler) state.popupHandler).state).get();
                            if (card != null) {
                                dragController.currentHolder.value = card;
                            }
                            tryEnterEdit();
                            break enterEdit;
                        }
                        case 9: {
                            float x = event.getX();
                            float y = event.getY();
                            // Each move in a drag hit-tests the point, sends it to the window
                            // manager in a pooled message that is released right after dispatch,
                            // and records it for the drag controller and its auto scroller.
                            ItemModel target = (ItemModel) hitTester.hitTest(x, y).target;
                            ValueHolder4 dropTarget = dragController.pendingHolder;
                            DeferredTask hoverRunnable = dragController.cleanupRunnable;
                            MessagePool pool = dragController.messagePool;
                            Object recycled = pool.recycled.poll();
                            WindowContainerChange message = (WindowContainerChange) (recycled == null
                                    ? pool.create() : recycled);
                            ((Point) message.windowConfig.payload).set((int) x, (int) y);
                            ((LocalWindowManager) ((LauncherHost) dragController.activity).getLauncherModel().windowManager)
                                    .dispatchOperation(message);
                            pool.recycled.release(message);
                            dragController.lastX = x;
                            dragController.lastY = y;
                            AutoScroller scroller = dragController.autoScroller;
                            scroller.lastX = x;
                            scroller.lastY = y;
                            // Over empty space the hover is cancelled, the previous view gets
                            // onDragExit and the drop target is cleared.
                            if (target == null) {
                                ThreadUtils.cancelRunnable(hoverRunnable);
                                dragController.dragging = false;
                                ItemModel previous = dragController.activeView;
                                if (previous != null) {
                                    previous.onDragExit(dragController.viewStack);
                                    dragController.activeView = null;
                                }
                                dropTarget.value = null;
                                break;
                            }
                            // Entering a target after empty space schedules the hover runnable 370
                            // ms after hoverStartTime. Example: entered 250 ms after it gives a
                            // 120 ms delay, and 400 ms after it goes to runOnMain with no delay.
                            // While dragging stays true, a different target does not replace the
                            // pending one.
                            if (!dragController.dragging) {
                                dragController.dragging = true;
                                dropTarget.value = target;
                                long elapsed = System.currentTimeMillis() - dragController.hoverStartTime;
                                if (elapsed > 370L) {
                                    ThreadUtils.runOnMain(hoverRunnable);
                                    break;
                                }
                                ThreadUtils.runOnMainDelayed(hoverRunnable, 370L - elapsed);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    // Outside mode 9 the event goes to the pages; in mode 9 the pending second
                    // pointer is filtered out into its own stream.
                    if (!state.isState(9)) {
                        postTouchEvent(event, action);
                        return;
                    }
                    int pendingId = pointers.pendingId();
                    int pointerMask;
                    if (pendingId == -1) {
                        pointerMask = 0;
                    } else {
                        // Bit mask of the pending pointer id, e.g. id 1 gives 2; with no pending
                        // pointer it is 0.
                        pointerMask = 1 << pendingId;
                    }
                    PendingEventQueue queue = this.pendingEventQueue;
                    // If the drag pointer lifts, an active queue gets the second pointer's stream
                    // ended with action 3 (cancel); either way the queue is emptied.
                    if (action == 6 && event.getPointerId(event.getActionIndex()) == pointers.activePointerId) {
                        if (!queue.active) {
                            queue.clearEvents();
                            return;
                        }
                        MotionEvent filtered = PageManager.filterPointers(event, pointerMask);
                        if (filtered != null) {
                            filtered.setAction(3);
                            queue.dispatchEvent(filtered);
                        }
                        queue.clearEvents();
                        return;
                    }
                    ArrayList buffered = (ArrayList) queue.source;
                    MotionEvent filtered = PageManager.filterPointers(event, pointerMask);
                    if (filtered != null) {
                        int filteredAction = filtered.getActionMasked();
                        boolean ends = filteredAction == MotionEvent.ACTION_UP || filteredAction == MotionEvent.ACTION_CANCEL;
                        // An active queue forwards each filtered event at once and empties after
                        // the stream ends; an inactive one drops a stream that ends and otherwise
                        // buffers the event.
                        if (queue.active) {
                            try {
                                queue.dispatchEvent(filtered);
                            } finally {
                                if (ends) {
                                    queue.clearEvents();
                                }
                            }
                        } else if (ends) {
                            filtered.recycle();
                            queue.clearEvents();
                        } else {
                            // Keep the buffer bounded; the first (down) event is never evicted.
                            if (buffered.size() >= 64) {
                                ((MotionEvent) buffered.remove(1)).recycle();
                            }
                            buffered.add(filtered);
                        }
                    }
                    // Once the drag state turns active, the second pointer becomes a
                    // SECONDARY_SCROLL, the queue activates, and the buffer is replayed oldest
                    // first with its first event forced to a down so the receiver sees a full
                    // stream. Example: a pointer down and 10 moves buffered give 11 events
                    // dispatched, leaving the buffer empty.
                    if (!queue.active && ((RewardRequest) touchTracker.dragState).hasActiveState()) {
                        int secondaryId = pointers.pendingId();
                        if (secondaryId != -1) {
                            GestureStates states = pointers.states;
                            ((HashMap) states.primary).put(secondaryId, GestureState.SECONDARY_SCROLL);
                            ((HashMap) states.secondary).remove(Integer.valueOf(secondaryId));
                        }
                        if (!queue.active) {
                            queue.active = true;
                            if (!buffered.isEmpty()) {
                                MotionEvent first = (MotionEvent) buffered.get(0);
                                if (first.getActionMasked() != MotionEvent.ACTION_DOWN) {
                                    first.setAction(0);
                                }
                                while (!buffered.isEmpty()) {
                                    queue.dispatchEvent((MotionEvent) buffered.remove(0));
                                }
                            }
                        }
                    }
                    return;
                }
                // Mode 2 with a launch-key container on top first removes that window.
                if (state.isState(2)) {
                    Candidate top = getTopView();
                    if (top instanceof WindowContainerView && isLaunchKey(((WindowContainerView) top).containerController.getLayoutId())) {
                        tryEnterEdit();
                    }
                }
                editMode.beginEditMode();
            }
            // Ending a bounce: the scale returns to 1.0, the edit controller finishes the bounce,
            // and an OverlayEvent of kind 0 follows.
            if (state.mode == 4) {
                enqueueMessage(new WindowContainerChange(8, 6, 2, new OverlayEvent(1, new ScaleEffect(1.0F))));
                editMode.finishBounce();
                enqueueMessage(new WindowContainerChange(8, 6, 2, new OverlayEvent(0, null)));
            }
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        BaseActivity activity = dragController.activity;
        Stack draggedItems = dragController.viewStack;
        // Items left from an earlier drag are settled first: an OverlayEvent of kind 4 is sent,
        // and if the stack is still not empty the drop handler restores the items and both
        // collections are cleared before reset.
        if (!draggedItems.isEmpty()) {
            Logger.info("DragModel", "settle stale draggableItems before a new dragging, size: " + draggedItems.size(), true);
            LauncherHost host = (LauncherHost) activity;
            ((LocalWindowManager) host.getLauncherModel().windowManager)
                    .dispatchOperation(new WindowContainerChange(16, 3, 2, new OverlayEvent(4, null)));
            if (draggedItems.isEmpty()) {
                dragController.reset();
            } else {
                state.dropHandler.restore(draggedItems);
                draggedItems.clear();
                dragController.draggedKeys.clear();
                dragController.reset();
            }
        }
        // A null session means no drag starts: the current candidate is cleared and the mode falls
        // back to 10.
        ResourceHolder session = dragController.createDragData();
        if (session == null) {
            dragController.currentHolder.value = null;
            state.mode = 10;
            return;
        }
        // The drag window gets the start point, the session starts, and the two launch-key layouts
        // (10004 and 5) run IndexedTaskRunnables of kind 11 with SwitchConsumer(0).
        LauncherHost host = (LauncherHost) activity;
        ((LocalWindowManager) host.getLauncherModel().windowManager)
                .dispatchOperation(new WindowContainerChange(16, 3, 2, new OverlayEvent(0, new Point(x, y))));
        dragController.startDrag(session);
        SwitchConsumer launchConsumer = new SwitchConsumer(0);
        IndexedTaskRunnable launchTask = new IndexedTaskRunnable(dragController, 10004, launchConsumer, 11);
        // Each IndexedTaskRunnable runs inline when already on the main thread and is posted there
        // otherwise.
        if (ThreadUtils.isMainThread()) {
            launchTask.run();
        } else {
            ThreadUtils.runOnMain(launchTask);
        }
        SwitchConsumer popupConsumer = new SwitchConsumer(0);
        IndexedTaskRunnable popupTask = new IndexedTaskRunnable(dragController, 5, popupConsumer, 11);
        if (ThreadUtils.isMainThread()) {
            popupTask.run();
        } else {
            ThreadUtils.runOnMain(popupTask);
        }
        // The first dragged item's draggable type picks which windows are enqueued with
        // ModuleState(-1): type 2 gives layout 1, types 3 and 5 give 10000, and types 6 and 7 give
        // 8. Type 4 runs IndexedTaskRunnables (kind 11) for 10 and 10000 instead.
        Card card = (Card) draggedItems.get(0);
        ArrayList list = new ArrayList<>();
        switch (card.getDraggableType()) {
            case 2: {
                list.add(Integer.valueOf(1));
                break;
            }
            case 3:
            case 5: {
                list.add(Integer.valueOf(10000));
                break;
            }
            case 4: {
                SwitchConsumer folderConsumer = new SwitchConsumer(0);
                IndexedTaskRunnable folderTask = new IndexedTaskRunnable(dragController, 10, folderConsumer, 11);
                if (ThreadUtils.isMainThread()) {
                    folderTask.run();
                } else {
                    ThreadUtils.runOnMain(folderTask);
                }
                SwitchConsumer stackConsumer = new SwitchConsumer(1);
                IndexedTaskRunnable stackTask = new IndexedTaskRunnable(dragController, 10000, stackConsumer, 11);
                if (ThreadUtils.isMainThread()) {
                    stackTask.run();
                    break;
                }
                ThreadUtils.runOnMain(stackTask);
                break;
            }
            case 6:
            case 7: {
                list.add(Integer.valueOf(8));
                break;
            }
            default:
                break;
        }
        if (!list.isEmpty()) {
            for (Integer layoutId : (ArrayList<Integer>) list) {
                int intValue = layoutId;
                ((LocalWindowManager) host.getLauncherModel().windowManager)
                        .dispatchOperation(new WindowContainerChange(0, intValue, 2, new OverlayEvent(-1, null)));
            }
        }
        // Auto scroll is registered in pendingRunnables and first repeats after 900 ms; the mode
        // then becomes 9.
        ScrollRunnable scrollTask = dragController.autoScroller.scrollTask;
        ThreadUtils.pendingRunnables.put(scrollTask, Boolean.TRUE);
        ThreadUtils.runOnMainDelayed(new RepeatingTask(scrollTask, 900, 14), 900L);
        state.mode = 9;
        // The drag follows the first pointer when it is still tracked, else the id at pointer
        // index 0; that pointer is marked DRAG, and the secondary detector then follows the
        // pending pointer (-1 when none).
        int pointerId = event.getPointerId(0);
        GestureStates states = pointers.states;
        int firstPointerId = pointers.firstPointerId;
        if (((HashMap) states.primary).containsKey(firstPointerId)) {
            pointerId = pointers.firstPointerId;
        }
        if (!pointers.active) {
            pointers.active = true;
        }
        pointers.activePointerId = pointerId;
        GestureStates dragStates = pointers.states;
        ((HashMap) dragStates.primary).put(pointerId, GestureState.DRAG);
        ((HashMap) dragStates.secondary).remove(Integer.valueOf(pointerId));
        touchTracker.activePointerId = pointers.pendingId();
    }

    /**
     * Stores view as the pressed view in every case, after adjusting press and focus. An EditText
     * with no drag in progress turns on dragActive so handleTouchEvent sends the gesture straight
     * to the card stack; in mode 10 it gets focus after 100 ms on a widget source panel, or else
     * edit mode ends and the keyboard task runs after 100 ms.
     */
    public final void onViewPressed(View view) {
        boolean dragInProgress = isDragInProgress();
        ObservableValue topHolder = this.topViewHolder;
        PlayerScope state = touchState;
        if (!dragInProgress && view instanceof EditText) {
            dragActive = true;
            if (state.isState(10)) {
                Candidate top = getTopView();
                if (top instanceof WindowContainerView && ((WindowContainerView) top).containerController instanceof WidgetSourcePanel) {
                    EditText text = (EditText) view;
                    if (!text.hasFocus()) {
                        ThreadUtils.runOnMainDelayed(new FocusTask(text, 0), 100L);
                    }
                } else {
                    ((EditModeController) state.editMode).endEditMode();
                    view.setOnFocusChangeListener(new FocusChangeHandler2(this, view));
                    ThreadUtils.runOnMainDelayed(new KeyboardTask(view, 1), 100L);
                }
            }
        } else if (view instanceof Card) {
            // A card press first takes focus and the keyboard away from a previously pressed
            // EditText.
            Card card = (Card) view;
            View previous = (View) topHolder.get();
            if (previous instanceof EditText) {
                View editText = (EditText) previous;
                editText.clearFocus();
                com.lanravik.core.utils.KeyboardUtils.hideKeyboard(editText);
            }
            if (view instanceof Pressable) {
                // A folder shows pressed only when the down point is not on one of its items, or
                // when no finite down point is known.
                if (card instanceof LargeFolderIcon) {
                    LargeFolderIcon folder = (LargeFolderIcon) card;
                    float x = downX;
                    float y = downY;
                    if (!Float.isNaN(x) && !Float.isNaN(y) && !Float.isInfinite(x) && !Float.isInfinite(y)) {
                        int[] location = new int[2];
                        folder.getLocationOnScreen(location);
                        if (folder.findItemAt(x - location[0], y - location[1]) == null) {
                            view.setPressed(true);
                        }
                    } else {
                        view.setPressed(true);
                    }
                } else {
                    view.setPressed(true);
                }
            }
            // Interactive cards become the drag controller's current candidate, the same holder
            // handleDragMove sets in mode 7.
            if (card.isInteractive()) {
                ((DragController2) state.dragController).currentHolder.value = card;
            }
        }
        topHolder.set(view);
    }

    /**
     * Removes the top container's window when its layout is a launch key (5 or 10004);
     * suppressDispatch stays true only during the removal and is reset in finally. Any other top
     * view is left alone.
     */
    public final void tryEnterEdit() {
        Candidate top = getTopView();
        if (top instanceof WindowContainerView) {
            WindowContainerView editor = (WindowContainerView) top;
            if (isLaunchKey(editor.containerController.getLayoutId())) {
                suppressDispatch = true;
                try {
                    int layoutId = editor.containerController.getLayoutId();
                    ((LocalWindowManager) ((LauncherHost) activity).getLauncherModel().windowManager)
                            .removeWindow(new WindowContainerChange(0, layoutId, -1, null));
                } finally {
                    suppressDispatch = false;
                }
            }
        }
    }

    /**
     * Clears all gesture state: buffered events, pending drag work, the pressed view, the three
     * delayed runnables, both detectors, both states, the gesture tracker and the pointers.
     * interceptTouch calls it when a preview claims a down.
     */
    public final void resetState() {
        pendingEventQueue.clearEvents();
        ((DragController2) touchState.dragController).cancelPending();
        topViewHolder.value = null;
        TouchTracker touchTracker = dispatchStates;
        ThreadUtils.cancelAll((TaskRunnable5) touchTracker.listener, (TaskRunnable5) touchTracker.tracker,
                (ActionListener) touchTracker.cache);
        ((SwipeDetector) touchTracker.file).reset();
        ((SwipeDetector) touchTracker.controller).reset();
        RewardRequest scrollState = (RewardRequest) touchTracker.scrollState;
        ((HashSet) scrollState.primary).clear();
        ((ValueHolder4) scrollState.secondary).value = null;
        RewardRequest dragState = (RewardRequest) touchTracker.dragState;
        ((HashSet) dragState.primary).clear();
        ((ValueHolder4) dragState.secondary).value = null;
        gestureTracker.reset();
        resetPointers();
        skipNextTouch = false;
    }

    /**
     * Uses the lifecycle hook's priority as the page index, -1 meaning unset; in that case the
     * default page from PageSettings is read, and it must be an Integer.
     */
    public final int getCurrentPageIndex() {
        int pageIndex = ((LauncherHost) activity).getWorkspace().getLifecycleHook().getPriority();
        if (pageIndex != -1) {
            return pageIndex;
        }
        return (Integer) AppComponents.components.serviceContainer
                .get(PageSettings.class).defaultPage.getValue();
    }

    /**
     * Sends the change through the launcher model's window manager, the same route the inline
     * dispatches elsewhere in this class take.
     */
    public final void enqueueMessage(WindowContainerChange message) {
        ((LocalWindowManager) ((LauncherHost) activity).getLauncherModel().windowManager).dispatchOperation(message);
    }

    /**
     * Maintains the per-pointer gesture map for down (0), pointer down (5) and cancel (3); other
     * actions are ignored. interceptTouch also calls it with a replayed down.
     */
    public final void updatePointers(MotionEvent event, int action) {
        GestureState primaryState = GestureState.PRIMARY;
        PendingEventQueue queue = this.pendingEventQueue;
        TouchTracker touchTracker = dispatchStates;
        int pointerMask = 0;
        PointerTracker pointers = this.pointerTracker;
        if (action != 0) {
            if (action != 3) {
                if (action != 5) {
                    return;
                }
                // A new pointer while tracking is active becomes IGNORED when any tracked pointer
                // already holds a secondary gesture, and SECONDARY_PENDING otherwise. Example:
                // when no tracked state is a secondary gesture, pointer 1 goes in as
                // SECONDARY_PENDING.
                int actionIndex = event.getActionIndex();
                int pointerId = event.getPointerId(actionIndex);
                event.getX(actionIndex);
                event.getY(actionIndex);
                boolean active = pointers.active;
                GestureStates states = pointers.states;
                if (active) {
                    HashMap primary = (HashMap) states.primary;
                    Integer id = pointerId;
                    Iterator iterator = primary.values().iterator();
                    while (true) {
                        GestureState newState;
                        if (iterator.hasNext()) {
                            if (!GestureStates.isSecondaryGesture((GestureState) iterator.next())) {
                                continue;
                            }
                            newState = GestureState.IGNORED;
                        } else {
                            newState = GestureState.SECONDARY_PENDING;
                        }
                        primary.put(id, newState);
                        break;
                    }
                } else {
                    // With no tracking active, the new pointer starts tracking as the first,
                    // PRIMARY pointer.
                    pointers.active = false;
                    pointers.firstPointerId = -1;
                    pointers.activePointerId = -1;
                    HashMap primary = (HashMap) states.primary;
                    HashMap secondary = (HashMap) states.secondary;
                    primary.clear();
                    secondary.clear();
                    pointers.active = true;
                    pointers.firstPointerId = pointerId;
                    primary.clear();
                    secondary.clear();
                    primary.put(pointerId, primaryState);
                }
                // The secondary detector follows whichever pointer is pending afterwards.
                touchTracker.activePointerId = pointers.pendingId();
                return;
            }
            // A cancel ends an active queue's second-pointer stream with action 3, empties the
            // queue and resets the pointers.
            int pendingId = pointers.pendingId();
            if (pendingId != -1) {
                pointerMask = 1 << pendingId;
            }
            if (!queue.active) {
                queue.clearEvents();
            } else {
                MotionEvent filtered = PageManager.filterPointers(event, pointerMask);
                if (filtered != null) {
                    filtered.setAction(3);
                    queue.dispatchEvent(filtered);
                }
                queue.clearEvents();
            }
            resetPointers();
            return;
        }
        // A down restarts tracking with the id at pointer index 0 as the first, PRIMARY pointer,
        // drops buffered events and leaves the secondary detector without a pointer.
        int pointerId = event.getPointerId(0);
        event.getX(0);
        event.getY(0);
        pointers.active = false;
        pointers.firstPointerId = -1;
        pointers.activePointerId = -1;
        GestureStates states = pointers.states;
        HashMap primary = (HashMap) states.primary;
        HashMap secondary = (HashMap) states.secondary;
        primary.clear();
        secondary.clear();
        pointers.active = true;
        pointers.firstPointerId = pointerId;
        primary.clear();
        secondary.clear();
        primary.put(pointerId, primaryState);
        queue.clearEvents();
        touchTracker.activePointerId = -1;
    }
}
