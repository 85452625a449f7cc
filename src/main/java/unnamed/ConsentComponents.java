package unnamed;

import android.app.Application;
import android.os.Handler;

/**
 * Part of the consent stand-in: the consent service's parts as its provider (HandlerSet) builds
 * them, kept together for the code that uses them. No consent server is rebuilt.
 */
public final class ConsentComponents {
    public final Application application;
    public final Handler mainHandler;
    public final RenderDelegate renderDelegate;
    public final ConsentStorage storage;
    public final ConsentFormLoader formLoader;
    public final IndexedTuple tuple;
    public final ActivityRoot scriptEnvironment;
    public final ActionDispatcher actionDispatcher;
    public final ErrorDispatcher errorDispatcher;

    public ConsentComponents(Application application, Handler mainHandler, RenderDelegate renderDelegate,
            ConsentStorage storage, ConsentFormLoader formLoader, IndexedTuple tuple,
            ActivityRoot scriptEnvironment, ActionDispatcher actionDispatcher, ErrorDispatcher errorDispatcher) {
        this.application = application;
        this.mainHandler = mainHandler;
        this.renderDelegate = renderDelegate;
        this.storage = storage;
        this.formLoader = formLoader;
        this.tuple = tuple;
        this.scriptEnvironment = scriptEnvironment;
        this.actionDispatcher = actionDispatcher;
        this.errorDispatcher = errorDispatcher;
    }
}
