package unnamed;

import android.util.SparseArray;

/**
 * The kind of network an event was sent over, by the ConnectivityManager type value the transport
 * stores as its net-type (NONE is -1, no network). The transport's NetworkConnectionInfo holds it;
 * NetworkType is the work scheduler's network constraint, another thing.
 */
public enum NetworkConnectionType {
    MOBILE(0),
    WIFI(1),
    MOBILE_MMS(2),
    MOBILE_SUPL(3),
    MOBILE_DUN(4),
    MOBILE_HIPRI(5),
    WIMAX(6),
    BLUETOOTH(7),
    DUMMY(8),
    ETHERNET(9),
    MOBILE_FOTA(10),
    MOBILE_IMS(11),
    MOBILE_CBS(12),
    WIFI_P2P(13),
    MOBILE_IA(14),
    MOBILE_EMERGENCY(15),
    PROXY(16),
    VPN(17),
    NONE(-1);

    public static final SparseArray<NetworkConnectionType> VALUES = new SparseArray<>();

    static {
        for (NetworkConnectionType type : values()) {
            VALUES.put(type.value, type);
        }
    }

    public final int value;

    NetworkConnectionType(int value) {
        this.value = value;
    }
}
