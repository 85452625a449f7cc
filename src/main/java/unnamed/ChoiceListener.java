package unnamed;

/**
 * Asked to run the action pending for a choice (a pair of ids); answers whether it ran.
 */
public interface ChoiceListener {
    boolean tryRunPending(IntPair choice);
}
