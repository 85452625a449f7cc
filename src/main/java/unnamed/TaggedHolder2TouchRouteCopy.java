// TaggedHolder2.accept3 (its ObjectPredicate role; `ObjectPredicate, ` left its implements list with it), moved out of it: another version's copy of the touch routing step that LauncherTouchController runs through TouchEventTask kind 27 (cardStack.runOnTop(new TouchEventTask(this, event, i, 27))); this copy reads TouchTracker.primaryStates/secondaryStates, RewardRequest.value/flags, TouchRouter and LauncherTouchController.dispatchTracker, which this version lacks; nothing in this version hands a TaggedHolder2 to a card stack or any ObjectPredicate user, so it stays out of the build (left-out.txt).
final class TaggedHolder2TouchRouteCopy {
    @Override
    public boolean accept3(Object obj) {
        ObservableValue queue = (ObservableValue) obj;
        LauncherTouchController controller = (LauncherTouchController) this.secondary;
        TouchHelper touchHelper = controller.touchHelper;
        boolean active = ((DragController2) controller.touchState.dragController).isActive();
        MotionEvent motionEvent = (MotionEvent) this.primary;
        TouchTracker tracker = touchHelper.tracker;
        RewardRequest states = (RewardRequest) tracker.primaryStates;
        PageContent target = (PageContent) queue.get();
        // A type 10000 window under the touch keeps the target as is. Otherwise the target is
        // dropped for a type 3 window while state 0 is set, or when it differs from the tracked
        // target.
        if (target != null) {
            boolean isWindow = target instanceof WindowContainerView;
            WindowContainerView windowView;
            if (!isWindow || (windowView = (WindowContainerView) target).containerController.getLayoutId() != 10000
                    || !AnimUtils.isInside(windowView, motionEvent.getX(), motionEvent.getY())) {
                if (!states.hasFlag(0) || !isWindow || ((WindowContainerView) target).containerController.getLayoutId() != 3) {
                    Object current = ((TargetHolder) states.value).target;
                    if (current != null) {
                        if (current != target) {
                            target = null;
                        }
                    } else {
                        // With no tracked target, an active card stack switches the check to the
                        // secondary state set.
                        if (active) {
                            states = (RewardRequest) tracker.secondaryStates;
                        }
                        AnimatedComponent spec;
                        boolean expanded = isWindow && (spec = ((WindowContainerView) target).containerController) instanceof ExpandableWindowSpec
                                && (((ExpandableWindowSpec) spec).isExpanded() && states.hasFlag(4) || states.hasFlag(3));
                        WindowContainerView fullView;
                        boolean fullyShown = isWindow && (fullView = (WindowContainerView) target).containerController.getLayoutId() == 10000
                                && fullView.getDisplayProgress() == 1.0f;
                        // A fully shown type 10000 window that is not expanded loses the touch
                        // when states are active and the touch falls outside it.
                        if (!expanded && fullyShown && states.hasActiveState()
                                && !AnimUtils.isInside(target.asView(), motionEvent.getX(), motionEvent.getY())) {
                            target = null;
                        }
                    }
                } else {
                    target = null;
                }
            }
        }
        // Type 3 windows get the raw event directly and the router is bypassed.
        if (target instanceof WindowContainerView) {
            WindowContainerView windowView = (WindowContainerView) target;
            if (windowView.containerController.getLayoutId() == 3) {
                windowView.dispatchTouchEvent(motionEvent);
                return false;
            }
        }
        if (target == null) {
            return false;
        }
        TouchRouter router = controller.gestureTracker;
        int phase = this.size;
        RewardRequest dispatchStates = (RewardRequest) controller.dispatchTracker.primaryStates;
        boolean dispatchAll = ((HashSet) dispatchStates.flags).contains(0) || dispatchStates.hasActiveState();
        BooleanHolder changed = router.changeFlag;
        ObservableValue targets = router.targets;
        PageContent previous = (PageContent) targets.get();
        // On a target change the edge drag and velocity tracker are reset, so no samples carry
        // over to the new target.
        if (target != previous) {
            router.edgeDragging = false;
            VelocityTracker velocityTracker = router.velocityTracker;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                router.velocityTracker = null;
            }
            boolean armed = router.edgeArmed;
            router.edgeArmed = false;
            // An edge drag starts only when moving from an empty page onto a type 8 window,
            // outside phase 0, and only if the edge was armed. The arm is consumed either way.
            if (phase != 0 && (previous instanceof EmptyPage) && (target instanceof WindowContainerView)
                    && ((WindowContainerView) target).containerController.getLayoutId() == 8 && armed) {
                router.edgeDragging = true;
                router.downX = motionEvent.getX();
                router.downY = motionEvent.getY();
            }
            if (!(previous instanceof EmptyPage) && previous != null) {
                // Cancel the gesture on the target that loses the touch stream.
                int action = motionEvent.getAction();
                // The same event object is dispatched to the new target afterwards, so its
                // original action must be restored.
                motionEvent.setAction(3);
                previous.dispatchTouchEvent(motionEvent);
                motionEvent.setAction(action);
            }
            targets.set(target);
            changed.value = true;
        }
        if (router.edgeDragging && (target instanceof WindowContainerView)) {
            WindowContainerView windowView = (WindowContainerView) target;
            if (windowView.containerController.getLayoutId() != 8) {
                router.edgeDragging = false;
                return true;
            }
            if (windowView.stateHolder.scrollEnabled) {
                if (router.velocityTracker == null) {
                    router.velocityTracker = VelocityTracker.obtain();
                }
                router.velocityTracker.addMovement(motionEvent);
                if (phase != 1 && phase != 3) {
                    int width = windowView.getWidth();
                    int height = windowView.getHeight();
                    if (width > 0 && height > 0) {
                        // Edge: 1 left, 2 top, 4 right, 8 bottom.
                        int edge = windowView.getSwipeDistance();
                        int offsetX;
                        int offsetY;
                        if (edge == 1) {
                            offsetX = width - Math.max(0, Math.min((int) (motionEvent.getX() - router.downX), width));
                            offsetY = 0;
                        } else if (edge == 2) {
                            offsetY = height - Math.max(0, Math.min((int) (motionEvent.getY() - router.downY), height));
                            offsetX = 0;
                        } else if (edge == 4) {
                            offsetX = Math.max(0, Math.min((int) (router.downX - motionEvent.getX()), width));
                            offsetY = 0;
                        } else if (edge == 8) {
                            offsetY = Math.max(0, Math.min((int) (router.downY - motionEvent.getY()), height));
                            offsetX = 0;
                        } else {
                            offsetX = 0;
                            offsetY = 0;
                        }
                        windowView.scrollTo(offsetX, offsetY);
                    }
                } else {
                    ViewConfiguration viewConfig = ViewConfiguration.get(windowView.getContext());
                    // Velocity is in px per second, capped at the platform maximum. The fling is
                    // at least three times the minimum, away from the edge. For example, a minimum
                    // of 50 and a measured 80 on the left edge fling at 150.
                    int scaledMinimumFlingVelocity = viewConfig.getScaledMinimumFlingVelocity() * 3;
                    int maximumFlingVelocity = viewConfig.getScaledMaximumFlingVelocity();
                    VelocityTracker velocityTracker = router.velocityTracker;
                    int velocityX;
                    int velocityY;
                    if (velocityTracker != null) {
                        velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                        int pointerId = motionEvent.getPointerId(0);
                        velocityX = (int) router.velocityTracker.getXVelocity(pointerId);
                        velocityY = (int) router.velocityTracker.getYVelocity(pointerId);
                    } else {
                        velocityY = 0;
                        velocityX = 0;
                    }
                    int edge = windowView.getSwipeDistance();
                    if (edge == 1) {
                        windowView.fling(Math.max(velocityX, scaledMinimumFlingVelocity), 0);
                    } else if (edge == 2) {
                        windowView.fling(0, Math.max(velocityY, scaledMinimumFlingVelocity));
                    } else if (edge == 4) {
                        windowView.fling(Math.min(velocityX, -scaledMinimumFlingVelocity), 0);
                    } else if (edge == 8) {
                        windowView.fling(0, Math.min(velocityY, -scaledMinimumFlingVelocity));
                    }
                }
            }
            // Phases 1 and 3 end the edge drag and release the velocity tracker.
            if (phase == 1 || phase == 3) {
                router.edgeDragging = false;
                changed.value = true;
                VelocityTracker velocityTracker2 = router.velocityTracker;
                if (velocityTracker2 != null) {
                    velocityTracker2.recycle();
                    router.velocityTracker = null;
                    return true;
                }
            }
        } else {
            if (!(target instanceof WindowContainerView)) {
                router.route(target, motionEvent, phase, dispatchAll);
                target.dispatchTouchEvent(motionEvent);
                return true;
            }
            // A window with drag disabled is not routed but still reports the event as handled.
            if (((WindowContainerView) target).stateHolder.scrollEnabled) {
                router.route(target, motionEvent, phase, dispatchAll);
                target.dispatchTouchEvent(motionEvent);
                return true;
            }
        }
        return true;
    }
}
