package unnamed;

public final class ConnectivityState {
    public final ClientRequest state;
    public final StatusCodes status;

    public ConnectivityState(ClientRequest state, StatusCodes status) {
        this.state = state;
        // status must be non-null. state is not checked here, but equals and hashCode dereference
        // it.
        Checks.checkNotNull(status, "status is null");
        this.status = status;
    }

    public static ConnectivityState ofState(ClientRequest state) {
        // The message refuses TRANSIENT_FAILURE here. Every state built by this method carries
        // status StatusCodes.OK.
        Checks.checkArgument("state is TRANSIENT_ERROR. Use forError() instead", state != ClientRequest.TRANSIENT_FAILURE);
        return new ConnectivityState(state, StatusCodes.OK);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof ConnectivityState)) {
            return false;
        }
        ConnectivityState connectivityState = (ConnectivityState) o;
        // state is compared with equals, status by identity.
        return this.state.equals(connectivityState.state) && this.status == connectivityState.status;
    }

    @Override
    public final int hashCode() {
        return this.status.hashCode() ^ this.state.hashCode();
    }

    @Override
    public final String toString() {
        // When status.isOk() holds, only the state is printed; otherwise the status follows it in
        // parentheses.
        if (this.status.isOk()) {
            return this.state.toString();
        }
        return this.state + "(" + this.status + ")";
    }
}
