package unnamed;

/**
 * FirstRunView's name for the first-run stage machine in AppUtils5: advance is
 * resolveRequestState (a button's event number on the current stage), normalize is
 * resolveFallback (a draft left on stage 4 moves on once the app is the default home).
 */
public final class FirstRunTransitions {

    public static DraftResult advance(FirstRunDraft draft, int event, StateFlags flags) {
        RequestTransition t = AppUtils5.resolveRequestState(draft, event, policy(flags));
        return new DraftResult(t.state, t.showPrompt, t.finish, t.changed);
    }

    public static FirstRunDraft normalize(FirstRunDraft draft, StateFlags flags) {
        return AppUtils5.resolveFallback(draft, policy(flags));
    }

    public static RequestPolicy policy(StateFlags flags) {
        return new RequestPolicy(flags.secureLock, flags.manualPersonalize, flags.offerAllowed, flags.hasProSettings,
                flags.personalizeEnabled, flags.awaitingMembership);
    }
}
