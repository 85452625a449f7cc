package unnamed;

/**
 * BooleanCondition that holds no state and always evaluates to true.
 */
public final class AlwaysTrueCondition implements BooleanCondition {
    @Override // unnamed.BooleanCondition
    public final boolean evaluate() {
        return true;
    }
}
