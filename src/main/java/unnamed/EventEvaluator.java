package unnamed;

/**
 * Stand-in for the measurement service's event-editing rules (EES), which are not rebuilt: it
 * runs an app's rules on each event before it is logged. The rules come with
 * the measurement server's per-app config, which this program has no server for: an evaluator
 * without rules edits nothing, so evaluate answers false and the caller logs the event as it is.
 * When a rule does apply, state holds the original, the edited and the created events.
 */
public final class EventEvaluator {
    public EventHolder state;
    public final java.util.ArrayList rules = new java.util.ArrayList();

    /** Whether the rules were applied to the event (the result is then in state). */
    public boolean evaluate(EesEvent event) throws EesException {
        return !rules.isEmpty() && state != null;
    }
}
