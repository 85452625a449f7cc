/*
 * Immutable value pairing a network connection type with a mobile subtype. Either field may be
 * null. Equality compares both fields with null-safe equals. The hash mixes the two field hashes,
 * so equal objects hash alike. toString prints both fields by name.
 */
package unnamed;

public final class NetworkConnectionInfo extends NetworkInfo2 {
    public final NetworkConnectionType networkType;
    public final MobileSubtype mobileSubtype;

    public NetworkConnectionInfo(NetworkConnectionType networkType, MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Any NetworkInfo2 passes the type test, but the fields are then read through a cast to
        // NetworkConnectionInfo.
        if (object instanceof NetworkInfo2) {
            NetworkInfo2 that = (NetworkInfo2) object;
            NetworkConnectionType ownType = this.networkType;
            // Null-safe comparison: two null types match, and a null type never matches a non-null
            // one.
            if (ownType == null ? ((NetworkConnectionInfo) (that)).networkType == null : ownType.equals((((NetworkConnectionInfo) that).networkType))) {
                MobileSubtype ownSubtype = this.mobileSubtype;
                if (ownSubtype == null ? ((NetworkConnectionInfo) (that)).mobileSubtype == null : ownSubtype.equals(((NetworkConnectionInfo) that).mobileSubtype)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int n = 0;
        NetworkConnectionType ownType = this.networkType;
        // The type hash (0 for null) is XORed with 0xF4243 and multiplied by it. With a null type
        // this gives 0xF4243 * 0xF4243, which overflows int and wraps silently.
        int n2 = ((ownType == null ? 0 : ownType.hashCode()) ^ 0xF4243) * 0xF4243;
        MobileSubtype ownSubtype = this.mobileSubtype;
        if (ownSubtype != null) {
            n = ownSubtype.hashCode();
        }
        // The subtype hash, or 0 for null, is XORed in last, so two null fields give exactly the
        // value from the previous step.
        int n3 = n2 ^ n;
        return n3;
    }

    @Override
    public String toString() {
        String string = "NetworkConnectionInfo{networkType=" + this.networkType + ", mobileSubtype=" + this.mobileSubtype + "}";
        return string;
    }
}
