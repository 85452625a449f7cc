/*
 * Message type holding an EventInfo and a duration in milliseconds, with a bit field that records
 * which of the two have been set. A default instance is built and registered with
 * GeneratedMessage2 when the class loads. newBuilder and j derive builders, fresh instances and
 * layout data from that shared instance.
 */
package unnamed;

public final class AdEventMessage extends GeneratedMessage2 {
    private static final AdEventMessage DEFAULT_INSTANCE;

    /**
     * Presence bits: 1 means eventInfo was set and 2 means durationMs was set.
     */
    private int bitField0;
    private EventInfo eventInfo;
    private long durationMs;

    static {
        AdEventMessage instance = new AdEventMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage2.registerDefaultInstance(AdEventMessage.class, instance);
    }

    public static ExtendedWrapper newBuilder() {
        return (ExtendedWrapper)
                ((AdEventMessage) DEFAULT_INSTANCE).k();
    }

    /**
     * Writes the field directly on the instance passed in and marks presence bit 1. The object is
     * changed in place.
     */
    public static void setEventInfo(
            AdEventMessage defaultInstance,
            EventInfo eventInfo) {
        defaultInstance.eventInfo = eventInfo;
        defaultInstance.bitField0 |= 1;
    }

    public static void setDurationMs(
            AdEventMessage defaultInstance,
            long durationMs) {
        defaultInstance.bitField0 |= 2;
        defaultInstance.durationMs = durationMs;
    }

    @Override
    public final Object j(int methodToInvoke) {
        // Dispatches on methodToInvoke minus one. A value of 1 returns the byte 1, 3 returns a
        // MessageLayout of the default instance, 4 returns a new empty message, 5 returns an
        // ExtendedWrapper around the default instance, and 6 returns the default instance itself.
        int action = methodToInvoke - 1;
        if (action != 0) {
            if (action != 2) {
                if (action != 3) {
                    if (action != 4) {
                        if (action != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ExtendedWrapper(DEFAULT_INSTANCE);
                }
                return new AdEventMessage();
            } else {
                Object[] names = {"", "", ""};
                AdEventMessage defaultInstance = DEFAULT_INSTANCE;
                return new MessageLayout(defaultInstance, "", names);
            }
        }
        return (byte) 1;
    }
}
