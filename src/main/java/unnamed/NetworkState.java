package unnamed;

/**
 * A snapshot of the active network as NetworkStateReader reads it: connected, validated (has a
 * validated internet capability), metered, not roaming, and the blocked flag its caller passes
 * through. The network constraints of scheduled work test it.
 */
public final class NetworkState {
    public final boolean connected;
    public final boolean validated;
    public final boolean metered;
    public final boolean notRoaming;
    public final boolean blocked;

    public NetworkState(boolean connected, boolean validated, boolean metered, boolean notRoaming, boolean blocked) {
        this.connected = connected;
        this.validated = validated;
        this.metered = metered;
        this.notRoaming = notRoaming;
        this.blocked = blocked;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NetworkState)) {
            return false;
        }
        NetworkState that = (NetworkState) o;
        return connected == that.connected && validated == that.validated && metered == that.metered
                && notRoaming == that.notRoaming && blocked == that.blocked;
    }

    @Override
    public int hashCode() {
        int h = connected ? 1 : 0;
        h = 31 * h + (validated ? 1 : 0);
        h = 31 * h + (metered ? 1 : 0);
        h = 31 * h + (notRoaming ? 1 : 0);
        return 31 * h + (blocked ? 1 : 0);
    }

    @Override
    public String toString() {
        return "NetworkState(isConnected=" + connected + ", isValidated=" + validated + ", isMetered=" + metered
                + ", isNotRoaming=" + notRoaming + ", isBlocked=" + blocked + ')';
    }
}
