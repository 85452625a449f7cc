/*
 * Application-scoped context that carries an image loader's shared pieces: array pool, registry,
 * target factory, decorators, memory cache, request options factory, metrics and log level. The
 * runtime is not built in the constructor. It is wrapped in a LazyCacheProvider over the given
 * source and fetched on demand through getRuntime.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;

public final class ImageLoaderContext extends ContextWrapper {
    public static final LoaderRequestOptions DEFAULT_REQUEST_OPTIONS = new LoaderRequestOptions();

    public final ValueMap metrics;
    public final List decorators;
    public final ArrayPool arrayPool;
    public final com.bumptech.glide.Glide.RequestOptionsFactory requestOptions;
    public final LazyCacheProvider lazyContext;
    public final ArrayMap2 memoryCache;
    public final EvictionStrategy targetFactory;
    public final int logLevel;
    public final ColorTheme2 registry;
    public ResolvedRequestOptions transitionOptions;

    public ImageLoaderContext(
            Context context, ArrayPool arrayPool, WeatherCache runtimeSource, ColorTheme2 registry,
            EvictionStrategy targetFactory,
            ArrayMap2 memoryCache, List decorators, com.bumptech.glide.Glide.RequestOptionsFactory requestOptions,
            ValueMap metrics, int logLevel) {
        // Wraps the application context rather than the one passed in, so holding this object does
        // not keep an activity alive.
        super(context.getApplicationContext());
        this.arrayPool = arrayPool;
        this.registry = registry;
        this.targetFactory = targetFactory;
        this.decorators = decorators;
        this.memoryCache = memoryCache;
        this.requestOptions = requestOptions;
        this.metrics = metrics;
        this.logLevel = logLevel;
        this.lazyContext = new LazyCacheProvider(runtimeSource);
    }

    public final LoaderRuntime getRuntime() {
        return (LoaderRuntime) this.lazyContext.get();
    }
}
