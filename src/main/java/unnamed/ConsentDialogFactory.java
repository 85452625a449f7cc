package unnamed;

import javax.inject.Provider;

/**
 * Stand-in for the ad consent SDK's form factory: gives a ConsentDialog. The form's parts it is
 * built with are not used, as no form content is ever loaded without a consent server.
 */
public final class ConsentDialogFactory implements Provider {
    public ConsentDialogFactory(Object module, Object threadProvider, Object monitorProvider, Object executorProvider,
            Object request, Object loaderProvider, Object traceProvider) {
    }

    @Override
    public Object get() {
        return new ConsentDialog();
    }
}
