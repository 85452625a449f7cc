package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad consent SDK's component (there is no consent server): its providers hand out
 * the consent information (ConsentClient, which answers from the consent stored on the device), a
 * form loader that never gets form resources, so no consent form is ever built, and the trace of
 * consent requests. The parts a form is built from (module ... threadProvider) stay unset.
 */
public final class ConsentComponent {
    private static ConsentComponent instance;

    public final CachedProvider consentInfoProvider;
    public final CachedProvider formLoaderProvider;
    public final CachedProvider traceProvider;
    public Object module;
    public Object formProvider;
    public Object environment;
    public Object executorSource;
    public Object threadProvider;

    public ConsentComponent(Context app) {
        this.consentInfoProvider = CachedProvider.of(() -> new ConsentClient(app));
        this.formLoaderProvider = CachedProvider.of(() -> new ConsentFormLoader(null, DirectExecutor.INSTANCE));
        this.traceProvider = CachedProvider.of(ConsentTrace::new);
    }

    /** The application's one component. */
    public static synchronized ConsentComponent from(Context context) {
        if (instance == null) {
            instance = new ConsentComponent(context.getApplicationContext());
        }
        return instance;
    }
}
