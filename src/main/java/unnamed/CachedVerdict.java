package unnamed;

/** A remembered failed verdict: the entitlement state (value) and its risk code (target). */
public final class CachedVerdict {
    public final int value;
    public final String target;

    public CachedVerdict(int value, String target) {
        this.value = value;
        this.target = target;
    }
}
