/*
 * Value object that wraps one AndroidClientInfo with its client type fixed at ANDROID_FIREBASE.
 * Equality, hashing and the text form each combine that fixed type with the wrapped info, so two
 * instances match exactly when their wrapped infos are equal.
 */
package unnamed;

public final class ClientInfoImpl extends ClientInfo {
    public final AndroidClientInfo a;

    public ClientInfoImpl(AndroidClientInfo a) {
        this.a = a;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof ClientInfo) {
            ClientInfoImpl clientInfo = (ClientInfoImpl) other;
            return ClientType.ANDROID_FIREBASE.equals(ClientType.ANDROID_FIREBASE) && this.a.equals(clientInfo.a);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The constant type's hash is mixed in first as (1000003 ^ typeHash) * 1000003, then XORed
        // with the wrapped info's hash, so equal infos give equal hashes.
        return ((1000003 ^ ClientType.ANDROID_FIREBASE.hashCode()) * 1000003) ^ this.a.hashCode();
    }

    @Override
    public final String toString() {
        return "ClientInfo{clientType=" + ClientType.ANDROID_FIREBASE + ", androidClientInfo=" + this.a + "}";
    }
}
