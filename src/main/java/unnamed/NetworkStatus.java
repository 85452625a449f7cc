package unnamed;

/** What the system reports about the active network, as work constraints read it. */
public final class NetworkStatus {
    public final boolean isConnected;
    public final boolean isValidated;
    public final boolean isMetered;
    public final boolean isNotRoaming;
    /** Whether the system blocks this app's access to the network. */
    public final boolean isBlocked;

    public NetworkStatus(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming,
            boolean isBlocked) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
        this.isBlocked = isBlocked;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkStatus)) {
            return false;
        }
        NetworkStatus o = (NetworkStatus) other;
        return isConnected == o.isConnected && isValidated == o.isValidated && isMetered == o.isMetered
                && isNotRoaming == o.isNotRoaming && isBlocked == o.isBlocked;
    }

    @Override
    public int hashCode() {
        int h = isConnected ? 1 : 0;
        h = h * 31 + (isValidated ? 1 : 0);
        h = h * 31 + (isMetered ? 1 : 0);
        h = h * 31 + (isNotRoaming ? 1 : 0);
        return h * 31 + (isBlocked ? 1 : 0);
    }

    @Override
    public String toString() {
        return "NetworkStatus(isConnected=" + isConnected + ", isValidated=" + isValidated + ", isMetered="
                + isMetered + ", isNotRoaming=" + isNotRoaming + ", isBlocked=" + isBlocked + ")";
    }
}
