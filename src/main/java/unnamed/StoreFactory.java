package unnamed;

import android.content.Context;

/**
 * Builds a heartbeat store on first use (through LazySupplier). Kind 0: the preferences of one
 * region, "FirebaseHeartBeat" + region, kept on this device only. Kind 1 (LazyCacheProvider's
 * flag-store lookup): the entry of a key's flag store, marking the converter when it builds one.
 */
public final class StoreFactory implements InstanceProvider, java.util.function.Function {
    public final Context context;
    public final int kind;
    public final String region;
    public final Object storeContext;
    public final Object request;
    public final Object converter;

    public StoreFactory(Context context, int kind, String region) {
        this.context = context;
        this.kind = kind;
        this.region = region;
        this.storeContext = null;
        this.request = null;
        this.converter = null;
    }

    public StoreFactory(StoreContext storeContext, LoadRequest request, ResponseConverter converter) {
        this.context = storeContext.context;
        this.kind = 1;
        this.region = null;
        this.storeContext = storeContext;
        this.request = request;
        this.converter = converter;
    }

    /** Kind 1: a new entry for key; the converter is marked so the caller knows it was built now. */
    @Override
    public final Object apply(Object key) {
        ((ResponseConverter) this.converter).buffered = true;
        return new StoreEntry(new FlagStore((StoreContext) this.storeContext, (String) key));
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            default:
                return this.context.getSharedPreferences("FirebaseHeartBeat" + this.region, Context.MODE_PRIVATE);
        }
    }
}
