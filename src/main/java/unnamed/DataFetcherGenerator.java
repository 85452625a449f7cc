package unnamed;

/**
 * Starts the fetchers of one load, one after another, until one of them has started.
 */
public interface DataFetcherGenerator {
    /** True when a fetcher was started; false when none is left. */
    boolean startNext();

    void cancel();
}
