package unnamed;

/**
 * A reference to one target.
 */
public final class TargetRef {
    public final Object target;

    public TargetRef(Object target) {
        this.target = target;
    }
}
