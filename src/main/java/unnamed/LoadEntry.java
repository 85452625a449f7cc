package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * What a model loader builds for one request: the key the loaded data is cached under, further
 * keys it may also be cached under, and the fetcher that loads it.
 */
public final class LoadEntry {
    public final CacheKey2 sourceKey;
    public final List alternateKeys;
    public final DataFetcher fetcher;

    public LoadEntry(CacheKey2 sourceKey, DataFetcher fetcher) {
        this(sourceKey, Collections.emptyList(), fetcher);
    }

    public LoadEntry(CacheKey2 sourceKey, List alternateKeys, DataFetcher fetcher) {
        this.sourceKey = sourceKey;
        this.alternateKeys = alternateKeys;
        this.fetcher = fetcher;
    }
}
