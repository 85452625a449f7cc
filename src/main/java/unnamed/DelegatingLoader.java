package unnamed;

import java.net.URL;

/** Loads a URL model through the loader for its string form (kind 1: a java.net.URL). */
public final class DelegatingLoader implements ResourceDecoder2 {
    public final ResourceDecoder2 delegate;
    public final int kind;

    public DelegatingLoader(ResourceDecoder2 delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public boolean canDecode(Object model) {
        return model instanceof URL;
    }

    @Override
    public LoadRequest decode(Object model, int width, int height, com.bumptech.glide.load.Options options) {
        return delegate.decode(new UrlModel(model.toString()), width, height, options);
    }
}
