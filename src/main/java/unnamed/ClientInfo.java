package unnamed;

/**
 * The client a transport log request comes from: its type and the Android device details that
 * the upload reads from each batch's first event.
 */
public final class ClientInfo {
    /** The client types a request names; this app always sends as an Android Firebase client. */
    public enum ClientType {
        UNKNOWN,
        ANDROID_FIREBASE
    }

    public final ClientType clientType;
    public final AndroidClientInfo androidClientInfo;

    public ClientInfo(AndroidClientInfo androidClientInfo) {
        this.clientType = ClientType.ANDROID_FIREBASE;
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ClientInfo)) {
            return false;
        }
        ClientInfo that = (ClientInfo) o;
        return clientType == that.clientType
                && (androidClientInfo == null ? that.androidClientInfo == null : androidClientInfo.equals(that.androidClientInfo));
    }

    @Override
    public int hashCode() {
        return (clientType.hashCode() ^ 1000003) * 1000003 ^ (androidClientInfo == null ? 0 : androidClientInfo.hashCode());
    }

    @Override
    public String toString() {
        return "ClientInfo{clientType=" + clientType + ", androidClientInfo=" + androidClientInfo + "}";
    }
}
