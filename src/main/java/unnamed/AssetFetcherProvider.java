package unnamed;

import android.content.res.AssetManager;

/**
 * Makes the fetcher that reads one file of the app's assets (as ActionHandlerHost does for
 * AssetResourceLoader's asset loads).
 */
public interface AssetFetcherProvider {
    DataFetcher createFontLoader(AssetManager assets, String path);
}
