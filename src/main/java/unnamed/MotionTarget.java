package unnamed;

/**
 * Receives the result of an intent sender started for the owner.
 */
public interface MotionTarget {
    void deliverIntentSenderResult(Object result);
}
