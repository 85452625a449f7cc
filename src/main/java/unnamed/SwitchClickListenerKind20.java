// Kind 20 of SwitchClickListener, moved out of it: another version's session-ready hint (reads SessionState.ready; this version's SessionState is a type registry with no ready state, and HintController has no implementer); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
package unnamed;

final class SwitchClickListenerKind20 {
            case 20: {
                SessionState session = (SessionState) secondArg;
                // The hint is shown only once the session is ready.
                if (session.ready) {
                    ((HintController) firstArg).showHint();
                }
                return;
            }
}
