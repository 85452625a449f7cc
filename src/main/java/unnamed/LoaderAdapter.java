/*
 * Adds nothing of its own: the constructor passes its context, builder provider, session factory,
 * configs, network and injector unchanged to the superclass.
 */
package unnamed;

import android.content.Context;

public final class LoaderAdapter extends dramerex.tm {
    public LoaderAdapter(Context context, BuilderProvider builderProvider, SessionFactory sessionFactory, dramerex.cg0 adConfig, AdRequestConfig requestConfig, dramerex.cn0 adNetwork, dramerex.ij2 injector) {
        super(context, builderProvider, sessionFactory, adConfig, requestConfig, adNetwork, injector);
    }
}
