package unnamed;

import android.content.Context;

/**
 * Holds owner, context, name and mode; every field is fixed at construction.
 */
public final class ContextConfig {

    public final ConfigOwner parent;
    public final Context context;
    public final int mode;
    public final String name;

    public ContextConfig(final ConfigOwner owner, final Context ctx, final String s, final int i) {
        mode    = i;
        parent  = owner;
        context = ctx;
        name    = s;
    }
}
