package unnamed;

/** Builds a loader for asset-backed models from the loader registry; onStop releases it. */
public interface AssetLoaderFactory {
    ResourceDecoder2 createFetcher(TaggedHolder factory);

    void onStop();
}
