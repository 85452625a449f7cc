package unnamed;

import android.content.res.AssetManager;

/**
 * Makes the fetcher that reads one asset path (the asset loader asks it for each model).
 */
public interface AssetFetcherFactory {
    DataFetcher buildFetcher(AssetManager assetManager, String path);
}
