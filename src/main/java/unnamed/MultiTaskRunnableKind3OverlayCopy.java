// The body of MultiTaskRunnable's case 3 as it was, moved out of it: another version's overlay-transition step (OverlayTransition/OverlayHost/OverlayState, which this version lacks). The only builder of kind 3 is AgendaLoader (new MultiTaskRunnable(3, this): its calendar refresh task, posted by KindContentObserver), which passes an AgendaLoader, never an overlay transition; case 3 now runs AgendaLoader.refreshEvents for it. So these lines stay out of the build (left-out.txt).
package unnamed;

final class MultiTaskRunnableKind3OverlayCopy {
            OverlayTransition transition = (OverlayTransition) this.firstArg;
            OverlayHost host = (OverlayHost) this.secondArg;
            OverlayState state = host.state;
            // The detach callback runs before a new transition is chosen.
            if (state != null && state.callback != null) {
               state.callback.onDetach(state);
            }
            View root = (View) host.rootContainer;
            // The transition is only started or recorded while the root is attached to a window.
            if (root != null && root.getWindowToken() != null) {
               if (!transition.isReady()) {
                  if (transition.target != null) {
                     transition.start(0, 0, false, false);
                     host.active = transition;
                  }
               } else {
                  host.active = transition;
               }
            }
            // pending is cleared in every case, even when nothing becomes active.
            host.pending = null;
}
