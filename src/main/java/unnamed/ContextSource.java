package unnamed;

import android.content.Context;

/**
 * The application context of the dependency graph: providers that build context-bound objects
 * (stores, purchase callbacks, clients) read it from here.
 */
public final class ContextSource {
    public final Context context;

    public ContextSource(Context context) {
        this.context = context;
    }
}
