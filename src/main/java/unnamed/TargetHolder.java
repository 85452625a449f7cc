package unnamed;

/** Holds the target that is tracked now (null when none). */
public final class TargetHolder {
    public Object target;

    public TargetHolder(Object target) {
        this.target = target;
    }
}
