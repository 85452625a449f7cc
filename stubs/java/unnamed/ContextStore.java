package unnamed;

import android.content.Context;

/**
 * Stand-in for the store of the newer Firebase Sessions SDK that its component builds from the app
 * context and the store's options (that version is not served): holds both for its users.
 */
public final class ContextStore {
    public final Context context;
    public final StoreOptions options;

    public ContextStore(Context context, StoreOptions options) {
        this.context = context;
        this.options = options;
    }
}
