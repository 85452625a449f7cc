package unnamed;

import android.content.Context;

/** Stand-in for a Google SDK's Dagger provider bound to the component's context: it hands it. */
public final class ContextBoundProvider implements ValueProvider {
    public final Context context;

    public ContextBoundProvider(Context context, int kind) {
        this.context = context;
    }

    @Override
    public Object get() {
        return context;
    }
}
