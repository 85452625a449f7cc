package unnamed;

/** Stand-in for the proto data store's (not served) tickers: the system clock's. */
public final class Tickers {
    public static final TickSource system = new TickSource() {
    };

    private Tickers() {
    }
}
