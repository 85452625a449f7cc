/*
 * Holds a status record whose fields each have a presence bit in bitField0: enabled 2, timestamp
 * 4, charging 8, count 16 and level 32. The static setters write a field and its bit together, and
 * dynamicMethod answers framework requests for the initialised flag, field info, new instances,
 * builders and the shared default instance registered in the static block.
 */
package unnamed;

public final class PhoneStatus extends GeneratedMessage2 {
    private static final PhoneStatus DEFAULT_INSTANCE = new PhoneStatus();
    private int bitField0;
    private int secondaryValue;
    private boolean enabled;
    private long timestamp;
    private boolean charging;
    private int count;
    private int level;

    static {
        GeneratedMessage2.registerDefaultInstance(PhoneStatus.class, DEFAULT_INSTANCE);
    }

    /**
     * The cast matches the BooleanOptionBuilder that dynamicMethod creates for the builder
     * request.
     */
    public static BooleanOptionBuilder newBuilder() {
        return (BooleanOptionBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setCharging(PhoneStatus phoneStatus, boolean value) {
        phoneStatus.bitField0 |= 8;
        phoneStatus.charging = value;
    }

    /**
     * Marks count as present and stores zero, so the field counts as set even though its value is
     * the default.
     */
    public static void clearCount(PhoneStatus phoneStatus) {
        phoneStatus.bitField0 |= 16;
        phoneStatus.count = 0;
    }

    public static void setTimestamp(PhoneStatus phoneStatus, long value) {
        phoneStatus.bitField0 |= 4;
        phoneStatus.timestamp = value;
    }

    public static void clearLevel(PhoneStatus phoneStatus) {
        phoneStatus.bitField0 |= 32;
        phoneStatus.level = 0;
    }

    /**
     * Takes no value and always stores true.
     */
    public static void setEnabled(PhoneStatus phoneStatus) {
        phoneStatus.bitField0 |= 2;
        phoneStatus.enabled = true;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Requests are shifted by one, so 1 returns the initialised flag, 3 the field info, 4 a
        // fresh instance, 5 a builder and 6 the default instance.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            default:
                throw null;
            case 2: {
                Object[] objArr = new Object[7];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = "";
                objArr[3] = "";
                objArr[4] = "";
                objArr[5] = "";
                objArr[6] = "";
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", objArr);
            }
            case 3: {
                return new PhoneStatus();
            }
            case 4: {
                return new BooleanOptionBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
    }
}
