package unnamed;

/** The load that waits behind an access check; proceed() lets it go on once access is given. */
public interface DataFetcherState {
    void proceed();
}
