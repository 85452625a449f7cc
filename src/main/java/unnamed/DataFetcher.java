package unnamed;

/**
 * Loads one piece of data for an image request: loadData hands it (or the failure) to the
 * callback, cleanup releases what was loaded, cancel stops a load in progress.
 */
public interface DataFetcher {
    void loadData(Priority priority, DataCallback callback);

    void cleanup();

    void cancel();

    Class getDataClass();

    /** Where the data comes from; 1 is local. */
    int getDataSource();
}
