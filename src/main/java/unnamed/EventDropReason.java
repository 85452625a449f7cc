package unnamed;

/**
 * Why events were dropped from the event store. number is the code stored in the reason column of
 * log_event_dropped.
 */
public enum EventDropReason {
    REASON_UNKNOWN(0),
    MESSAGE_TOO_OLD(1),
    CACHE_FULL(2),
    PAYLOAD_TOO_BIG(3),
    MAX_RETRIES_REACHED(4),
    INVALID_PAYLOD(5),
    SERVER_ERROR(6);

    public final int number;

    EventDropReason(int number) {
        this.number = number;
    }

    public int getNumber() {
        return this.number;
    }
}
