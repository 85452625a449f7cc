package unnamed;

import android.content.Context;

/** Stand-in for the Phenotype client's (not served) store context: the context a flag store is for. */
public final class StoreContext {
    public final Context context;

    public StoreContext(Context context) {
        this.context = context;
    }
}
