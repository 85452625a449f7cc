package unnamed;

/** Takes the result of an IntentSender that a fragment manager launched for one of its fragments. */
public interface MotionTarget {
    void deliverIntentSenderResult(Object obj);
}
