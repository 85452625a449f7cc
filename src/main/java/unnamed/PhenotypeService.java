package unnamed;

import android.content.Context;

/**
 * The Play services flag-configuration (phenotype) client as MenuCardProvider builds it: its
 * context, the dispatcher its calls run on, its clock and its retry backoff. The callback stubs
 * (PhenotypeCallbackStub) are built for it; no member of it is called.
 */
public final class PhenotypeService {
    public final Context context;
    public final MultiDelegate dispatcher;
    public final TimeSource timeSource;
    /** The retry backoff (a BackoffPolicy, ClientCallbacks.INSTANCE). */
    public final Object backoffPolicy;

    public PhenotypeService(Context context, MultiDelegate dispatcher, TimeSource timeSource, Object backoffPolicy) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.timeSource = timeSource;
        this.backoffPolicy = backoffPolicy;
    }
}
