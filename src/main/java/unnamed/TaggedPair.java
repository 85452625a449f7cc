package unnamed;

/**
 * Two objects handed on together, with a flag and the kind of hand-over: kind 6 pairs a rewarded
 * access helper with its caller's callback, kind 21 a call with the request it sends; a request is
 * built from the pair of its url (first) and header lines (second).
 */
public final class TaggedPair {
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final int kind;

    public TaggedPair(Object first, Object second, boolean flag, int kind) {
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.kind = kind;
    }

    // Kind 6: the helper's rewarded-access flow has finished, so the helper drops it; the next
    // request builds a new one.
    public void onFinished(RewardedAccessFlow flow) {
        ((MultiTypeHelper) first).releaseRewardFlow();
    }
}
