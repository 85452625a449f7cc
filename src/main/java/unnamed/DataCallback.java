package unnamed;

/** Told by a data fetcher when its data has loaded, or why it could not load. */
public interface DataCallback {
    void onDataReady(Object data);

    void onLoadFailed(Exception e);
}
