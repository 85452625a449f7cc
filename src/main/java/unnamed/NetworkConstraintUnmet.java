package unnamed;

/** The network constraint is not met; reason is the stop reason handed to the work (7: connectivity). */
public final class NetworkConstraintUnmet extends NetworkConstraintState {
    public final int reason;

    public NetworkConstraintUnmet(int reason) {
        this.reason = reason;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NetworkConstraintUnmet && ((NetworkConstraintUnmet) other).reason == reason;
    }

    @Override
    public int hashCode() {
        return reason;
    }
}
