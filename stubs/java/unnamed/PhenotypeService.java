package unnamed;

import android.content.Context;

/**
 * Stand-in for the Play services phenotype (flag) client whose storage-info and flag-update
 * callbacks PhenotypeCallbackStub decodes. The phenotype service cannot be had here: the client
 * keeps what it is built with (MenuCardProvider's provider role builds one) and connects nowhere.
 */
public final class PhenotypeService {
    public Context context;
    public MultiDelegate api;
    public TimeSource clock;
    public BackoffPolicy backoffPolicy;

    public PhenotypeService(Context context, MultiDelegate api, TimeSource clock, BackoffPolicy backoffPolicy) {
        this.context = context;
        this.api = api;
        this.clock = clock;
        this.backoffPolicy = backoffPolicy;
    }
}
