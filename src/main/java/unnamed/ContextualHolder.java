package unnamed;

import android.content.Context;

/** An object bound to the app's context and the dependencies it was built with (a provider builds a new one on each get). */
public final class ContextualHolder {
    public final Context context;
    public final DependencyBundle dependencies;

    public ContextualHolder(Context context, DependencyBundle dependencies) {
        this.context = context;
        this.dependencies = dependencies;
    }
}
