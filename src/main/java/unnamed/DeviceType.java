package unnamed;

/**
 * The kinds of device the app tells apart, with the codes CoreApplication.initDeviceType stores
 * in DeviceSettings.deviceType (-1 not detected yet, -2 unknown).
 */
public enum DeviceType {
    UNKNOWN(-2),
    PHONE(0),
    TABLET(1),
    WATCH(2),
    TV(3),
    AUTOMOTIVE(4);

    public final int code;

    DeviceType(int code) {
        this.code = code;
    }

    /** The type for a stored code; -1 and unknown codes give UNKNOWN. */
    public static DeviceType fromCode(int code) {
        for (DeviceType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
