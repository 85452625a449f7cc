package unnamed;

/**
 * The HTTP/2 SETTINGS parameters (RFC 7540, section 6.5.2), each with the identifier that a
 * settings frame carries and that indexes its value table.
 */
public enum SettingId {
    HEADER_TABLE_SIZE(1),
    ENABLE_PUSH(2),
    MAX_CONCURRENT_STREAMS(3),
    INITIAL_WINDOW_SIZE(4),
    MAX_FRAME_SIZE(5),
    MAX_HEADER_LIST_SIZE(6);

    public final int id;

    SettingId(int id) {
        this.id = id;
    }
}
