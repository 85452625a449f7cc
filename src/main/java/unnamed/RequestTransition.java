package unnamed;

/**
 * Result of one step of the first-run request flow: the next state, whether it changed, and two
 * follow-up flags (leave first run: DraftResult.exit; a Pro-only choice reverted: proReverted).
 */
public final class RequestTransition {
    public final boolean changed;
    public final FirstRunDraft state;
    public final boolean showPrompt;
    public final boolean finish;

    public RequestTransition(boolean changed, FirstRunDraft state, boolean showPrompt, boolean finish) {
        this.changed = changed;
        this.state = state;
        this.showPrompt = showPrompt;
        this.finish = finish;
    }

    /** A plain move to state, with no follow-up. */
    public static RequestTransition a(FirstRunDraft state) {
        return new RequestTransition(true, state, false, false);
    }

    @Override
    public final String toString() {
        return "RequestTransition(changed=" + changed + ", state=" + state + ", showPrompt=" + showPrompt + ", finish=" + finish + ")";
    }
}
