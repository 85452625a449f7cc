package unnamed;

/**
 * Event types a search page handles besides 0 (collapse), 1 (a boolean as text) and -1 (refresh
 * both panels): TYPE_PAYLOAD carries a text to look up.
 */
public final class EventTypes {
    public static final int TYPE_PAYLOAD = 2;

    private EventTypes() {
    }
}
