/*
 * Loader for Uri models that handles only file, content and android.resource schemes.
 * buildLoadData keys each load by a UriKey and picks a fetcher from config.kind: kinds 0 and 1 get
 * a StreamFetcher carrying that kind, and any other kind gets an AssetFileFetcher. Every fetcher
 * shares the config's resolver and local value.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class UriLoader2 implements ModelLoader {

    /**
     * Fixed and read-only; handles() compares a Uri's scheme against it exactly, so a null or
     * unlisted scheme is rejected.
     */
    public static final Set<String> supportedSchemes =
            Collections.unmodifiableSet(new HashSet<>(
                    Arrays.asList(
                            ContentResolver.SCHEME_FILE,
                            ContentResolver.SCHEME_CONTENT,
                            ContentResolver.SCHEME_ANDROID_RESOURCE
                    )));

    public final UriConfig config;

    public UriLoader2(UriConfig config) {
        this.config = config;
    }

    @Override
    public final boolean handles(Object o) {
        // The model is cast to Uri, so any other model type throws here.
        return supportedSchemes.contains(((Uri) o).getScheme());
    }

    @Override
    public final LoadEntry buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;
        UriKey key = new UriKey(uri);
        LocalUriFetcher fetcher;
        // Kinds 0 and 1 differ only in the value passed to StreamFetcher; any unlisted kind falls
        // to the default branch.
        switch (config.kind) {
            case 0:
                //<editor-fold defaultstate="collapsed">
                fetcher = new StreamFetcher(
                        config.resolver, uri, config.local, 0);
                break;
            //</editor-fold>

            case 1:
                //<editor-fold defaultstate="collapsed">
                fetcher = new StreamFetcher(
                        config.resolver, uri, config.local, 1);
                break;
            //</editor-fold>

            default:
                //<editor-fold defaultstate="collapsed">
                fetcher = new AssetFileFetcher(
                        config.resolver, uri, config.local);
                //</editor-fold>
        }
        return new LoadEntry(key, fetcher);
    }
}
