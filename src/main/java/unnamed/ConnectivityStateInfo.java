package unnamed;

/**
 * A connectivity state and, for TRANSIENT_FAILURE, the status that caused it.
 */
public final class ConnectivityStateInfo {
    public final ConnectivityState state;
    public final StatusCodes status;

    public ConnectivityStateInfo(ConnectivityState state, StatusCodes status) {
        this.state = state;
        this.status = status;
    }

    public static ConnectivityStateInfo forNonError(ConnectivityState state) {
        return new ConnectivityStateInfo(state, StatusCodes.OK);
    }

    @Override
    public final String toString() {
        return status.isOk() ? state.toString() : state + "(" + status + ")";
    }
}
