package unnamed;

/**
 * Stand-in for the billing library's query result that Dispatcher.h merges: the response code (a;
 * 0 is OK) and its debug message (b). No billing service is bundled, so none is ever delivered.
 */
public final class bz {
    public final int a;
    public final String b;

    public bz(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
