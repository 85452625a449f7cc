package unnamed;

/**
 * The consent SDK's form controller, as TaskContext provides it: a stand-in that keeps the
 * providers it is built with (the SDK itself is not in this build, and no consent form is shown)
 * and whether it was preloaded.
 */
public final class FormController {
    public final Object handler;
    public final Object infoProvider;
    public final Object provider;
    public final Object executorProvider;
    public final Object resources;
    public final Object container;
    public final Object handlerProvider;
    public boolean preloaded;

    public FormController(Object handler, Object infoProvider, Object provider, Object executorProvider, Object resources, Object container, Object handlerProvider) {
        this.handler = handler;
        this.infoProvider = infoProvider;
        this.provider = provider;
        this.executorProvider = executorProvider;
        this.resources = resources;
        this.container = container;
        this.handlerProvider = handlerProvider;
    }
}
