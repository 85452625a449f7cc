/*
 * Builds a new NavigationController on each create call from five values read out of the
 * ColorQuantizer: the context and both executors stored as instances, the name from a
 * ValueProvider and the stats from a CachedProvider. Each cast throws ClassCastException if a
 * provider is of another type.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class NavigationFactory {
    public final ColorQuantizer modules;

    public NavigationFactory(ColorQuantizer modules) {
        this.modules = modules;
    }

    public final NavigationController create() {
        ColorQuantizer modules = this.modules;
        Context context = (Context) ((InstanceHolder) modules.contextFactory).instance;
        String name = (String) ((ValueProvider) modules.nameProvider).get();
        StatsSource stats = (StatsSource) ((CachedProvider) modules.statsProvider).get();
        Executor mainExecutor = (Executor) ((InstanceHolder) modules.mainExecutorFactory).instance;
        Executor backgroundExecutor = (Executor) ((InstanceHolder) modules.backgroundExecutorFactory).instance;
        return new NavigationController(context, name, stats, mainExecutor, backgroundExecutor);
    }
}
