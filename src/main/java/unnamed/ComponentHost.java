package unnamed;

import android.content.Context;

/**
 * What a measurement component reaches its host through: the dispatcher, the consent storage,
 * the analytics source, the task scheduler and the context.
 */
public interface ComponentHost {
    Dispatcher getDispatcher();

    ConsentState getStorage();

    Provider0 getAnalytics();

    TaskScheduler getConfig();

    Context getContext();
}
