// TaggedHolder5.onGesture, moved out of it: another version's home double-tap detector (reads TapTracker.lastAction/lastTime/lastPoint/context, PendingAction.action/point/workspaceRef/viewRef, IdSetHolder.dispatchGesture, ModalOverlay and LauncherHost.session, which this version's TapTracker/PendingAction/IdSetHolder/LauncherHost lack; no twin found); nothing in this version calls it, so it stays out of the build (left-out.txt).
final class TaggedHolder5GestureCopy {
    public void onGesture(int action, PointF point) {
        if (point == null) {
            return;
        }
        IdSetHolder holder = (IdSetHolder) this.third;
        GestureContext gestureContext = holder.gestureContext;
        TapTracker tracker = holder.tapTracker;
        ViewRef targetView = holder.targetView;
        PendingAction pending = holder.pendingAction;
        // Actions 0, 3 and 4 cancel a deferred single tap, so it cannot fire after the gesture has
        // moved on.
        if (action == 0 || action == 4 || action == 3) {
            ThreadUtils.cancel(pending);
        }
        int resolvedAction;
        if (action == 7) {
            Object target = targetView.get();
            int doubleTap = 1;
            // Double-tap detection runs only when no view is targeted, no modal overlay is shown,
            // the double-tap setting is not 0, and the layout is not locked. Otherwise a tap is
            // dispatched at once.
            if (target == null && !(holder.getOverlay() instanceof ModalOverlay)
                    && ((Integer) ((GestureActionSettings) ((ServiceRegistry2) AppContainer.instance).get(GestureActionSettings.class)).doubleTapAction.getValue()).intValue() != 0
                    ? !((LockState) ((LauncherHost) holder.host).session.layout.model.lockState).locked : false) {
                // A second tap close in time and place to the previous one counts as a double tap.
                if (tracker.lastAction == 7 && System.currentTimeMillis() - tracker.lastTime <= ViewConfiguration.getDoubleTapTimeout()) {
                    int scaledDoubleTapSlop = ViewConfiguration.get((Context) tracker.context).getScaledDoubleTapSlop();
                    PointF lastPoint = tracker.lastPoint;
                    float dx = point.x - lastPoint.x;
                    float dy = point.y - lastPoint.y;
                    // Squared distances avoid a square root. For example, a slop of 24 px allows a
                    // squared distance under 576.
                    if (!(dy * dy + dx * dx < scaledDoubleTapSlop * scaledDoubleTapSlop)) {
                        doubleTap = 0;
                    }
                } else {
                    doubleTap = 0;
                }
                if (doubleTap != 0) {
                    ThreadUtils.cancel(pending);
                    // Action 8 is the double tap. The pending single tap was cancelled above so it
                    // does not also fire.
                    resolvedAction = 8;
                } else {
                    resolvedAction = action;
                }
                // A lone tap is held back for the double-tap timeout and dispatched later by the
                // pending action, so a second tap can still turn it into a double tap.
                if (resolvedAction == 7) {
                    tracker.lastAction = resolvedAction;
                    tracker.lastTime = System.currentTimeMillis();
                    tracker.lastPoint.set(point);
                    pending.action = resolvedAction;
                    pending.point = point;
                    WorkSpace workspace = (WorkSpace) ((DisplayState) gestureContext.display).current.value;
                    ((ViewRef) pending.workspaceRef).set(workspace);
                    View view = (View) targetView.get();
                    ((ViewRef) pending.viewRef).set(view);
                    ThreadUtils.postDelayed(pending, ViewConfiguration.getDoubleTapTimeout());
                    ((HashSet) this.first).add(action);
                    return;
                }
            } else {
                resolvedAction = action;
            }
        } else {
            resolvedAction = action;
        }
        // The tracker is updated before dispatch, so the next tap is measured against this one.
        tracker.lastAction = resolvedAction;
        tracker.lastTime = System.currentTimeMillis();
        tracker.lastPoint.set(point);
        holder.dispatchGesture(resolvedAction, point, (WorkSpace) ((DisplayState) gestureContext.display).current.value, (View) targetView.get());
        ((HashSet) this.first).add(action);
    }

}
