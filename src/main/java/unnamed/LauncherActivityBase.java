/*
 * Base launcher activity that forwards lifecycle, result and configuration callbacks to a
 * LauncherController, but only once `initialized` is set. When startup is deferred, the started,
 * resumed and focus flags are still recorded, and completeCreate replays the matching controller
 * calls in that order. dispatchTouchEvent sends each gesture through the controller's TouchRouter
 * while the global layer holds at most two children, and otherwise leaves it to the normal view
 * hierarchy. onResume and onNewIntent both work on the ReturnAnimationManager's pending contract
 * under its lock. They either wait for, accept or fall back from a system-driven return animation.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.os.UserHandle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Stack;

public abstract class LauncherActivityBase extends BaseActivity {

	/** The launcher's controller: lifecycle calls, the global layer, home view and touch routing. */
	public LauncherController controller;
	/**
	 * Shared component registry, also holding a copy of the latest display configuration set in
	 * onConfigurationChanged.
	 */
	public AppComponents2 components;
	/**
	 * Top child index of the global layer captured on ACTION_DOWN, so every event of one gesture
	 * is judged against the same routing decision.
	 */
	public int layerCountAtDown;
	/**
	 * Set when onCreate skipped completeCreate; together with `initialized` it tells whether
	 * deferred startup is still outstanding.
	 */
	public boolean startupDeferred;
	/**
	 * Gate for every controller call; it stays false until completeCreate runs, and until then
	 * touches and lifecycle calls go only to the superclass.
	 */
	public boolean initialized;
	/**
	 * Lifecycle flags kept even before initialization, so completeCreate can replay onStart, the
	 * resume check and focus handling that were missed.
	 */
	public boolean started;
	public boolean resumed;
	public boolean windowFocused;
	/**
	 * OR-ed in by each MAIN intent and cleared by checkResumeContract and onPause, so it marks a
	 * home intent seen since the last resume or pause.
	 */
	public boolean homeIntentReceived;

	/**
	 * Must run on the main thread; each added view raises getTopChildIndex and so can move later
	 * gestures off the launcher's own touch routing.
	 */
	@Override
	public void addGlobalView(final View view) {
		ThreadUtils.assertMainThread();
		controller.globalLayer.addView(view);
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent event) {
		// Before completeCreate the controller may not be built, so events go straight to the
		// default dispatch.
		if (!initialized) {
			return super.dispatchTouchEvent(event);
		}
		int actionMasked = event.getActionMasked();
		if (actionMasked == 0) {
			layerCountAtDown = getTopChildIndex();
		}
		// With 0 or 1 children the top index is 0; with 3 children it is 2, and the whole gesture
		// then goes to super.
		if (layerCountAtDown <= 1) {
			// A move that arrives after a third layer appeared mid-gesture is swallowed, because
			// control skips routing and reaches the final return true.
			if (actionMasked != 2 || getTopChildIndex() <= 1) {
				final LauncherController launcherController = controller;
				final TouchRouter router = launcherController.touchRouter;
				final HomeContainerView homeContainerView = launcherController.homeView;
				if (homeContainerView != null) {
					final WorkspaceManager itemStore = homeContainerView.subscriptions;
					// Routing needs a populated home view or loaded subscriptions; otherwise the
					// event is still consumed, but nothing handles it.
					if (homeContainerView.getItemCount() != 0 || (itemStore != null && itemStore.loaded)) {
						// Settings interception is skipped while any shown window is still
						// animating, and control jumps straight to the router.
						final DragCallback windows = ((LocalWindowManager) launcherController.sceneHolder.model.windowManager).getShownWindows();
						settingsCheck:
						{
							if (!windows.isEmpty()) {
								for (int i = 0; i < windows.size(); ++i) {
									final WindowContainerView window = (WindowContainerView) windows.items.get(i);
									if (window != null && window.animation.running) {
										break settingsCheck;
									}
								}
							}
							final HomeContainerView currentHome = launcherController.homeView;
							if (currentHome instanceof SettingsPage && ((SettingsPage) currentHome).interceptTouch(event)) {
								final int settingsAction = event.getActionMasked();
								// Only up or cancel ends the interception; then the long-press
								// task is cancelled, the fling tracker is zeroed and router state
								// is reset, so the next gesture starts fresh.
								if (settingsAction != 1 && settingsAction != 3) {
									return true;
								}
								ThreadUtils.cancel(router.longPressTask);
								final FlingHelperGesture fling = router.flingTracker;
								fling.pointerId = -1;
								fling.startTime = 0L;
								fling.lastPoint.set(0.0f, 0.0f);
								router.resetState();
								return true;
							}
						}
						final SwipeTouchHandler swipeHandler = router.swipeHandler;
						final SwipeTouchHandler listenerSource = router.swipeHandler;
						final ActionDispatcher dispatcher = router.actionDispatcher;
						final ModeState modeState = router.modeState;
						final BaseActivity activity = router.activity;
						final int action = event.getActionMasked();
						final TouchListener activeListener = router.activeListener;
						// A listener captured on an earlier event receives every later event, and
						// the router drops it on up or cancel.
						if (activeListener != null) {
							activeListener.onTouch(event);
							if (action == 1 || action == 3) {
								router.activeListener = null;
								router.resetState();
								return true;
							}
						} else {
							if (action != 0) {
								// Outside ACTION_DOWN, a listener is looked up again only in mode
								// 6 and only for move, up or cancel.
								if (((LauncherActivityBase) activity).controller.touchRouter.modeState.isMode(6)
										&& (action == 2 || action == 1 || action == 3)) {
									// The Flag works as an out-parameter that the lookup visitor
									// fills with the listener it picks, or leaves null.
									final Flag found = new Flag(null);
									router.forEachHandler(new ListenerLookup(found, 0));
									final TouchListener listener = (TouchListener) found.value;
									if (listener != null && listener.onTouch(event)) {
										// The listener is kept as active only while the gesture
										// continues; on up or cancel the router is cleared
										// instead.
										if (action != 1 && action != 3) {
											router.activeListener = listener;
										}
										if (action != 1 && action != 3) {
											return true;
										}
										router.activeListener = null;
										router.resetState();
										return true;
									}
								}
							} else {
								// On ACTION_DOWN a listener that accepts the event becomes the
								// active listener for the rest of the gesture.
								final Flag found = new Flag(null);
								router.forEachHandler(new ListenerLookup(found, 0));
								final TouchListener listener = (TouchListener) found.value;
								if (listener != null && listener.onTouch(event)) {
									router.activeListener = listener;
									return true;
								}
							}
							final LauncherActivityBase launcherActivity = (LauncherActivityBase) activity;
							final DragCallback topWindows = ((LocalWindowManager) launcherActivity.getLauncherModel().windowManager).getShownWindows();
							WindowContainerView topWindow;
							// Only a top window whose layout id is 4 qualifies; an empty stack, a
							// null entry or any other id leaves topWindow null.
							if (topWindows.isEmpty() || (topWindow = (WindowContainerView) topWindows.peek()) == null
									|| topWindow.containerController.getLayoutId() != 4) {
								topWindow = null;
							}
							if (topWindow != null && topWindow.touchState.enabled) {
								topWindow.dispatchTouchEvent(event);
								// When the gesture ends inside that window, the dispatcher is
								// finished and both axis holders, the selection and the swipe
								// handler are cleared, the same reset the forwarding path uses.
								if (action == 1 || action == 3) {
									router.consumed = false;
									dispatcher.dispatch(action, modeState.isMode(9), false);
									((IdSetHolder) modeState.selection).reset();
									final TaggedHolder primaryHolder = (TaggedHolder) dispatcher.primaryAxis;
									((HashSet) primaryHolder.ids).clear();
									((Flag) primaryHolder.holder).value = null;
									final TaggedHolder secondaryHolder = (TaggedHolder) dispatcher.secondaryAxis;
									((HashSet) secondaryHolder.ids).clear();
									((Flag) secondaryHolder.holder).value = null;
									swipeHandler.reset();
									return true;
								}
							} else {
								// An edit handler chosen on ACTION_DOWN takes the whole gesture
								// and is released on up or cancel.
								final EditHandler editHandler = router.editHandler;
								if (editHandler != null) {
									editHandler.handleTouch(event);
									if (action == 1 || action == 3) {
										router.editHandler = null;
										return true;
									}
								} else {
									if (action == 0) {
										final DragCallback candidates = ((LocalWindowManager) launcherActivity.getLauncherModel().windowManager).getShownWindows();
										EditHandler editing;
										findEditHandler:
										{
											if (!candidates.isEmpty()) {
												// Windows are scanned from the top of the stack
												// downward. The first enabled layout-3 window
												// qualifies when its presenter is an EditHandler
												// that is editing and the touch lands outside both
												// its content and toolbar frames.
												for (int index = candidates.size() - 1; index >= 0; --index) {
													final WindowContainerView candidate = (WindowContainerView) candidates.items.get(index);
													if (candidate != null && candidate.touchState.enabled && candidate.containerController.getLayoutId() == 3) {
														final AnimatedComponent presenter = candidate.containerController;
														if (presenter instanceof EditHandler) {
															editing = (EditHandler) presenter;
															if (editing.editing && !FolderHitHandler.isInside((FrameLayout) editing.binding.contentFrame, event)
																	&& !FolderHitHandler.isInside((FrameLayout) editing.binding.toolbarFrame, event)) {
																break findEditHandler;
															}
														}
													}
												}
											}
											editing = null;
										}
										if (editing != null) {
											router.editHandler = editing;
											editing.handleTouch(event);
											return true;
										}
									}
									// Visitors given code 3 can mark the event handled; if one
									// does, all remaining routing is skipped and the event is
									// consumed.
									final Flag handled = new Flag(Boolean.FALSE);
									router.forEachHandler(new TouchVisitor(3, event, handled));
									if (!(Boolean) handled.value) {
										final WeakHolder touchTarget = router.touchTarget;
										final int pointerAction = event.getAction() & 0xFF;
										if (router.forwarding) {
											router.forwardEvent(event);
											// Forwarding ends on up, pointer up, cancel or
											// outside; the dispatcher and holders are then reset
											// and the event consumed.
											if (pointerAction == 1 || pointerAction == 6 || pointerAction == 3 || pointerAction == 4) {
												router.forwarding = false;
												dispatcher.dispatch(pointerAction, modeState.isMode(9), false);
												((IdSetHolder) modeState.selection).reset();
												final TaggedHolder primaryHolder = (TaggedHolder) dispatcher.primaryAxis;
												((HashSet) primaryHolder.ids).clear();
												((Flag) primaryHolder.holder).value = null;
												final TaggedHolder secondaryHolder = (TaggedHolder) dispatcher.secondaryAxis;
												((HashSet) secondaryHolder.ids).clear();
												((Flag) secondaryHolder.holder).value = null;
												swipeHandler.reset();
												return true;
											}
										}
										actionHandling:
										{
											// On down the router records the touch point and
											// replays the event to a draggable item in that view's
											// own coordinates. For example, a view at screen (100,
											// 300) receives a touch at (150, 320) as (50, 20). The
											// offset copy is always recycled, even if dispatch
											// throws.
											if (pointerAction == 0) {
												router.consumed = false;
												router.recordDown(event.getX(), event.getY());
												final View view = (View) touchTarget.get();
												if (view instanceof DraggableItem) {
													final DraggableItem draggableItem = (DraggableItem) view;
													final int[] location = ViewUtils.getScreenPosition(view);
													final float dx = -location[0];
													final float dy = -location[1];
													final MotionEvent offset = AppUtils.offsetEvent(event, dx, dy);
													try {
														draggableItem.getTouchTarget().dispatchTouchEvent(offset);
													} finally {
														offset.recycle();
													}
												}
												if (router.forwarding) {
													router.forwardEvent(event);
												}
											} else if (pointerAction == 1) {
												// On up, consumed comes from the swipe handler's
												// layout listener when one is still referenced;
												// otherwise the earlier value stays.
												final LayoutListener layoutListener = (LayoutListener) listenerSource.listenerRef.get();
												if (layoutListener != null) {
													router.consumed = layoutListener.isHandled();
												}
												// Only an unconsumed up in mode 0 is passed on as a
												// tap to a widget stack or to a hosted widget.
												if (!router.consumed && modeState.isMode(0)) {
													final View view = (View) touchTarget.get();
													if (view instanceof WidgetStackView) {
														final WidgetStackView stackView = (WidgetStackView) view;
														if (!((TaggedHolder) dispatcher.primaryAxis).isLocked()) {
															router.routeToWidgetStack(event, stackView);
															break actionHandling;
														}
													}
													if (view instanceof LauncherWidgetView) {
														final LauncherWidgetView launcherWidgetView = (LauncherWidgetView) view;
														final Rect rect = ViewUtils.tempRect;
														final int[] array = new int[2];
														view.getLocationOnScreen(array);
														MotionEvent offset;
														// When the primary axis is locked in a direction the
														// widget's resizeDirection does not accept, the copy
														// becomes ACTION_CANCEL, so the hosted view drops
														// the gesture. For example, isLockedTo(0) with
														// resizeDirection 1 sends a cancel, while
														// resizeDirection 2 passes both checks.
														if ((!((TaggedHolder) dispatcher.primaryAxis).isLockedTo(0) || launcherWidgetView.resizeDirection == 0 || launcherWidgetView.resizeDirection == 2)
																&& (!((TaggedHolder) dispatcher.primaryAxis).isLockedVertically() || launcherWidgetView.resizeDirection == 1 || launcherWidgetView.resizeDirection == 2)) {
															final float dx = -array[0];
															final float dy = -array[1];
															offset = AppUtils.offsetEvent(event, dx, dy);
														} else {
															final float dx = -array[0];
															final float dy = -array[1];
															offset = AppUtils.offsetEvent(event, dx, dy);
															offset.setAction(3);
														}
														try {
															launcherWidgetView.host.view.dispatchTouchEvent(offset);
														} finally {
															offset.recycle();
														}
													}
												}
											} else if (modeState.isMode(9)) {
												if (pointerAction != 1) {
													if (pointerAction != 5) {
														if (pointerAction != 6) {
															break actionHandling;
														}
													} else {
														router.recordDown(event.getX(event.getActionIndex()), event.getY(event.getActionIndex()));
													}
												}
												final LayoutListener layoutListener = (LayoutListener) listenerSource.listenerRef.get();
												if (layoutListener != null) {
													router.consumed = layoutListener.isHandled();
												}
											}
										}
										// While unconsumed, the pointer trackers are fed and
										// long-press tasks are armed, and the dispatcher gets
										// movedBeyondSlop false.
										if (!router.consumed) {
											final boolean multiMode = modeState.isMode(9);
											final TaggedHolder primary = (TaggedHolder) dispatcher.primaryAxis;
											final ModeState dispatchMode = (ModeState) dispatcher.modeState;
											final TaggedHolder secondary = (TaggedHolder) dispatcher.secondaryAxis;
											final PointerTracker secondaryTracker = (PointerTracker) dispatcher.secondaryTracker;
											final PointerTracker primaryTracker = (PointerTracker) dispatcher.primaryTracker;
											// Move feeds the primary tracker until its axis locks,
											// then in mode 9 the secondary tracker follows the
											// active pointer. Pointer down adds the finger to both
											// trackers and arms the secondary long press.
											if (pointerAction != 0) {
												if (pointerAction != 2) {
													if (pointerAction == 5) {
														primaryTracker.addPointer(event);
														secondaryTracker.addPointer(event);
														if (multiMode && !secondary.isLocked()) {
															// Long-press delay is 380 ms in dispatcher mode 0
															// and 150 ms in any other mode.
															ThreadUtils.postDelayedOnMain((DelayedTask) dispatcher.secondaryLongPress, (dispatchMode.mode == 0) ? 380L : 150L);
														}
													}
												} else if (!primary.isLocked()) {
													primaryTracker.track(-1, event, multiMode);
													primaryTracker.updatePosition(event, -1);
												} else if (multiMode && !secondary.isLocked()) {
													secondaryTracker.track(dispatcher.activePointerId, event, multiMode);
													secondaryTracker.updatePosition(event, dispatcher.activePointerId);
												}
											} else {
												// Down takes pointer 0 as the active pointer; the
												// primary long press is not armed in dispatcher mode
												// 7 or when the primary axis is already locked.
												dispatcher.activePointerId = event.getPointerId(0);
												primaryTracker.addPointer(event);
												if (dispatchMode.mode != 7 && !primary.isLocked()) {
													ThreadUtils.postDelayedOnMain((DelayedTask) dispatcher.primaryLongPress, (dispatchMode.mode == 0) ? 380L : 150L);
												}
											}
											dispatcher.dispatch(pointerAction, multiMode, false);
										} else {
											final boolean multiMode = modeState.isMode(9);
											boolean movedBeyondSlop = false;
											// On a consumed up, the finger counts as moved when
											// its Euclidean distance from the tracked down point
											// exceeds touchSlop. For example, down (10, 10) and up
											// (13, 14) give 5, which is not moved for a slop of 8.
											// With no down point it stays false.
											if (pointerAction == 1) {
												final PointerTracker primaryTracker = (PointerTracker) dispatcher.primaryTracker;
												final float x = event.getX();
												final float y = event.getY();
												final PointF downPoint = primaryTracker.getDownPoint();
												if (downPoint != null) {
													final float downX = downPoint.x;
													final float downY = downPoint.y;
													final int touchSlop = primaryTracker.touchSlop;
													if (Math.sqrt((x - downX) * (x - downX) + (y - downY) * (y - downY)) > touchSlop) {
														movedBeyondSlop = true;
													}
												}
											}
											dispatcher.dispatch(pointerAction, multiMode, movedBeyondSlop);
										}
										// Each move updates a widget's direction with the touch
										// point in the widget's local coordinates.
										if (pointerAction == 2) {
											final View moveTarget = (View) touchTarget.get();
											if (moveTarget instanceof LauncherWidgetView) {
												final LauncherWidgetView launcherWidgetView = (LauncherWidgetView) moveTarget;
												final Rect rect = ViewUtils.tempRect;
												final int[] array = new int[2];
												launcherWidgetView.getLocationOnScreen(array);
												launcherWidgetView.updateDirection(event.getX() - array[0], event.getY() - array[1]);
											}
										}
										final TaggedHolder primaryAxis = (TaggedHolder) dispatcher.primaryAxis;
										final TaggedHolder secondaryAxis = (TaggedHolder) dispatcher.secondaryAxis;
										routing:
										{
											// With the primary axis locked, the gesture goes to
											// the first target that accepts it: widget stack,
											// vertically or horizontally resizable widget, scroll
											// canvas, then paging or gesture handling. By Java
											// precedence the condition reads (not mode 7, 3 or 9)
											// or not paging, so paging in those modes goes
											// straight to scrollPages.
											if (primaryAxis.isLocked()) {
												if (!modeState.isMode(7) && !modeState.isMode(3) && !modeState.isMode(9) || !router.isPaging()) {
													final View targetView = (View) touchTarget.get();
													if (targetView instanceof WidgetStackView) {
														final WidgetStackView stackView = (WidgetStackView) targetView;
														if (!stackView.locked) {
															final int direction = router.getSwipeDirection();
															final int axis = stackView.getResizeAxis();
															// Swipe direction 0 matches stack axis 0 or 2, and
															// directions 3 or 4 match axis 1 or 2; any other
															// direction never matches.
															if (direction == 0 ? axis == 0 || axis == 2
																	: (direction == 4 || direction == 3) && (axis == 1 || axis == 2)) {
																router.routeToWidgetStack(event, stackView);
																break routing;
															}
														}
													}
													if (primaryAxis.isLockedVertically()) {
														final Object target = touchTarget.get();
														if (target instanceof LauncherWidgetView) {
															final LauncherWidgetView launcherWidgetView = (LauncherWidgetView) target;
															final int axis = launcherWidgetView.resizeDirection;
															if (axis == 1 || axis == 2) {
																final Rect rect = ViewUtils.tempRect;
																final int[] array = new int[2];
																launcherWidgetView.getLocationOnScreen(array);
																final float dx = -array[0];
																final float dy = -array[1];
																final MotionEvent offset = AppUtils.offsetEvent(event, dx, dy);
																try {
																	launcherWidgetView.dispatchTouchEvent(offset);
																} finally {
																	offset.recycle();
																}
																break routing;
															}
														}
													}
													if (primaryAxis.isLockedTo(0)) {
														final Object target = touchTarget.get();
														if (target instanceof LauncherWidgetView) {
															final LauncherWidgetView launcherWidgetView = (LauncherWidgetView) target;
															final int axis = launcherWidgetView.resizeDirection;
															if (axis == 0 || axis == 2) {
																final Rect rect = ViewUtils.tempRect;
																final int[] array = new int[2];
																launcherWidgetView.getLocationOnScreen(array);
																final float dx = -array[0];
																final float dy = -array[1];
																final MotionEvent offset = AppUtils.offsetEvent(event, dx, dy);
																try {
																	launcherWidgetView.dispatchTouchEvent(offset);
																} finally {
																	offset.recycle();
																}
																break routing;
															}
														}
													}
													final View canvasTarget = (View) touchTarget.get();
													if (canvasTarget instanceof CanvasView) {
														final CanvasView canvasView = (CanvasView) canvasTarget;
														final int direction = router.getSwipeDirection();
														if (WidgetSpecs.isSupported(canvasView.widgetInfo)) {
															final WidgetSpec spec = canvasView.getSpec();
															// Only canvases whose spec category is
															// "scroll_canvas" take the gesture, and only along
															// the scroll layout's axis: directions 3 or 4 when
															// vertical, direction 0 otherwise.
															if (spec != null && "scroll_canvas".equals(spec.category)
																	&& (LargeFolderIcon.isVerticalScrollLayout() ? direction == 4 || direction == 3 : direction == 0)) {
																final Rect rect = ViewUtils.tempRect;
																final int[] array = new int[2];
																canvasView.getLocationOnScreen(array);
																final float dx = -array[0];
																final float dy = -array[1];
																final MotionEvent offset = AppUtils.offsetEvent(event, dx, dy);
																try {
																	canvasView.dispatchTouchEvent(offset);
																} finally {
																	offset.recycle();
																}
																break routing;
															}
														}
													}
													if (router.isPaging()) {
														router.scrollPages(event, pointerAction);
													} else {
														router.handleGesture(event, pointerAction);
													}
												} else {
													router.scrollPages(event, pointerAction);
												}
											} else if (router.consumed) {
												router.handleGesture(event, pointerAction);
											}
										}
										// Everything below runs only for up, pointer up, cancel or
										// outside; other actions are consumed here.
										if (pointerAction != 1 && pointerAction != 6 && pointerAction != 3 && pointerAction != 4) {
											return true;
										}
										final int actionIndex = event.getActionIndex();
										final int pointerCount = event.getPointerCount();
										final int pointerId = event.getPointerId(actionIndex);
										final float upX = event.getX(actionIndex);
										final float upY = event.getY(actionIndex);
										final PointerState pointerState = router.pointerState;
										final int trackedPointer = pointerState.pointerId;
										// When a finger other than the tracked one lifts while two
										// are down, only the secondary axis and any pending motion
										// event are dropped. The pending event is recycled before
										// its reference is cleared.
										if (trackedPointer != -1 && trackedPointer != pointerId) {
											if (pointerCount == 2) {
												((HashSet) secondaryAxis.ids).clear();
												((Flag) secondaryAxis.holder).value = null;
												final PointerState motionState = MotionHistory.state;
												final MotionEvent pendingEvent = (MotionEvent) motionState.pendingEvent;
												if (pendingEvent != null) {
													pendingEvent.recycle();
													motionState.pendingEvent = null;
													return true;
												}
											}
										} else {
											final boolean multiMode = modeState.isMode(9);
											final MultiTypeHolder dragController = (MultiTypeHolder) modeState.dragController;
											final IdSetHolder selection = (IdSetHolder) modeState.selection;
											// In mode 9, the drop goes to the page under the
											// lifted finger. Without a page, a window operation is
											// dispatched and the drop is cancelled with the
											// selection's history. Either way the mode becomes 10
											// and the tracked pointer and its point maps are
											// cleared.
											if (multiMode) {
												modeState.mode = 10;
												final PageContainer2 page = router.pageLocator.findPageAt(upX, upY);
												if (page == null) {
													final Stack undoStack = selection.history;
													((LocalWindowManager) ((LauncherActivityBase) (BaseActivity) dragController.activity).getLauncherModel().windowManager)
															.dispatchOperation(new WindowContainerChange(16, 3, 2, new OverlayEvent(4, null)));
													dragController.cancelDrop(undoStack);
												} else {
													selection.dropTarget.page = page;
													dragController.drop(page, upX, upY, selection.history);
												}
												pointerState.pointerId = -1;
												((HashMap) pointerState.downPoints).clear();
												((HashMap) pointerState.lastPoints).clear();
											} else if (modeState.isMode(6)) {
												modeState.mode = 10;
											} else if (modeState.isMode(3)) {
												modeState.mode = 10;
											} else if (modeState.isMode(1)) {
												modeState.mode = 0;
											} else if (modeState.isMode(4)) {
												modeState.mode = 10;
												router.postCommand(new WindowContainerChange(8, 6, 2, new OverlayEvent(1, new ScaleEffect(1.0f))));
											} else if (modeState.isMode(2)) {
												if (((DragFlags) modeState.dragFlags).handled) {
													modeState.mode = 10;
												} else {
													modeState.mode = 0;
												}
											}
											// Only when the last finger lifts is the pressed state
											// cleared, along with the touch target, the selection,
											// both axes and the swipe handler, and tracking is
											// stopped.
											if (pointerCount == 1) {
												final View pressedView = (View) touchTarget.get();
												if (pressedView != null) {
													pressedView.setPressed(false);
												}
												selection.reset();
												touchTarget.ref = null;
												final TaggedHolder primaryHolder = (TaggedHolder) dispatcher.primaryAxis;
												((HashSet) primaryHolder.ids).clear();
												((Flag) primaryHolder.holder).value = null;
												((HashSet) secondaryAxis.ids).clear();
												((Flag) secondaryAxis.holder).value = null;
												swipeHandler.reset();
												router.tracking = false;
												return true;
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// Every path inside the routed branch ends here, consumed, including when no handler
			// acted.
			return true;
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public final void onLauncherIdle() {
		if (!initialized) {
			return;
		}
		controller.onIdle();
	}

	/**
	 * Reads and clears homeIntentReceived before anything else, so one home intent drives at most
	 * one resume check. The controller resumes first, and the manager is refreshed before the
	 * contract is read under its lock.
	 */
	public final void checkResumeContract() {
		final boolean homeIntent = this.homeIntentReceived;
		boolean fromGesture = false;
		this.homeIntentReceived = false;
		controller.onResume();
		final ReturnAnimationManager manager = (ReturnAnimationManager) AppComponents.components.get(ReturnAnimationManager.class);
		manager.refresh(false);
		AdResult contract;
		String reason;
		synchronized (manager.lock) {
			manager.loadContract();
			contract = manager.contract;
			// With no contract, or with the feature disabled, any pending timeout is cancelled and
			// nothing else happens.
			if (contract == null || !manager.config.enabled) {
				manager.cancelTimeout();
				return;
			}
			final long now = System.currentTimeMillis();
			final ContractRecord record = (ContractRecord) contract.record;
			// Contracts older than six hours are dropped
			if (now - record.createdAt > 21600000L) {
				manager.markHandled(record);
				manager.clearContract();
				manager.cancelTimeout();
				ReturnAnimationManager.finishReturn(this);
				return;
			}
			final LauncherPreferences prefs = ReturnAnimationManager.getConfig();
			// navigation_mode 2 is the platform's gestural navigation value, and it is also the
			// default when the setting is absent.
			final boolean gestureNavigation = Settings.Secure.getInt(DnaLauncherApp.instance.getContentResolver(), "navigation_mode", 2) == 2;
			final boolean vendorVerified = ReturnAnimationManager.isGoogleDevice();
			final boolean compatPreferred = LauncherPreferences.resolveSupportState(((Integer) prefs.appReturnAnimationModeSetting.getValue()).intValue(), LauncherPreferences.getSystemReturnContractState(), vendorVerified) == 1;
			final boolean systemSupported = ((ContractRecord) contract.record).systemSupported;
			final String support = LauncherPreferences.getSystemReturnContractState();
			// The system return is awaited only when it is supported, not overridden by the compat
			// preference, in gesture navigation after a home intent, on a vendor-verified device,
			// and when the stored state is not UNSUPPORTED.
			if (systemSupported && !compatPreferred && gestureNavigation && homeIntent && vendorVerified && !"UNSUPPORTED".equals(support)) {
				// The deadline is set 1200 ms after the first sighting of a contract id and reused
				// on later resumes. For example, first seen at T the deadline is T+1200; a resume
				// at T+500 waits 700 ms, and one at T+1300 waits the 1 ms minimum.
				if (manager.pendingDeadline <= 0L || manager.contractId != contract.id) {
					manager.pendingDeadline = 1200L + now;
				}
				long delay = manager.pendingDeadline - now;
				if (delay <= 0L) {
					delay = 1L;
				}
				final long contractId = contract.id;
				// A new timeout replaces the old one only for a different contract or when none is
				// pending, so repeated resumes do not stack timers.
				if (manager.contractId != contractId || manager.timeoutTask == null) {
					final ReturnTimeoutTask pendingTask = manager.timeoutTask;
					if (pendingTask != null) {
						ThreadUtils.cancel(pendingTask);
						manager.timeoutTask = null;
					}
					manager.contractId = contractId;
					final FrameLayout globalLayer = controller.globalLayer;
					ThreadUtils.postDelayedOnMain(manager.timeoutTask = new ReturnTimeoutTask(manager, contractId, this, 1), delay);
				}
				return;
			}
			// When the system path is not taken, the reason names the first failed condition;
			// fromGesture records gesture navigation plus a home intent.
			reason = gestureNavigation && homeIntent
					? compatPreferred ? "compat_return_preferred"
					: !vendorVerified ? "system_contract_vendor_unverified" : "system_contract_miss" : "system_contract_impossible";
			if (gestureNavigation && homeIntent) {
				fromGesture = true;
			}
		}
		// The fallback runs outside the lock with the contract read inside it.
		manager.fallback(this, contract, reason, fromGesture);
	}

	/**
	 * After focus returns, a pending check's contract id is read under the lock, and the manager
	 * is notified outside it.
	 */
	public final void restoreLastState() {
		controller.onWindowFocusGained();
		final ReturnAnimationManager manager = (ReturnAnimationManager) AppComponents.components.get(ReturnAnimationManager.class);
		long contractId;
		synchronized (manager.lock) {
			final MultiRoleHolder request = manager.pendingCheck;
			if (request == null) {
				return;
			}
			contractId = ((AdResult) request.secondary).id;
		}
		manager.onFocusRegained(contractId);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (!initialized) {
			return;
		}
		// On request 9001 with RESULT_OK, the picked URI comes from getData, then the first
		// ClipData item, then EXTRA_STREAM; if none is found a failure toast is shown. The URI is
		// processed on a cached executor, not on the main thread.
		if (requestCode == 9001 && resultCode == -1 && intent != null) {
			Uri data = intent.getData();
			if (data == null) {
				if (intent.getClipData() != null && intent.getClipData().getItemCount() > 0) {
					data = intent.getClipData().getItemAt(0).getUri();
				} else {
					final Parcelable stream = intent.getParcelableExtra("android.intent.extra.STREAM");
					if (stream instanceof Uri) {
						data = (Uri) stream;
					} else {
						data = null;
					}
				}
			}
			if (data != null) {
				ThreadUtils.executeCached(new TaskRunnable10(this, data, false, 14));
				return;
			}
			ToastUtil.show(R.string.edit_app_gallery_pick_failed);
			return;
		}
		// Every other result goes to the controller.
		controller.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onConfigurationChanged(final Configuration configuration) {
		super.onConfigurationChanged(configuration);
		final AppComponents2 components = this.components;
		// The copy is stored even before initialization, so the registry always holds the latest
		// configuration.
		components.displayConfig = new Configuration(configuration);
		if (initialized) {
			controller.onConfigurationChanged(configuration);
		}
	}

	@Override
	public void onCreate(final Bundle bundle) {
		if (!DnaLauncherApp.instance.isDebuggable()) {
			ThreadUtils.postDelayedScheduled(new PurgeTask(15), 30000L);
		}
		LauncherUtils2.lastTimestamp = System.currentTimeMillis();
		StartupTracer.beginPhase("launcher_onCreate");
		try {
			super.onCreate(bundle);
			this.components = AppComponents.components;
			if (deferStartup) {
				this.startupDeferred = true;
				StartupTracer.recordEvent("launcher_startup_deferred");
			} else {
				this.completeCreate();
			}
		} finally {
			StartupTracer.endPhase("launcher_onCreate");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ShortcutUtils.appCache = null;
		ShortcutUtils.shortcutCache = null;
		ShortcutUtils.iconCache = null;
		if (initialized) {
			this.controller.onDestroy();
			this.controller.releaseViews();
		}
	}

	@Override
	public final void onEnterAnimationComplete() {
		super.onEnterAnimationComplete();
		EnterAnimationTracker.markComplete();
	}

	@Override
	public void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		final boolean equals = "android.intent.action.MAIN".equals(intent.getAction());
		this.homeIntentReceived |= equals;
		if (this.initialized && equals) {
			// Flag 0x400000 is FLAG_ACTIVITY_BROUGHT_TO_FRONT; only intents without it trigger the
			// go-home handling.
			if ((intent.getFlags() & 0x400000) != 0x400000) {
				final Boolean initial = Boolean.FALSE;
				final Flag pendingFlag = new Flag(initial);
				final Flag homeHandled = new Flag(initial);
				DepthComparator.execute(new FeaturesBinding2(pendingFlag, homeHandled, false, 14));
				// homeHandled is read right after execute returns; unless it holds TRUE, the home
				// action is posted with a 250 ms delay instead of running at once.
				if (Boolean.TRUE.equals(homeHandled.value)) {
					this.controller.homeView.goHome();
				} else {
					ThreadUtils.postDelayedOnMain(new TaskRunnable9(27, this), 250L);
				}
			}
			MultiRoleHolder request = null;
			if (NavFlags.gestureNavEnabled) {
				// The contract bundle is removed from the intent once read. A request is built
				// only when the component, user, callback message and its replyTo are all present.
				final Bundle bundleExtra = intent.getBundleExtra("gesture_nav_contract_v1");
				if (bundleExtra != null) {
					intent.removeExtra("gesture_nav_contract_v1");
					final ComponentName componentName = (ComponentName) bundleExtra.getParcelable("android.intent.extra.COMPONENT_NAME");
					final UserHandle user = (UserHandle) bundleExtra.getParcelable("android.intent.extra.USER");
					final Message message = (Message) bundleExtra.getParcelable("android.intent.extra.REMOTE_CALLBACK");
					if (componentName != null && user != null && message != null && message.replyTo != null) {
						request = new MultiRoleHolder(19, componentName, user, message, false);
					}
				}
			}
			if (request != null) {
				final ReturnAnimationManager manager = (ReturnAnimationManager) AppComponents.components.get(ReturnAnimationManager.class);
				AdResult contract;
				boolean useSystemReturn;
				String reason;
				synchronized (manager.lock) {
					manager.loadContract();
					contract = manager.contract;
					if (contract == null || !manager.config.enabled) {
						return;
					}
					final LauncherPreferences prefs = ReturnAnimationManager.getConfig();
					// Receiving a contract bundle while the stored state is UNSUPPORTED resets it
					// to SUPPORTED and rewrites the failure count.
					if ("UNSUPPORTED".equals(LauncherPreferences.getSystemReturnContractState())) {
						LauncherPreferences.setSystemReturnContractState("SUPPORTED");
						CacheStore.getInstance().putAsync(Math.max(0, 0), "system_return_contract_fail_count");
						manager.savePrefs();
					}
					final boolean vendorVerified = ReturnAnimationManager.isGoogleDevice();
					final boolean compatPreferred = LauncherPreferences.resolveSupportState(((Integer) prefs.appReturnAnimationModeSetting.getValue()).intValue(), LauncherPreferences.getSystemReturnContractState(), vendorVerified) == 1;
					final String support = LauncherPreferences.getSystemReturnContractState();
					// The system return is used only when it is not overridden by the compat
					// preference, the device is vendor-verified and the state is not UNSUPPORTED.
					if (!compatPreferred && vendorVerified) {
						useSystemReturn = !"UNSUPPORTED".equals(support);
					} else {
						useSystemReturn = false;
					}
					reason = compatPreferred ? "compat_return_preferred"
							: !vendorVerified ? "system_contract_vendor_unverified" : "system_contract_miss";
					if (useSystemReturn) {
						System.currentTimeMillis();
					}
					manager.savePrefs();
				}
				// Declined contracts fall back with the computed reason, and fromGesture is always
				// true here.
				if (!useSystemReturn) {
					manager.fallback(this, contract, reason, true);
					return;
				}
				// The pending resume timeout is cancelled before the target search, so it cannot
				// fire its fallback.
				manager.cancelTimeout();
				// A missing target falls back with its own reason.
				if (manager.findTarget(this, request) == null) {
					manager.fallback(this, contract, "system_contract_target_miss", true);
					return;
				}
				// The lock was released during the target search, so the contract is checked
				// again; if it was cleared or replaced, this request stops after saving
				// preferences.
				synchronized (manager.lock) {
					final AdResult current = manager.contract;
					if (current == null || current.id != contract.id) {
						manager.savePrefs();
						return;
					}
					LauncherPreferences.setSystemReturnContractState("SUPPORTED");
					CacheStore.getInstance().putAsync(Math.max(0, 0), "system_return_contract_fail_count");
					manager.savePrefs();
					manager.clearContract();
				}
				// The return is finished and the callback task runs only after the contract is
				// cleared under the lock, and then the record is marked handled.
				ReturnAnimationManager.finishReturn(this);
				DepthComparator.execute(new MultiModeHandler(this, request, false, 2));
				manager.markHandled((ContractRecord) contract.record);
			}
		}
	}

	@Override
	public void onPause() {
		// Clearing homeIntentReceived here means a home intent only counts for the resume that
		// directly follows it.
		super.onPause();
		this.resumed = false;
		this.homeIntentReceived = false;
		if (this.initialized) {
			this.controller.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		this.resumed = true;
		StartupTracer.recordEvent("launcher_onResume");
		if (this.initialized) {
			this.checkResumeContract();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		this.started = true;
		StartupTracer.recordEvent("launcher_onStart");
		if (this.initialized) {
			this.controller.onStart();
		}
	}

	@Override
	public void onWindowFocusChanged(final boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		this.windowFocused = hasFocus;
		if (hasFocus) {
			StartupTracer.recordEvent("launcher_window_focused");
		}
		if (hasFocus && this.initialized) {
			this.restoreLastState();
		}
	}

	/**
	 * The global layer's top child index, clamped at 0: an empty layer and a one-child layer both
	 * give 0, and three children give 2.
	 */
	public final int getTopChildIndex() {
		ThreadUtils.assertMainThread();
		return Math.max(0, this.controller.globalLayer.getChildCount() - 1);
	}

	/**
	 * True only between a deferred onCreate and the completeCreate call.
	 */
	public final boolean isDeferredStartupPending() {
		return this.startupDeferred && !this.initialized;
	}

	public final void attachToLauncher(final OverlayPanel panel) {
		panel.attachTo(this.controller.globalLayer, false);
	}

	@Override
	public void removeGlobalView(final View view) {
		ThreadUtils.assertMainThread();
		this.controller.globalLayer.removeView(view);
	}

	/** The launcher's model, kept by the controller. */
	public final LauncherModel getLauncherModel() {
		return this.controller.sceneHolder.model;
	}

	/**
	 * Sets initialized before controller creation, then replays start, resume check and focus in
	 * lifecycle order for whichever of them already happened. Called directly from onCreate when
	 * startup is not deferred.
	 */
	public final void completeCreate() {
		this.initialized = true;
		StartupTracer.beginPhase("launcher_os_create");
		try {
			this.controller.onCreate();
		} finally {
			StartupTracer.endPhase("launcher_os_create");
		}
		if (this.started) {
			this.controller.onStart();
		}
		if (this.resumed) {
			this.checkResumeContract();
		}
		if (this.windowFocused) {
			this.restoreLastState();
		}
	}
}
