package unnamed;

import java.util.List;

/**
 * The loader TaggedHolder.buildLoader returns when several registered loaders fit one (model,
 * data) pair (kind 2): it takes the model when any of them does, and decodes with the first of
 * them that takes the model and gives a request. pool is the registry's throwable-list pool
 * (fourth of the registry holder), kept with the loaders it was built with.
 */
public final class CompositeLoader implements ResourceDecoder2 {
    public final int kind;
    public final List<ResourceDecoder2> loaders;
    public final ResourceHolder pool;

    public CompositeLoader(int kind, List<ResourceDecoder2> loaders, ResourceHolder pool) {
        this.kind = kind;
        this.loaders = loaders;
        this.pool = pool;
    }

    @Override
    public boolean canDecode(Object source) {
        for (ResourceDecoder2 loader : loaders) {
            if (loader.canDecode(source)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public LoadRequest decode(Object source, int width, int height,
            com.bumptech.glide.load.Options decodeOptions) {
        for (ResourceDecoder2 loader : loaders) {
            if (!loader.canDecode(source)) {
                continue;
            }
            LoadRequest request = loader.decode(source, width, height, decodeOptions);
            if (request != null) {
                return request;
            }
        }
        return null;
    }
}
