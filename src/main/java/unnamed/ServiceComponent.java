package unnamed;

import android.app.Application;
import android.os.Handler;

/**
 * The service component ContainerHolder provides: the application, the service's config, the main
 * handler, the background executor and the service's store, client, state and checker.
 */
public final class ServiceComponent {
    public final Application application;
    public final Object config;
    public final Handler handler;
    public final Object backgroundExecutor;
    public final Object store;
    public final Object client;
    public final Object state;
    public final Object checker;

    public ServiceComponent(Application application, Object config, Handler handler, Object backgroundExecutor,
                            Object store, Object client, Object state, Object checker) {
        this.application = application;
        this.config = config;
        this.handler = handler;
        this.backgroundExecutor = backgroundExecutor;
        this.store = store;
        this.client = client;
        this.state = state;
        this.checker = checker;
    }
}
