package unnamed;

import android.content.Context;

/**
 * Builds a heartbeat store on first use (through LazySupplier). Kind 0: the preferences of one
 * region, "FirebaseHeartBeat" + region, kept on this device only.
 */
public final class StoreFactory implements InstanceProvider {
    public final Context context;
    public final int kind;
    public final String region;

    public StoreFactory(Context context, int kind, String region) {
        this.context = context;
        this.kind = kind;
        this.region = region;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            default:
                return this.context.getSharedPreferences("FirebaseHeartBeat" + this.region, 0);
        }
    }
}
