package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What the fetcher generators of one image load share: the model and its size, the caches,
 * and the registry that finds loaders, encoders and decode paths.
 */
public final class LoadContext {
    /** Finds the parts that a load needs; the image loader's registry. */
    public interface Registry {
        List getModelLoaders(Object model);

        DataFetcher2 getRewinder(Object data);

        DataEncoder getSourceEncoder(Object data);

        /** A decode path from the data class to the resource class, or null when there is none. */
        Object getLoadPath(Class dataClass, Class resourceClass);
    }

    /** The image loader's context, which hands out its registry. */
    public interface Host {
        Registry getRegistry();
    }

    /** Which data sources the disk cache keeps. */
    public interface CacheStrategy {
        boolean isDataCacheable(int dataSource);
    }

    public final Host context;
    public final Object model;
    public final int width;
    public final int height;
    public final Options options;
    public final CacheKey2 signature;
    public final LazyCacheProvider diskCacheProvider;
    public final CacheStrategy diskCacheStrategy;
    public final Object priority;
    public final Class resourceClass;
    public List loadData;

    public LoadContext(Host context, Object model, int width, int height, Options options, CacheKey2 signature,
                       LazyCacheProvider diskCacheProvider, CacheStrategy diskCacheStrategy, Object priority,
                       Class resourceClass) {
        this.context = context;
        this.model = model;
        this.width = width;
        this.height = height;
        this.options = options;
        this.signature = signature;
        this.diskCacheProvider = diskCacheProvider;
        this.diskCacheStrategy = diskCacheStrategy;
        this.priority = priority;
        this.resourceClass = resourceClass;
    }

    /** The load data of every loader that handles the model, built once. */
    public final List getLoadData() {
        if (this.loadData == null) {
            ArrayList list = new ArrayList();
            List loaders = this.context.getRegistry().getModelLoaders(this.model);
            for (int i = 0; i < loaders.size(); i++) {
                ModelLoader loader = (ModelLoader) loaders.get(i);
                if (!loader.handles(this.model)) {
                    continue;
                }
                LoadEntry entry = loader.buildLoadData(this.model, this.width, this.height, this.options);
                if (entry != null) {
                    list.add(entry);
                }
            }
            this.loadData = list;
        }
        return this.loadData;
    }

    public final Object getLoadPath(Class dataClass) {
        return this.context.getRegistry().getLoadPath(dataClass, this.resourceClass);
    }

    public final DataEncoder getSourceEncoder(Object data) {
        return this.context.getRegistry().getSourceEncoder(data);
    }
}
