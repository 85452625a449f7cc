package unnamed;

import android.content.Context;

/**
 * Stand-in for the store of the newer Firebase Sessions SDK that its component builds from the app
 * context and the store's options (that version is not served); nothing reads them.
 */
public final class ContextStore {
    public ContextStore(Context context, StoreOptions options) {
    }
}
