// Default branch of ActionTask3, moved out of it: another version's guide-overlay close (reads StartupRunnable.session / OverlaySession, which this version's StartupRunnable lacks; StartupRunnable is left out whole); nothing builds a kind that reaches default (`grep -rn "new ActionTask3(" src`: literal kinds 0, 1, 3, 4, 6, 9, 13, 16-22, 24-26, each its own case), so it stays out of the build (left-out.txt).
package unnamed;

final class ActionTask3KindDefault {
            default: {
                OverlaySession session = ((StartupRunnable) this.target).session;
                SwipeState swipeState = session.swipeState;
                ScreenHost host = session.host;
                View overlayView = session.overlayView;
                // The overlay is removed only while still attached. globalView is cleared only if
                // it still points at this overlay. updating is cleared in every case.
                if (overlayView != null) {
                    if (overlayView.getParent() != null) {
                        host.getScreenState().removeGlobalView(overlayView);
                    }

                    if (swipeState.globalView == overlayView) {
                        swipeState.globalView = null;
                    }
                }

                session.swipeState.updating = false;
                return;
            }
}
