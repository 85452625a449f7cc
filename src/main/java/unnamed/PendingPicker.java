package unnamed;

/**
 * A picker that leaves every call waiting; kind 0 is used while a new balancer connects.
 */
public final class PendingPicker {
    public final int kind;

    public PendingPicker(int kind) {
        this.kind = kind;
    }

    @Override
    public final String toString() {
        return "PendingPicker";
    }
}
