package unnamed;

public final class ClientInfoImpl extends xk0 {
    public final AndroidClientInfo a;

    public ClientInfoImpl(AndroidClientInfo a) {
        this.a = a;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof xk0) {
            ClientInfoImpl clientInfo = (ClientInfoImpl) other;
            return wk0.ANDROID_FIREBASE.equals(wk0.ANDROID_FIREBASE) && this.a.equals(clientInfo.a);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two parts equals compares, with the client type fixed.
        return ((1000003 ^ wk0.ANDROID_FIREBASE.hashCode()) * 1000003) ^ this.a.hashCode();
    }

    @Override
    public final String toString() {
        // The client type always prints as ANDROID_FIREBASE.
        return "ClientInfo{clientType=" + wk0.ANDROID_FIREBASE + ", androidClientInfo=" + this.a + "}";
    }
}
